/*
 * Stand-in for the backend's chat-hall (嗨聊) TCP socket server, HiChatSocketManger's peer: one hall
 * on the port the config answer announces (Backend.CHAT_SOCKET_PORT), frames as MainSocket reads and
 * writes them. It answers the hall login (L1), join (S8: 201 full, 208 already in, 209 not logged
 * in), public text (S5, to everyone in the hall; S9 300 to the sender), gifts bought with gold (S5
 * with W9; S9 300, 309 too little gold) or from the bag (F4; F4 300, 307 too few), a confession
 * gift carrying its text in W1, and leaving (S7, or a dropped connection).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatHallSocket extends MainSocket {

    /** The main socket, where gold and bag changes are pushed (X6, M34) and billed. */
    MainSocket main;

    private final Set<Session> joined = ConcurrentHashMap.newKeySet();

    ChatHallSocket(Store store) {
        super(store);
        commands.clear();
        commands.put("T0", (s, f) -> { });
        commands.put("L1", this::login);
        commands.put("S8", this::join);
        commands.put("S7", (s, f) -> joined.remove(s));
        commands.put("S5", (s, f) -> message(s, f, false));
        commands.put("F4", (s, f) -> message(s, f, true));
    }

    /** The connections in the hall. */
    public List<Session> members() {
        List<Session> list = new ArrayList<>();
        for (Session s : sessions) {
            if (joined.contains(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /** Login frame as on the main socket; reply L1 "200-userId", or 201 wrong password, 202 no such account, 222 banned. */
    private void login(Session session, Frame frame) {
        Store.User u = store.byAccount(Frame.unescape(frame.sender()));
        if (u == null || u.cancelled) {
            session.reply("L1", "202");
        } else if (u.banned) {
            session.reply("L1", "222");
        } else if (u.password.isEmpty() || !u.password.equals(Frame.unescape(frame.arg(0)))) {
            session.reply("L1", "201");
        } else {
            session.user = u;
            session.reply("L1", "200-" + u.id);
        }
    }

    /** S8 join, header "userId-hallId": 200 in, 201 the hall is full, 208 already in on another connection, 209 not logged in. */
    private void join(Session session, Frame frame) {
        Store.User u = session.user;
        if (u == null) {
            session.reply("S8", "209");
            return;
        }
        synchronized (joined) {
            List<Session> in = members();
            if (in.stream().anyMatch(s -> s != session && s.user == u)) {
                session.reply("S8", "208");
            } else if (!in.contains(session) && in.size() >= store.hallCapacity) {
                session.reply("S8", "201");
            } else {
                joined.add(session);
                session.reply("S8", "200");
            }
        }
    }

    /**
     * S5 text ("W1βtext-W7βtime-W8βuid-W0βtype") or gift ("...-W9βgiftId-W0βcount", header
     * "senderId-receiverId"), F4 a gift from the bag. Everyone in the hall gets it as S5 with the
     * sender's head (W13), nick and badges (W15) and, for a gift, the receiver's nick (W17).
     */
    private void message(Session session, Frame frame, boolean fromBag) {
        Store.User sender = session.user;
        String reply = fromBag ? "F4" : "S9";
        if (sender == null || !joined.contains(session)) {
            session.reply(reply, "209");
            return;
        }
        Map<String, String> w = fields(frame.payload);
        String card = "W13β" + sender.headPic + "-W15β" + store.tip(sender);
        if (!fromBag && !w.containsKey("W9")) {
            broadcast(sender.id + "-0", frame.payload + "-" + card);
            session.reply("S9", "300");
            return;
        }
        Store.Gift gift = store.gift(w.getOrDefault("W9", ""));
        Store.User receiver = store.byId(frame.header.split("-", -1).length > 1 ? frame.header.split("-", -1)[1] : "");
        int count;
        try {
            count = Integer.parseInt(w.getOrDefault("W0", "").trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (gift == null || count <= 0 || receiver == null) {
            session.reply(reply, gift == null ? "308" : receiver == null ? "301" : "309");
            return;
        }
        long value = (long) gift.price * count;
        synchronized (store) {
            if (fromBag ? sender.bag.getOrDefault(gift.id, 0) < count : !main.changeGold(sender, -value, "consumption", "赠送" + gift.name)) {
                session.reply(reply, fromBag ? "307" : "309");
                return;
            }
            if (fromBag) {
                sender.bag.merge(gift.id, -count, Integer::sum);
            }
            sender.treasure += value;
            receiver.charm += value;
        }
        session.reply(reply, "300");
        if (fromBag) {
            main.sendTo(sender.id, "M34", gift.id + ":" + sender.bag.getOrDefault(gift.id, 0));
        }
        broadcast(sender.id + "-" + receiver.id, frame.payload + "-" + card + "-W17β" + Frame.escape(receiver.nick));
    }

    private void broadcast(String header, String payload) {
        for (Session s : members()) {
            s.send(header, "S5", payload);
        }
    }
}
