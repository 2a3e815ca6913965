// Stand-in for the hardware box's pairing socket (a device, not rebuilt): the TCP server the box runs while it is a
// Wi-Fi access point, which the older app's belberex pairing (O2obSocketClient) talks to in plain text. To each
// "SOCKET_CLIENT_READY,<n>" it answers chunk n of the Wi-Fi networks it sees, a JSON array of {SSID, capabilities,
// LEVEL} cut into pieces: {"message":"SOCKET_SERVER_READY","isEnd":0|1,"data":<piece>}. The network the phone then
// chooses arrives as the JSON of an AccessPointInfo (mSSID, mPassword, mSecureType, mDeviceId): the box keeps it as
// the network it joins. It listens on 127.0.0.1 (the app's pairing.host setting points there, in place of the box's
// fixed address).
package standin.box;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class BoxPairing {

    private static final int PIECE = 60;

    private final ServerSocket server;
    private final String networks;
    private volatile JSONObject joined;

    private BoxPairing(String networks, int port) throws IOException {
        this.networks = networks;
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
    }

    /**
     * Starts the pairing socket on the port (0: a free one); the box sees these networks, each {SSID, capabilities
     * (as a scan reports them, e.g. "[WPA2-PSK-CCMP]"), level}.
     */
    public static BoxPairing start(int port, String[]... seen) throws IOException, JSONException {
        JSONArray list = new JSONArray();
        for (String[] n : seen) {
            list.put(new JSONObject().put("SSID", n[0]).put("capabilities", n[1]).put("LEVEL", n[2]));
        }
        BoxPairing box = new BoxPairing(list.toString(), port);
        Thread t = new Thread(box::accept, "box-pairing");
        t.setDaemon(true);
        t.start();
        return box;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The network the phone gave the box (mSSID, mPassword, mSecureType, mDeviceId), or null. */
    public JSONObject joined() {
        return joined;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try (Socket s = server.accept(); InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    String msg = new String(buf, 0, n, StandardCharsets.UTF_8).trim();
                    if (msg.startsWith("SOCKET_CLIENT_READY")) {
                        int i = msg.contains(",") ? Integer.parseInt(msg.substring(msg.indexOf(',') + 1).trim()) : 0;
                        int from = Math.min(i * PIECE, networks.length()), to = Math.min(from + PIECE, networks.length());
                        out.write(new JSONObject().put("message", "SOCKET_SERVER_READY").put("isEnd", to == networks.length() ? 1 : 0)
                                .put("data", networks.substring(from, to)).toString().getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    } else if (msg.startsWith("{")) {
                        joined = new JSONObject(msg);
                    }
                }
            } catch (IOException | JSONException | RuntimeException e) {
                // the phone went away (or sent what the box can't read): wait for the next one
            }
        }
    }
}
