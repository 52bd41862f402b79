/*
 * Stand-in for the app's backend server, which can't be had: one in-process server on 127.0.0.1
 * holding its state in memory (Store) and serving the HTTP API (HttpApi, port 9001, web pages also
 * on 8001, uploads also on 80 where it may bind; https on 9001 and 443 through Tls), the main TCP socket (MainSocket, port 7070) and
 * the room socket (RoomSocket, port 7072).
 * The host names the app uses map to 127.0.0.1 through stubs/hosts (-Djdk.net.hosts.file).
 * The start command and the tests call Backend.start(); Backend.get() gives the running one.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    public static final int HTTP_PORT = 9001;
    public static final int WEB_PORT = 8001;
    /** The upload hosts (images.example, upload.example, ...) name no port. */
    public static final int UPLOAD_PORT = 80;
    /** The https upload hosts; https on the API port goes through Tls's front. */
    public static final int HTTPS_PORT = 443;
    public static final int MAIN_SOCKET_PORT = 7070;
    /** Chat-hall socket announced by the config answer; no server listens on it yet. */
    public static final int CHAT_SOCKET_PORT = 7071;
    /** The room socket (RoomSocket), one port for all rooms. */
    public static final int ROOM_SOCKET_PORT = 7072;

    private static final String STOP_HOOK = "backend.stop";

    private static Backend running;

    private final Store store = new Store();
    private final MainSocket mainSocket = new MainSocket(store);
    private final RoomSocket roomSocket = new RoomSocket(store);
    private final List<HttpServer> httpServers = new ArrayList<>();
    private java.net.ServerSocket front;
    private ExecutorService executor;

    private Backend() {
    }

    /**
     * Starts the server once; later calls return the running instance. Robolectric loads this
     * class once per sandbox, so an instance started by another sandbox's copy in this JVM is
     * stopped first (through a JVM-wide hook) to free the ports.
     */
    public static synchronized Backend start() {
        if (running == null) {
            Object other = System.getProperties().get(STOP_HOOK);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            Backend b = new Backend();
            try {
                b.open();
            } catch (IOException e) {
                b.close();
                throw new UncheckedIOException("backend: cannot listen: " + e.getMessage(), e);
            }
            running = b;
            System.getProperties().put(STOP_HOOK, (Runnable) Backend::stop);
        }
        return running;
    }

    /** The running instance, started if need be. */
    public static Backend get() {
        return start();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The last SMS code issued to the phone, as the SMS gateway would deliver it; null if none was sent. */
    public String lastSmsCode(String phone) {
        return store.smsSent.get(phone);
    }

    /**
     * Registers a phone account with a completed profile, as an earlier registration would have
     * left it; the password is stored as the app sends it (the upper-case md5 of what the user types).
     */
    public Store.User register(String phone, String password, String nick) {
        Store.User u = store.create();
        u.phone = phone;
        u.password = Store.md5(password).toUpperCase(java.util.Locale.ROOT);
        u.nick = nick;
        u.male = true;
        return u;
    }

    /** The user with this phone, WeChat/QQ token name or user id, or null (set banned/cancelled on it). */
    public Store.User user(String account) {
        return store.byAccount(account);
    }

    /** Bans the account as the server's staff would: its open connections get J1 778; false if none. */
    public boolean ban(String account) {
        return mainSocket.ban(store.byAccount(account));
    }

    /** Takes the account offline with a notice (M101); false if it has no open connection. */
    public boolean forceOffline(String account, String notice) {
        return mainSocket.forceOffline(store.byAccount(account), notice);
    }

    /** Opens a room owned by the account, as its S0 would (no password, eight seats); null if no such account. */
    public Store.Room openRoom(String ownerAccount, String name, int type) {
        Store.User owner = store.byAccount(ownerAccount);
        if (owner == null) {
            return null;
        }
        Store.Room room = store.addRoom(owner.id, type);
        room.name = name;
        return room;
    }

    /** Publishes an announcement (an activity with its web page), as the operators do; it heads the activities list. */
    public void announce(String title, String body, String webUrl) {
        store.announcements.add(new String[]{title, "", body, String.valueOf(System.currentTimeMillis() / 1000), webUrl});
    }

    public MainSocket mainSocket() {
        return mainSocket;
    }

    private void open() throws IOException {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        mainSocket.roomSocket = roomSocket;
        mainSocket.start(MAIN_SOCKET_PORT);
        roomSocket.start(ROOM_SOCKET_PORT);
        HttpApi api = new HttpApi(store, mainSocket, roomSocket);
        javax.net.ssl.SSLContext tls = Tls.context();
        if (tls == null) {
            listen(api, HTTP_PORT);
        } else {
            HttpServer plain = listen(api, 0);
            HttpServer secure = serve(api, Tls.server(tls, 0));
            front = Tls.front(HTTP_PORT, plain.getAddress().getPort(), secure.getAddress().getPort(), executor);
        }
        listen(api, WEB_PORT);
        try {
            listen(api, UPLOAD_PORT);
            if (tls != null) {
                serve(api, Tls.server(tls, HTTPS_PORT));
            }
        } catch (IOException e) {
            System.err.println("backend: no upload server on port " + UPLOAD_PORT + "/" + HTTPS_PORT + " (" + e.getMessage() + ")");
        }
    }

    private HttpServer listen(HttpApi api, int port) throws IOException {
        return serve(api, HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    private HttpServer serve(HttpApi api, HttpServer server) {
        server.createContext("/", api::handle);
        server.setExecutor(executor);
        server.start();
        httpServers.add(server);
        return server;
    }

    private void close() {
        for (HttpServer s : httpServers) {
            s.stop(0);
        }
        httpServers.clear();
        try {
            if (front != null) {
                front.close();
            }
        } catch (IOException ignored) {
        }
        mainSocket.stop();
        roomSocket.stop();
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
