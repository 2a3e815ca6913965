/*
 * Serves MediaTree files over plain HTTP/1.0. The constructor opens the port and starts a daemon
 * accept loop, and each connection is handled on its own new thread. serve reads only the request
 * line and takes the path without its leading slash as a node id. It then answers 404, or 200 with
 * a type and length and, except for HEAD, the file bytes. stop ends the loop.
 */
package com.telredor.radio.view.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.fourthline.cling.support.model.Res;

/**
 * The local media server's HTTP side: GET /&lt;item id&gt; sends the file of that MediaTree item.
 */
public class MediaService {

	private final ServerSocket serverSocket;
	/**
	 * This is volatile so the accept thread sees the write made by stop.
	 */
	private volatile boolean running = true;

	public MediaService(int port) throws IOException {
		serverSocket = new ServerSocket(port);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (running) {
					try {
						final Socket socket = serverSocket.accept();
						new Thread(new Runnable() {
							@Override
							public void run() {
								serve(socket);
							}
						}).start();
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		}, "MediaService");
		// As a daemon, the accept thread does not keep the process alive.
		thread.setDaemon(true);
		thread.start();
	}

	private void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			StringBuilder line = new StringBuilder();
			int c;
			// Bytes are read one at a time up to the first newline; the headers after it are never
			// read.
			while ((c = in.read()) != -1 && c != '\n') {
				line.append((char) c);
			}
			// For example, "GET /abc HTTP/1.1" splits into GET, /abc and HTTP/1.1, giving id
			// "abc".
			String[] parts = line.toString().trim().split(" ");
			OutputStream out = socket.getOutputStream();
			String id = parts.length > 1 ? parts[1].replaceFirst("^/", "") : "";
			MediaNode node = MediaTree.getNode(id);
			// A 404 is sent for an unknown id, for a container (no file path) or for a path that
			// is not a regular file.
			File file = node == null || node.getFilePath() == null ? null : new File(node.getFilePath());
			if (file == null || !file.isFile()) {
				out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
			} else {
				Res res = node.getItem().getFirstResource();
				// The type falls back to application/octet-stream when the item has no resource or
				// protocol info.
				String type = res != null && res.getProtocolInfo() != null
						? res.getProtocolInfo().getContentFormat() : "application/octet-stream";
				out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + file.length()
						+ "\r\n\r\n").getBytes("UTF-8"));
				if (!"HEAD".equals(parts[0])) {
					InputStream fin = new FileInputStream(file);
					byte[] buf = new byte[8192];
					int n;
					try {
						while ((n = fin.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						fin.close();
					}
				}
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Each connection carries exactly one response and is then closed.
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void stop() {
		running = false;
		try {
			// Closing the socket makes the blocked accept throw, so the loop reads running as
			// false and ends.
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
