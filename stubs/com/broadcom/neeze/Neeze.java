// Stand-in for Broadcom's com.broadcom.neeze.Neeze (the box's Wi-Fi pairing broadcast, a native library, not
// served). Each send() sends what it is given, once, as a UDP datagram of JSON {"ssid","password","ip"} to
// the given port at the address of the system property "neeze.host" (default 127.0.0.1), where the box's
// stand-in listens; then it waits the packet interval, as the broadcast does between rounds.
package com.broadcom.neeze;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class Neeze {
    private static volatile int packetIntervalMs = 0;

    public static void SetPacketInterval(int ms) {
        packetIntervalMs = ms;
    }

    /** ip is the phone's own address as WifiInfo gives it. A datagram that can't go is dropped. */
    public static void send(String ssid, String password, int ip, int port) {
        try (DatagramSocket socket = new DatagramSocket()) {
            JSONObject msg = new JSONObject();
            msg.put("ssid", ssid);
            msg.put("password", password);
            msg.put("ip", ip);
            byte[] data = msg.toString().getBytes(StandardCharsets.UTF_8);
            InetAddress to = InetAddress.getByName(System.getProperty("neeze.host", "127.0.0.1"));
            socket.send(new DatagramPacket(data, data.length, to, port));
        } catch (IOException | JSONException e) {
            // not sent: the next round tries again
        }
        try {
            Thread.sleep(Math.max(packetIntervalMs, 1));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
