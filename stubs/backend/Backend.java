/*
 * Stand-in for the app's backend server, which can't be had: one in-process server on 127.0.0.1
 * holding its state in memory (Store) and serving the HTTP API (HttpApi, port 9001, web pages also
 * on 8001, uploads also on 80 where it may bind), the main TCP socket (MainSocket, port 7070),
 * the room socket (RoomSocket, port 7072) and the chat hall's socket (ChatHallSocket, port 7071).
 * The host names the app uses map to 127.0.0.1 through stubs/hosts (-Djdk.net.hosts.file).
 * The start command and the tests call Backend.start(); Backend.get() gives the running one.
 */
package backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    public static final int HTTP_PORT = 9001;
    public static final int WEB_PORT = 8001;
    /** The upload hosts (images.example, upload.example, ...) name no port. */
    public static final int UPLOAD_PORT = 80;
    /** The same hosts over HTTPS (https://upload.example, ...). */
    public static final int TLS_UPLOAD_PORT = 443;
    public static final int MAIN_SOCKET_PORT = 7070;
    /** The chat hall's socket (ChatHallSocket), announced by the config answer. */
    public static final int CHAT_SOCKET_PORT = 7071;
    /** The room socket (RoomSocket), one port for all rooms. */
    public static final int ROOM_SOCKET_PORT = 7072;

    private static final String STOP_HOOK = "backend.stop";

    private static Backend running;

    private final Store store = new Store();
    private final MainSocket mainSocket = new MainSocket(store);
    private final RoomSocket roomSocket = new RoomSocket(store);
    private final ChatHallSocket chatHall = new ChatHallSocket(store);
    private final List<HttpServer> httpServers = new ArrayList<>();
    private final List<ServerSocket> muxes = new ArrayList<>();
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

    /** The open room with this service id, or null. */
    public Store.Room room(String serviceId) {
        return store.room(serviceId);
    }

    /** Bans the account as the server's staff would: its open connections get J1 778; false if none. */
    public boolean ban(String account) {
        return mainSocket.ban(store.byAccount(account));
    }

    /** Sets how many people the chat hall takes at once, as the staff would; later joins past it are refused (S8 201). */
    public void limitChatHall(int capacity) {
        store.hallCapacity = capacity;
    }

    /** Takes the account offline with a notice (M101); false if it has no open connection. */
    public boolean forceOffline(String account, String notice) {
        return mainSocket.forceOffline(store.byAccount(account), notice);
    }

    /** A guild's staff invite the account (M115 "guildId-text" on its main socket); false if it has no open connection. */
    public boolean inviteToGuild(String account, int guildId, String text) {
        Store.User u = store.byAccount(account);
        if (u == null) {
            return false;
        }
        u.guildInvites.put(guildId, text);
        return mainSocket.sendTo(u.id, "M115", guildId + "-" + text);
    }

    /**
     * The operators reward the account gifts (an event's or activity's reward: gift id, count): they go
     * in its bag, and its main socket gets M29 "giftId:count[,giftId:count]"; false if it has no open connection.
     */
    public boolean rewardGifts(String account, java.util.Map<Integer, Integer> gifts) {
        Store.User u = store.byAccount(account);
        if (u == null) {
            return false;
        }
        StringBuilder reward = new StringBuilder();
        gifts.forEach((id, count) -> {
            u.bag.merge(id, count, Integer::sum);
            reward.append(reward.length() == 0 ? "" : ",").append(id).append(':').append(count);
        });
        return mainSocket.sendTo(u.id, "M29", reward.toString());
    }

    /** The staff certify the account's pending voice-actor application and skills; false when nothing waited. */
    public boolean certify(String account) {
        Store.User u = store.byAccount(account);
        boolean any = u != null && u.soundAudi.equals("0");
        if (any) {
            u.soundAudi = "2";
        }
        for (java.util.Map<String, Object> skill : u == null ? List.<java.util.Map<String, Object>>of() : store.skills.getOrDefault(u.id, List.of())) {
            if (Store.SKILL_PENDING == (int) skill.get("audit_state")) {
                skill.put("audit_state", Store.SKILL_CERTIFIED);
                any = true;
            }
        }
        return any;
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

    /** The staff put the account out of the room it is in, with a notice (M52); false if it is in none. */
    public boolean kickFromRoom(String account, String notice) {
        Store.User u = store.byAccount(account);
        return u != null && roomSocket.kick(u, notice);
    }

    /** The staff forbid the room: everyone in it gets M69 with the notice and it closes; false if it isn't open. */
    public boolean forbidRoom(String serviceId, String notice) {
        return roomSocket.forbid(store.room(serviceId), notice);
    }

    /** The staff let a monster with this much blood into the room (the hunting game, S70); false if the room isn't open. */
    public boolean releaseMonster(String serviceId, String name, int blood) {
        return roomSocket.monster(store.room(serviceId), name, blood);
    }

    /** Sends the account, on the main socket, the room the target is in (S21), or 201 when there is none. */
    public boolean followIntoRoom(String account, String targetAccount) {
        Store.User u = store.byAccount(account), target = store.byAccount(targetAccount);
        return u != null && target != null && mainSocket.sendTo(u.id, "S21", MainSocket.roomSpec(roomSocket.roomOf(target.id)));
    }

    /**
     * The staff publish a release: the config (Menureserve) announces its version code and notes, and
     * the apk (null for none) served from the uploads, forced or not. Returns the apk's URL, or "".
     */
    public String release(String version, byte[] apk, boolean mandatory, String notes) {
        store.releaseApk = apk == null ? "" : "http://api.example:" + HTTP_PORT + "/Uploads/" + store.putUpload("app.apk", "application/vnd.android.package-archive", apk);
        store.releaseNotes = notes;
        store.releaseMandatory = mandatory;
        store.releasedVersion = version;
        return store.releaseApk;
    }

    /** The staff broadcast "[head]content" to the logged-in users' danmu strips (Y8). */
    public void broadcast(String message) {
        mainSocket.toAll("Y8", message);
    }

    /** The staff set the diamond exchange's rule text: it reaches the logged-in users as M90. */
    public void exchangeText(String text) {
        mainSocket.exchangeText(text);
    }

    /**
     * Publishes an announcement (an activity with its web page), as the operators do; it heads the
     * activities list. Its id (GNewsDetailActivity's infoid) is its place in publishing order, from 1.
     */
    public int announce(String title, String body, String webUrl) {
        store.announcements.add(new String[]{title, "", body, String.valueOf(System.currentTimeMillis() / 1000), webUrl});
        return store.announcements.size();
    }

    /** The staff put a head frame on sale: the logged-in users get M204 and download their cached lists again (CheckVersionService). */
    public Store.ShopItem addFrame(String name, long price, int days) {
        Store.ShopItem item = new Store.ShopItem(store.frameShop.size() + 1, name, price, days, false);
        store.frameShop.put(item.id, item);
        mainSocket.configChanged();
        return item;
    }

    public MainSocket mainSocket() {
        return mainSocket;
    }

    /** The call server that the app's AVChat client reaches in process. */
    public AVChatServer avchat() {
        return mainSocket.avchat;
    }

    private void open() throws IOException {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        mainSocket.roomSocket = roomSocket;
        roomSocket.main = mainSocket;
        mainSocket.start(MAIN_SOCKET_PORT);
        roomSocket.start(ROOM_SOCKET_PORT);
        chatHall.main = mainSocket;
        chatHall.start(CHAT_SOCKET_PORT);
        HttpApi api = new HttpApi(store, mainSocket, roomSocket);
        SSLContext tls = tls();
        if (tls == null) {
            listen(api, HTTP_PORT);
        } else {
            mux(HTTP_PORT, listen(api, 0), listenTls(api, tls, 0));
        }
        listen(api, WEB_PORT);
        try {
            listen(api, UPLOAD_PORT);
            if (tls != null) {
                listenTls(api, tls, TLS_UPLOAD_PORT);
            }
        } catch (IOException e) {
            System.err.println("backend: no upload server on port " + UPLOAD_PORT + " or " + TLS_UPLOAD_PORT + " (" + e.getMessage() + ")");
        }
    }

    /**
     * The HTTPS key: the app's https URLs (visitors list, real-name check, some uploads) are served with
     * the self-signed certificate of stubs/backend/tls.p12, which the JVM is told to trust
     * (-Djavax.net.ssl.trustStore, as a device would have it installed). Null when that is not set.
     */
    private static SSLContext tls() throws IOException {
        String file = System.getProperty("javax.net.ssl.trustStore");
        if (file == null || !file.endsWith("tls.p12")) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS", conscrypt());
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Under Robolectric the JVM's TLS provider is Conscrypt (installed for each test), beside which
     * SunJSSE's engine cannot start; the server uses Conscrypt too, the JDK's own provider elsewhere.
     */
    private static java.security.Provider conscrypt() throws java.security.GeneralSecurityException {
        java.security.Provider p = java.security.Security.getProvider("Conscrypt");
        try {
            return p != null ? p : (java.security.Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (ReflectiveOperationException e) {
            return SSLContext.getInstance("TLS").getProvider();
        }
    }

    private int listenTls(HttpApi api, SSLContext tls, int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", api::handle);
        server.setExecutor(executor);
        server.start();
        httpServers.add(server);
        return server.getAddress().getPort();
    }

    /** One port for plain HTTP and HTTPS: a connection that opens with a TLS handshake (0x16) goes to the HTTPS server. */
    private void mux(int port, int plainPort, int tlsPort) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        muxes.add(server);
        executor.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    executor.execute(() -> relay(client, plainPort, tlsPort));
                } catch (IOException e) {
                    // closed
                }
            }
        });
    }

    private void relay(Socket client, int plainPort, int tlsPort) {
        try (Socket c = client; InputStream in = c.getInputStream()) {
            int first = in.read();
            if (first < 0) {
                return;
            }
            try (Socket back = new Socket(InetAddress.getLoopbackAddress(), first == 0x16 ? tlsPort : plainPort)) {
                back.getOutputStream().write(first);
                executor.execute(() -> pipe(back, c));
                pipe(c, back);
            }
        } catch (IOException ignored) {
            // either side closed
        }
    }

    /** Copies until either side closes, then closes both. */
    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private int listen(HttpApi api, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api::handle);
        server.setExecutor(executor);
        server.start();
        httpServers.add(server);
        return server.getAddress().getPort();
    }

    private void close() {
        for (HttpServer s : httpServers) {
            s.stop(0);
        }
        httpServers.clear();
        for (ServerSocket s : muxes) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        muxes.clear();
        mainSocket.stop();
        roomSocket.stop();
        chatHall.stop();
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
