// Stand-in for AndroidSocketClient (com.vilyever.socketclient, not served): a plain TCP client. connect() opens the
// socket on a background thread, a reader thread cuts the input into packets at the receive trailer, strings are
// sent in the client's charset on a sender thread, and every delegate is called on the main thread.
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketHeartBeatHelper;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient {

    private enum State { Disconnected, Connecting, Connected }

    private final SocketClientAddress address = new SocketClientAddress();
    private final SocketPacketHelper socketPacketHelper = new SocketPacketHelper();
    /**
     * Unlike the library, this stub only hands the heartbeat settings out: it never sends
     * heartbeat packets and never drops a connection whose remote has stopped replying.
     */
    private final SocketHeartBeatHelper heartBeatHelper = new SocketHeartBeatHelper();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SocketClientDelegate> delegates = new CopyOnWriteArrayList<>();
    private final List<SocketClientSendingDelegate> sendingDelegates = new CopyOnWriteArrayList<>();
    private final List<SocketClientReceivingDelegate> receivingDelegates = new CopyOnWriteArrayList<>();
    private String charsetName = "UTF-8";

    private volatile State state = State.Disconnected;
    private volatile Socket socket;
    private ExecutorService sender;

    public SocketClientAddress getAddress() {
        return address;
    }

    public SocketPacketHelper getSocketPacketHelper() {
        return socketPacketHelper;
    }

    public SocketHeartBeatHelper getHeartBeatHelper() {
        return heartBeatHelper;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public boolean isConnected() {
        return state == State.Connected;
    }

    public boolean isConnecting() {
        return state == State.Connecting;
    }

    /** Connects on a background thread; onConnected or onDisconnected follows. */
    public synchronized void connect() {
        if (state != State.Disconnected) {
            return;
        }
        state = State.Connecting;
        final Socket s = new Socket();
        socket = s;
        Thread thread = new Thread(() -> run(s), "SocketClient");
        thread.setDaemon(true);
        thread.start();
    }

    public void disconnect() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends the string in the client's charset; null when not connected. */
    public SocketPacket sendString(String message) {
        if (message == null) {
            return null;
        }
        return sendData(message.getBytes(Charset.forName(charsetName)));
    }

    /**
     * The library frames each sent packet with the helper's send header, length and trailer data;
     * this stub writes the bytes as given in one write, and reports progress once, at 1, when the
     * write ends.
     */
    public synchronized SocketPacket sendData(byte[] data) {
        if (!isConnected() || sender == null) {
            return null;
        }
        final SocketPacket packet = new SocketPacket(data);
        final Socket s = socket;
        sender.execute(() -> {
            onMain(() -> { for (SocketClientSendingDelegate d : sendingDelegates) d.onSendPacketBegin(this, packet); });
            try {
                OutputStream out = s.getOutputStream();
                out.write(data);
                out.flush();
            } catch (IOException e) {
                onMain(() -> { for (SocketClientSendingDelegate d : sendingDelegates) d.onSendPacketCancel(this, packet); });
                disconnect();
                return;
            }
            onMain(() -> {
                for (SocketClientSendingDelegate d : sendingDelegates) {
                    d.onSendingPacketInProgress(this, packet, 1f, data.length);
                    d.onSendPacketEnd(this, packet);
                }
            });
        });
        return packet;
    }

    private void run(Socket s) {
        try {
            s.connect(new InetSocketAddress(address.getRemoteIP(), address.getRemotePortIntegerValue()),
                    address.getConnectionTimeout());
            if (socketPacketHelper.isReceiveTimeoutEnabled() && socketPacketHelper.getReceiveTimeout() > 0) {
                s.setSoTimeout((int) Math.min(Integer.MAX_VALUE, socketPacketHelper.getReceiveTimeout()));
            }
            synchronized (this) {
                if (s.isClosed()) {
                    throw new IOException("closed while connecting");
                }
                sender = Executors.newSingleThreadExecutor();
                state = State.Connected;
            }
            onMain(() -> { for (SocketClientDelegate d : delegates) d.onConnected(this); });
            read(s.getInputStream());
        } catch (IOException | RuntimeException e) {
            // connection refused, closed, timed out or broken: all end in onDisconnected
        } finally {
            synchronized (this) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
                if (sender != null) {
                    sender.shutdown();
                    sender = null;
                }
                if (socket == s) {
                    socket = null;
                }
                state = State.Disconnected;
            }
            onMain(() -> { for (SocketClientDelegate d : delegates) d.onDisconnected(this); });
        }
    }

    /**
     * Of the receive settings only the trailer is used here, unlike the library, whose header,
     * length and read-strategy settings also shape packets; with no trailer, each chunk a read
     * returns is delivered as one packet.
     */
    private void read(InputStream in) throws IOException {
        byte[] trailer = socketPacketHelper.getReceiveTrailerData();
        byte[] packet = new byte[4096];
        int size = 0;
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            for (int i = 0; i < n; i++) {
                if (size == packet.length) {
                    packet = Arrays.copyOf(packet, size * 2);
                }
                packet[size++] = buffer[i];
                if (trailer != null && trailer.length > 0 && endsWith(packet, size, trailer)) {
                    deliver(Arrays.copyOf(packet, size - trailer.length));
                    size = 0;
                }
            }
            if (trailer == null || trailer.length == 0) {
                deliver(Arrays.copyOf(packet, size));
                size = 0;
            }
        }
    }

    private static boolean endsWith(byte[] packet, int size, byte[] trailer) {
        if (size < trailer.length) {
            return false;
        }
        for (int i = 0; i < trailer.length; i++) {
            if (packet[size - trailer.length + i] != trailer[i]) {
                return false;
            }
        }
        return true;
    }

    private void deliver(byte[] data) {
        final SocketResponsePacket packet = new SocketResponsePacket(data, new String(data, Charset.forName(charsetName)));
        onMain(() -> {
            for (SocketClientReceivingDelegate d : receivingDelegates) {
                d.onReceivePacketBegin(this, packet);
                d.onReceivePacketEnd(this, packet);
            }
            for (SocketClientDelegate d : delegates) {
                d.onResponse(this, packet);
            }
        });
    }

    private void onMain(Runnable r) {
        mainHandler.post(r);
    }

    public void registerSocketClientDelegate(SocketClientDelegate delegate) {
        if (!delegates.contains(delegate)) delegates.add(delegate);
    }

    public void removeSocketClientDelegate(SocketClientDelegate delegate) {
        delegates.remove(delegate);
    }

    public void registerSocketClientSendingDelegate(SocketClientSendingDelegate delegate) {
        if (!sendingDelegates.contains(delegate)) sendingDelegates.add(delegate);
    }

    public void removeSocketClientSendingDelegate(SocketClientSendingDelegate delegate) {
        sendingDelegates.remove(delegate);
    }

    public void registerSocketClientReceiveDelegate(SocketClientReceivingDelegate delegate) {
        if (!receivingDelegates.contains(delegate)) receivingDelegates.add(delegate);
    }

    public void removeSocketClientReceiveDelegate(SocketClientReceivingDelegate delegate) {
        receivingDelegates.remove(delegate);
    }
}
