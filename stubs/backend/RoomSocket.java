/*
 * Stand-in for the backend's room (chat-room) TCP socket server (ChatRoomSocketManger's peer): one
 * port on 127.0.0.1 for every room, the room picked by the service id of the join frame (S8). It
 * reads and writes frames as MainSocket does and answers, from the Store's rooms and the
 * connections joined to them, the room login (L1), join (S8, with S4 "user entered" to the others),
 * room info (M43), seats (A19), online count (A20), charm (A33), top three (A34), text messages
 * (S5, to everyone in the room), take a seat (A7), leave the seat (A10) and leave the room (S7).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomSocket extends MainSocket {

    /** The room each connection has joined. */
    private final Map<Session, Store.Room> joined = new ConcurrentHashMap<>();

    RoomSocket(Store store) {
        super(store);
        commands.clear();
        commands.put("T0", (s, f) -> { });
        commands.put("L1", this::login);
        commands.put("S8", this::join);
        commands.put("S7", (s, f) -> joined.remove(s));
        commands.put("M43", (s, f) -> inRoom(s, r -> s.reply("M43", HttpApi.GSON.toJson(roomRow(r)))));
        commands.put("A19", (s, f) -> inRoom(s, r -> s.reply("A19", HttpApi.GSON.toJson(seatRows(r)))));
        commands.put("A20", (s, f) -> inRoom(s, r -> s.reply("A20", String.valueOf(members(r).size()))));
        commands.put("A33", (s, f) -> inRoom(s, r -> s.reply("A33", String.valueOf(r.charm))));
        // Nobody has given a gift yet, so there is no one to rank: a short answer the app skips.
        commands.put("A34", (s, f) -> inRoom(s, r -> s.reply("A34", "0")));
        commands.put("S5", this::text);
        commands.put("A7", this::takeSeat);
        commands.put("A10", this::leaveSeat);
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
            session.reply("S8", "202");
        } else if (u.id != room.ownerId && !room.password.equals("0") && !room.password.equals(Frame.unescape(frame.arg(0)))) {
            session.reply("S8", "203");
        } else {
            for (Session other : members(room)) {
                if (other.user != null && other.user.id != u.id) {
                    other.reply("S4", Frame.escape(u.nick));
                }
            }
            joined.put(session, room);
            session.reply("S8", "200");
        }
    }

    /**
     * Text (and other W-command) messages: header "senderId-receiverId", payload "W1βtext-W7βtime-...".
     * Everyone in the room gets it with the sender's nick and head (W15 "nick,head"; W13 head);
     * the sender also gets S9 200.
     */
    private void text(Session session, Frame frame) {
        inRoom(session, room -> {
            Store.User u = session.user;
            String nick = Frame.escape(u.nick).replace(",", "，");
            String head = Frame.escape(u.headPic);
            broadcast(room, u.id + "-" + (frame.header.contains("-") ? frame.header.split("-", -1)[1] : "0"), "S5",
                    frame.payload + "-W13β" + head + "-W15β" + nick + "," + head);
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
                if (seat < 0 || seat >= room.seats.length || (room.seats[seat] != 0 && room.seats[seat] != id)) {
                    session.reply("A7", "201");
                    return;
                }
                boolean leaving = room.seats[seat] == id;
                for (int i = 0; i < room.seats.length; i++) {
                    if (room.seats[i] == id) {
                        room.seats[i] = 0;
                    }
                }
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
                for (int i = 0; i < room.seats.length; i++) {
                    if (room.seats[i] == id) {
                        room.seats[i] = 0;
                    }
                }
            }
            broadcast(room, "0", "A10", String.valueOf(id));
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
                rows.add(HttpApi.row("weizi", String.valueOf(i + 1), "state", u == null ? "0" : "1",
                        "userid", u == null ? "0" : String.valueOf(u.id), "usernmae", u == null ? "" : u.nick,
                        "userpic", u == null ? "" : u.headPic, "macsound", "1", "jiaopaiUserId", "-1"));
            }
        }
        return rows;
    }

    /** The room as a RoomListResponse row (room lists, M43), with this socket's address. */
    Map<String, Object> roomRow(Store.Room r) {
        Store.User owner = store.users.get(r.ownerId);
        return HttpApi.row("room_id", String.valueOf(r.id), "room_sdk_id", r.serviceId(), "room_name", r.name,
                "room_type", String.valueOf(r.type), "room_type_sub", store.roomTypes.getOrDefault(r.type, ""),
                "room_number_pop", String.valueOf(r.seats.length), "room_notice", r.notice,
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
}
