/*
 * Keeps one shared TCP connection to a chat-room server and turns its pipe-delimited replies into
 * EventBus events, preference writes and dialogs. getLocalSocketClient builds the client lazily
 * from the address stored by setIPAndPort. connect opens it, onConnected starts the liveness timer
 * and logs in, and onDisconnected schedules delayed retries unless disconnect was called. The
 * flags isUserExit, tickPaused, hasResponce, isTimeOut, isConnecting and reConnectCount are read
 * and written from the caller's thread, the Rx io scheduler, AsyncTask workers and the socket
 * callbacks. Call setIPAndPort before the first connect; disconnect drops the client, so the next
 * connect builds a new one with the current address.
 */
package com.elderix.tutuyue.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.A14Event;
import com.elderix.project.event.A18Event;
import com.elderix.project.event.A42Event;
import com.elderix.project.event.DemonEvent;
import com.elderix.project.event.G30Event;
import com.elderix.project.event.G31Event;
import com.elderix.project.event.G32Event;
import com.elderix.project.event.G33Event;
import com.elderix.project.event.G34Event;
import com.elderix.project.event.G35Event;
import com.elderix.project.event.G36Event;
import com.elderix.project.event.G37Event;
import com.elderix.project.event.G39Event;
import com.elderix.project.event.LiveMessageEvent;
import com.elderix.project.event.M203Event;
import com.elderix.project.event.M64Event;
import com.elderix.project.event.M667Event;
import com.elderix.project.event.M668Event;
import com.elderix.project.event.MusicConfigEvent;
import com.elderix.project.event.S2Event;
import com.elderix.project.event.S70Event;
import com.elderix.project.event.S71Event;
import com.elderix.project.event.S75Event;
import com.elderix.project.event.S76Event;
import com.elderix.project.event.S83Event;
import com.elderix.project.event.V1Event;
import com.elderix.project.event.V2Event;
import com.elderix.project.event.V3Event;
import com.elderix.project.event.V4Event;
import com.elderix.project.event.XingyunZhiEvent;
import com.elderix.project.event.roomchat.RoomChatA10Event;
import com.elderix.project.event.roomchat.RoomChatA19Event;
import com.elderix.project.event.roomchat.RoomChatF4Event;
import com.elderix.project.event.roomchat.RoomChatL1Event;
import com.elderix.project.event.roomchat.RoomChatM129Event;
import com.elderix.project.event.roomchat.RoomChatM130Event;
import com.elderix.project.event.roomchat.RoomChatM131Event;
import com.elderix.project.event.roomchat.RoomChatM132Event;
import com.elderix.project.event.roomchat.RoomChatM133Event;
import com.elderix.project.event.roomchat.RoomChatM134Event;
import com.elderix.project.event.roomchat.RoomChatM135Event;
import com.elderix.project.event.roomchat.RoomChatM43Event;
import com.elderix.project.event.roomchat.RoomChatS4Event;
import com.elderix.project.event.roomchat.RoomChatS8Event;
import com.elderix.project.event.roomchat.RoomChatS9Event;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.messagejob.AllMessageJob;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * socket通信（单列）
 */
public class ChatRoomSocketManger {

    /**
     * Created eagerly when the class loads. The lazy branch in getInstance only runs if this field
     * is null, and the shown code never sets it to null.
     */
    private static ChatRoomSocketManger manager = new ChatRoomSocketManger();

    private ChatRoomSocketManger() {

    }

    /**
     * Double-checked lazy creation that locks on another class's monitor. With the eager
     * initialiser above, the first check normally fails and the existing instance is returned
     * without locking.
     */
    public static ChatRoomSocketManger getInstance() {
        if (manager == null) {
            synchronized (SocketManger.class) {
                if (manager == null) {
                    manager = new ChatRoomSocketManger();
                }
            }
        }
        return manager;
    }

    /**
     * Built by getLocalSocketClient and cleared by disconnect. The reconnect task compares its
     * captured client against this field, so a client that has been dropped is not reconnected.
     */
    private SocketClient localSocketClient;
    private String ip;               //ip
    private String port;             //端口号
    /**
     * Set to true when the login packet is sent and cleared when an L1 reply arrives or the
     * 8-second login check fires.
     */
    private boolean isTimeOut;//登录是否超时


    /** 是否是用户手动断开 */
    private boolean isUserExit = false;
    /** 是否是重新连接 */
    private boolean isReConnect = false;
    /**重试连接次数*/
    private int reConnectCount = 0;
    /**最大重连次数*/
    private final int maxReconnectCount = 10;

    /**心跳间隔时间（秒）*/
    private final int mHeartBeatDelayTime = 60;
    /**
     * Subscription of the Rx heartbeat timer. startHeartBeat replaces it, and
     * cancelHeartDisposable and disconnect dispose it.
     */
    Disposable mHeartDisposable;
    //心跳是否暂停
    private boolean tickPaused = false;
    //是否有响应
    private boolean hasResponce = false;
    //socket超时时间
    private long socketTimeout = 8000L;

    /**
     * Only read when getLocalSocketClient builds a new client. Changing the address while a client
     * exists has no effect until disconnect clears that client.
     */
    public void setIPAndPort(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * Sends the login packet, built from the stored phone, password and device pseudo ID, and arms
     * an 8-second watchdog. If no L1 reply clears isTimeOut in that time, the watchdog
     * disconnects, and onDisconnected then retries because isUserExit is false.
     */
    protected void loginChatRoom() {
        final String user_phone = (String) SharepreferencesUtils.get("user_phone", "");
        final String user_psd = SharepreferencesUtils.getString("user_psd", "");
        // With no stored phone number, nothing is sent and no watchdog is armed. The connection
        // stays open but is not logged in.
        if (!TextUtils.isEmpty(user_phone)) {
            LoginSendData data = new LoginSendData(user_phone, user_psd, PhoneUtils.getUniquePsuedoID(), "1.1.1");
            // The flag must be set before the packet goes out. An L1 reply that arrived first
            // would otherwise be overwritten, and the watchdog would drop a good connection.
            isTimeOut = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Also runs after the client may already have been replaced.
                    // getLocalSocketClient then disconnects whichever client is current, and
                    // creates one if none exists.
                    if (isTimeOut) {
                        getLocalSocketClient().disconnect();
                        reConnectCount = 0;
                        isUserExit = false;
                        isTimeOut = false;
                    }
                }
            }, 8000L);
            // Goes through send, so a null packet here starts a reconnect instead of a login.
            send(data.toString());
        }
    }

    // 防止重复连接
    private boolean isConnecting = false;

    /**
     * Has a side effect: if no client exists yet, this builds and registers one without connecting
     * it.
     */
    public boolean isConnect() {
        return getLocalSocketClient().isConnected();
    }

    /**
     * 连接
     */
    public void connect() {
        // Clears the stop flags left by disconnect, so both the heartbeat and automatic retries
        // work again after a manual stop.
        isUserExit = false;
        tickPaused = false;
        // Ignores the call while an attempt is pending. The flag is cleared in onConnected,
        // onDisconnected and disconnect. Retries from the AsyncTask call client.connect directly
        // and do not set it.
        if (!isConnecting) {
            isConnecting = true;
            AppLog.e("zs", "重新连接socket");
            getLocalSocketClient().connect();
        }
    }

    /**
     * Disposes any earlier timer first, so repeated connects do not stack several timers.
     * interval(0, 60, SECONDS) fires at once and then every 60 seconds.
     */
    public void startHeartBeat() {
        if (mHeartDisposable != null && !mHeartDisposable.isDisposed()) {
            mHeartDisposable.dispose();
        }
        // Ticks are delivered on the io scheduler, so runHearBeat runs off the main thread and
        // races with the socket callbacks on the shared flags.
        Observable observable = Observable.interval(0, mHeartBeatDelayTime, TimeUnit.SECONDS).observeOn(Schedulers.io());
        observable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores the handle as soon as subscription starts, so cancelHeartDisposable can
                // stop the timer.
                mHeartDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Errors and completion are ignored. An interval does not complete by itself, so
                // the timer runs until it is disposed.
                runHearBeat();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Liveness check on each tick. hasResponce must have been set by onConnected or onResponse
     * since the previous tick. Trace: connect at t=0 sets it true; the tick at 0 sees true and
     * resets it; if nothing arrives before the t=60 tick, that tick finds false and forces a
     * reconnect.
     */
    public void runHearBeat() {
        if (!tickPaused) {
            // The forced disconnect lets onDisconnected run the normal delayed-retry path, instead
            // of reconnecting here.
            if (!hasResponce) {
                // Without a network, the app only shows a toast and keeps the socket. The flag is
                // still reset below, so the next tick checks again.
                if (com.blankj.utilcode.util.NetworkUtils.isAvailable()) {
                    reConnectCount = 0;
                    isUserExit = false;
                    // reConnectCount is reset and isUserExit cleared first, so the retry budget in
                    // onDisconnected is full and the drop counts as not user-initiated.
                    getLocalSocketClient().disconnect();
                } else {
                    ToastUtils.showShort("网络异常");
                }
            }
            // Resets on each unpaused tick, so each 60-second window needs a new response.
            hasResponce = false;
        }
    }

    /**
     * Stops the timer without touching the socket. tickPaused is unchanged, so a later
     * startHeartBeat resumes checks.
     */
    public void cancelHeartDisposable() {
        if (mHeartDisposable != null && !mHeartDisposable.isDisposed()) {
            mHeartDisposable.dispose();
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // The client is disconnected before isUserExit is set. A reconnect task started by this
        // drop still stops, because after its 5-second sleep it sees isUserExit or a different
        // localSocketClient.
        getLocalSocketClient().disconnect();
        isUserExit = true;
        tickPaused = true;
        isConnecting = false;
        // Must run before the field is cleared. Otherwise getLocalSocketClient would build a new
        // client just to remove delegates from it.
        removeAllSocketClientDelegate();
        // Dropping the client means the next getLocalSocketClient builds a fresh one with the
        // current ip and port and new delegates.
        localSocketClient = null;
        //发送事件  断开连接
        SocketEvent socketEvent = new SocketEvent();
        // Event id 4 marks a disconnect, the same id onDisconnected posts. Subscribers may
        // therefore get two id-4 events for one manual stop.
        socketEvent.setEventId(4);
        EventBus.getDefault().post(socketEvent);
        // Runs after tickPaused is set, so a tick already in flight does not force a reconnect.
        cancelHeartDisposable();
    }


    /**
     * Sends one string packet on the current client, building the client if needed. A null packet
     * from sendString is treated as a failed send and starts a connect.
     */
    public SocketPacket send(String message) {
        // 指令内容可能含登录密码，不写入日志
        AppLog.e("zs", "聊天室发送指令");
        // Outgoing packets follow the layout seen in the T0 reply below: fields joined by "|" and
        // ending in "γ".
        SocketPacket packet = getLocalSocketClient().sendString(message);
        //发送失败则进行重连
        if (packet == null) {
            // The counter is set to 0 and then incremented, so every failed send logs attempt 1,
            // whatever earlier retries counted.
            isReConnect = true;
            reConnectCount = 0;
            reConnectCount++;
            // 重新连接
            connect();
            // connect is skipped while isConnecting is true, so this log can report an attempt
            // that did not start.
            AppLog.e("zs", "重连第" + reConnectCount + "次");
        }
        return packet;
    }

    /**
     * 移除所有代理
     */
    public void removeAllSocketClientDelegate() {
        // The delegates are the fields below, the same instances registered in
        // getLocalSocketClient, so removal matches by reference.
        getLocalSocketClient().removeSocketClientDelegate(socketClientDelegate);
        getLocalSocketClient().removeSocketClientSendingDelegate(socketClientSendingDelegate);
        getLocalSocketClient().removeSocketClientReceiveDelegate(socketClientReceivingDelegate);
    }

    /**
     * Connection lifecycle and message routing for the current client. This delegate's callbacks
     * run on the library's callback thread and share the flags above with the heartbeat and retry
     * threads.
     */
    private SocketClientDelegate socketClientDelegate = new SocketClientDelegate() {
        @Override
        public void onConnected(SocketClient client) {
            AppLog.e("zs", "聊天室: onConnected");
            //发送事件  连接成功
            SocketEvent socketEvent = new SocketEvent();
            // Event id 3 marks a successful connection for subscribers.
            socketEvent.setEventId(3);
            EventBus.getDefault().post(socketEvent);
            // Counts the connect itself as a response, so the immediate first heartbeat tick does
            // not force a disconnect.
            hasResponce = true;
            // Started before login, so the login watchdog and the heartbeat both guard the new
            // connection.
            startHeartBeat();
            //连接成功后登录聊天室
            loginChatRoom();
            isReConnect = false;
            // A successful connect restores the full retry budget for the next drop.
            reConnectCount = 0;
            isConnecting = false;
        }

        @Override
        public void onDisconnected(SocketClient client) {
            AppLog.e("zs", "聊天室: onDisconnected");
            // Cleared here so a later connect call is not ignored after a failed or dropped
            // attempt.
            isConnecting = false;
            //发送事件  断开连接
            SocketEvent socketEvent = new SocketEvent();
            // Event id 4 is posted on each drop, before the decision to retry.
            socketEvent.setEventId(4);
            EventBus.getDefault().post(socketEvent);

            // 如果不是用户主动退出，而且重连次数没用完，就进行重连
            if (!isUserExit && reConnectCount < maxReconnectCount + 1) {
                // 开一线程睡眠5秒，进行重连
                new AsyncTask<Void, Void, Void>() {
                    // The retry is entered only when the stop was not user-initiated and
                    // reConnectCount is below maxReconnectCount + 1. Trace: a drop at count 10
                    // still retries (10 < 11) and raises the count to 11; if that attempt drops
                    // too, 11 < 11 is false and retries stop until something resets the count.
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // The 5-second wait runs on the AsyncTask worker thread, not on the
                            // callback thread. An interrupt only skips the rest of the wait.
                            Thread.sleep(5000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Checked after the sleep because disconnect may have run during the wait.
                        // It sets isUserExit and replaces localSocketClient, so the captured
                        // client must not be revived.
                        if (isUserExit || client != localSocketClient) {
                            return null;
                        }
                        isReConnect = true;
                        // The count rises only when a retry actually starts. onConnected resets it
                        // to 0.
                        reConnectCount++;
                        // 重新连接
                        client.connect();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                    }
                }.execute();

            }
        }

        @Override
        public void onResponse(SocketClient client, SocketResponsePacket responsePacket) {
            // The full message is written to the log, including any payload fields.
            AppLog.e("zs", "聊天室: onResponse: " + responsePacket.getMessage());

            // Any reply, even an empty or malformed one, counts as a sign of life for the
            // heartbeat.
            hasResponce = true;
            // Empty messages are ignored after marking liveness.
            if (TextUtils.isEmpty(responsePacket.getMessage())) {
                return;
            }
            // Field 1 is the user name, field 2 the command id and field 3 the payload. Trace:
            // "x|alice|S4|data" gives args[2] = "S4" and args[3] = "data". split drops trailing
            // empty fields only.
            String[] args = responsePacket.getMessage().split("\\|");
            // Fewer than four fields means there is no payload, so the message is dropped with no
            // event.
            if (args.length < 4) {
                return;
            }
            // Generic event with id 5. Branches that do not return fill msg or statusCode and fall
            // through to the post at the end. Branches that return post their own event, or none,
            // instead.
            SocketEvent socketEvent = new SocketEvent();
            socketEvent.setEventId(5);
            socketEvent.setUserName(args[1]);
            socketEvent.setCmId(args[2]);
            // L1 is the login reply. It clears the login watchdog before any parsing, so even a
            // malformed reply keeps the connection.
            if (args[2].equals("L1")) {
                isTimeOut = false;
                RoomChatL1Event roomChatL1Event = new RoomChatL1Event();
                // A payload with "-" carries eight fields. A payload without one is just a result
                // code.
                if (args[3].contains("-")) {
                    String[] args2 = args[3].split("-");
                    // Exactly eight parts are required. Trace: "0-12-tok-100-5-1-3-2" gives code
                    // "0", userId "12" and gameType "2". Seven or nine parts give code "-100".
                    if (args2.length == 8) {
                        roomChatL1Event.setCode(args2[0]);
                        roomChatL1Event.setUserId(args2[1]);
                        roomChatL1Event.setTokenCloud(args2[2]);
                        roomChatL1Event.setGoldTotal(args2[3]);
                        roomChatL1Event.setDiamondTotal(args2[4]);
                        roomChatL1Event.setComplete(args2[5]);
                        roomChatL1Event.setTopCount(args2[6]);
                        roomChatL1Event.setGameType(args2[7]);
                    } else {
                        // "-100" is a client-side marker for a dash-separated payload with the
                        // wrong field count.
                        roomChatL1Event.setCode("-100");
                    }
                } else {
                    roomChatL1Event.setCode(args[3]);
                }

                // Only the L1 event is posted. No generic SocketEvent is sent for the login reply.
                EventBus.getDefault().post(roomChatL1Event);
                return;
            } else if (args[2].equals("S4")) {
                // Branches of this kind hand the raw payload to a dedicated event type and return,
                // so generic SocketEvent subscribers never see these commands.
                EventBus.getDefault().post(new RoomChatS4Event(args[3]));
                return;
            } else if (args[2].equals("S7")) {//收到邀请消息
                // Falls through, so S7 reaches subscribers as a generic event whose msg is the
                // payload. The empty S3 branch below also falls through, with no msg.
                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("S3")) {

            } else if (args[2].equals("S9")) {//加入房间
                EventBus.getDefault().post(new RoomChatS9Event(args[3]));
                return;
            } else if (args[2].equals("F4")) {
                EventBus.getDefault().post(new RoomChatF4Event(args[3]));
                return;
            } else if (args[2].equals("S5") || args[2].equals("D1")) {//送礼信息
                // S5 and D1 payloads are "-"-separated items, each a key and value joined by "β".
                // Trace: "W8β12-W9β5-W0β3" sets uid "12", cmd "W9", giftId "5" and giftCount "3".
                // A repeated key overwrites the earlier value.
                socketEvent.setMsg(args[3]);
                //处理送礼消息
                SocketEvent.NewsBean newsBean = new SocketEvent.NewsBean();
                // Because "-" separates items, a value containing "-" would be cut. Content values
                // escape it, as shown in the W1–W6 branch.
                String[] messages = args[3].split("-");
                for (String message : messages) {
                    // An item without "β" yields a single part, so the parts.length checks skip
                    // setting a value. An empty item gives parts[0] = "", which matches no key.
                    String[] parts = message.split("β");
                    // Keys W8, W7, W0 and W12–W24 only fill fields. W9 also sets cmd, so the cmd
                    // ends up as whichever of W9 or W1–W6 appears last.
                    if ("W8".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setUid(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W9".equals(parts[0])) {
                        newsBean.setCmd(parts[0]);
                        if (parts.length > 1) {
                            newsBean.setGiftId(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W7".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setTime(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W0".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setGiftCount(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W12".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHonourableUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W13".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W14".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadFrameUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W15".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setOtherTip(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W16".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setIsRedName(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W17".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setRecName(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W22".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setResult(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W23".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setRedPacDesc(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W24".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setRedPacID(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W1".equals(parts[0]) || "W2".equals(parts[0]) || "W3".equals(parts[0]) || "W4".equals(parts[0]) || "W5".equals(parts[0]) || "W6".equals(parts[0])) {
                        // The key itself becomes the cmd, so subscribers can tell W1–W6 content
                        // items apart.
                        newsBean.setCmd(parts[0]);
                        if (parts.length > 1) {
                            // Restores delimiter characters that the sender escaped: δ→α, ε→β,
                            // ζ→|, η→- and θ→γ. No replacement output is a later input, so the
                            // order of the calls does not change the result.
                            String content = parts[1].replace("δ", "α").replace("ε", "β").replace("ζ", "|").replace("η", "-").replace("θ","γ");
                            newsBean.setContent(content);
                        }

                    }
                }
                // Posted only as a LiveMessageEvent wrapper. The return below keeps it off the
                // generic channel.
                socketEvent.setNewsBean(newsBean);
                // The wrapper carries the whole SocketEvent, so subscribers get the user name and
                // command id along with the parsed bean.
                EventBus.getDefault().post(new LiveMessageEvent(socketEvent));
                return;
            } else if (args[2].equals("S6")) {//有人进房间通知
                // S6 uses the same item format but reads only the W12–W16 display fields. It then
                // falls through to the generic post with the bean attached.
                socketEvent.setMsg(args[3]);
                SocketEvent.NewsBean newsBean = new SocketEvent.NewsBean();
                String[] messages = args[3].split("-");
                for (String message : messages) {
                    String[] parts = message.split("β");
                    if ("W12".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHonourableUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W13".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W14".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadFrameUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W15".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setOtherTip(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W16".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setIsRedName(CommonUtils.isNull(parts[1]));
                        }
                    }
                }
                // The bean is attached to the generic event, and the generic post at the end sends
                // it.
                socketEvent.setNewsBean(newsBean);
            } else if (args[2].equals("S8")) {//关闭用户声音
                EventBus.getDefault().post(new RoomChatS8Event(args[3]));
                return;
            } else if (args[2].equals("T0")) {
                // T0 always falls through to the generic post. The "777" payload also makes the
                // app send a T0 reply first.
                socketEvent.setStatusCode(args[3]);
                if ("777".equals(args[3])) {
                    // Builds the reply in the outgoing layout, fields split by "|" and closed by
                    // "γ", with the stored user_ID and a "-0" suffix. An empty stored id still
                    // sends.
                    String sendStr = "α" + "|" + SharepreferencesUtils.get("user_ID", "") + "-0|T0|" + "777" + "|" + "γ";
                    ChatRoomSocketManger.getInstance().send(sendStr);
                }
            } else if (args[2].equals("Y3")) {//禁言
                socketEvent.setStatusCode(args[3]);
            } else if (args[2].equals("M13")) {//金币更新
                //刷新用户金币    即使其他界面没有打开，也直接更新sp里面得到信息，下次打开就是新的
                SharepreferencesUtils.put("goldTotal", args[3]);
                // The gold total is written to preferences before the CoinChange event, so
                // subscribers that re-read preferences see the new value.
                EventBus.getDefault().post(new CoinChange());
                return;
            } else if (args[2].equals("Z3")) {

                socketEvent.setMsg(args[3]);

            } else if (args[2].equals("M30")) {//道具包变更
                EventBus.getDefault().post(new BagChange(1, args[3]));
                return;
            } else if (args[2].equals("M34")) {//获取背包有效期
                // Expects "a:b". A payload without ":" throws ArrayIndexOutOfBoundsException,
                // which is swallowed, so nothing is posted. Trace: "7:30" posts BagChange(2, "7",
                // "30").
                try {
                    String[] split = args[3].split(":");
                    EventBus.getDefault().post(new BagChange(2, split[0], split[1]));
                } catch (Exception e) {
                }
                return;
            } else if (args[2].equals("Y2") || args[2].equals("Y9") || args[2].equals("Y10")||args[2].equals("Y11")) {
                //获取消息
                socketEvent.setMsg(args[3]);
                // Y2, Y9, Y10 and Y11 are queued as a background job with the filled event rather
                // than posted directly.
                MyApp.getInstances().getJobManager().addJobInBackground(new AllMessageJob(socketEvent));
                return;
            } else if (args[2].equals("A7")) {//关注
                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("A8")) {//取消关注
                socketEvent.setStatusCode(args[3]);
            } else if (args[2].equals("A19")) {
                EventBus.getDefault().post(new RoomChatA19Event(args[3]));
                return;
            } else if (args[2].equals("A10")) {//房管列表操作
                EventBus.getDefault().post(new RoomChatA10Event(args[3]));
                return;
            } else if (args[2].equals("A6")) {//拉黑
                socketEvent.setStatusCode(args[3]);
            } else if (args[2].equals("A17")) {
                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("A34")) {
                // Payloads of six characters or fewer are dropped with no event. Longer ones are
                // parsed like S5, without the W22–W24 or content keys, and fall through to the
                // generic post.
                if (args[3].length() <= 6) {
                    return;
                }
                socketEvent.setMsg(args[3]);
                //处理送礼消息
                SocketEvent.NewsBean newsBean = new SocketEvent.NewsBean();
                // Same "-" and "β" item format as S5. Here W9 also sets cmd to "W9".
                String[] messages = args[3].split("-");
                for (String message : messages) {
                    String[] parts = message.split("β");
                    if ("W8".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setUid(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W9".equals(parts[0])) {
                        newsBean.setCmd(parts[0]);
                        if (parts.length > 1) {
                            newsBean.setGiftId(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W7".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setTime(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W0".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setGiftCount(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W12".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHonourableUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W13".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W14".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadFrameUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W15".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setOtherTip(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W16".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setIsRedName(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W17".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setRecName(CommonUtils.isNull(parts[1]));
                        }
                    }
                }
                socketEvent.setNewsBean(newsBean);
            } else if ("A38".equals(args[2]) || "A39".equals(args[2]) || "A40".equals(args[2])) {
                socketEvent.setStatusCode(args[3]);
            } else if ("A22".equals(args[2])) {
                socketEvent.setStatusCode(args[3]);
            } else if ("A23".equals(args[2])) {
                socketEvent.setMsg(args[3]);
            } else if ("A24".equals(args[2])) {
                socketEvent.setStatusCode(args[3]);
            } else if ("A26".equals(args[2])) {
                socketEvent.setMsg(args[3]);
            } else if ("A21".equals(args[2])) {
                socketEvent.setMsg(args[3]);
            } else if ("A25".equals(args[2])) {
                socketEvent.setStatusCode(args[3]);
            } else if ("A27".equals(args[2])) {
                socketEvent.setMsg(args[3]);
            } else if ("A2".equals(args[2])) {//礼物塔广播
                //处理送礼消息
                socketEvent.setMsg(args[3]);
                // The A2 payload is read for the same five display fields as S6, and the bean goes
                // out on the generic event.
                SocketEvent.NewsBean newsBean = new SocketEvent.NewsBean();
                String[] messages = args[3].split("-");
                for (String message : messages) {
                    String[] parts = message.split("β");
                    if ("W12".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHonourableUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W13".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W14".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadFrameUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W15".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setOtherTip(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W16".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setIsRedName(CommonUtils.isNull(parts[1]));
                        }
                    }
                }
                socketEvent.setNewsBean(newsBean);
            } else if ("A4".equals(args[2])) {//强制下麦
                socketEvent.setStatusCode(args[3]);
            } else if ("A3".equals(args[2])) {//抱麦上麦
                socketEvent.setStatusCode(args[3]);
            } else if ("A5".equals(args[2])) {//抱麦下麦
                socketEvent.setStatusCode(args[3]);
            } else if ("A13".equals(args[2])) {
                socketEvent.setMsg(args[3]);
            } else if ("A15".equals(args[2])) {//其他抱麦上麦
                socketEvent.setMsg(args[3]);
            } else if ("A20".equals(args[2])) {//抱麦操作
                socketEvent.setMsg(args[3]);
            } else if ("S2".equals(args[2])) {//中途加入房间
                EventBus.getDefault().post(new S2Event(args[3]));
                return;
            } else if ("A33".equals(args[2])) {//自己刚进入房间添加其他用户进入消息
                socketEvent.setMsg(args[3]);
            }
            //用户魅力值刷新
            else if (args[2].equals("M3")) {
                // Raises the stored charm level only upward. Trace: stored 4 with payload "5"
                // updates to 5, queues dialog type 5 and shows it; payload "4" or "3" changes
                // nothing. A non-numeric payload or null user data throws, the catch swallows it,
                // and nothing happens.
                try {
                    socketEvent.setStatusCode(args[3]);
                    int lev_number = Integer.parseInt(socketEvent.getStatusCode());
                    UserData userData = UserManager.getInstance().getUserData();
                    // Unlike M4, there is no null check here, so missing user data is handled only
                    // by the catch.
                    if (lev_number > userData.getUser_charm_lev_number()) {
                        userData.setUser_charm_lev_number(lev_number);
                        UserManager.getInstance().setUserData(userData);
                        if (MyApp.mDialogQueue != null) {
                            // The dialog is queued only when the shared queue exists. The show
                            // call still runs, presumably showing the queue head on the top
                            // activity.
                            MyApp.mDialogQueue.offer(new DialogType(5, socketEvent));
                        }
                        // Runs on the socket callback thread with whatever activity is on top at
                        // that moment.
                        DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                    }
                } catch (Exception e) {
                }
                // Both level branches return, so level changes never reach generic subscribers.
                return;
            }
            //用户财富值刷新
            else if (args[2].equals("M4")) {
                try {
                    socketEvent.setStatusCode(args[3]);
                    int lev_number = Integer.parseInt(socketEvent.getStatusCode());
                    UserData userData = UserManager.getInstance().getUserData();

                    // Same upward-only rule as M3 for the treasure level, with dialog type 6. The
                    // null check skips the update quietly.
                    if (userData != null) {
                        if (lev_number > userData.getUser_treasure_lev_number()) {
                            userData.setUser_treasure_lev_number(lev_number);
                            UserManager.getInstance().setUserData(userData);
                            if (MyApp.mDialogQueue != null) {
                                MyApp.mDialogQueue.offer(new DialogType(6, socketEvent));
                            }
                            DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                        }
                    }
                } catch (Exception e) {
                }
                return;
            } else if ("M43".equals(args[2])) {
                EventBus.getDefault().post(new RoomChatM43Event(args[3]));
                return;
            }
            //刷新用户钻石
            else if (args[2].equals("M14")) {

                // The diamond total is persisted before the event, in the same order as the gold
                // update.
                SharepreferencesUtils.put("diamondTotal", args[3]);
                EventBus.getDefault().post(new DemonEvent(args[3]));
                return;
            } else if (args[2].equals("M32")) {

                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("M66")) {//邀请连麦

                socketEvent.setStatusCode(args[3]);
            } else if (args[2].equals("A32")) {
                socketEvent.setStatusCode(args[3]);
            } else if (args[2].equals("A42")) {
                EventBus.getDefault().post(new A42Event(args[3]));
                return;
            } else if (args[2].equals("A43")) {
                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("Y13")) {
                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("E3")) {
                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("BX67")) {
                EventBus.getDefault().post(new BagChange(3, args[3]));
                return;
            } else if (args[2].equals("M52")){//踢出提示
                socketEvent.setMsg(args[3]);
            }else if (args[2].equals("M60")){//"1" 表示关闭该礼物显示
                // Only the exact payload "1" stores false. Any other payload, including "0" or "",
                // stores true.
                if ("1".equals(args[3])){
                    SPUtils.getInstance().put("show_baiobai_gift",false);
                }else {
                    SPUtils.getInstance().put("show_baiobai_gift",true);
                }
                return;
            } else if (args[2].equals("M63")){
                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("M67")){
                socketEvent.setMsg(args[3]);
            }else if (args[2].equals("M64")){//连麦广播
                EventBus.getDefault().post(new M64Event(args[3]));
                return;
            } else if (args[2].equals("M68")){
                socketEvent.setMsg(args[3]);
            } else if (args[2].equals("M69")){
                socketEvent.setMsg(args[3]);
            }
            //音乐倍率和倒计时
            else if (args[2].equals("M103")) {
                // M103 posts its own event and then falls through, so the generic event with the
                // same payload is also sent.
                EventBus.getDefault().post(new MusicConfigEvent(args[3]));
                // Setting msg is what lets the generic post at the end carry the payload as well.
                socketEvent.setMsg(args[3]);
            }
            //房管或用户权限变化
            else if (args[2].equals("A18")) {
                //处理消息
                socketEvent.setMsg(args[3]);
                // Parsed like S6, but posted only inside an A18Event because of the return below.
                SocketEvent.NewsBean newsBean = new SocketEvent.NewsBean();
                String[] messages = args[3].split("-");
                for (String message : messages) {
                    String[] parts = message.split("β");
                    if ("W12".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHonourableUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W13".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W14".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setHeadFrameUrl(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W15".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setOtherTip(CommonUtils.isNull(parts[1]));
                        }
                    } else if ("W16".equals(parts[0])) {
                        if (parts.length > 1) {
                            newsBean.setIsRedName(CommonUtils.isNull(parts[1]));
                        }
                    }
                }
                socketEvent.setNewsBean(newsBean);
                // The wrapper receives the filled SocketEvent, not the raw payload.
                EventBus.getDefault().post(new A18Event(socketEvent));
                return;
            }
            else if (args[2].equals("A14")) {
                EventBus.getDefault().post(new A14Event(args[3]));
                return;
            }
            else if (args[2].equals("M106")) {
                EventBus.getDefault().post(new XingyunZhiEvent(args[3]));
                return;
            }
            //G30 之后仍会发送通用事件
            else if (args[2].equals("G30")) {
                // G30 is the only G command that does not return, so the generic event follows it.
                EventBus.getDefault().post(new G30Event(args[3]));
            }
            else if (args[2].equals("G31")) {
                socketEvent.setMsg(args[3]);
                // G31 gets the whole SocketEvent, with user name and command id, instead of the
                // raw payload.
                EventBus.getDefault().post(new G31Event(socketEvent));
                return;
            }
            else if (args[2].equals("G33")) {
                EventBus.getDefault().post(new G33Event(args[3]));
                return;
            }
            else if (args[2].equals("G34")) {
                EventBus.getDefault().post(new G34Event(args[3]));
                return;
            }
            else if (args[2].equals("G35")) {
                EventBus.getDefault().post(new G35Event(args[3]));
                return;
            }
            else if (args[2].equals("G36")) {
                EventBus.getDefault().post(new G36Event(args[3]));
                return;
            }
            else if (args[2].equals("G37")) {
                EventBus.getDefault().post(new G37Event(args[3]));
                return;
            }
            else if (args[2].equals("G39")) {
                EventBus.getDefault().post(new G39Event(args[3]));
                return;
            }
            else if (args[2].equals("G32")) {
                EventBus.getDefault().post(new G32Event(args[3]));
                return;
            } else if (args[2].equals("M129")) {
                EventBus.getDefault().post(new RoomChatM129Event(args[3]));
                return;
            } else if (args[2].equals("M130")) {
                EventBus.getDefault().post(new RoomChatM130Event(args[3]));
                return;
            } else if (args[2].equals("M131")) {
                EventBus.getDefault().post(new RoomChatM131Event(args[3]));
                return;
            } else if (args[2].equals("M132")) {
                EventBus.getDefault().post(new RoomChatM132Event(args[3]));
                return;
            } else if (args[2].equals("M133")) {
                EventBus.getDefault().post(new RoomChatM133Event(args[3]));
                return;
            } else if (args[2].equals("M134")) {
                EventBus.getDefault().post(new RoomChatM134Event(args[3]));
                return;
            } else if (args[2].equals("M135")) {
                EventBus.getDefault().post(new RoomChatM135Event(args[3]));
                return;
            } else if (args[2].equals("V1")) {
                EventBus.getDefault().post(new V1Event(args[3]));
                return;
            } else if (args[2].equals("V2")) {
                EventBus.getDefault().post(new V2Event(args[3]));
                return;
            } else if (args[2].equals("V3")) {
                EventBus.getDefault().post(new V3Event(args[3]));
                return;
            } else if (args[2].equals("V4")) {
                EventBus.getDefault().post(new V4Event(args[3]));
                return;
            } else if (args[2].equals("M667")) {
                EventBus.getDefault().post(new M667Event(args[3]));
                return;
            } else if (args[2].equals("M668")) {
                EventBus.getDefault().post(new M668Event(args[3]));
                return;
            } else if (args[2].equals("M203")) {
                EventBus.getDefault().post(new M203Event(args[3]));
                return;
            } else if (args[2].equals("S70")) {
                // The payload is treated as JSON and mapped onto the event class. What gets
                // posted, if parsing fails, depends on JsonUtil.
                EventBus.getDefault().post(JsonUtil.fromJsonToBean(args[3], S70Event.class));
                return;
            } else if (args[2].equals("S71")||args[2].equals("S72")||args[2].equals("S73")||args[2].equals("S74")
                ||args[2].equals("S79")||args[2].equals("S80")||args[2].equals("S81")||args[2].equals("S82")) {
                // One event type covers eight commands, and the command id is passed along so
                // subscribers can tell them apart.
                EventBus.getDefault().post(new S71Event(args[2],args[3]));
                return;
            } else if (args[2].equals("S75")) {
                EventBus.getDefault().post(JsonUtil.fromJsonToBean(args[3], S75Event.class));
                return;
            } else if (args[2].equals("S76")) {
                EventBus.getDefault().post(JsonUtil.fromJsonToBean(args[3], S76Event.class));
                return;
            } else if (args[2].equals("S83")) {
                EventBus.getDefault().post(new S83Event(args[3]));
                return;
            }
            // Reached by branches without a return and by any unrecognised command id, which still
            // arrives with user name and command id but no msg or status.
            EventBus.getDefault().post(socketEvent);
        }
    };
    /**
     * Only logs packet progress by hash code. No send state is tracked here.
     */
    private SocketClientSendingDelegate socketClientSendingDelegate = new SocketClientSendingDelegate() {
        @Override
        public void onSendPacketBegin(SocketClient client, SocketPacket socketPacket) {
            AppLog.e("zs", "聊天室: onSendPacketBegin: " + socketPacket.hashCode());
        }

        @Override
        public void onSendPacketCancel(SocketClient client, SocketPacket socketPacket) {
            AppLog.e("zs", "聊天室: onSendPacketCancel: " + socketPacket.hashCode());
        }

        @Override
        public void onSendingPacketInProgress(SocketClient client, SocketPacket socketPacket, float progress, int sendedLength) {
            AppLog.e("zs", "聊天室: onSendingPacketInProgress: " + socketPacket.hashCode() + " : " + progress + " : " + sendedLength);
        }

        @Override
        public void onSendPacketEnd(SocketClient client, SocketPacket socketPacket) {
            AppLog.e("zs", "聊天室: onSendPacketEnd: " + socketPacket.hashCode());
        }

    };
    /**
     * Only logs receive progress. Parsed messages arrive through onResponse in the first delegate.
     */
    private SocketClientReceivingDelegate socketClientReceivingDelegate = new SocketClientReceivingDelegate() {
        @Override
        public void onReceivePacketBegin(SocketClient client, SocketResponsePacket socketPacket) {
            AppLog.e("zs", "聊天室: onReceivePacketBegin: " + socketPacket.hashCode());
        }

        @Override
        public void onReceivePacketEnd(SocketClient client, SocketResponsePacket socketPacket) {
            AppLog.e("zs", "聊天室: onReceivePacketEnd: " + socketPacket.hashCode());
        }

        @Override
        public void onReceivePacketCancel(SocketClient client, SocketResponsePacket socketPacket) {
            AppLog.e("zs", "聊天室: onReceivePacketCancel: " + socketPacket.hashCode());
        }

        @Override
        public void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket socketPacket, float progress, int receivedLength) {
            AppLog.e("zs", "聊天室: onReceivingPacketInProgress: " + socketPacket.hashCode() + " : " + progress + " : " + receivedLength);

        }
    };

    /**
     * Builds and configures a client on first use and after disconnect. Address, charset, framing
     * and delegates are all set before it is returned, so callers never see a half-configured
     * client.
     */
    public SocketClient getLocalSocketClient() {
        if (localSocketClient == null) {
            // The address is read from ip and port at this moment. A null ip is passed through
            // unchanged.
            localSocketClient = new SocketClient();

            // Setup SocketUtil
            setupAddress(localSocketClient);
            setupEncoding(localSocketClient);
            setupReadToTrailerForReceiver(localSocketClient);
            setupReadByLengthForSender(localSocketClient);

            // Setup SocketClientDelegate
            localSocketClient.registerSocketClientDelegate(socketClientDelegate);
            // The same delegate instances are used for every new client, so their state lives in
            // this manager, not per client.
            localSocketClient.registerSocketClientSendingDelegate(socketClientSendingDelegate);
            localSocketClient.registerSocketClientReceiveDelegate(socketClientReceivingDelegate);
        }

        return localSocketClient;
    }

    /**
     * 设置地址
     */
    private void setupAddress(SocketClient socketClient) {

        // The port is kept as a string, as the setter accepts it.
        socketClient.getAddress().setRemoteIP(ip);
        socketClient.getAddress().setRemotePort(port);
        // The connect attempt times out after 6 seconds. onDisconnected then applies the retry
        // rules.
        socketClient.getAddress().setConnectionTimeout(6 * 1000);

        socketClient.getHeartBeatHelper().setHeartBeatInterval(8 * 1000);
        // The library's own heartbeat is switched off. Liveness is handled by startHeartBeat and
        // runHearBeat instead.
        socketClient.getHeartBeatHelper().setSendHeartBeatEnabled(false);
    }

    /**
     * 设置编码
     */
    private void setupEncoding(SocketClient socketClient) {
        socketClient.setCharsetName("UTF-8");
    }

    /**
     * 设置自动解析服务器响应的数据，读取包尾方式，直到读取到尾部字节数组为止。服务端应答包以γ结尾，所以设置包尾为γ的字节数组。
     */
    private void setupReadToTrailerForReceiver(SocketClient socketClient) {
        // The reader accumulates bytes until the trailer appears, so one response is delivered per
        // "γ"-terminated frame.
        socketClient.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadToTrailer);
        // The trailer is encoded as UTF-8 to match the charset set in setupEncoding. A multi-byte
        // character here would not match under another encoding.
        socketClient.getSocketPacketHelper().setReceiveTrailerData("γ".getBytes(Charset.forName("utf-8")));
        // With a 120-second receive timeout, a silent link can also be closed by the library. The
        // 60-second heartbeat check usually acts first.
        socketClient.getSocketPacketHelper().setReceiveTimeout(120 * 1000);// 毫秒
        socketClient.getSocketPacketHelper().setReceiveTimeoutEnabled(true);
    }

    private void setupReadByLengthForSender(SocketClient socketClient) {
        // Sends that take longer than 30 seconds are timed out by the library.
        socketClient.getSocketPacketHelper().setSendTimeout(30 * 1000);// 毫秒
        socketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);
    }

}
