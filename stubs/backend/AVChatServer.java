/*
 * Stand-in for NetEase AVChat's call server (an outside service), joined to the backend as the
 * app's server learns of calls. The app's AVChatManager (stubs/com/netease) reaches it in process.
 * A call rings at the callee with M62 on the main socket (the caller as PushData, with the price);
 * the callee answers with M79 naming the caller or declines with P11 0 (ReceiveCallActivity's
 * accept and back); either side hangs up. A call between a voice actor and a user who is not one
 * costs that user the voice actor's price per started minute, whichever of them calls, free welfare
 * minutes first; the voice actor earns it in diamonds (both pushed as X6/X7 and kept in the bills).
 * The payer gets M76 when three (204) or one (208) minutes are left, and 203 when the gold has run
 * out, which ends the call. Calls stay in the Store with their length and fee. No sound is carried.
 */
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class AVChatServer {

    /** What a party's client hears: "connected", "refused" or "ended". */
    public interface Listener {
        void onCall(int callId, String event);
    }

    private final Store store;
    private final MainSocket main;
    private final Map<Integer, Listener> clients = new ConcurrentHashMap<>();
    private final Map<Integer, ScheduledFuture<?>> meters = new ConcurrentHashMap<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-call-meter");
        t.setDaemon(true);
        return t;
    });

    AVChatServer(Store store, MainSocket main) {
        this.store = store;
        this.main = main;
    }

    /**
     * The user's client calls the other user: joins the call already between the two (answering it
     * when it rings at this user), else rings a new one. Null when either is unknown or busy.
     */
    public synchronized Store.Call call(int from, int to, Listener client) {
        Store.User caller = store.users.get(from);
        Store.User callee = store.users.get(to);
        if (caller == null || callee == null || from == to) {
            return null;
        }
        clients.put(from, client);
        Store.Call live = live(from);
        if (live != null && (live.callerId == to || live.calleeId == to)) {
            if (live.answerTime == 0 && live.calleeId == from) {
                answer(live);
            }
            return live;
        }
        if (live != null || live(to) != null) {
            return null;
        }
        long price = caller.voiceActor() == callee.voiceActor() ? 0 : (callee.voiceActor() ? callee : caller).callPrice;
        Store.Call c = store.addCall(from, to, price);
        Map<String, Object> push = HttpApi.row("userid", String.valueOf(caller.id), "usernmae", caller.nick, "userpic", caller.headPic,
                "userloginid", String.valueOf(caller.id), "user_detail", caller.signature, "message_body", "",
                "price_sound_call", String.valueOf(price));
        main.sendTo(to, "M62", HttpApi.GSON.toJson(push));
        return c;
    }

    /** The unended call the user takes part in, or null. */
    public Store.Call live(int userId) {
        for (Store.Call c : store.calls.values()) {
            if (!c.ended() && (c.callerId == userId || c.calleeId == userId)) {
                return c;
            }
        }
        return null;
    }

    /** The call ringing at the callee from the caller, or null. */
    Store.Call ringing(int callerId, int calleeId) {
        Store.Call c = live(calleeId);
        return c != null && c.answerTime == 0 && c.callerId == callerId && c.calleeId == calleeId ? c : null;
    }

    synchronized void answer(Store.Call c) {
        c.answerTime = System.currentTimeMillis() / 1000;
        tell(c.callerId, c, "connected");
        charge(c);
        if (!c.ended()) {
            meters.put(c.id, clock.scheduleAtFixedRate(() -> charge(c), 60, 60, TimeUnit.SECONDS));
        }
    }

    synchronized void refuse(Store.Call c) {
        c.endTime = System.currentTimeMillis() / 1000;
        tell(c.callerId, c, "refused");
    }

    /** Ends the call for whoever hangs up (0: the server); the other party is told. */
    public synchronized void hangUp(int callId, int byUserId) {
        Store.Call c = store.calls.get(callId);
        if (c == null || c.ended()) {
            return;
        }
        c.endTime = System.currentTimeMillis() / 1000;
        ScheduledFuture<?> meter = meters.remove(c.id);
        if (meter != null) {
            meter.cancel(false);
        }
        for (int party : new int[]{c.callerId, c.calleeId}) {
            if (party != byUserId) {
                tell(party, c, "ended");
            }
        }
    }

    /** Bills the started minute; too little gold ends the call. */
    private synchronized void charge(Store.Call c) {
        if (c.ended()) {
            return;
        }
        boolean actorCalls = store.users.get(c.callerId).voiceActor();
        Store.User payer = store.users.get(actorCalls ? c.calleeId : c.callerId);
        if (c.price == 0 || payer.freeCallMinutes > 0) {
            payer.freeCallMinutes -= c.price == 0 ? 0 : 1;
            return;
        }
        if (!main.changeGold(payer, -c.price, "consumption", "通话消费")) {
            main.sendTo(payer.id, "M76", "203");
            hangUp(c.id, 0);
            return;
        }
        main.changeDiamond(store.users.get(actorCalls ? c.callerId : c.calleeId), c.price, "income", "通话收益");
        c.fee += c.price;
        long left = payer.gold / c.price;
        if (left == 3 || left == 1) {
            main.sendTo(payer.id, "M76", left == 3 ? "204" : "208");
        }
    }

    private void tell(int userId, Store.Call c, String event) {
        Listener l = clients.get(userId);
        if (l != null) {
            l.onCall(c.id, event);
        }
    }

    void stop() {
        clock.shutdownNow();
    }
}
