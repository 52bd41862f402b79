/*
 * Stand-in for the backend's main TCP socket server (SocketManger's peer): accepts clients on
 * 127.0.0.1, reads frames to the "γ" trailer, pings "T0|777", and answers the login frame (L1),
 * the edit-info command (L2), X8, M118, M107, the create-room command (S0) and the call commands (M79,
 * P10-P12, M71, M77; the calls themselves run on AVChatServer) from the in-memory Store; it puts a user offline
 * with T0 778 (login elsewhere), J1 778 (banned) or M101 (notice). Commands are looked up
 * in a dispatch map, so room sockets and more commands can be added beside these.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainSocket {

    /** One command handler: the session it came on and the parsed frame. */
    public interface Command {
        void handle(Session session, Frame frame) throws IOException;
    }

    /** One connected client. */
    public final class Session {
        private final Socket socket;
        private final OutputStream out;
        /** The user who logged in on this connection, or null. */
        public volatile Store.User user;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public void send(String header, String cmd, String payload) {
            byte[] bytes = Frame.format(header, cmd, payload).getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (out) {
                    out.write(bytes);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        public void reply(String cmd, String payload) {
            send("0", cmd, payload);
        }

        /** The logged-in user, else the one the frame's header names. */
        public Store.User user(Frame frame) {
            Store.User u = user;
            return u != null ? u : store.byId(frame.sender());
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    static final int PING_SECONDS = 20;

    final Store store;
    final Map<String, Command> commands = new LinkedHashMap<>();
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Set<String> unknown = ConcurrentHashMap.newKeySet();
    private ServerSocket server;
    private ScheduledExecutorService pinger;
    /** The call server, which rings callees through this socket. */
    final AVChatServer avchat;
    /** Open match orders (P10) by the boss's user id: the voice actor who grabbed it, or 0. */
    private final Map<Integer, Integer> matches = new ConcurrentHashMap<>();

    MainSocket(Store store) {
        this.store = store;
        commands.put("L1", this::login);
        commands.put("L2", this::editInfo);
        commands.put("T0", (s, f) -> { });
        commands.put("X8", this::profileSaved);
        commands.put("M118", this::roomCounts);
        commands.put("M107", this::luckyValue);
        commands.put("S0", this::createRoom);
        avchat = new AVChatServer(store, this);
        callCommands();
    }

    void start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "backend-main-socket");
        acceptor.setDaemon(true);
        acceptor.start();
        pinger = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-main-socket-ping");
            t.setDaemon(true);
            return t;
        });
        pinger.scheduleAtFixedRate(() -> {
            for (Session s : sessions) {
                s.reply("T0", "777");
            }
        }, PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        if (pinger != null) {
            pinger.shutdownNow();
        }
        avchat.stop();
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        for (Session s : new ArrayList<>(sessions)) {
            s.close();
        }
    }

    /** Sends a frame to every session where the user is logged in; false when none is. */
    public boolean sendTo(int userId, String cmd, String payload) {
        boolean sent = false;
        for (Session s : sessions) {
            if (s.user != null && s.user.id == userId) {
                s.reply(cmd, payload);
                sent = true;
            }
        }
        return sent;
    }

    /** Bans the user: later logins answer 222, and the logged-in connections get J1 778. */
    boolean ban(Store.User u) {
        u.banned = true;
        return sendTo(u.id, "J1", "778");
    }

    /** Takes the user offline with a notice (M101; the app shows the text as it comes). */
    boolean forceOffline(Store.User u, String notice) {
        boolean sent = sendTo(u.id, "M101", notice);
        for (Session s : sessions) {
            if (s.user == u) {
                s.user = null;
            }
        }
        return sent;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread t = new Thread(() -> readLoop(session), "backend-main-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.err.println("backend: main socket accept failed: " + e);
                }
            }
        }
    }

    private void readLoop(Session session) {
        Frame.Reader reader = new Frame.Reader();
        try (InputStream in = session.socket.getInputStream()) {
            int b;
            while ((b = in.read()) >= 0) {
                String text = reader.add(b);
                if (text == null) {
                    continue;
                }
                Frame frame = Frame.parse(text);
                if (frame == null) {
                    System.err.println("backend: bad frame on main socket: " + text);
                    continue;
                }
                Command command = commands.get(frame.cmd);
                if (command == null) {
                    if (unknown.add(frame.cmd)) {
                        System.err.println("backend: main socket command not served: " + frame.cmd + " (" + text + ")");
                    }
                    continue;
                }
                command.handle(session, frame);
            }
        } catch (IOException | RuntimeException e) {
            if (!session.socket.isClosed()) {
                System.err.println("backend: main socket session ended: " + e);
            }
        } finally {
            session.close();
        }
    }

    /**
     * Login frame as LoginSendData writes it: header "account-0" (phone, or the WeChat/QQ token
     * name), payload "password-deviceId-version", each swapped as user text. Reply L1
     * "code-userId-token-gold-diamond-profileFlag" (0 = empty profile). Codes: 200 ok, 201 wrong
     * password, 202 no such account, 222 banned, 225 cancelled. A login from a new connection
     * puts the account's other connections offline (T0 778), as a login elsewhere does.
     */
    private void login(Session session, Frame frame) {
        String password = Frame.unescape(frame.arg(0));
        Store.User u = store.byAccount(Frame.unescape(frame.sender()));
        if (u == null) {
            session.reply("L1", "202");
        } else if (u.cancelled) {
            session.reply("L1", "225");
        } else if (u.banned) {
            session.reply("L1", "222");
        } else if (u.password.isEmpty() || !u.password.equals(password)) {
            session.reply("L1", "201");
        } else {
            for (Session other : sessions) {
                if (other != session && other.user == u) {
                    other.reply("T0", "778");
                    other.user = null;
                }
            }
            u.token = store.secret();
            session.user = u;
            session.reply("L1", "200-" + u.id + "-" + u.token + "-" + u.gold + "-" + u.diamond + "-" + (u.profileComplete() ? 1 : 0));
        }
    }

    /**
     * Edit-info (profile completion): header "userId-0", payload "sex-nick-birth-inviteCode" with
     * birth as "yyyy/M/d" and invite code "0" for none. Reply L2: 300 saved, 302 bad parameters,
     * 303 no birth date, 304 inviter unknown, 305 malformed invite code.
     */
    private void editInfo(Session session, Frame frame) {
        Store.User u = session.user(frame);
        String[] a = frame.args();
        if (u == null || a.length < 3 || !(a[0].equals("0") || a[0].equals("1")) || Frame.unescape(a[1]).trim().isEmpty()) {
            session.reply("L2", "302");
            return;
        }
        long birth;
        try {
            String[] d = a[2].split("/");
            birth = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]))
                    .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            session.reply("L2", "303");
            return;
        }
        String invite = a.length > 3 ? a[3] : "0";
        if (!invite.isEmpty() && !invite.equals("0")) {
            if (!invite.matches("\\d+")) {
                session.reply("L2", "305");
                return;
            }
            if (store.byId(invite) == null) {
                session.reply("L2", "304");
                return;
            }
        }
        u.male = a[0].equals("1");
        u.nick = Frame.unescape(a[1]).trim();
        u.birthday = String.valueOf(birth);
        session.reply("L2", "300");
    }

    /** X8 "profile saved": the profile is already stored through UserInfoEdit; confirms it. */
    private void profileSaved(Session session, Frame frame) {
        session.reply("X8", session.user(frame) == null ? "302" : "200");
    }

    /** M118: per room type, the number of open rooms, as JSON [{id, group_key, group_values_two}]. */
    private void roomCounts(Session session, Frame frame) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> type : store.roomTypes.entrySet()) {
            long count = store.rooms.values().stream().filter(r -> r.type == type.getKey()).count();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", type.getKey());
            row.put("group_key", type.getValue());
            row.put("group_values_two", String.valueOf(count));
            list.add(row);
        }
        session.reply("M118", HttpApi.GSON.toJson(list));
    }

    /** M107: the user's lucky value, "value-winMoney-winCount". */
    private void luckyValue(Session session, Frame frame) {
        Store.User u = session.user(frame);
        if (u != null) {
            session.reply("M107", u.luckyValue + "-" + u.luckyWinMoney + "-" + u.luckyWinCount);
        }
    }

    /**
     * S0 create room: payload a JSON list holding one room (room_name, room_notice, room_pic,
     * room_type, room_number_pop, room_passwrod). Reply "200-roomId-serviceId-ip-port" with the room
     * socket's address; 202 incomplete data, 204 the user already has a room.
     */
    private void createRoom(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Map<String, Object> data;
        try {
            List<Map<String, Object>> list = HttpApi.GSON.fromJson(Frame.unescape(frame.payload),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() { }.getType());
            data = list == null || list.isEmpty() ? null : list.get(0);
        } catch (RuntimeException e) {
            data = null;
        }
        String name = data == null ? "" : String.valueOf(data.getOrDefault("room_name", "")).trim();
        if (u == null || name.isEmpty()) {
            session.reply("S0", "202");
            return;
        }
        if (store.rooms.values().stream().anyMatch(r -> r.ownerId == u.id)) {
            session.reply("S0", "204");
            return;
        }
        int type;
        int seats;
        try {
            type = Integer.parseInt(String.valueOf(data.get("room_type")));
            seats = Integer.parseInt(String.valueOf(data.getOrDefault("room_number_pop", "8")));
        } catch (RuntimeException e) {
            session.reply("S0", "202");
            return;
        }
        Store.Room room = store.addRoom(u.id, type);
        room.name = name;
        room.notice = String.valueOf(data.getOrDefault("room_notice", ""));
        room.pic = String.valueOf(data.getOrDefault("room_pic", ""));
        Object password = data.get("room_passwrod");
        room.password = password == null || String.valueOf(password).isEmpty() ? "0" : String.valueOf(password);
        room.seats = new int[Math.max(1, seats)];
        session.reply("S0", "200-" + room.id + "-" + room.serviceId() + "-127.0.0.1-" + Backend.ROOM_SOCKET_PORT);
    }

    // ---- calls: may I call, matching and order grabbing, welfare, ratings ----

    private void callCommands() {
        commands.put("M79", this::canCall);
        commands.put("P10", this::startMatch);
        commands.put("P12", (s, f) -> { if (s.user(f) != null) matches.remove(s.user(f).id); });
        commands.put("P11", this::grabOrder);
        commands.put("M71", (s, f) -> { if (s.user(f) != null) s.reply("M71", s.user(f).freeCallMinutes + "-新手福利"); });
        commands.put("M77", this::rateCall);
        // The call records are read anew on each query; the receipt of a pushed call needs no answer.
        commands.put("M91", (s, f) -> { });
        commands.put("S10", (s, f) -> { });
    }

    /**
     * M79 "may I call the user in the payload?". When that user's call rings at the sender, the
     * sender answers it. Reply 200 yes, 201 no such user, 202 not a certified voice actor, 203 do
     * not disturb, 204 gold below one minute (no free minutes), 206 busy in a call.
     */
    private void canCall(Session session, Frame frame) {
        Store.User me = session.user(frame);
        Store.User to = store.byId(frame.payload);
        if (me == null || to == null) {
            session.reply("M79", "201");
            return;
        }
        Store.Call ringing = avchat.ringing(to.id, me.id);
        if (ringing != null) {
            avchat.answer(ringing);
            session.reply("M79", "200");
        } else if (!to.voiceActor()) {
            session.reply("M79", "202");
        } else if (to.serviceState) {
            session.reply("M79", "203");
        } else if (me.freeCallMinutes == 0 && me.gold < to.callPrice) {
            session.reply("M79", "204");
        } else {
            session.reply("M79", avchat.live(to.id) != null ? "206" : "200");
        }
    }

    /** Voice actors who take matched orders now: certified, online, grabbing on, not in a call. */
    private List<Store.User> idleVoiceActors() {
        List<Store.User> list = new ArrayList<>();
        for (Session s : sessions) {
            Store.User u = s.user;
            if (u != null && u.voiceActor() && !u.orderState && avchat.live(u.id) == null && !list.contains(u)) {
                list.add(u);
            }
        }
        return list;
    }

    /**
     * P10 start matching: the order goes to every idle voice actor as P13 (the boss as PushData).
     * Reply 200 matching, 202 no idle voice actor, 208 gold below a minute of the cheapest one.
     */
    private void startMatch(Session session, Frame frame) {
        Store.User boss = session.user(frame);
        List<Store.User> actors = idleVoiceActors();
        actors.remove(boss);
        if (boss == null || actors.isEmpty()) {
            session.reply("P10", "202");
            return;
        }
        long cheapest = actors.stream().mapToLong(u -> u.callPrice).min().getAsLong();
        if (boss.freeCallMinutes == 0 && boss.gold < cheapest) {
            session.reply("P10", "208");
            return;
        }
        matches.put(boss.id, 0);
        session.reply("P10", "200");
        String push = HttpApi.GSON.toJson(HttpApi.row("userid", String.valueOf(boss.id), "usernmae", boss.nick, "userpic", boss.headPic,
                "userloginid", String.valueOf(boss.id), "user_detail", boss.signature, "message_body", "", "price_sound_call", ""));
        for (Store.User u : actors) {
            sendTo(u.id, "P13", push);
        }
    }

    /**
     * P11 from a voice actor, header "me-boss", payload 1 grab or 0 refuse; a refusal also declines
     * the boss's call ringing at the sender. Reply 200 grabbed (the boss gets P14
     * "id-nick-pic-price"), 201 no such boss, 202 grabbed by another, 203 already yours, 205 the
     * order is gone, 206 bad payload, 207 refused.
     */
    private void grabOrder(Session session, Frame frame) {
        Store.User me = session.user(frame);
        String[] header = frame.header.split("-");
        Store.User boss = header.length > 1 ? store.byId(header[1]) : null;
        if (me == null || boss == null) {
            session.reply("P11", "201");
            return;
        }
        if (frame.payload.equals("0")) {
            Store.Call ringing = avchat.ringing(boss.id, me.id);
            if (ringing != null) {
                avchat.refuse(ringing);
            }
            session.reply("P11", "207");
        } else if (!frame.payload.equals("1")) {
            session.reply("P11", "206");
        } else if (!matches.containsKey(boss.id)) {
            session.reply("P11", "205");
        } else if (matches.get(boss.id) != 0) {
            session.reply("P11", matches.get(boss.id) == me.id ? "203" : "202");
        } else {
            matches.put(boss.id, me.id);
            session.reply("P11", "200");
            sendTo(boss.id, "P14", me.id + "-" + Frame.escape(me.nick) + "-" + Frame.escape(me.headPic) + "-" + me.callPrice);
        }
    }

    /**
     * M77 rate a call: JSON {call_one_id, grade_user, user_grade 1-5, user_grade_lable_id, userid}.
     * Reply 200 rated, 201 malformed, 202 no such answered call, 203 not the caller or rated before.
     */
    private void rateCall(Session session, Frame frame) {
        Store.User me = session.user(frame);
        Map<String, Object> bean;
        int grade;
        Store.Call call;
        try {
            bean = HttpApi.GSON.fromJson(frame.payload, new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
            grade = Integer.parseInt(String.valueOf(bean.get("user_grade")));
            call = store.calls.get(Integer.parseInt(String.valueOf(bean.get("call_one_id"))));
        } catch (RuntimeException e) {
            session.reply("M77", "201");
            return;
        }
        if (me == null || grade < 1 || grade > 5) {
            session.reply("M77", "201");
        } else if (call == null || call.answerTime == 0 || !call.ended()) {
            session.reply("M77", "202");
        } else if (call.callerId != me.id || call.grade != 0) {
            session.reply("M77", "203");
        } else {
            call.labelId = String.valueOf(bean.getOrDefault("user_grade_lable_id", ""));
            call.grade = grade;
            session.reply("M77", "200");
        }
    }
}
