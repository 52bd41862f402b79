package com.elderix.tutuyue;

import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;

/**
 * A second user, played by the test: a plain socket client of the backend stand-in's main socket
 * (or room socket) that logs in with the app's login frame, sends frames and reads what arrives.
 */
public final class OtherUser implements Closeable {

    public static final String PASSWORD = "secret1";

    public final Store.User user;
    private final Socket socket;
    private final OutputStream out;
    private final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();

    private OtherUser(Store.User user, int port) throws IOException {
        this.user = user;
        socket = new Socket("127.0.0.1", port);
        out = socket.getOutputStream();
        Thread reader = new Thread(this::read, "other-user-" + user.id);
        reader.setDaemon(true);
        reader.start();
        write(new LoginSendData(user.phone, CommonUtils.md5(PASSWORD), "other-device-" + user.id, "1.1.1").toString());
    }

    /** Registers the phone with a completed profile and logs it in on the main socket. */
    public static OtherUser register(String phone, String nick) throws IOException {
        Store.User u = Backend.get().register(phone, PASSWORD, nick);
        OtherUser other = new OtherUser(u, Backend.MAIN_SOCKET_PORT);
        other.await("L1", 5000);
        return other;
    }

    /** The same user logged in on another port (the room socket), e.g. to join a room with S8. */
    public OtherUser connect(int port) throws IOException {
        OtherUser other = new OtherUser(user, port);
        other.await("L1", 5000);
        return other;
    }

    /** Sends one frame, payload as given (escape user text with the app's rules first). */
    public void send(String header, String cmd, String payload) throws IOException {
        write("α|" + header + "|" + cmd + "|" + payload + "|γ");
    }

    /** Sends a frame with the header "myId-target". */
    public void sendTo(String target, String cmd, String payload) throws IOException {
        send(user.id + "-" + target, cmd, payload);
    }

    /** Waits for the next frame with this command, dropping others; returns {header, payload}, or null. */
    public String[] await(String cmd, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            for (long left = millis; left > 0; left = end - System.currentTimeMillis()) {
                String[] f = received.poll(left, TimeUnit.MILLISECONDS);
                if (f != null && f[1].equals(cmd)) {
                    return new String[]{f[0], f[2]};
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    private synchronized void write(String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private void read() {
        byte[] trailer = "γ".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = socket.getInputStream()) {
            int b;
            while ((b = in.read()) >= 0) {
                buf.write(b);
                byte[] bytes = buf.toByteArray();
                int n = bytes.length;
                if (n >= trailer.length && bytes[n - 2] == trailer[0] && bytes[n - 1] == trailer[1]) {
                    String[] parts = new String(bytes, StandardCharsets.UTF_8).split("\\|", -1);
                    buf.reset();
                    if (parts.length >= 4) {
                        received.add(new String[]{parts[1], parts[2], parts[3]});
                    }
                }
            }
        } catch (IOException ignored) {
            // closed
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
