/*
 * Stand-in for the backend's main TCP socket server (SocketManger's peer): accepts clients on
 * 127.0.0.1, reads frames to the "γ" trailer, pings "T0|777", and answers the login frame (L1),
 * the edit-info command (L2), X8, M118, M107, the create-room command (S0) and the call commands (M79,
 * P10-P12, M71, M77; the calls themselves run on AVChatServer) from the in-memory Store, besides the
 * anchor state and application (A36, A37), a room's password (M127), the game-room gate (S77) and
 * quick match (S20) of the live tab, greeting requests (M38, answered to the sender as M39) and
 * followers' live pushes (M37); it puts a user offline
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
    /** The room socket, for where a user is live (M105). */
    RoomSocket roomSocket;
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
        mineCommands();
        avchat = new AVChatServer(store, this);
        callCommands();
        liveCommands();
        messagesCommands();
        beachCommands();
        maskedCommands();
        profileCommands();
        walletCommands();
        voiceCommands();
        appwideCommands();
        discoveryCommands();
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

    /**
     * Changes the user's gold by delta (negative takes) and pushes the new total (X6) to the user's
     * main socket sessions, kept in the bills as income or consumption; false, and nothing changed or
     * sent, when the gold would go below zero.
     */
    public boolean changeGold(Store.User u, long delta) {
        return changeGold(u, delta, delta < 0 ? "consumption" : "income", delta < 0 ? "金币消费" : "金币收益");
    }

    /** As changeGold, kept in the bills under the given kind and explanation. */
    public boolean changeGold(Store.User u, long delta, String kind, String explain) {
        if (!store.addGold(u, delta)) {
            return false;
        }
        store.bill(u, kind, true, Math.abs(delta), explain);
        sendTo(u.id, "X6", String.valueOf(u.gold));
        return true;
    }

    /** As changeGold, for diamonds (X7). */
    public boolean changeDiamond(Store.User u, long delta) {
        return changeDiamond(u, delta, delta < 0 ? "consumption" : "income", delta < 0 ? "钻石消费" : "钻石收益");
    }

    public boolean changeDiamond(Store.User u, long delta, String kind, String explain) {
        if (!store.addDiamond(u, delta)) {
            return false;
        }
        store.bill(u, kind, false, Math.abs(delta), explain);
        sendTo(u.id, "X7", String.valueOf(u.diamond));
        return true;
    }

    /** A gift given in a chat or a room (charm and wealth already counted): kept in both users' gift records; the receiver earns its worth in diamonds (X7). */
    void gave(Store.User from, Store.User to, Store.Gift gift, int count) {
        long value = (long) gift.price * count;
        store.giftsGiven.add(new Store.RoomGift(from.id, to.id, gift.id, count, value));
        changeDiamond(to, value, "income", "收到" + gift.name);
        levelUp(to, "M3", to.charm, value);
        levelUp(from, "M4", from.treasure, value);
        lightMedals(to);
        lightMedals(from);
    }

    /** Medals whose counter has reached their points light up: the user gets M31 with the medal's id. */
    private void lightMedals(Store.User u) {
        for (String[] m : store.medals) {
            long points = m[2].equals("charm") ? u.charm : u.treasure;
            if (points >= Long.parseLong(m[3]) && u.medals.add(Integer.parseInt(m[0]))) {
                sendTo(u.id, "M31", m[0]);
            }
        }
    }

    /** Charm (M3) or wealth (M4) points that a gift's worth took past a level: the user gets the new level. */
    private void levelUp(Store.User u, String cmd, long points, long value) {
        int level = HttpApi.level(points);
        if (level > HttpApi.level(points - value)) {
            sendTo(u.id, cmd, String.valueOf(level));
        }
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

    // ---- voice actors' settings and skill orders ----

    private void voiceCommands() {
        commands.put("M100", (s, f) -> {
            Store.User u = s.user(f);
            s.reply("M100", u == null || u.soundAudi.isEmpty() ? "201" : HttpApi.GSON.toJson(Map.of("sound_pic", u.soundPic,
                    "sound_gx_sing", u.soundSign, "sound_sy_sing", u.soundVoice, "sound_audi", u.soundAudi)));
        });
        commands.put("M78", this::voiceSettings);
        commands.put("X1", this::orderPlaced);
        commands.put("X5", this::payOrder);
        commands.put("X9", this::answerOrder);
        commands.put("X13", this::askRefund);
        commands.put("X14", this::answerRefund);
    }

    /**
     * M78 JSON {user_service_state, user_order_state, price_sound_call, sound_sy_sing, sound_gx_sing, sound_pic}
     * from a certified voice actor: 200 saved (the price, 20-100, is then a call minute's), 201 otherwise.
     */
    private void voiceSettings(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Map<?, ?> m;
        try {
            m = HttpApi.GSON.fromJson(frame.payload, Map.class);
        } catch (RuntimeException e) {
            m = null;
        }
        double price = m == null ? 0 : parse(String.valueOf(m.get("price_sound_call")));
        if (u == null || !u.voiceActor() || price < 20 || price > 100) {
            session.reply("M78", "201");
            return;
        }
        u.serviceState = "1".equals(m.get("user_service_state"));
        u.orderState = "1".equals(m.get("user_order_state"));
        u.callPrice = (long) price;
        u.soundVoice = String.valueOf(m.get("sound_sy_sing")).isEmpty() ? u.soundVoice : String.valueOf(m.get("sound_sy_sing"));
        u.soundSign = String.valueOf(m.get("sound_gx_sing")).isEmpty() ? u.soundSign : String.valueOf(m.get("sound_gx_sing"));
        u.soundPic = String.valueOf(m.get("sound_pic")).isEmpty() ? u.soundPic : String.valueOf(m.get("sound_pic"));
        session.reply("M78", "200");
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The order's state brought up to the clock: an accepted order is served from its time and done at its end, which earns the acceptor its worth in diamonds. */
    synchronized void advance(Store.Order o) {
        long now = System.currentTimeMillis() / 1000;
        if (o.state == 111 && now >= o.serviceTime) {
            o.state = 112;
        }
        if (o.state == 112 && now >= o.stopTime) {
            o.state = 165;
            changeDiamond(store.users.get(o.acceptorId), o.total(), "income", "订单收益");
        }
    }

    /** The order of the payload's first field, if the user takes part in it as the customer (or as the acceptor); else null. */
    private Store.Order order(Store.User u, String id, boolean customer) {
        Store.Order o = store.orders.get(id);
        return o == null || u == null || (customer ? o.customerId : o.acceptorId) != u.id ? null : o;
    }

    /** Order news (M12, M19, M21, M22) to one side of the order: the text, then the order id in brackets. */
    private void orderNews(int userId, String cmd, String text, Store.Order o) {
        sendTo(userId, cmd, "β" + Frame.escape(text) + "[" + o.id + "]-" + System.currentTimeMillis() / 1000);
    }

    /** X1 "customer-acceptor" orderId: 300 the order may be paid, 301 no such order of the customer's, 302 no such acceptor, 303 the skill is off. */
    private void orderPlaced(Session session, Frame frame) {
        Store.Order o = order(session.user(frame), frame.payload, true);
        Map<String, Object> skill = o == null ? null : store.skill(o.acceptorId, "skill_base_id", String.valueOf(o.skillType));
        session.reply("X1", o == null ? "301" : skill == null ? "302" : !(boolean) skill.getOrDefault("start_bit", true) ? "303" : "300");
    }

    /** X5 "orderId-money" from the customer: 500 paid (37, the acceptor told by M12), 301 no such order, 501 not unpaid, 502 another amount, 302 too little gold. */
    private void payOrder(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.Order o = order(u, frame.arg(0), true);
        String code;
        synchronized (this) {
            code = o == null ? "301" : o.state != 36 ? "501" : parse(frame.arg(1)) != o.total() ? "502"
                    : !changeGold(u, -o.total(), "consumption", "技能下单") ? "302" : "500";
            if (code.equals("500")) {
                o.state = 37;
            }
        }
        session.reply("X5", code);
        if (code.equals("500")) {
            orderNews(o.acceptorId, "M12", u.nick + "下单了" + store.skillTypes.getOrDefault(o.skillType, ""), o);
        }
    }

    /** X9 "orderId-1/0" from the acceptor: takes (111) or refuses (29, the gold back) a paid order; 300 to the acceptor, 500 to the customer; 301, 501 not paid. */
    private void answerOrder(Session session, Frame frame) {
        Store.Order o = order(session.user(frame), frame.arg(0), false);
        String code;
        synchronized (this) {
            code = o == null ? "301" : o.state != 37 ? "501" : "300";
            if (code.equals("300")) {
                o.state = frame.arg(1).equals("1") ? 111 : 29;
            }
        }
        session.reply("X9", code);
        if (code.equals("300")) {
            if (o.state == 29) {
                changeGold(store.users.get(o.customerId), o.total(), "income", "订单退款");
            }
            sendTo(o.customerId, "X9", "500");
            orderNews(o.customerId, "M19", o.state == 111 ? "对方已接单" : "对方拒绝了订单", o);
        }
    }

    /** X13 orderId from the customer of a done order: 502 asked (375, the acceptor told by M21), 301 no such order, 501 not done. */
    private void askRefund(Session session, Frame frame) {
        Store.Order o = order(session.user(frame), frame.payload, true);
        if (o != null) {
            advance(o);
        }
        String code;
        synchronized (this) {
            code = o == null ? "301" : o.state != 165 ? "501" : "502";
            if (code.equals("502")) {
                o.state = 375;
            }
        }
        session.reply("X13", code);
        if (code.equals("502")) {
            orderNews(o.acceptorId, "M21", "对方申请退款", o);
        }
    }

    /**
     * X14 "customer-acceptor" "orderId-0/1" from the acceptor: 0 agrees (377, the gold back to the customer and the
     * diamonds earned taken back), 1 refuses (384); 500 or 501 to both sides, 301 no such order asking a refund.
     */
    private void answerRefund(Session session, Frame frame) {
        Store.Order o = order(session.user(frame), frame.arg(0), false);
        boolean agreed = frame.arg(1).equals("0");
        synchronized (this) {
            if (o == null || o.state != 375) {
                session.reply("X14", "301");
                return;
            }
            o.state = agreed ? 377 : 384;
        }
        if (agreed) {
            changeDiamond(store.users.get(o.acceptorId), -Math.min(o.total(), store.users.get(o.acceptorId).diamond), "consumption", "订单退款");
            changeGold(store.users.get(o.customerId), o.total(), "income", "订单退款");
            orderNews(o.customerId, "M22", "退款成功", o);
        }
        session.reply("X14", agreed ? "500" : "501");
        sendTo(o.customerId, "X14", agreed ? "500" : "501");
    }

    // ---- app-wide prompts: greeting requests, live pushes ----

    /** Greeting requests waiting for their answer: the asked user's id, the sender's id. */
    private final Map<Integer, Integer> greetings = new ConcurrentHashMap<>();

    private void appwideCommands() {
        commands.put("M38", this::greet);
        commands.put("M114", this::guildAnswer);
    }

    /** M114 answers a guild's invitation (header "userId-guildId", 1 joins, 0 refuses): 200, 201 not invited, 202 bad guild id, 203 bad answer. */
    private void guildAnswer(Session session, Frame frame) {
        Store.User u = session.user(frame);
        String[] header = frame.header.split("-", -1);
        String guild = header.length > 1 ? header[1] : "";
        String code = u == null || !frame.payload.matches("[01]") ? "203" : !guild.matches("\\d{1,9}") ? "202"
                : u.guildInvites.remove(Integer.parseInt(guild)) == null ? "201" : "200";
        if (code.equals("200") && frame.payload.equals("1")) {
            u.guild = Integer.parseInt(guild);
        }
        session.reply("M114", code);
    }

    /**
     * M38 with a target in the header ("userId-targetId", the request's text as payload) reaches the
     * target as M38 with the text; the target's answer (header "userId-0", payload 0 refused or 1
     * agreed) reaches the sender as M39 "targetId-answer".
     */
    private void greet(Session session, Frame frame) {
        Store.User u = session.user(frame);
        String[] header = frame.header.split("-", -1);
        Store.User target = header.length > 1 ? store.byId(header[1]) : null;
        if (u == null) {
            return;
        }
        if (target != null) {
            greetings.put(target.id, u.id);
            sendTo(target.id, "M38", frame.payload);
        } else {
            Integer sender = greetings.remove(u.id);
            if (sender != null) {
                sendTo(sender, "M39", u.id + "-" + frame.payload);
            }
        }
    }

    /** The user went live in their room: each follower gets M37 with the user (PushData JSON), the room's name as the text. */
    void pushLive(Store.User u, Store.Room room) {
        Map<String, Object> push = HttpApi.row("userid", String.valueOf(u.id), "usernmae", u.nick, "userpic", u.headPic,
                "userloginid", u.prettyId, "user_detail", u.signature, "message_body", room.name);
        for (Store.User follower : store.users.values()) {
            if (follower.following.contains(u.id)) {
                sendTo(follower.id, "M37", HttpApi.GSON.toJson(push));
            }
        }
    }

    // ---- the mine tab: settings switches, account cancellation, young mode, invites, sign-in, tasks ----

    private void mineCommands() {
        commands.put("G20", (s, f) -> withUser(s, f, u -> u.pushBit = f.arg(0).equals("1")));
        commands.put("M80", (s, f) -> withUser(s, f, u -> u.serviceState = f.arg(0).equals("1")));
        commands.put("DU2", (s, f) -> withUser(s, f, u -> u.cancelled = true));
        commands.put("M120", this::youngMode);
        commands.put("M104", (s, f) -> {
            Store.User u = s.user(f);
            if (u != null) {
                s.reply("M104", "邀请好友注册时填写邀请码" + u.id + "-好友完成注册后你将获得邀请奖励");
            }
        });
        commands.put("L23", (s, f) -> {
            Store.User u = s.user(f);
            if (u != null) {
                s.reply("L23", "200-" + store.users.values().stream().filter(i -> i.inviter == u.id).count() + "-0");
            }
        });
        commands.put("R20", this::signIn);
        commands.put("R21", (s, f) -> {
            Store.User u = s.user(f);
            if (u != null) {
                s.reply("R21", "200");
                s.reply("X7", String.valueOf(u.diamond));
            }
        });
        commands.put("R22", this::claimTask);
    }

    /** Applies the change to the sender and answers the command "200" (201 when nobody is logged in). */
    private void withUser(Session session, Frame frame, java.util.function.Consumer<Store.User> change) {
        Store.User u = session.user(frame);
        if (u != null) {
            change.accept(u);
        }
        session.reply(frame.cmd, u == null ? "201" : "200");
    }

    /** M120 "1-pwd" turns young mode on with a six-digit password, "0-pwd" turns it off with the same one: 200, else 201. */
    private void youngMode(Session session, Frame frame) {
        Store.User u = session.user(frame);
        String pwd = frame.arg(1);
        boolean on = frame.arg(0).equals("1");
        if (u == null || !pwd.matches("\\d{6}") || (!on && !pwd.equals(u.youthPassword))) {
            session.reply("M120", "201");
            return;
        }
        u.youthMode = on;
        u.youthPassword = on ? pwd : "";
        session.reply("M120", "200");
    }

    /**
     * R20 "day-0" signs in today (day = epoch day, as user_sign_day lists the last seven days),
     * "day-1" makes up one of the six days before for Store.MAKE_UP_SIGN_GOLD; a sign-in gives
     * Store.SIGN_GOLD (the new gold follows as X6). Codes: 201 bad day, 203 past (make up instead),
     * 204 nothing to make up, 205 too little gold, 206 signed already, 208 not yet.
     */
    private void signIn(Session session, Frame frame) {
        Store.User u = session.user(frame);
        LocalDate today = LocalDate.now();
        LocalDate day = frame.arg(0).matches("\\d{1,7}") ? LocalDate.ofEpochDay(Long.parseLong(frame.arg(0))) : null;
        if (u == null || day == null || day.isBefore(today.minusDays(6))) {
            session.reply("R20", "201");
            return;
        }
        boolean makeUp = frame.arg(1).equals("1");
        String code;
        if (u.signedDays.contains(day.toEpochDay())) {
            code = "206";
        } else if (makeUp) {
            code = !day.isBefore(today) ? "204" : changeGold(u, -Store.MAKE_UP_SIGN_GOLD) ? "200" : "205";
        } else {
            code = day.isBefore(today) ? "203" : day.isAfter(today) ? "208" : "200";
        }
        session.reply("R20", code);
        if (code.equals("200")) {
            u.signedDays.add(day.toEpochDay());
            changeGold(u, Store.SIGN_GOLD);
        }
    }

    /** R22 taskId takes a done task's reward once (per day for daily tasks): 200 (then the reward popup M110: "gold-金币", or "giftId-礼物" for gifts put in the bag), 201 no such task, 203 taken, 204 not done. */
    private void claimTask(Session session, Frame frame) {
        Store.User u = session.user(frame);
        String[] task = store.tasks.stream().filter(t -> t[0].equals(frame.arg(0))).findFirst().orElse(null);
        if (u == null || task == null) {
            session.reply("R22", "201");
            return;
        }
        String key = store.taskKey(task[0]);
        String code = u.tasksClaimed.contains(key) ? "203" : u.taskCounts.getOrDefault(key, 0) == 0 ? "204" : "200";
        session.reply("R22", code);
        if (code.equals("200") && u.tasksClaimed.add(key)) {
            if (task.length > 4) {
                u.bag.merge(Integer.parseInt(task[4]), Integer.parseInt(task[3]), Integer::sum);
                session.reply("M110", task[4] + "-礼物");
            } else {
                changeGold(u, Long.parseLong(task[3]));
                session.reply("M110", task[3] + "-金币");
            }
        }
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
            closed(session);
        }
    }

    /** A client's connection ended (closed by either side). */
    void closed(Session session) {
    }

    /**
     * Login frame as LoginSendData writes it: header "account-0" (phone, or the WeChat/QQ token
     * name), payload "password-deviceId-version", each swapped as user text. Reply L1
     * "code-userId-token-gold-diamond-profileFlag" (0 = empty profile). Codes: 200 ok, 201 wrong
     * password, 202 no such account, 222 banned, 225 cancelled. A login from a new connection
     * puts the account's other connections offline (L1 206, then T0 778), as a login elsewhere does.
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
                    other.reply("L1", "206");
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
        if (invite.matches("\\d+") && !invite.equals("0") && u.inviter == 0) {
            u.inviter = Integer.parseInt(invite);
            inviteReward(store.byId(invite));
        }
        session.reply("L2", "300");
    }

    /** The inviter of a newly registered user gets the first mount for its days (M188 "1-mountId-days"), or 202 without a bound phone. */
    private void inviteReward(Store.User inviter) {
        if (inviter.phone.isEmpty()) {
            sendTo(inviter.id, "M188", "202");
            return;
        }
        Store.ShopItem car = store.carShop.values().iterator().next();
        long now = System.currentTimeMillis() / 1000, days = car.days * 86400L;
        inviter.cars.merge(car.id, now + days, (end, add) -> Math.max(end, now) + days);
        sendTo(inviter.id, "M188", "1-" + car.id + "-" + car.days);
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
        if (u.realNameState != 3) {
            session.reply("S0", "212");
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

    // ---- going live, room passwords and quick entry ----

    private void liveCommands() {
        // A36: the anchor state; A37: apply (200), already applied (1), already an anchor (201).
        commands.put("A36", (s, f) -> s.reply("A36", s.user(f) == null ? "0" : s.user(f).anchorState));
        commands.put("A37", (s, f) -> {
            Store.User u = s.user(f);
            synchronized (store) {
                String state = u == null ? "" : u.anchorState;
                if (state.equals("0")) {
                    u.anchorState = "1";
                }
                s.reply("A37", state.equals("0") ? "200" : state.equals("1") ? "1" : "201");
            }
        });
        commands.put("M127", this::roomPassword);
        // S77: the game tab is offered while the game theme is configured, with the game rooms' rule.
        commands.put("S77", (s, f) -> s.reply("S77", store.roomTypes.containsKey(Store.GAME_TYPE) ? "200-" + store.gameRule : "202"));
        commands.put("S20", this::quickMatch);
    }

    /** M127 roomId: "200-password" ("0" for none) for an open room; 201 malformed, 204 closed, 205 no such room. */
    private void roomPassword(Session session, Frame frame) {
        String id = frame.arg(0);
        Store.Room room = store.room(id);
        if (!id.matches("\\d+")) {
            session.reply("M127", "201");
        } else if (room != null) {
            session.reply("M127", "200-" + room.password);
        } else {
            session.reply("M127", store.endedRooms.containsKey(Integer.parseInt(id)) ? "204" : "205");
        }
    }

    /** S20 typeId (86 = any): the open room of that type with the most users, as S20's room spec; 201 none, 202 malformed, 203 no such type. */
    private void quickMatch(Session session, Frame frame) {
        int type;
        try {
            type = Integer.parseInt(frame.arg(0));
        } catch (NumberFormatException e) {
            session.reply("S20", "202");
            return;
        }
        if (!store.roomTypes.containsKey(type)) {
            session.reply("S20", "203");
            return;
        }
        Store.Room room = store.rooms.values().stream().filter(r -> type == Store.HOT_TYPE || r.type == type)
                .max(java.util.Comparator.comparingInt((Store.Room r) -> roomSocket.members(r).size()).thenComparingInt(r -> -r.id)).orElse(null);
        session.reply("S20", roomSpec(room));
    }

    /** A room as S20/S21 give it, "roomId-ip-port-password-ownerId-serviceId-sdkId", or 201 for none. */
    static String roomSpec(Store.Room r) {
        return r == null ? "201" : r.id + "-127.0.0.1-" + Backend.ROOM_SOCKET_PORT + "-" + r.password + "-" + r.ownerId + "-" + r.serviceId() + "-" + r.serviceId();
    }

    // ---- private messages, gifts and blocking (messages) ----

    private void messagesCommands() {
        commands.put("S1", this::privateMessage);
        commands.put("F4", this::bagGift);
        commands.put("G4", (s, f) -> block(s, f, true));
        commands.put("G6", (s, f) -> block(s, f, false));
        commands.put("M60", (s, f) -> {
            Store.User u = s.user(f);
            s.reply("M60", u != null && u.oneGiftSent ? "1" : "0");
        });
        commands.put("G17", this::chatFee);
        commands.put("Love2", this::answerLike);
        commands.put("Love8", (s, f) -> {
            Store.User u = s.user(f);
            Store.Intimacy i = u == null ? null : store.intimacy(u.id, count(f.payload));
            s.reply("Love8", i == null || !i.mutual ? "201" : HttpApi.GSON.toJson(loveRow(i, u.id)));
        });
        commands.put("Love6", this::askRelation);
        commands.put("Love7", this::answerRelation);
        commands.put("Love10", this::endRelation);
        commands.put("Love11", (s, f) -> {
            Store.User u = s.user(f);
            s.reply("Love11", String.valueOf(store.intimacies.stream().filter(i -> u != null && (i.likerId == u.id || i.targetId == u.id)
                    && !i.groupName.equals("基础值")).count()));
        });
        commands.put("Love12", (s, f) -> {
            Store.User u = s.user(f);
            for (Store.Intimacy i : store.intimacies) {
                if (u != null && i.targetId == u.id) {
                    i.read = true;
                }
            }
            s.reply("Love12", "200");
        });
    }

    /** The keyed fields "WnβValue" of a payload, by key. */
    static Map<String, String> fields(String payload) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : payload.split("-")) {
            int i = part.indexOf('β');
            if (i > 0) {
                m.put(part.substring(0, i), part.substring(i + 1));
            }
        }
        return m;
    }

    /**
     * S1 private message, header "sender-receiver": a text, picture, video or voice (W1, W2, W3,
     * W11; W0 1 when the sender accepts the receiver's fee) or a gift bought with gold (W9 gift id,
     * W0 count), with W7 time and W8 uid. Reply S2: 300 sent, 301 no such receiver, 302 no time,
     * 303 no uid, 304 the receiver takes no messages, "305-price" the receiver charges that much
     * gold, 307 too little gold, 309 bad count, 311 no such gift; M35 when the receiver has blocked
     * the sender. What is sent reaches the receiver as S1 (relay).
     */
    private void privateMessage(Session session, Frame frame) {
        Store.User from = session.user(frame);
        Store.User to = store.byId(field(frame.header, 1));
        Map<String, String> w = fields(frame.payload);
        String code = refusal(from, to, w);
        if (code != null) {
            session.reply(code.equals("M35") ? "M35" : "S2", code.equals("M35") ? "1" : code);
            return;
        }
        if (w.containsKey("W9")) {
            Store.Gift gift = store.gift(w.get("W9"));
            int count = count(w.get("W0"));
            if (gift == null || count < 1) {
                session.reply("S2", gift == null ? "311" : "309");
                return;
            }
            if (!changeGold(from, -(long) gift.price * count, "consumption", "赠送" + gift.name)) {
                session.reply("S2", "307");
                return;
            }
            from.oneGiftSent |= gift.baseNumber == 1;
            to.charm += (long) gift.price * count;
            from.treasure += (long) gift.price * count;
            gave(from, to, gift, count);
        } else if (to.msgPrice > 0) {
            if (!"1".equals(w.get("W0"))) {
                session.reply("S2", "305-" + to.msgPrice);
                return;
            }
            if (!changeGold(from, -to.msgPrice, "consumption", "私信")) {
                session.reply("S2", "307");
                return;
            }
        }
        relay(from, to, frame.payload);
        if (store.grow(from.id, to.id, w.containsKey("W9") ? (long) store.gift(w.get("W9")).price * count(w.get("W0")) : 0)) {
            intimacyFull(from, to);
        }
        session.reply("S2", "300");
    }

    /** Why a message from one user to another can't go: an S2 code, "M35" when the receiver blocked the sender, or null. */
    private static String refusal(Store.User from, Store.User to, Map<String, String> w) {
        if (from == null || to == null || to.cancelled) {
            return "301";
        } else if (!w.containsKey("W7")) {
            return "302";
        } else if (!w.containsKey("W8")) {
            return "303";
        } else if (to.blocked.contains(from.id)) {
            return "M35";
        }
        return to.serviceState ? "304" : null;
    }

    /**
     * F4 a gift from the bag, header "sender-receiver", payload W7 time, W8 uid, W9 gift id, W0
     * count. Reply F4: 300 sent (the bag's new count follows as M34 "giftId:count"), 307 too few
     * in the bag, 309 bad count, 311 no such gift, S1's 301-304, or M35.
     */
    private void bagGift(Session session, Frame frame) {
        Store.User from = session.user(frame);
        Store.User to = store.byId(field(frame.header, 1));
        Map<String, String> w = fields(frame.payload);
        Store.Gift gift = store.gift(w.getOrDefault("W9", ""));
        int count = count(w.get("W0"));
        String code = refusal(from, to, w);
        if (code == null && (gift == null || count < 1)) {
            code = gift == null ? "311" : "309";
        }
        if (code != null) {
            session.reply(code.equals("M35") ? "M35" : "F4", code.equals("M35") ? "1" : code);
            return;
        }
        int left;
        synchronized (store) {
            int held = from.bag.getOrDefault(gift.id, 0);
            if (held < count) {
                session.reply("F4", "307");
                return;
            }
            left = held - count;
            from.bag.put(gift.id, left);
            to.charm += (long) gift.price * count;
            from.treasure += (long) gift.price * count;
            gave(from, to, gift, count);
        }
        relay(from, to, frame.payload);
        if (store.grow(from.id, to.id, (long) gift.price * count)) {
            intimacyFull(from, to);
        }
        session.reply("F4", "300");
        session.reply("M34", gift.id + ":" + left);
    }

    /** The receiver's sessions get the message as S1 from the sender, with the sender's head (W13), nick and badges (W15). */
    private void relay(Store.User from, Store.User to, String payload) {
        for (Session s : sessions) {
            if (s.user == to) {
                s.send(String.valueOf(from.id), "S1", payload + "-W13β" + from.headPic + "-W15β" + store.tip(from));
            }
        }
    }

    /** G4 blocks the payload's user (and ends the follows between them), G6 unblocks; reply 200, or 201 for nothing to do. */
    private void block(Session session, Frame frame, boolean on) {
        Store.User u = session.user(frame);
        Store.User other = store.byId(frame.payload);
        boolean changed = false;
        if (u != null && other != null) {
            synchronized (store) {
                changed = on ? u.blocked.add(other.id) : u.blocked.remove(other.id);
                if (on) {
                    u.following.remove(other.id);
                    other.following.remove(u.id);
                }
            }
        }
        session.reply(frame.cmd, changed ? "200" : "201");
    }

    /** G17 "price-type": the user's price per message (type 1) or per call minute (type 2); reply 200. */
    private void chatFee(Session session, Frame frame) {
        Store.User u = session.user(frame);
        long price;
        try {
            price = Math.max(0, Long.parseLong(frame.arg(0)));
        } catch (NumberFormatException e) {
            session.reply("G17", "201");
            return;
        }
        if (u == null || !(frame.arg(1).equals("1") || frame.arg(1).equals("2"))) {
            session.reply("G17", "201");
            return;
        }
        if (frame.arg(1).equals("1")) {
            u.msgPrice = price;
        } else {
            u.callPrice = price;
        }
        session.reply("G17", "200");
    }

    private static int count(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String field(String s, int n) {
        String[] parts = s.split("-", -1);
        return n < parts.length ? parts[n] : "";
    }

    // ---- the beach tab: drifting bottles ----

    private void beachCommands() {
        commands.put("P21", (s, f) -> bottleCounts(s, s.user(f)));
        commands.put("P20", this::throwBottle);
        commands.put("P22", this::fishBottle);
        commands.put("P23", this::replyBottle);
        // The beach tab asks M117 when it opens; nothing in the app reads an answer to it.
        commands.put("M117", (s, f) -> { });
    }

    /** P21: "throwsLeft-fishesLeft-throwPrice-fishPrice", the free ones left today and the gold for one more. */
    private void bottleCounts(Session session, Store.User u) {
        if (u != null) {
            store.bottleDay(u);
            session.reply("P21", Math.max(0, Store.FREE_THROWS - u.bottleThrows) + "-" + Math.max(0, Store.FREE_FISHES - u.bottleFishes)
                    + "-" + Store.THROW_PRICE + "-" + Store.FISH_PRICE);
        }
    }

    /**
     * P20 "type-content-paid": throws a text (type 0) or voice URL (type 1) bottle, free (paid 0) or
     * for gold (paid 1). Reply 200 thrown, 201 bad format, 202 no free throw left today, 203 too little gold.
     */
    private void throwBottle(Session session, Frame frame) {
        Store.User u = session.user(frame);
        String[] a = frame.args();
        if (u == null || a.length != 3 || !a[0].matches("[01]") || !a[2].matches("[01]") || Frame.unescape(a[1]).trim().isEmpty()) {
            session.reply("P20", "201");
            return;
        }
        synchronized (store.bottleDay(u)) {
            if (a[2].equals("0")) {
                if (u.bottleThrows >= Store.FREE_THROWS) {
                    session.reply("P20", "202");
                    return;
                }
                u.bottleThrows++;
            } else if (!changeGold(u, -Store.THROW_PRICE, "consumption", "扔漂流瓶")) {
                session.reply("P20", "203");
                return;
            }
        }
        store.addBottle(u.id, Integer.parseInt(a[0]), Frame.unescape(a[1]).trim());
        session.reply("P20", "200");
    }

    /**
     * P22 "0" free or "1" for gold: hands one bottle that another user threw and nobody has fished,
     * as a JSON list of one DriftingBottleData. Else 201 bad format, 202 no free fish left today,
     * 203 too little gold, 204 no bottle left to fish (nothing is used up).
     */
    private void fishBottle(Session session, Frame frame) {
        Store.User u = session.user(frame);
        if (u == null || !frame.payload.matches("[01]")) {
            session.reply("P22", "201");
            return;
        }
        boolean paid = frame.payload.equals("1");
        Store.Bottle bottle;
        synchronized (store.bottleDay(u)) {
            if (!paid && u.bottleFishes >= Store.FREE_FISHES) {
                session.reply("P22", "202");
                return;
            }
            if (paid && u.gold < Store.FISH_PRICE) {
                session.reply("P22", "203");
                return;
            }
            List<Store.Bottle> sea = new ArrayList<>();
            for (Store.Bottle b : store.bottles.values()) {
                if (b.userId != u.id && !b.fished) {
                    sea.add(b);
                }
            }
            if (sea.isEmpty()) {
                session.reply("P22", "204");
                return;
            }
            bottle = sea.get(new java.util.Random().nextInt(sea.size()));
            bottle.fished = true;
            if (paid) {
                changeGold(u, -Store.FISH_PRICE, "consumption", "捞漂流瓶");
            } else {
                u.bottleFishes++;
            }
        }
        Store.User thrower = store.users.get(bottle.userId);
        session.reply("P22", HttpApi.GSON.toJson(List.of(HttpApi.row("id", String.valueOf(bottle.id), "userid", String.valueOf(bottle.userId),
                "type_int", String.valueOf(bottle.type), "body_exp", bottle.body, "create_time", String.valueOf(bottle.createTime),
                "re_reback_int", "0", "type_send_reback", "0", "username", thrower.nick, "user_pic", thrower.headPic,
                "user_sex", thrower.male != null && thrower.male, "user_age", ""))));
    }

    /**
     * P23 "bottleId-content": a text reply, or the URL of a voice uploaded to this server. The thrower
     * gets it as a private message (S1 from the replier: W1 text or W11 voice, with the replier's head
     * and nick). Reply 200, 201 empty content, 202 bad format, 203 no such bottle.
     */
    private void replyBottle(Session session, Frame frame) {
        Store.User u = session.user(frame);
        String[] a = frame.args();
        if (u == null || a.length != 2) {
            session.reply("P23", "202");
            return;
        }
        String content = Frame.unescape(a[1]).trim();
        Store.Bottle bottle;
        try {
            bottle = store.bottles.get(Integer.parseInt(a[0]));
        } catch (NumberFormatException e) {
            bottle = null;
        }
        if (content.isEmpty()) {
            session.reply("P23", "201");
        } else if (bottle == null) {
            session.reply("P23", "203");
        } else {
            boolean voice = store.uploads.containsKey(content.substring(content.lastIndexOf('/') + 1));
            String message = (voice ? "W11β" : "W1β") + Frame.escape(content) + "-W7β" + System.currentTimeMillis() / 1000
                    + "-W8β" + System.nanoTime() + "-W13β" + Frame.escape(u.headPic) + "-W15β" + store.tip(u);
            for (Session s : sessions) {
                if (s.user != null && s.user.id == bottle.userId) {
                    s.send(String.valueOf(u.id), "S1", message);
                }
            }
            session.reply("P23", "200");
        }
    }

    /**
     * Love1 like, header "me-target", payload the words (escaped): reply 200 (201 no such user or
     * oneself, 203 words with digits or letters); the target gets Love3 and finds the like in
     * user_relations until answered.
     */
    private void like(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.User t = store.byId(field(frame.header, 1));
        String words = Frame.unescape(frame.payload);
        if (u == null || t == null || t == u) {
            session.reply("Love1", "201");
        } else if (words.matches(".*[A-Za-z0-9].*")) {
            session.reply("Love1", "203");
        } else {
            Store.Intimacy i = store.like(u.id, t.id);
            if (i.likerId == u.id) {
                i.sayExp = words;
                i.read = false;
            }
            session.reply("Love1", "200");
            sendTo(t.id, "Love3", "1");
        }
    }

    /** Love2 answer to a like, header "me-liker", payload 1 like back (the two then have an intimacy) or 0 pass; reply 200, 201 no such like. */
    private void answerLike(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.Intimacy i = u == null ? null : store.intimacy(u.id, count(field(frame.header, 1)));
        if (i == null || i.targetId != u.id) {
            session.reply("Love2", "201");
            return;
        }
        i.read = true;
        i.mutual |= "1".equals(frame.payload);
        session.reply("Love2", "200");
    }

    /** A pair's record as LoveNewData, seen by the user (the other's nick and picture). */
    Map<String, Object> loveRow(Store.Intimacy i, int userId) {
        Store.User o = store.users.get(i.other(userId));
        return HttpApi.row("id", String.valueOf(i.id), "userid", String.valueOf(i.likerId), "accpet_userid", String.valueOf(i.targetId),
                "read_bit", i.read, "intimacy_sayexp", i.sayExp, "intimacy_number", String.valueOf(i.number), "intimacy_bool", i.mutual,
                "intimacy_pic", store.relationPictures.getOrDefault(i.groupName, ""), "createtime", i.createTime,
                "userloginid", String.valueOf(o.id), "user_sex", o.male != null && o.male, "user_nick", o.nick, "user_pic", o.headPic,
                "name_color", 0, "group_name", i.groupName, "group_key", i.groupKey, "message_love", i.messageLove, "gift_love", i.giftLove);
    }

    /**
     * Love6 asks the other for a relation, header "me-other", payload its level id: reply 200 (the
     * other gets Love9 "myId-head-words-background", the queued dialog), 202 already asked, 203 no
     * such relation or too little intimacy, 205 the two already have one, 206 the other has a CP.
     */
    private void askRelation(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.User t = store.byId(field(frame.header, 1));
        String[] level = store.relationLevel(frame.payload);
        Store.Intimacy i = u == null || t == null ? null : store.intimacy(u.id, t.id);
        String code;
        if (i == null || !i.mutual || level == null || level[1].equals("基础值") || i.number < Integer.parseInt(store.relationLevels.get(0)[3])) {
            code = "203";
        } else if (!i.groupName.equals("基础值")) {
            code = "205";
        } else if (i.askedLevel != 0) {
            code = "202";
        } else if (level[1].equals("处CP") && store.intimacies.stream().anyMatch(o -> o.groupName.equals("处CP") && (o.likerId == t.id || o.targetId == t.id))) {
            code = "206";
        } else {
            i.askedLevel = Integer.parseInt(level[0]);
            i.askedBy = u.id;
            code = "200";
            sendTo(t.id, "Love9", u.id + "-" + (u.headPic.isEmpty() ? store.defaultHead : u.headPic) + "-"
                    + Frame.escape(u.nick) + "想和你成为" + level[1] + "-" + store.relationPictures.get(level[1]));
        }
        session.reply("Love6", code);
    }

    /**
     * Love7 answers an application, header "me-applicant", payload 1 agree or 0 refuse: reply 200
     * (201 nothing asked). Agreed, the two have the relation, and each gets the RL dialog of its kind
     * (RL2 处CP, RL3 基友, RL4 闺蜜) with both users, the level and the intimacy.
     */
    private void answerRelation(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.User a = store.byId(field(frame.header, 1));
        Store.Intimacy i = u == null || a == null ? null : store.intimacy(u.id, a.id);
        if (i == null || i.askedLevel == 0 || i.askedBy != a.id) {
            session.reply("Love7", "201");
            return;
        }
        String[] level = store.relationLevel(String.valueOf(i.askedLevel));
        i.askedLevel = 0;
        session.reply("Love7", "200");
        if (!"1".equals(frame.payload)) {
            return;
        }
        i.groupName = level[1];
        i.groupKey = level[2];
        String rl = relationNews(a, u, i, level[2], store.relationPictures.get(level[1]));
        String cmd = level[1].equals("处CP") ? "RL2" : level[1].equals("基友") ? "RL3" : "RL4";
        sendTo(a.id, cmd, rl);
        sendTo(u.id, cmd, rl);
    }

    /** RL1 to both of a pair whose intimacy has just reached what a relation needs: the dialog that offers to build one. */
    private void intimacyFull(Store.User a, Store.User b) {
        String rl = relationNews(a, b, store.intimacy(a.id, b.id), "基础值", store.intimacyFullPicture);
        sendTo(a.id, "RL1", rl);
        sendTo(b.id, "RL1", rl);
    }

    /** The RL dialogs' data (RL1Data): both users, the level name, its background and the pair's intimacy. */
    private String relationNews(Store.User a, Store.User b, Store.Intimacy i, String levelName, String background) {
        List<Map<String, Object>> pair = new ArrayList<>();
        for (Store.User p : List.of(a, b)) {
            pair.add(HttpApi.row("userid", String.valueOf(p.id), "username", p.nick, "user_pic", p.headPic.isEmpty() ? store.defaultHead : p.headPic));
        }
        return HttpApi.GSON.toJson(HttpApi.row("data", pair, "user_rele_icon", "", "user_relat_lev", levelName,
                "user_relat_showbg", background, "user_alllove", String.valueOf(i.number), "user_relat_exp", ""));
    }

    /** Love10 ends the relation with the header's other user (the intimacy starts again from 0): both get Love10 200; 202 when there is none. */
    private void endRelation(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.Intimacy i = u == null ? null : store.intimacy(u.id, count(field(frame.header, 1)));
        if (i == null || i.groupName.equals("基础值")) {
            session.reply("Love10", "202");
            return;
        }
        i.groupName = "基础值";
        i.groupKey = "基础值";
        i.number = 0;
        sendTo(i.likerId, "Love10", "200");
        sendTo(i.targetId, "Love10", "200");
    }

    // ---- the beach tab: the masked party ----

    private void maskedCommands() {
        commands.put("M128", this::matchMasked);
        commands.put("Love1", this::like);
        // G21 1: the masked room's audio is up and its user may be called; nothing in the app reads an answer.
        commands.put("G21", (s, f) -> { });
    }

    /**
     * M128 "1": a masked room for the user, "sex-ip-port-password-type-roomId-sdkId-background", with
     * the room socket's address and no background ("0"); 202 bad format.
     */
    private void matchMasked(Session session, Frame frame) {
        Store.User u = session.user(frame);
        if (u == null || !frame.payload.equals("1")) {
            session.reply("M128", "202");
            return;
        }
        Store.Room room = store.matchMasked(u).room;
        session.reply("M128", (u.male != null && u.male ? "1" : "0") + "-127.0.0.1-" + Backend.ROOM_SOCKET_PORT + "-" + room.password
                + "-" + room.type + "-" + room.serviceId() + "-masked" + room.serviceId() + "-0");
    }

    // ---- discovery: confession rewards published (X20), awarded (X21), signed up or commented on (X23); a post's comment (X4) ----

    private void discoveryCommands() {
        commands.put("X20", this::publishReward);
        commands.put("X21", this::awardReward);
        // X23 "orderId-isSignUp": the reward's owner gets the sign-up or comment as a reward message (M109);
        // X4 "dynamicId": the post's author hears of the comment.
        commands.put("X23", (s, f) -> {
            Store.RewardOrder o = store.rewardOrder(f.arg(0));
            if (s.user(f) != null && o != null && o.userId != s.user(f).id) {
                sendTo(o.userId, "M109", rewardMessage(o, s.user(f), f.arg(1).equals("1") ? "报名了你的悬赏" : "评论了你的悬赏"));
            }
        });
        commands.put("X4", (s, f) -> {
            Store.Dynamic d = store.dynamic(f.payload);
            if (s.user(f) != null && d != null && d.userId != s.user(f).id) {
                sendTo(d.userId, "X4", f.payload);
            }
        });
    }

    /**
     * X20 orderId: publishes the user's confession reward, taking its gifts' gold; the user @-ed gets it as a
     * reward message (M109, JSON). 201 format, 202 not the user's reward, 203 published already, 204 too little gold.
     */
    private void publishReward(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.RewardOrder o = store.rewardOrder(frame.payload);
        String code;
        if (u == null || !frame.payload.matches("\\d+")) {
            code = "201";
        } else if (o == null || o.userId != u.id) {
            code = "202";
        } else if (o.publishTime != 0) {
            code = "203";
        } else {
            Store.Gift g = store.gifts.get(o.giftId);
            if (!changeGold(u, -(long) g.price * o.giftCount, "consumption", "告白悬赏" + g.name)) {
                code = "204";
            } else {
                o.publishTime = System.currentTimeMillis() / 1000;
                code = "200";
                if (o.hintUserId != 0) {
                    sendTo(o.hintUserId, "M109", rewardMessage(o, u, "向你告白：" + g.name + "x" + o.giftCount));
                }
            }
        }
        session.reply("X20", code);
    }

    /** A reward message (M109) about the reward, from the user. */
    private static String rewardMessage(Store.RewardOrder o, Store.User from, String title) {
        return HttpApi.GSON.toJson(Map.of("order_id", String.valueOf(o.id), "order_info", o.text, "send_user_pic", from.headPic,
                "send_username", from.nick, "title", title));
    }

    /**
     * X21 "orderId-userId": the owner awards the reward to one who signed up, who gets its gifts (their worth in
     * diamonds) and a reward message (M109). 201 format, 202 not the owner's published reward, 203 awarded already,
     * 204 not signed up, 205 oneself.
     */
    private void awardReward(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.RewardOrder o = store.rewardOrder(frame.arg(0));
        Store.User winner = store.byId(frame.arg(1));
        String code;
        if (u == null || winner == null) {
            code = "201";
        } else if (o == null || o.userId != u.id || o.publishTime == 0) {
            code = "202";
        } else if (o.winnerId != 0) {
            code = "203";
        } else if (winner == u) {
            code = "205";
        } else if (o.entries.stream().noneMatch(e -> e.signUp && e.userId == winner.id)) {
            code = "204";
        } else {
            Store.Gift g = store.gifts.get(o.giftId);
            o.winnerId = winner.id;
            gave(u, winner, g, o.giftCount);
            sendTo(winner.id, "M109", rewardMessage(o, u, "打赏了你：" + g.name + "x" + o.giftCount));
            code = "200";
        }
        session.reply("X21", code);
    }

    // ---- a person's page: follows, visits, live status, pretty numbers, reports ----

    private void profileCommands() {
        commands.put("G1", (s, f) -> follow(s, f, true));
        commands.put("G2", (s, f) -> follow(s, f, false));
        commands.put("A28", this::isFollowing);
        commands.put("G3", this::visit);
        commands.put("M105", this::liveStatus);
        // M93 asks the server to rebuild a profile it failed to answer; the Store answers from its state each time.
        commands.put("M93", (s, f) -> { });
        commands.put("L4", this::prettyIds);
        commands.put("L3", this::usePrettyId);
        commands.put("L7", this::plainId);
        commands.put("J2", this::report);
    }

    /** The other user of a "me-target" header, else the payload's user id. */
    private Store.User target(Frame frame) {
        String[] h = frame.header.split("-", -1);
        Store.User t = h.length > 1 ? store.byId(h[1]) : null;
        return t != null ? t : store.byId(frame.payload);
    }

    /** G1 follow / G2 unfollow, header "me-target": 200 done, 201 no such user, yourself, or nothing to undo. */
    private void follow(Session session, Frame frame, boolean on) {
        Store.User u = session.user(frame);
        Store.User t = target(frame);
        boolean done = u != null && t != null && t != u && (on ? u.following.add(t.id) : u.following.remove(t.id));
        session.reply(on ? "G1" : "G2", done ? "200" : "201");
        if (done && on) {
            // The followed user's system news (SystemNewsJob: 关注消息提醒).
            sendTo(t.id, "Y7", "W1β" + Frame.escape(u.nick + "关注了你"));
        }
    }

    /** A28 is-followed query, payload the other user: reply A29 "1" when followed, else "0". */
    private void isFollowing(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.User t = store.byId(frame.payload);
        session.reply("A29", u != null && t != null && u.following.contains(t.id) ? "1" : "0");
    }

    /** G3 a look at another user's page: stored for their visitors list and the viewer's footprints; M35 when they blocked the viewer. */
    private void visit(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.User t = target(frame);
        if (u == null || t == null || t == u) {
            session.reply("G3", "201");
            return;
        }
        if (t.blocked.contains(u.id)) {
            session.reply("M35", "1");
            return;
        }
        store.visits.add(new Store.Visit(u.id, t.id));
        session.reply("G3", "200");
    }

    /**
     * M105, payload a user id: when that user is in a room, "1-ip-port-password-ownerId-roomId-serviceId"
     * with the room socket's address; else "0".
     */
    private void liveStatus(Session session, Frame frame) {
        Store.User t = store.byId(frame.payload);
        Store.Room r = t == null || roomSocket == null ? null : roomSocket.roomOf(t.id);
        session.reply("M105", r == null ? "0" : "1-127.0.0.1-" + Backend.ROOM_SOCKET_PORT + "-" + r.password + "-" + r.ownerId
                + "-" + r.id + "-" + r.serviceId());
    }

    /** L4: the pretty numbers the user owns, answered as L5 "n1-n2-..." ("" for none). */
    private void prettyIds(Session session, Frame frame) {
        Store.User u = session.user(frame);
        if (u != null) {
            session.reply("L5", String.join("-", u.prettyIds));
        }
    }

    /** L3 use a pretty number: 200 done, 202 not the user's, 203 the user is no VIP. */
    private void usePrettyId(Session session, Frame frame) {
        Store.User u = session.user(frame);
        if (u == null || !u.prettyIds.contains(frame.payload)) {
            session.reply("L3", "202");
        } else if (!store.isVip(u)) {
            session.reply("L3", "203");
        } else {
            u.prettyId = frame.payload;
            session.reply("L3", "200");
        }
    }

    /** L7 back to the plain id: 200, or 202 when no pretty number was in use. */
    private void plainId(Session session, Frame frame) {
        Store.User u = session.user(frame);
        boolean had = u != null && !u.prettyId.isEmpty();
        if (u != null) {
            u.prettyId = "";
        }
        session.reply("L7", had ? "200" : "202");
    }

    /**
     * J2 report, header "me-reported", payload "kind-text-picture" (as ReportActivity sends it;
     * the picture's URL holds no "-"): 200 stored, 201 no such user or nothing said.
     */
    private void report(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Store.User t = target(frame);
        String p = frame.payload;
        int first = p.indexOf('-');
        int last = p.lastIndexOf('-');
        if (u == null || t == null || first < 0 || first == last) {
            session.reply("J2", "201");
            return;
        }
        store.reports.add(new String[]{String.valueOf(u.id), String.valueOf(t.id), p.substring(0, first),
                p.substring(first + 1, last), p.substring(last + 1)});
        session.reply("J2", "200");
    }

    // ---- wallet and shop ----

    private void walletCommands() {
        commands.put("X16", this::exchangeDiamonds);
        commands.put("X17", this::withdraw);
        commands.put("L16", (s, f) -> buy(s, f, "L16", store.frameShop, true));
        commands.put("L8", (s, f) -> buy(s, f, "L8", store.carShop, false));
        commands.put("L17", (s, f) -> owned(s, f, "L17", true));
        commands.put("L11", (s, f) -> owned(s, f, "L11", false));
        commands.put("L22", (s, f) -> current(s, f, "L22", true));
        commands.put("L20", (s, f) -> current(s, f, "L20", false));
        commands.put("L18", (s, f) -> wear(s, f, "L18", true, true));
        commands.put("L9", (s, f) -> wear(s, f, "L9", false, true));
        commands.put("L19", (s, f) -> wear(s, f, "L19", true, false));
        commands.put("L10", (s, f) -> wear(s, f, "L10", false, false));
        commands.put("L6", this::buyPrettyId);
        commands.put("V5", this::buyDebris);
        commands.put("M108", this::exchangeGift);
        commands.put("M66", this::webDraw);
        commands.put("R4", (s, f) -> claimCard(s, f, "R4", true));
        commands.put("R5", (s, f) -> claimCard(s, f, "R5", false));
    }

    /** Tells every logged-in session that the server's lists changed (M204: the app fetches them again). */
    void configChanged() {
        for (Session s : sessions) {
            if (s.user != null) {
                s.reply("M204", "1");
            }
        }
    }

    /** Pushes the diamond exchange's rule text (M90) to every logged-in session. */
    void exchangeText(String text) {
        for (Session s : sessions) {
            if (s.user != null) {
                s.reply("M90", text);
            }
        }
    }

    /** Sends the frame to every logged-in session. */
    void toAll(String cmd, String payload) {
        for (Session s : sessions) {
            if (s.user != null) {
                s.reply(cmd, payload);
            }
        }
    }

    /**
     * X16 diamonds for gold, one for one: payload the diamonds. Reply 500 exchanged (X6 and X7 pushed
     * first), 301 not a whole number, 503 fewer than 500, 501 more than the user has.
     */
    private void exchangeDiamonds(Session session, Frame frame) {
        Store.User u = session.user(frame);
        long amount;
        try {
            amount = Long.parseLong(frame.payload.trim());
        } catch (RuntimeException e) {
            amount = -1;
        }
        if (u == null || amount < 0) {
            session.reply("X16", "301");
        } else if (amount < 500) {
            session.reply("X16", "503");
        } else if (!changeDiamond(u, -amount, "consumption", "兑换金币")) {
            session.reply("X16", "501");
        } else {
            changeGold(u, amount, "exchange", "钻石兑换");
            session.reply("X16", "500");
        }
    }

    /**
     * X17 withdraw: payload the diamonds, a multiple of 1000, from a user with real name and bank
     * details certified. The diamonds are taken and a withdrawal kept for review. Reply 500 taken,
     * 301 not such an amount (or not certified), 501 more than the user has.
     */
    private void withdraw(Session session, Frame frame) {
        Store.User u = session.user(frame);
        long amount;
        try {
            amount = Long.parseLong(frame.payload.trim());
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (u == null || amount <= 0 || amount % 1000 != 0 || u.realNameState != 3 || u.bankState != 3) {
            session.reply("X17", "301");
        } else if (!changeDiamond(u, -amount, "consumption", "提现")) {
            session.reply("X17", "501");
        } else {
            store.bill(u, "draw", false, amount, "提现").state = "审核中";
            session.reply("X17", "500");
        }
    }

    /** L16 (frame) or L8 (mount) buy, payload the item id: Store.buy's code; L8 answers 204 for no such item. */
    private void buy(Session session, Frame frame, String cmd, Map<Integer, Store.ShopItem> shop, boolean frames) {
        Store.User u = session.user(frame);
        if (u == null) {
            session.reply(cmd, "201");
            return;
        }
        String code = store.buy(this, u, shop, frames ? u.frames : u.cars, frame.payload, frames ? "购买头像框" : "购买座驾");
        session.reply(cmd, !frames && code.equals("201") ? "204" : code);
    }

    /** The user's frames (L17) or mounts (L11) with days left: "200-[{have_base_id, day}]". */
    private void owned(Session session, Frame frame, String cmd, boolean frames) {
        Store.User u = session.user(frame);
        if (u == null) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : (frames ? u.frames : u.cars).entrySet()) {
            if (e.getValue() > now) {
                rows.add(HttpApi.row("have_base_id", String.valueOf(e.getKey()), "day", String.valueOf((e.getValue() - now + 86399) / 86400)));
            }
        }
        session.reply(cmd, "200-" + HttpApi.GSON.toJson(rows));
    }

    /** The worn frame (L22) or mount (L20): "200-id", id 0 for none. */
    private void current(Session session, Frame frame, String cmd, boolean frames) {
        Store.User u = session.user(frame);
        if (u != null) {
            session.reply(cmd, "200-" + (frames ? u.frame : u.car));
        }
    }

    /** Wear (L18, L9) or take off (L19, L10) an owned frame or mount: 200 done, 201 bad id, 202 not owned (or run out). */
    private void wear(Session session, Frame frame, String cmd, boolean frames, boolean on) {
        Store.User u = session.user(frame);
        int id;
        try {
            id = Integer.parseInt(frame.payload.trim());
        } catch (RuntimeException e) {
            id = -1;
        }
        if (u == null || id < 0) {
            session.reply(cmd, "201");
            return;
        }
        Long end = (frames ? u.frames : u.cars).get(id);
        if (end == null || end <= System.currentTimeMillis() / 1000) {
            session.reply(cmd, "202");
            return;
        }
        int worn = on ? id : 0;
        if (frames) {
            u.frame = worn;
        } else {
            u.car = worn;
        }
        session.reply(cmd, "200");
    }

    /** L6 buy a pretty number: 200 bought, 203 too little gold, 202 not for sale. */
    private void buyPrettyId(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Long price = store.prettyShop.get(frame.payload.trim());
        if (u == null || price == null) {
            session.reply("L6", "202");
        } else if (!changeGold(u, -price, "consumption", "购买靓号" + frame.payload.trim())) {
            session.reply("L6", "203");
        } else {
            store.prettyShop.remove(frame.payload.trim());
            u.prettyIds.add(frame.payload.trim());
            session.reply("L6", "200");
        }
    }

    /** V5 buy a pack of debris from the shop's gift tab, payload its id: 200 bought, 202 too little gold, 203 no such pack. */
    private void buyDebris(Session session, Frame frame) {
        Store.User u = session.user(frame);
        long[] pack = store.mvpShop.stream().filter(p -> String.valueOf(p[0]).equals(frame.payload.trim())).findFirst().orElse(null);
        if (u == null || pack == null) {
            session.reply("V5", "203");
        } else if (!changeGold(u, -pack[1] * pack[2], "consumption", "购买魔碎片x" + pack[1])) {
            session.reply("V5", "202");
        } else {
            u.debris += pack[1];
            session.reply("V5", "200");
        }
    }

    /**
     * M108 exchange, payload the offer's id: "200-giftId:count" with the gift put in the bag and
     * the debris taken; 202 too little debris, 203 no such offer.
     */
    private void exchangeGift(Session session, Frame frame) {
        Store.User u = session.user(frame);
        long[] offer = store.exchangeOffers.stream().filter(o -> String.valueOf(o[0]).equals(frame.payload.trim())).findFirst().orElse(null);
        if (u == null || offer == null || store.gifts.get((int) offer[1]) == null) {
            session.reply("M108", "203");
            return;
        }
        synchronized (store) {
            if (u.debris < offer[3]) {
                session.reply("M108", "202");
                return;
            }
            u.debris -= offer[3];
            u.bag.merge((int) offer[1], (int) offer[2], Integer::sum);
            store.exchanges.add(new Store.Exchange(u.id, (int) offer[0], (int) offer[1], (int) offer[2], offer[3], u.debris));
        }
        session.reply("M108", "200-" + offer[1] + ":" + offer[2]);
    }

    /**
     * M66 "6666-count" from the lottery web page: the room lottery's draw (300 drawn, 303 another
     * count, 501 too little gold), then M32 with the prizes' places in the page's list, comma
     * separated, and M30 "giftId:count,..." with what went into the bag.
     */
    private void webDraw(Session session, Frame frame) {
        Store.User u = session.user(frame);
        Long price = Store.LOTTERY_PRICES.get(frame.arg(1));
        if (u == null || price == null) {
            session.reply("M66", "303");
            return;
        }
        Map<Integer, Integer> won = store.draw(this, u, Integer.parseInt(frame.arg(1)), price);
        if (won == null) {
            session.reply("M66", "501");
            return;
        }
        List<Integer> places = new ArrayList<>(new java.util.LinkedHashSet<>(store.lotteryPrizes));
        StringBuilder where = new StringBuilder();
        StringBuilder prizes = new StringBuilder();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            where.append(where.length() == 0 ? "" : ",").append(places.indexOf(e.getKey()));
            prizes.append(prizes.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
        }
        session.reply("M66", "300");
        session.reply("M32", where.toString());
        session.reply("M30", prizes.toString());
    }

    /** R4 (silver) or R5 (gold) card of the month card page, once a day: 300 claimed (five of a gift into the bag), 303 claimed already. */
    private void claimCard(Session session, Frame frame, String cmd, boolean silver) {
        Store.User u = session.user(frame);
        if (u == null) {
            session.reply(cmd, "301");
            return;
        }
        String today = LocalDate.now().toString();
        synchronized (store) {
            if (today.equals(silver ? u.silverCardDay : u.goldCardDay)) {
                session.reply(cmd, "303");
                return;
            }
            if (silver) {
                u.silverCardDay = today;
            } else {
                u.goldCardDay = today;
            }
            u.bag.merge(silver ? 101 : 102, 5, Integer::sum);
        }
        session.reply(cmd, "300");
    }

    /**
     * The payment service's notice that the pay order was paid. A user's first paid gold recharge of a
     * first-recharge box's price (6 or 98 yuan) brings the box: its gold and gifts are given, and the
     * main socket gets BX06 or BX98 with them as the award dialog reads them.
     */
    public void paid(String orderId) {
        String[] order = store.payOrders.get(orderId);
        if (order == null || "1".equals(order[4])) {
            return;
        }
        order[4] = "1";
        Store.User u = store.byId(order[0]);
        int[] box = store.firstRechargeBoxes.get(order[1]);
        if (u == null || box == null || !"0".equals(order[2]) || store.payOrders.values().stream()
                .filter(o -> o[0].equals(order[0]) && "0".equals(o[2]) && o[1].equals(order[1]) && "1".equals(o[4])).count() > 1) {
            return;
        }
        List<Map<String, String>> gifts = new ArrayList<>();
        for (int i = 1; i < box.length; i += 2) {
            u.bag.merge(box[i], box[i + 1], Integer::sum);
            gifts.add(Map.of("gift_id", String.valueOf(box[i]), "gift_number", String.valueOf(box[i + 1])));
        }
        changeGold(u, box[0], "income", "首充礼包");
        sendTo(u.id, "6".equals(order[1]) ? "BX06" : "BX98", HttpApi.GSON.toJson(Map.of("jb_money", String.valueOf(box[0]), "gift_all", gifts)));
    }
}
