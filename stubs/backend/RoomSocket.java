/*
 * Stand-in for the backend's room (chat-room) TCP socket server (ChatRoomSocketManger's peer): one
 * port on 127.0.0.1 for every room, the room picked by the service id of the join frame (S8). It
 * reads and writes frames as MainSocket does and answers, from the Store's rooms and the
 * connections joined to them, the room login (L1), join (S8, with S4 "user entered" to the others),
 * room info (M43), seats (A19), online count (A20), charm (A33), top three (A34), text messages
 * (S5, to everyone in the room), take a seat (A7), leave the seat (A10) and leave the room (S7, or
 * a dropped connection: the others get the new count, A20; the owner's leave closes the room, S3).
 * The staff put a user out of a room (M52) or forbid a room (M69) through Backend.
 * Inside a room it answers, for everyone in it: mics (A41, and the staff's A21, A24, A25, with the
 * seats A19 to all), gifts bought or from the bag (S5 with W9, F4), members (S6), managers (A2-A4,
 * A5 to the user), mutes and putting out (A13-A15, A18), the public screen (A38), settings (M64,
 * M68 to all), background (A17), music search (M103), the lottery (M66) and the hunting game (S72,
 * its monster let in through Backend).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomSocket extends MainSocket {

    /** The main socket, where gold spent in a room is pushed (X6) and billed. */
    MainSocket main;

    /** The room each connection has joined. */
    private final Map<Session, Store.Room> joined = new ConcurrentHashMap<>();

    RoomSocket(Store store) {
        super(store);
        commands.clear();
        commands.put("T0", (s, f) -> { });
        commands.put("L1", this::login);
        commands.put("S8", this::join);
        commands.put("S7", (s, f) -> leave(s));
        commands.put("M43", (s, f) -> inRoom(s, r -> s.reply("M43", HttpApi.GSON.toJson(roomRow(r)))));
        commands.put("A19", (s, f) -> inRoom(s, r -> s.reply("A19", HttpApi.GSON.toJson(seatRows(r)))));
        commands.put("A20", (s, f) -> inRoom(s, r -> s.reply("A20", String.valueOf(members(r).size()))));
        commands.put("A33", (s, f) -> inRoom(s, r -> s.reply("A33", String.valueOf(r.charm))));
        commands.put("S5", this::text);
        commands.put("A7", this::takeSeat);
        commands.put("A10", this::leaveSeat);
        roomJobCommands();
        maskedCommands();
    }

    /** The connections joined to the room (its online users). */
    public List<Session> members(Store.Room room) {
        List<Session> list = new ArrayList<>();
        for (Session s : sessions) {
            if (joined.get(s) == room) {
                list.add(s);
            }
        }
        return list;
    }

    /** The room the user is joined to, or null. */
    Store.Room roomOf(int userId) {
        for (Map.Entry<Session, Store.Room> e : joined.entrySet()) {
            if (e.getKey().user != null && e.getKey().user.id == userId && sessions.contains(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void inRoom(Session session, java.util.function.Consumer<Store.Room> answer) {
        Store.Room room = joined.get(session);
        if (room != null && sessions.contains(session)) {
            answer.accept(room);
        }
    }

    private void broadcast(Store.Room room, String header, String cmd, String payload) {
        for (Session s : members(room)) {
            s.send(header, cmd, payload);
        }
    }

    /**
     * Room login, as the main socket's login frame: reply L1
     * "code-userId-token-gold-diamond-profileFlag-topCount-gameType" (8 fields, as the room socket
     * reads it) or a bare code: 201 wrong password, 202 no such account, 222 banned, 225 cancelled.
     * As on the main socket, the account's other room connections are put offline (T0 778).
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
            if (u.token.isEmpty()) {
                u.token = store.secret();
            }
            for (Session other : sessions) {
                if (other != session && other.user == u) {
                    other.reply("T0", "778");
                    other.user = null;
                    joined.remove(other);
                }
            }
            session.user = u;
            session.reply("L1", "200-" + u.id + "-" + u.token + "-" + u.gold + "-" + u.diamond + "-"
                    + (u.profileComplete() ? 1 : 0) + "-0-0");
        }
    }

    /**
     * Join: header "userId-serviceId", payload "password-time". Reply S8 200, 201 not logged in,
     * 202 no such room, 203 wrong password (the owner needs none); the others get S4 with the nick.
     */
    private void join(Session session, Frame frame) {
        Store.Room room = store.room(frame.header.split("-", -1).length > 1 ? frame.header.split("-", -1)[1] : "");
        Store.User u = session.user;
        if (u == null) {
            session.reply("S8", "201");
        } else if (room == null) {
            session.reply("S8", "202-房间已关闭");
        } else if (u.id != room.ownerId && !room.password.equals("0") && !room.password.equals(Frame.unescape(frame.arg(0)))) {
            session.reply("S8", "203-房间密码错误");
        } else {
            for (Session other : members(room)) {
                if (other.user != null && other.user.id != u.id) {
                    other.reply("S4", Frame.escape(u.nick));
                }
            }
            joined.put(session, room);
            room.visitors.add(u.id);
            session.reply("S8", "200");
            if (u.id == room.ownerId) {
                main.pushLive(u, room);
            }
            if (room.managers.contains(u.id)) {
                session.reply("A5", u.id + "-1");
            }
        }
    }

    /**
     * Text (and other W-command) messages: header "senderId-receiverId", payload "W1βtext-W7βtime-...".
     * Everyone in the room gets it with the sender's card (W13 head; W15 nick and badges);
     * the sender also gets S9 200.
     */
    private void text(Session session, Frame frame) {
        if (frame.payload.contains("W9β")) {
            gift(session, frame, false);
            return;
        }
        inRoom(session, room -> {
            Store.User u = session.user;
            if (room.muted.contains(u.id) || (!room.chatOpen && !staff(room, u))) {
                session.reply("S9", room.muted.contains(u.id) ? "311" : "312");
                return;
            }
            broadcast(room, u.id + "-" + (frame.header.contains("-") ? frame.header.split("-", -1)[1] : "0"), "S5",
                    frame.payload + "-" + card(u));
            session.reply("S9", "200");
        });
    }

    /** A7 "seat-userId" (seat counted from 1): takes the seat if free, leaving any other; the room gets A7. */
    private void takeSeat(Session session, Frame frame) {
        inRoom(session, room -> {
            int seat;
            try {
                seat = Integer.parseInt(frame.arg(0)) - 1;
            } catch (NumberFormatException e) {
                return;
            }
            int id = session.user.id;
            synchronized (room) {
                if (seat < 0 || seat >= room.seats.length || (room.seats[seat] != 0 && room.seats[seat] != id)
                        || room.lockedSeats.contains(seat)) {
                    session.reply("A7", "201");
                    return;
                }
                boolean leaving = room.seats[seat] == id;
                vacate(room, id);
                if (!leaving) {
                    room.seats[seat] = id;
                }
            }
            broadcast(room, "0", "A7", (seat + 1) + "-" + id);
        });
    }

    /** A10: leaves the user's seat; the room gets A10 with the user id. */
    private void leaveSeat(Session session, Frame frame) {
        inRoom(session, room -> {
            int id = session.user.id;
            synchronized (room) {
                vacate(room, id);
            }
            broadcast(room, "0", "A10", String.valueOf(id));
        });
    }

    // ---- inside the room: seats, gifts, members, managers, mutes, settings, music, lottery, games ----

    private void roomJobCommands() {
        commands.put("A41", this::micVoice);
        commands.put("A24", (s, f) -> seatByStaff(s, f, "A24"));
        commands.put("A25", (s, f) -> seatByStaff(s, f, "A25"));
        commands.put("A21", (s, f) -> seatByStaff(s, f, "A21"));
        commands.put("F4", (s, f) -> gift(s, f, true));
        commands.put("A34", (s, f) -> inRoom(s, r -> topThree(s, r)));
        commands.put("S6", (s, f) -> inRoom(s, r -> {
            for (Store.User u : users(r)) {
                s.send(String.valueOf(u.id), "S6", card(u));
            }
        }));
        commands.put("A2", (s, f) -> inRoom(s, r -> listUsers(s, "A2", r.managers)));
        commands.put("A18", (s, f) -> inRoom(s, r -> listUsers(s, "A18", r.muted)));
        commands.put("A3", (s, f) -> manager(s, f, true));
        commands.put("A4", (s, f) -> manager(s, f, false));
        commands.put("A43", (s, f) -> s.reply("A43", String.valueOf(MAX_MANAGERS)));
        commands.put("A13", (s, f) -> byStaff(s, f, "A13", (r, target) -> {
            r.muted.add(target.id);
            broadcast(r, "0", "A13", target.id + "-" + f.arg(1));
        }));
        commands.put("A14", (s, f) -> byStaff(s, f, "A14", (r, target) -> {
            r.muted.remove(target.id);
            s.reply("A14", "200");
        }));
        commands.put("A15", (s, f) -> byStaff(s, f, "A15", (r, target) -> {
            broadcast(r, "0", "A15", String.valueOf(target.id));
            synchronized (r) {
                vacate(r, target.id);
            }
            joined.entrySet().removeIf(e -> e.getValue() == r && e.getKey().user != null && e.getKey().user.id == target.id);
            broadcast(r, "0", "A19", HttpApi.GSON.toJson(seatRows(r)));
            broadcast(r, "0", "A20", String.valueOf(members(r).size()));
        }));
        commands.put("A38", (s, f) -> inRoom(s, r -> {
            if (!staff(r, s.user)) {
                s.reply("A38", "201");
                return;
            }
            r.chatOpen = !f.arg(0).equals("0");
            broadcast(r, "0", "A38", r.chatOpen ? "1" : "0");
        }));
        commands.put("M64", this::updateRoom);
        commands.put("A17", (s, f) -> inRoom(s, r -> {
            if (staff(r, s.user) && !f.payload.isEmpty()) {
                r.bgPic = f.payload;
                broadcast(r, "0", "A17", r.bgPic);
            }
        }));
        commands.put("M103", (s, f) -> s.reply("M103", "1-http://api.example:" + Backend.HTTP_PORT + "/Api/piaoliupingMusicSearch.aspx-0"));
        commands.put("M66", this::draw);
        commands.put("S72", this::attack);
    }

    static final int MAX_MANAGERS = 10;

    /** The owner or one of the room's managers. */
    private static boolean staff(Store.Room room, Store.User u) {
        return u != null && (u.id == room.ownerId || room.managers.contains(u.id));
    }

    /** Takes the user off every seat, opening the mics they closed. */
    private static void vacate(Store.Room room, int userId) {
        for (int i = 0; i < room.seats.length; i++) {
            if (room.seats[i] == userId) {
                room.seats[i] = 0;
                room.closedMics.remove(i);
            }
        }
    }

    /** The distinct users joined to the room. */
    private List<Store.User> users(Store.Room room) {
        List<Store.User> list = new ArrayList<>();
        for (Session s : members(room)) {
            if (s.user != null && !list.contains(s.user)) {
                list.add(s.user);
            }
        }
        return list;
    }

    /** A user as the room's member rows carry it: head (W13) and "nick,badges" (W15). */
    private String card(Store.User u) {
        return "W13β" + Frame.escape(u.headPic) + "-W15β" + store.tip(u);
    }

    /** One frame per user, the header their id; "202" when there is none. */
    private void listUsers(Session session, String cmd, java.util.Collection<Integer> ids) {
        boolean any = false;
        for (int id : ids) {
            Store.User u = store.users.get(id);
            if (u != null) {
                session.send(String.valueOf(id), cmd, card(u));
                any = true;
            }
        }
        if (!any) {
            session.reply(cmd, "202");
        }
    }

    /** The gold the user received as gifts in the room. */
    private static long received(Store.Room room, int userId) {
        return room.gifts.stream().filter(g -> g.receiverId == userId).mapToLong(g -> g.value).sum();
    }

    /** Gold given (byReceiver false) or received (true) in the room, per user, highest first. */
    static List<Map.Entry<Integer, Long>> ranking(Store.Room room, boolean byReceiver) {
        Map<Integer, Long> sums = new java.util.LinkedHashMap<>();
        for (Store.RoomGift g : room.gifts) {
            sums.merge(byReceiver ? g.receiverId : g.senderId, g.value, Long::sum);
        }
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** A34: the room's three biggest givers, one frame each (W8 id, W13 head, W15 nick and badges); "0" when none. */
    private void topThree(Session session, Store.Room room) {
        List<Map.Entry<Integer, Long>> top = ranking(room, false);
        if (top.isEmpty()) {
            session.reply("A34", "0");
        }
        for (Map.Entry<Integer, Long> e : top.subList(0, Math.min(3, top.size()))) {
            Store.User u = store.users.get(e.getKey());
            session.reply("A34", "W8β" + u.id + "-" + card(u));
        }
    }

    /** A41 "seat-flag" from the seat's holder: 0 closes their mic, 1 opens it; the room gets A42 and the seats. */
    private void micVoice(Session session, Frame frame) {
        inRoom(session, room -> {
            int seat = seatArg(room, frame);
            if (seat < 0 || room.seats[seat] != session.user.id) {
                return;
            }
            boolean changed = frame.arg(1).equals("1") ? room.closedMics.remove(seat) : room.closedMics.add(seat);
            broadcast(room, "0", "A42", frame.payload);
            if (changed) {
                broadcast(room, "0", "A19", HttpApi.GSON.toJson(seatRows(room)));
            }
        });
    }

    /** The 0-based seat of the payload's first field (counted from 1), or -1. */
    private static int seatArg(Store.Room room, Frame frame) {
        try {
            int seat = Integer.parseInt(frame.arg(0).trim()) - 1;
            return seat >= 0 && seat < room.seats.length ? seat : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The owner's or a manager's seat commands, seat counted from 1: A24 "seat-0" locks a free
     * seat, "seat-1" opens it; A25 "seat-0" blocks the seat's voice, "seat-1" lets it speak; A21
     * "seat" takes its user off. Reply 200, 201 not allowed, 202 no such seat or the seat is taken
     * (lock) or free (force off); everyone then gets the seats (A19).
     */
    private void seatByStaff(Session session, Frame frame, String cmd) {
        inRoom(session, room -> {
            int seat = seatArg(room, frame);
            if (!staff(room, session.user)) {
                session.reply(cmd, "201");
                return;
            }
            synchronized (room) {
                boolean on = frame.arg(1).equals("0");
                if (seat < 0 || (cmd.equals("A24") && on && room.seats[seat] != 0) || (cmd.equals("A21") && room.seats[seat] == 0)) {
                    session.reply(cmd, "202");
                    return;
                }
                if (cmd.equals("A24")) {
                    if (on) {
                        room.lockedSeats.add(seat);
                    } else {
                        room.lockedSeats.remove(seat);
                    }
                } else if (cmd.equals("A25")) {
                    if (on) {
                        room.blockedSeats.add(seat);
                    } else {
                        room.blockedSeats.remove(seat);
                    }
                } else {
                    vacate(room, room.seats[seat]);
                }
            }
            session.reply(cmd, "200");
            broadcast(room, "0", "A19", HttpApi.GSON.toJson(seatRows(room)));
        });
    }

    /** A command of the owner or a manager on another user, "userId[-...]": 201 not allowed, 202 no such user or the owner. */
    private void byStaff(Session session, Frame frame, String cmd, java.util.function.BiConsumer<Store.Room, Store.User> action) {
        inRoom(session, room -> {
            Store.User target = store.byId(frame.arg(0));
            if (!staff(room, session.user)) {
                session.reply(cmd, "201");
            } else if (target == null || target.id == room.ownerId) {
                session.reply(cmd, "202");
            } else {
                action.accept(room, target);
            }
        });
    }

    /**
     * A3 adds, A4 removes a manager, the owner only: 200 done, 201 not allowed, 202 already a
     * manager (A3) or the limit reached, 203 no such user, 204 not a manager (A4). The user
     * learns it by A5 "userId-1/0".
     */
    private void manager(Session session, Frame frame, boolean add) {
        String cmd = add ? "A3" : "A4";
        inRoom(session, room -> {
            Store.User target = store.byId(frame.arg(0));
            if (session.user.id != room.ownerId) {
                session.reply(cmd, "201");
            } else if (target == null || target.id == room.ownerId) {
                session.reply(cmd, "203");
            } else if (add && (room.managers.contains(target.id) || room.managers.size() >= MAX_MANAGERS)) {
                session.reply(cmd, "202");
            } else if (!add && !room.managers.contains(target.id)) {
                session.reply(cmd, "204");
            } else {
                if (add) {
                    room.managers.add(target.id);
                } else {
                    room.managers.remove(target.id);
                }
                session.reply(cmd, "200");
                broadcast(room, "0", "A5", target.id + "-" + (add ? 1 : 0));
            }
        });
    }

    /**
     * A gift: header "senderId-receiverId", payload "W7βtime-W8βuid-W9βgiftId-W0βcount". A bought
     * gift (S5) costs the catalogue's price times the count in gold: S2 300 done (the sender gets
     * M13 with the gold left), 301 no such receiver, 307 too little gold, 308 no such gift, 309 a
     * bad count. One from the bag (F4) takes the count from the bag: F4 300 done (the sender gets
     * M34 "giftId:left"), 307 too few in the bag. Both add the worth to the receiver's charm and
     * the sender's treasure, and everyone in the room gets the gift message (S5 with W13, W15, W17).
     */
    private void gift(Session session, Frame frame, boolean fromBag) {
        String reply = fromBag ? "F4" : "S2";
        inRoom(session, room -> {
            Map<String, String> w = new java.util.HashMap<>();
            for (String part : frame.args()) {
                String[] kv = part.split("β", 2);
                w.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            Store.Gift g = store.gift(w.getOrDefault("W9", ""));
            Store.User sender = session.user;
            Store.User receiver = store.byId(frame.header.contains("-") ? frame.header.split("-", -1)[1] : "");
            int count;
            try {
                count = Integer.parseInt(w.getOrDefault("W0", "").trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (g == null) {
                session.reply(reply, "308");
                return;
            } else if (count <= 0) {
                session.reply(reply, "309");
                return;
            } else if (receiver == null) {
                session.reply(reply, "301");
                return;
            }
            long value = (long) g.price * count;
            synchronized (store) {
                if (fromBag ? sender.bag.getOrDefault(g.id, 0) < count : !main.changeGold(sender, -value, "consumption", "赠送" + g.name)) {
                    session.reply(reply, "307");
                    return;
                }
                if (fromBag) {
                    sender.bag.merge(g.id, -count, Integer::sum);
                    sender.bag.remove(g.id, 0);
                }
                sender.treasure += value;
                receiver.charm += value;
                room.charm += value;
                room.gifts.add(new Store.RoomGift(sender.id, receiver.id, g.id, count, value));
                main.gave(sender, receiver, g, count);
            }
            session.reply(reply, "300");
            session.reply(fromBag ? "M34" : "M13", fromBag ? g.id + ":" + sender.bag.getOrDefault(g.id, 0) : String.valueOf(sender.gold));
            broadcast(room, sender.id + "-" + receiver.id, "S5", frame.payload + "-" + card(sender)
                    + "-W17β" + Frame.escape(receiver.nick));
        });
    }

    /**
     * M64: the room's new settings as JSON (room_name, room_notice, room_pic, set_password "0" for
     * none), from the owner or a manager. Reply M64 200 (201 not allowed, 202 bad data); everyone in
     * the room then gets M68 and reads the room again.
     */
    private void updateRoom(Session session, Frame frame) {
        inRoom(session, room -> {
            Map<String, Object> data;
            try {
                data = HttpApi.GSON.fromJson(frame.payload, new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
            } catch (RuntimeException e) {
                data = null;
            }
            if (!staff(room, session.user)) {
                session.reply("M64", "201");
                return;
            }
            if (data == null || String.valueOf(data.getOrDefault("room_name", "")).replace("#", "").trim().isEmpty()) {
                session.reply("M64", "202");
                return;
            }
            room.name = String.valueOf(data.get("room_name"));
            room.notice = String.valueOf(data.getOrDefault("room_notice", room.notice));
            room.pic = String.valueOf(data.getOrDefault("room_pic", room.pic));
            String password = String.valueOf(data.getOrDefault("set_password", "0"));
            room.password = password.isEmpty() ? "0" : password;
            session.reply("M64", "200");
            broadcast(room, "0", "M68", "1");
        });
    }

    /**
     * M66 "6666-count": a lottery draw of 1, 10 or 100 at the lottery's price (303 another count,
     * 501 too little gold). Each draw wins one prize of the lottery into the bag; the user gets
     * M13 with the gold left, M30 "giftId:count,..." with the prizes and M106 with the lucky value.
     */
    private void draw(Session session, Frame frame) {
        Store.User u = session.user;
        Long price = Store.LOTTERY_PRICES.get(frame.arg(1));
        if (u == null) {
            return;
        }
        if (price == null) {
            session.reply("M66", "303");
            return;
        }
        Map<Integer, Integer> won = store.draw(main, u, Integer.parseInt(frame.arg(1)), price);
        if (won == null) {
            session.reply("M66", "501");
            return;
        }
        StringBuilder prizes = new StringBuilder();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            prizes.append(prizes.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
        }
        session.reply("M66", "300");
        session.reply("M13", String.valueOf(u.gold));
        session.reply("M30", prizes.toString());
        session.reply("M106", String.valueOf(u.luckyValue));
    }

    /** The staff let a monster into the room (S70 to everyone in it); false if the room isn't open. */
    boolean monster(Store.Room room, String name, int blood) {
        if (room == null || !store.rooms.containsKey(room.id) || blood <= 0) {
            return false;
        }
        synchronized (room) {
            room.monster = name;
            room.monsterBlood = blood;
            room.monsterLeft = blood;
        }
        broadcast(room, "0", "S70", monsterState(room, 0, 0));
        return true;
    }

    /** The monster as S70 carries it: reached 2 once it is beaten, the attacker who beat it. */
    private static String monsterState(Store.Room room, int reached, int attacker) {
        return HttpApi.GSON.toJson(HttpApi.row("name", room.monster, "blood", room.monsterBlood, "now_blood", room.monsterLeft,
                "reached", reached, "monster_state", attacker == 0 ? 1 : 2, "attack_userid", attacker));
    }

    /**
     * S72: an attack takes one blood from the room's monster (S75 with the blood left to everyone).
     * The attack that takes the last one wins the hunting prize into the attacker's bag (M34), and
     * everyone gets S76 with the winner and S70 with the monster beaten (reached 2).
     */
    private void attack(Session session, Frame frame) {
        inRoom(session, room -> {
            int left;
            synchronized (room) {
                if (room.monsterLeft <= 0) {
                    return;
                }
                left = --room.monsterLeft;
            }
            Store.User u = session.user;
            broadcast(room, "0", "S75", HttpApi.GSON.toJson(HttpApi.row("userid", String.valueOf(u.id), "mon_now_blood", left, "attack_group", 1)));
            if (left == 0) {
                u.bag.merge(Store.HUNTING_PRIZE, 1, Integer::sum);
                store.huntingWins.add(new Store.LuckyWin(u.id, Store.HUNTING_PRIZE, 1));
                session.reply("M34", Store.HUNTING_PRIZE + ":" + u.bag.get(Store.HUNTING_PRIZE));
                broadcast(room, "0", "S76", HttpApi.GSON.toJson(HttpApi.row("userid", u.id, "gift_pic", "")));
                broadcast(room, "0", "S70", monsterState(room, 2, u.id));
            }
        });
    }

    private List<Map<String, Object>> seatRows(Store.Room room) {
        if (store.masked(room) != null) {
            return maskedRows(store.masked(room));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (room) {
            for (int i = 0; i < room.seats.length; i++) {
                Store.User u = room.seats[i] == 0 ? null : store.users.get(room.seats[i]);
                boolean silent = room.blockedSeats.contains(i) || room.closedMics.contains(i);
                rows.add(HttpApi.row("weizi", String.valueOf(i + 1), "state", u == null ? (room.lockedSeats.contains(i) ? "2" : "0") : "1",
                        "userid", u == null ? "0" : String.valueOf(u.id), "usernmae", u == null ? "" : u.nick,
                        "userpic", u == null ? "" : u.headPic, "user_employ_frame", u == null ? "" : Store.worn(store.frameShop, u.frame),
                        "macsound", silent ? "0" : "1", "jiaopaiUserId", "-1",
                        "love_int", u == null ? 0 : received(room, u.id)));
            }
        }
        return rows;
    }

    /** The room as a RoomListResponse row (room lists, M43), with this socket's address. */
    Map<String, Object> roomRow(Store.Room r) {
        Store.User owner = store.users.get(r.ownerId);
        return HttpApi.row("room_id", String.valueOf(r.id), "room_sdk_id", r.serviceId(), "room_name", r.name,
                "room_type", String.valueOf(r.type), "room_type_sub", store.roomTypes.getOrDefault(r.type, ""),
                "room_number_pop", String.valueOf(r.seats.length), "root_service_number_id", String.valueOf(members(r).size()), "room_notice", r.notice,
                "root_time", r.createTime, "room_compere", String.valueOf(r.ownerId), "room_now_state", "1",
                "room_pic", r.pic, "room_bg_pic", r.bgPic, "room_passwrod", r.password,
                "service_id", r.serviceId(), "service_ip", "127.0.0.1", "service_prot", String.valueOf(port()),
                "userloginid", String.valueOf(r.ownerId), "send_name_nike", owner == null ? "" : owner.nick,
                "send_user_pic", owner == null ? "" : owner.headPic);
    }

    // ---- the masked party room (beach tab) ----

    private void maskedCommands() {
        Command join = commands.get("S8");
        commands.put("S8", (s, f) -> joinMasked(s, f, join));
        Command leave = commands.get("S7");
        commands.put("S7", (s, f) -> {
            Store.Masked m = store.masked(joined.get(s));
            leave.handle(s, f);
            if (m != null && s.user != null) {
                leftMasked(m, s.user);
            }
        });
        commands.put("M129", this::voteOut);
        commands.put("M131", this::elope);
        commands.put("M133", this::answerElope);
        commands.putIfAbsent("A41", (s, f) -> inRoom(s, r -> broadcast(r, "0", "A42", f.payload)));
        commands.put("V1", (s, f) -> inRoom(s, r -> s.reply("V1", "200-1-" + Store.MVP_MIN + "-" + Store.MVP_MAX
                + "-三个面具相同：押“同”的碎片得10倍-两个男面具相同：押“男”的得2倍-女面具与一个男面具相同：押“女”的得2倍-" + DEBRIS_PIC)));
        commands.put("V3", this::playMvp);
    }

    static final String DEBRIS_PIC = "http://api.example:" + Backend.HTTP_PORT + "/Uploads/debris.png";

    /**
     * V3 "man-woman-same", the debris bet on each side: the three reels (two man masks, one woman
     * mask) stop at random; all three alike pays "same" ten times, the two man masks alike pays "man"
     * twice, the woman mask like a man mask pays "woman" twice. Reply V4 "reel1-reel2-reel3-won-pic"
     * and the debris left (M34 "174:count"); else 201 bad format, 202 too little debris, 203 under
     * the least, 204 a side over the most.
     */
    private void playMvp(Session session, Frame frame) {
        inRoom(session, room -> {
            Store.User u = session.user;
            long[] bet = new long[3];
            String[] a = frame.args();
            if (a.length != 3 || !frame.payload.matches("\\d+-\\d+-\\d+")) {
                session.reply("V3", "201");
                return;
            }
            for (int i = 0; i < 3; i++) {
                bet[i] = Long.parseLong(a[i]);
            }
            long total = bet[0] + bet[1] + bet[2];
            int[] reel = new int[3];
            long won;
            synchronized (store) {
                if (Math.max(bet[0], Math.max(bet[1], bet[2])) > Store.MVP_MAX) {
                    session.reply("V3", "204");
                    return;
                }
                if (total < Store.MVP_MIN) {
                    session.reply("V3", "203");
                    return;
                }
                if (u.debris < total) {
                    session.reply("V3", "202");
                    return;
                }
                java.util.Random random = new java.util.Random();
                for (int i = 0; i < 3; i++) {
                    reel[i] = random.nextInt(Store.MASKS.size());
                }
                boolean men = reel[0] == reel[1];
                boolean woman = reel[2] == reel[0] || reel[2] == reel[1];
                won = men && woman ? bet[2] * 10 : men ? bet[0] * 2 : woman ? bet[1] * 2 : 0;
                u.debris += won - total;
            }
            session.reply("V4", reel[0] + "-" + reel[1] + "-" + reel[2] + "-" + won + "-" + DEBRIS_PIC);
            session.reply("M34", Store.DEBRIS_GIFT + ":" + u.debris);
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The users of the room's joined connections. */
    private boolean isMember(Store.Room room, int userId) {
        for (Session s : members(room)) {
            if (s.user != null && s.user.id == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * S8 into a masked room seats the user first (seats of users gone count as free): with none
     * free, reply 209 and the room's text; after the join everyone gets the seats (A19).
     */
    private void joinMasked(Session session, Frame frame, Command join) throws java.io.IOException {
        Store.Masked m = store.masked(store.room(frame.header.contains("-") ? frame.header.split("-", -1)[1] : ""));
        if (m == null || session.user == null) {
            join.handle(session, frame);
            return;
        }
        int id = session.user.id;
        synchronized (m.room) {
            int[] seats = m.room.seats;
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] != 0 && seats[i] != id && !isMember(m.room, seats[i])) {
                    seats[i] = 0;
                }
            }
            if (java.util.Arrays.stream(seats).noneMatch(x -> x == id)) {
                int free = java.util.Arrays.stream(seats).boxed().collect(java.util.stream.Collectors.toList()).indexOf(0);
                if (free < 0) {
                    session.reply("S8", "209-假面派对已满");
                    return;
                }
                seats[free] = id;
            }
        }
        join.handle(session, frame);
        if (joined.get(session) == m.room) {
            broadcast(m.room, "0", "A19", HttpApi.GSON.toJson(maskedRows(m)));
        }
    }

    /** Takes the user off the masked room (seat, vote, elope requests); the others get A10 with who left. */
    private void leftMasked(Store.Masked m, Store.User u) {
        synchronized (m.room) {
            for (int i = 0; i < m.room.seats.length; i++) {
                if (m.room.seats[i] == u.id) {
                    m.room.seats[i] = 0;
                }
            }
            if (m.voteTarget == u.id) {
                m.voteTarget = 0;
                m.voters.clear();
            }
            m.voters.remove(u.id);
            m.elopes.remove(u.id);
            m.elopes.values().removeIf(e -> e[0] == u.id);
            m.left.add(u.id);
        }
        broadcast(m.room, "0", "A10", "W8β" + u.id + "-W1β" + Frame.escape(u.nick) + "离开了假面派对");
    }

    /** The seated user the payload names (or the header's second field), or null. */
    private Store.User seated(Store.Masked m, String id) {
        Store.User u = store.byId(id);
        return u != null && java.util.Arrays.stream(m.room.seats).anyMatch(x -> x == u.id) && isMember(m.room, u.id) ? u : null;
    }

    private int seatedCount(Store.Masked m) {
        return (int) java.util.Arrays.stream(m.room.seats).filter(x -> x != 0 && isMember(m.room, x)).count();
    }

    /**
     * M129 "userId": a vote to send a seated user out. Reply 200, 201 bad format (or oneself), 202 no
     * such user here, 203 already voted, 204 a vote on another user is under way (30 s). When more
     * than half of the others have voted, everyone gets M130 "200-userId" and the seat is freed.
     */
    private void voteOut(Session session, Frame frame) {
        inRoom(session, room -> {
            Store.Masked m = store.masked(room);
            Store.User me = session.user;
            if (m == null) {
                return;
            }
            if (!frame.payload.matches("\\d+") || frame.payload.equals(String.valueOf(me.id))) {
                session.reply("M129", "201");
                return;
            }
            Store.User target = seated(m, frame.payload);
            boolean out;
            synchronized (room) {
                if (target == null) {
                    session.reply("M129", "202");
                    return;
                }
                if (m.voteTarget != 0 && (now() - m.voteStart > Store.VOTE_SECONDS || seated(m, String.valueOf(m.voteTarget)) == null)) {
                    m.voteTarget = 0;
                    m.voters.clear();
                }
                if (m.voteTarget != 0 && m.voteTarget != target.id) {
                    session.reply("M129", "204");
                    return;
                }
                if (m.voters.contains(me.id)) {
                    session.reply("M129", "203");
                    return;
                }
                if (m.voteTarget == 0) {
                    m.voteTarget = target.id;
                    m.voteStart = now();
                }
                m.voters.add(me.id);
                out = m.voters.size() * 2 > seatedCount(m) - 1;
                if (out) {
                    m.voteTarget = 0;
                    m.voters.clear();
                }
            }
            session.reply("M129", "200");
            if (out) {
                broadcast(room, "0", "M130", "200-" + target.id);
            } else {
                broadcast(room, "0", "A19", HttpApi.GSON.toJson(maskedRows(m)));
            }
        });
    }

    /** The elope request the requester made, while it is still open (30 s), else null. */
    private static long[] openElope(Store.Masked m, int requester) {
        long[] e = m.elopes.get(requester);
        return e != null && now() - e[1] <= Store.ELOPE_SECONDS ? e : null;
    }

    /** An elope request as the room's M132/M135 carry it (ElopementData). */
    private String elopeJson(Store.User from, Store.User to) {
        return HttpApi.GSON.toJson(HttpApi.row("userid", String.valueOf(from.id), "username", from.nick, "userpic", from.headPic,
                "accpet_userid", String.valueOf(to.id), "accpet_username", to.nick, "accpet_userpic", to.headPic,
                "body_exp", from.nick + "想和你私奔", "married_time", String.valueOf(Store.ELOPE_SECONDS)));
    }

    /**
     * M131 "userId": asks a seated user to elope. Reply 200, 201 bad format (or oneself), 202 no such
     * user here, 203 the asker's own request is still open, 204 someone's request to the asker is
     * unanswered. The room gets M132 with the request (the asked user lists it) and the seats.
     */
    private void elope(Session session, Frame frame) {
        inRoom(session, room -> {
            Store.Masked m = store.masked(room);
            Store.User me = session.user;
            if (m == null) {
                return;
            }
            if (!frame.payload.matches("\\d+") || frame.payload.equals(String.valueOf(me.id))) {
                session.reply("M131", "201");
                return;
            }
            Store.User target = seated(m, frame.payload);
            synchronized (room) {
                if (target == null) {
                    session.reply("M131", "202");
                    return;
                }
                if (openElope(m, me.id) != null) {
                    session.reply("M131", "203");
                    return;
                }
                if (m.elopes.keySet().stream().anyMatch(from -> openElope(m, from) != null && openElope(m, from)[0] == me.id)) {
                    session.reply("M131", "204");
                    return;
                }
                m.elopes.put(me.id, new long[]{target.id, now()});
            }
            session.reply("M131", "200");
            broadcast(room, "0", "M132", elopeJson(me, target));
            broadcast(room, "0", "A19", HttpApi.GSON.toJson(maskedRows(m)));
        });
    }

    /**
     * M133, header "userId-askerId", payload 1 agrees, 0 refuses. Reply 200, 201 bad format, 202 no
     * open request. Agreed: the room gets M135 with the pair, who leave together; refused: M134.
     */
    private void answerElope(Session session, Frame frame) {
        inRoom(session, room -> {
            Store.Masked m = store.masked(room);
            Store.User me = session.user;
            if (m == null) {
                return;
            }
            Store.User asker = store.byId(frame.header.contains("-") ? frame.header.split("-", -1)[1] : "");
            if (asker == null || !frame.payload.matches("[01]")) {
                session.reply("M133", "201");
                return;
            }
            synchronized (room) {
                long[] e = openElope(m, asker.id);
                if (e == null || e[0] != me.id) {
                    session.reply("M133", "202");
                    return;
                }
                m.elopes.remove(asker.id);
            }
            session.reply("M133", "200");
            if (frame.payload.equals("1")) {
                broadcast(room, "0", "M135", elopeJson(asker, me));
            } else {
                broadcast(room, "0", "M134", asker.id + "-" + me.id);
            }
        });
    }

    /**
     * The six seats as MicMaskedData rows: the user and the seat's mask, the votes against them in
     * the vote under way, and the user they asked to elope with the seconds the request has left.
     */
    private List<Map<String, Object>> maskedRows(Store.Masked m) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (m.room) {
            for (int i = 0; i < m.room.seats.length; i++) {
                Store.User u = m.room.seats[i] == 0 || !isMember(m.room, m.room.seats[i]) ? null : store.users.get(m.room.seats[i]);
                long[] e = u == null ? null : openElope(m, u.id);
                boolean voted = u != null && m.voteTarget == u.id && now() - m.voteStart <= Store.VOTE_SECONDS;
                rows.add(HttpApi.row("weizi", String.valueOf(i + 1), "state", u == null ? "0" : "1",
                        "userid", u == null ? "0" : String.valueOf(u.id), "usernmae", u == null ? "" : u.nick,
                        "userpic", u == null ? "" : u.headPic, "user_employ_frame", Store.maskUrl(i), "macsound", "1",
                        "love_int", 0, "get_married_userid", e == null ? "0" : String.valueOf(e[0]),
                        "get_married_time", e == null ? "0" : String.valueOf(Store.ELOPE_SECONDS - (now() - e[1])),
                        "vote", voted ? m.voters.size() : 0, "vote_bool", voted, "vote_userid", "0"));
            }
        }
        return rows;
    }

    // ---- leaving, and being put out ----

    /** A dropped connection leaves the room as S7 does. */
    @Override
    void closed(Session session) {
        leave(session);
    }

    /** S7: a visitor leaves (the others get the new count, A20); the owner's leave closes the room, the others get S3. */
    private void leave(Session session) {
        Store.Room room = joined.remove(session);
        if (room == null) {
            return;
        }
        if (session.user != null && session.user.id == room.ownerId) {
            store.endRoom(room);
            putOut(room, "S3", "1");
        } else {
            broadcast(room, "0", "A20", String.valueOf(members(room).size()));
        }
    }

    /** Sends the frame to everyone in the room and drops them from it. */
    private void putOut(Store.Room room, String cmd, String payload) {
        for (Session s : members(room)) {
            s.reply(cmd, payload);
            joined.remove(s);
        }
    }

    /** The staff forbid the room (M69 with the notice to everyone in it): it closes. False if no such open room. */
    boolean forbid(Store.Room room, String notice) {
        if (room == null || !store.rooms.containsKey(room.id)) {
            return false;
        }
        store.endRoom(room);
        putOut(room, "M69", notice);
        return true;
    }

    /** The staff put the user out of the room they are in (M52 with the notice); false if they are in none. */
    boolean kick(Store.User u, String notice) {
        boolean sent = false;
        for (Map.Entry<Session, Store.Room> e : joined.entrySet()) {
            if (e.getKey().user == u && joined.remove(e.getKey()) != null) {
                e.getKey().reply("M52", notice);
                broadcast(e.getValue(), "0", "A20", String.valueOf(members(e.getValue()).size()));
                sent = true;
            }
        }
        return sent;
    }
}
