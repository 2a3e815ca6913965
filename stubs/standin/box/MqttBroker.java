// Stand-in's MQTT broker (not a client library): the served Moquette broker, run in this process on
// 127.0.0.1, in memory, anonymous clients allowed, no telemetry. The app's MQTT host setting
// (system properties "mqtt.host", "mqtt.port") points at it; the box's stand-in (Box) connects to it too.
package standin.box;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

public class MqttBroker {

    private final Server server = new Server();
    private int port;

    /** Starts a broker on the port (0 = any free one). */
    public static MqttBroker start(int port) throws IOException {
        MqttBroker broker = new MqttBroker();
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        broker.server.startServer(new MemoryConfig(p));
        broker.port = port;
        return broker;
    }

    public int port() {
        return port;
    }

    /** tcp://127.0.0.1:port */
    public String uri() {
        return "tcp://127.0.0.1:" + port;
    }

    /** Points the app's MQTT setting at this broker. */
    public MqttBroker pointAppHere() {
        System.setProperty("mqtt.host", "127.0.0.1");
        System.setProperty("mqtt.port", String.valueOf(port));
        return this;
    }

    public void stop() {
        server.stopServer();
    }
}
