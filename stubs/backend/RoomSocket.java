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
        commands.put("S7", (s, f) -> leave(s));
        commands.put("M43", (s, f) -> inRoom(s, r -> s.reply("M43", HttpApi.GSON.toJson(roomRow(r)))));
        commands.put("A19", (s, f) -> inRoom(s, r -> s.reply("A19", HttpApi.GSON.toJson(seatRows(r)))));
        commands.put("A20", (s, f) -> inRoom(s, r -> s.reply("A20", String.valueOf(members(r).size()))));
        commands.put("A33", (s, f) -> inRoom(s, r -> s.reply("A33", String.valueOf(r.charm))));
        // Nobody has given a gift yet, so there is no one to rank: a short answer the app skips.
        commands.put("A34", (s, f) -> inRoom(s, r -> s.reply("A34", "0")));
        commands.put("S5", this::text);
        commands.put("A7", this::takeSeat);
        commands.put("A10", this::leaveSeat);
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
                "room_number_pop", String.valueOf(r.seats.length), "root_service_number_id", String.valueOf(members(r).size()), "room_notice", r.notice,
                "root_time", r.createTime, "room_compere", String.valueOf(r.ownerId), "room_now_state", "1",
                "room_pic", r.pic, "room_bg_pic", r.bgPic, "room_passwrod", r.password,
                "service_id", r.serviceId(), "service_ip", "127.0.0.1", "service_prot", String.valueOf(port()),
                "userloginid", String.valueOf(r.ownerId), "send_name_nike", owner == null ? "" : owner.nick,
                "send_user_pic", owner == null ? "" : owner.headPic);
    }

    // ---- leaving, and being put out ----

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
