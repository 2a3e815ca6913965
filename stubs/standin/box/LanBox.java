// Stand-in for the hardware box's LAN side (a device, not rebuilt): what the older app's remote control
// (melrarex UDPService, lanbelia TCPConnectUtil) talks to. It announces itself every second as a UTF-8 JSON
// datagram {"device_id","mac","ip","port"} to the phone's UDP port 35153 on loopback, and serves its
// '|'-terminated JSON frames on a TCP port of 127.0.0.1: each {"operation":..,"data":..} request is answered
// with {"ret":<operation>,"data":..} from the box's own state (channels and their programs, the playing
// program, volume, pause, alarm, timed shutdown); a heartbeat "test" is answered "online"; a '|' inside a
// frame travels as [[!_]].
package standin.box;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LanBox {

    /** The phone's port for the boxes' announcements (UDPService listens there). */
    public static final int ANNOUNCE_PORT = 35153;
    public static final int MAX_VOLUME = 15;

    /** A channel of the box: its name and programs, each {id, name, dj name}. */
    public static final class Channel {
        final String name;
        final List<String[]> programs = new ArrayList<>();
        int program;

        public Channel(String name, String[]... programs) {
            this.name = name;
            for (String[] p : programs) this.programs.add(p);
        }
    }

    private final String deviceId, mac;
    private final List<Channel> channels;
    private final ServerSocket server;
    private final DatagramSocket udp;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    private volatile int channel = 1, volume = 8;   // channel ids are 1-based
    private volatile boolean playing = true;
    private volatile String alarmWeek = "", alarmTime = "", alarmChannel = "", closeTime = "";

    private LanBox(String deviceId, String mac, List<Channel> channels) throws IOException {
        this.deviceId = deviceId;
        this.mac = mac;
        this.channels = channels;
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        udp = new DatagramSocket();
    }

    /** Starts the box: it serves TCP on a free loopback port and announces itself every second. */
    public static LanBox start(String deviceId, String mac, List<Channel> channels) throws IOException {
        LanBox box = new LanBox(deviceId, mac, channels);
        box.thread("lanbox-accept", box::accept);
        box.thread("lanbox-announce", box::announce);
        return box;
    }

    public void stop() {
        running = false;
        udp.close();
        try {
            server.close();
            for (Socket s : clients) s.close();
        } catch (IOException ignored) {
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public int volume() {
        return volume;
    }

    public int channel() {
        return channel;
    }

    public boolean playing() {
        return playing;
    }

    /** The alarm as "week time channel" ("" when none is set). */
    public String alarm() {
        return alarmWeek.isEmpty() && alarmTime.isEmpty() ? "" : alarmWeek + " " + alarmTime + " " + alarmChannel;
    }

    /** When the box shuts down ("yyyy-MM-dd HH:mm:ss", "" when no shutdown is set). */
    public String closeTime() {
        return closeTime;
    }

    private void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void announce() {
        while (running) {
            try {
                byte[] b = new JSONObject().put("device_id", deviceId).put("mac", mac).put("ip", "127.0.0.1")
                        .put("port", String.valueOf(port())).toString().getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), ANNOUNCE_PORT));
                Thread.sleep(1000);
            } catch (IOException | JSONException e) {
                if (!running) return;
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void accept() {
        while (running) {
            try {
                Socket s = server.accept();
                clients.add(s);
                thread("lanbox-client", () -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                if (b != '|') {
                    frame.write(b);
                    continue;
                }
                String request = new String(frame.toByteArray(), StandardCharsets.UTF_8);
                frame.reset();
                String reply = answer(request);
                if (reply != null) {
                    synchronized (out) {
                        out.write((reply.replace("|", "[[!_]]") + "|").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(s);
        }
    }

    /** The reply to one request frame (null: none). */
    String answer(String request) {
        try {
            JSONObject req = new JSONObject(request);
            String op = req.optString("operation");
            JSONObject data = req.optJSONObject("data");
            JSONObject reply = new JSONObject().put("ret", op);
            switch (op) {
                case "test":
                    return new JSONObject().put("ret", "online").toString();
                case "connection":
                    return reply.toString();
                case "get_channels": {
                    JSONArray list = new JSONArray();
                    for (int i = 0; i < channels.size(); i++) {
                        list.put(new JSONObject().put("id", String.valueOf(i + 1)).put("channel_name", channels.get(i).name));
                    }
                    return reply.put("data", list).toString();
                }
                case "change_program": {
                    Channel c = channels.get(channel - 1);
                    c.program = (c.program + 1) % c.programs.size();
                    return reply.put("data", current()).toString();
                }
                case "get_current_channel_and_program":
                    return reply.put("data", current()).toString();
                case "play_channel": {
                    int id = data.getInt("channel_id");
                    if (id >= 1 && id <= channels.size()) channel = id;
                    playing = true;
                    return reply.put("data", new JSONObject().put("channel_id", String.valueOf(channel))).toString();
                }
                case "set_volume":
                    volume = Math.max(0, Math.min(MAX_VOLUME, data.getInt("volume")));
                    // fall through: the reply carries the volume now set
                case "get_volume":
                    return reply.put("data", new JSONObject().put("volume", String.valueOf(volume))
                            .put("max_volume", String.valueOf(MAX_VOLUME)).put("min_volume", "0")).toString();
                case "set_pause_play":
                    playing = data.getInt("ok") == 1;
                    // fall through
                case "get_pause_play":
                    return reply.put("data", new JSONObject().put("ok", playing ? "1" : "0")).toString();
                case "set_alarm":
                    alarmWeek = data.optString("week");
                    alarmTime = data.optString("time");
                    alarmChannel = data.optString("chanel_id");
                    // fall through
                case "get_alarm":
                    return reply.put("data", new JSONObject().put("week", alarmWeek).put("time", alarmTime)
                            .put("chanel_id", alarmChannel)).toString();
                case "order_close":
                    closeTime = data.optString("close_time");
                    // fall through
                case "get_order_close":
                    return reply.put("data", new JSONObject().put("close_time", closeTime)).toString();
                default:
                    return null;
            }
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    private JSONObject current() throws JSONException {
        Channel c = channels.get(channel - 1);
        String[] p = c.programs.get(c.program);
        return new JSONObject().put("channel_id", String.valueOf(channel)).put("id", p[0]).put("name", p[1]).put("dj_name", p[2]);
    }
}
