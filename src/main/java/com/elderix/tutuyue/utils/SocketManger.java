/*
 * Keeps one long-lived text socket connection to the server and turns each frame it receives into
 * app-wide events, preference updates, background jobs or queued dialogs. getLocalSocketClient
 * lazily builds and configures the client (UTF-8, frames ending in "γ", timeouts) and registers
 * three delegates. connect and disconnect set flags that the connection delegate reads when it
 * decides whether to retry. A 60-second RxJava interval forces a disconnect when no frame arrived
 * since the previous tick; the disconnect callback then retries every 5 seconds and replays the
 * stored login on success. onResponse splits each frame on "|" and dispatches on its third field,
 * either handling a command and returning or filling a generic SocketEvent that it posts at the
 * end.
 */
package com.elderix.tutuyue.utils;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.dialog.CommonDialogUtils;
import com.elderix.project.dialog.TaskRewardDialogUtils;
import com.elderix.project.event.A36Event;
import com.elderix.project.event.A37Event;
import com.elderix.project.event.BlackEvent;
import com.elderix.project.event.CallToSeiyuuEvent;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.CheckEditEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.project.event.CreateRoomEvent;
import com.elderix.project.event.DU1Event;
import com.elderix.project.event.DU2Event;
import com.elderix.project.event.DemonEvent;
import com.elderix.project.event.ExchangeGiftEvent;
import com.elderix.project.event.ExchangeTxtEvent;
import com.elderix.project.event.G6Event;
import com.elderix.project.event.GrabOrderEvent;
import com.elderix.project.event.IdleAnchorEvent;
import com.elderix.project.event.InviteFriendTextEvent;
import com.elderix.project.event.InviteRecordEvent;
import com.elderix.project.event.J2Event;
import com.elderix.project.event.LiveStatusEvent;
import com.elderix.project.event.Love10Event;
import com.elderix.project.event.Love11Event;
import com.elderix.project.event.Love1Event;
import com.elderix.project.event.Love3Event;
import com.elderix.project.event.Love6Event;
import com.elderix.project.event.Love8Event;
import com.elderix.project.event.M101Event;
import com.elderix.project.event.M111Event;
import com.elderix.project.event.M117Event;
import com.elderix.project.event.M120Event;
import com.elderix.project.event.M127Event;
import com.elderix.project.event.M128Event;
import com.elderix.project.event.M201Event;
import com.elderix.project.event.M202Event;
import com.elderix.project.event.M900Event;
import com.elderix.project.event.M901Event;
import com.elderix.project.event.M902Event;
import com.elderix.project.event.M903Event;
import com.elderix.project.event.M905Event;
import com.elderix.project.event.M906Event;
import com.elderix.project.event.M907Event;
import com.elderix.project.event.M908Event;
import com.elderix.project.event.M909Event;
import com.elderix.project.event.M910Event;
import com.elderix.project.event.MatchResultEvent;
import com.elderix.project.event.NewWelfareEvent;
import com.elderix.project.event.MoneycEvent;
import com.elderix.project.event.P20Event;
import com.elderix.project.event.P21Event;
import com.elderix.project.event.P22Event;
import com.elderix.project.event.P23Event;
import com.elderix.project.event.R1Event;
import com.elderix.project.event.R20Event;
import com.elderix.project.event.R21Event;
import com.elderix.project.event.R22Event;
import com.elderix.project.event.RewardEvent;
import com.elderix.project.event.RewardHimEvent;
import com.elderix.project.event.S2Event;
import com.elderix.project.event.S77Event;
import com.elderix.project.event.SetVoicePriceEvent;
import com.elderix.project.event.T0778Event;
import com.elderix.project.event.UpdateVoiceEvent;
import com.elderix.project.event.V5Event;
import com.elderix.project.event.X1Event;
import com.elderix.project.event.X5Event;
import com.elderix.project.event.Y16Event;
import com.elderix.project.utils.QuickEnterRoomUtils;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.utils.messagejob.AllMessageJob;
import com.elderix.tutuyue.utils.messagejob.MessageJob;
import com.elderix.tutuyue.utils.messagejob.OrderNewsJob;
import com.elderix.tutuyue.utils.messagejob.RewardNewJob;
import com.elderix.tutuyue.utils.messagejob.SystemNewsJob;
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
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Every piece of connection state below lives in this one instance and is read and written from
 * the callers' threads, the RxJava io scheduler, AsyncTask background threads and the socket
 * library's callbacks.
 */
public class SocketManger {
    /**
     * Created eagerly when the class loads, so getInstance normally just returns this field.
     */
    private static SocketManger manager = new SocketManger();

    private SocketManger() {
    }

    /**
     * Returns the shared manager. The double-checked block creates one under the class lock only
     * if the field is null; the field is not volatile, so that branch relies on the eager
     * initializer above.
     */
    public static SocketManger getInstance() {
        if (manager == null) {
            synchronized (SocketManger.class) {
                if (manager == null) {
                    manager = new SocketManger();
                }
            }
        }
        return manager;
    }

    /**
     * Built on demand by getLocalSocketClient and cleared by disconnect(), so the next access
     * after a disconnect builds and configures a brand-new client.
     */
    private SocketClient localSocketClient;
    /**
     * When true, onDisconnected does not schedule a reconnect. disconnect() sets it; connect() and
     * a heartbeat timeout clear it.
     */
    private boolean isUserExit = false; // 人为活意外try disConnect
    /**
     * Tells onConnected to call login() once the link is up, and is then cleared. It is set by a
     * failed send and by each delayed retry in onDisconnected.
     */
    private boolean isReConnect = false;// 是否，可以重连
    /**
     * Counts retries in the current series. onConnected and the heartbeat timeout reset it to 0, a
     * failed send sets it to 1, and onDisconnected keeps retrying only while it is below 6.
     */
    private int reConnectCount = 0; // 已经重连的次数
    private final int maxReconnectCount = 5; // 最多重连次数
    /**
     * Handle to the running heartbeat interval. It is kept so startHeartBeat can replace an old
     * interval and disconnect() can stop it.
     */
    Disposable mHeartDisposable;
    /**
     * Both the period of the liveness check and the longest gap without any frame before the
     * connection is torn down.
     */
    private final int mHeartBeatDelayTime = 60; //心跳间隔秒
    /**
     * When true, runHearBeat skips its check. disconnect() sets it so a tick already in flight
     * does nothing; connect() clears it.
     */
    private boolean tickPaused = false; //暂停Run任务

    /**
     * Liveness flag. onConnected and every onResponse set it, and each heartbeat tick checks and
     * then clears it. Example: a frame arrives at t=30s, so the tick at t=60s sees true and clears
     * it; if nothing arrives before t=120s, that tick sees false and forces a disconnect.
     */
    private boolean hasResponce = false;
    private long socketTimeout = 8000;
    /**
     * Guards connect() against a second call while a connect is pending. onConnected,
     * onDisconnected and disconnect() all clear it.
     */
    private boolean isConnecting = false;

    /**
     * Goes through getLocalSocketClient, so asking after disconnect() builds a fresh, unconnected
     * client and reports false.
     */
    public boolean isConnect() {
        return getLocalSocketClient().isConnected();
    }

    /**
     * Starts a connection unless one is already pending. The result arrives later through
     * onConnected or onDisconnected, not as a return value.
     */
    public void connect() {
        if (!isConnecting) {
            isConnecting = true;
            // Clearing the user-exit flag re-enables automatic retries in onDisconnected; clearing
            // tickPaused re-enables the heartbeat check.
            isUserExit = false;
            tickPaused = false;
            getLocalSocketClient().connect();
        }
    }

    /**
     * Intentional shutdown. The old client is disconnected and its delegates removed while the
     * field still points at it. removeAllSocketClientDelegate goes through getLocalSocketClient,
     * which would build a new client if the field were already null.
     */
    public void disconnect() {
        getLocalSocketClient().disconnect();
        // Set so that a disconnect callback, if one still reaches onDisconnected, does not
        // schedule a retry.
        isUserExit = true;
        tickPaused = true;
        isConnecting = false;
        removeAllSocketClientDelegate();
        // Dropping the reference also makes any pending retry task in onDisconnected give up,
        // because its client no longer matches this field.
        localSocketClient = null;

        // Posts the same -1 "disconnected" event that onDisconnected posts, so subscribers learn
        // of the shutdown whether or not a delegate callback follows the delegate removal.
        SocketEvent socketEvent = new SocketEvent();
        socketEvent.setEventId(-1);
        EventBus.getDefault().post(socketEvent);
        cancelHeartDisposable();

    }

    /**
     * Sends one text command and returns the library's packet. A null result is treated as a
     * failed send: it starts a connect so the command path recovers, but the command itself is not
     * queued or resent here.
     */
    public SocketPacket send(String packet) {
        AppLog.e("zs", "发送指令：" + packet);
        SocketPacket socketPacket = getLocalSocketClient().sendString(packet);
        if (socketPacket == null) {
            // Marking isReConnect makes onConnected replay login() once the new connection is up.
            // The counter ends at 1 after these two lines, so the retry series counts this
            // attempt.
            isReConnect = true;
            reConnectCount = 0;
            reConnectCount++;
            connect();

            AppLog.e("zs", "重连第" + reConnectCount + "次");
        }
        return socketPacket;
    }

    /**
     * Detaches the three delegates from the current client so it stops calling back into this
     * manager. Called by disconnect() before the client reference is dropped.
     */
    public void removeAllSocketClientDelegate() {
        getLocalSocketClient().removeSocketClientDelegate(socketClientDelegate);
        getLocalSocketClient().removeSocketClientSendingDelegate(socketClientSendingDelegate);
        getLocalSocketClient().removeSocketClientReceiveDelegate(socketClientReceivingDelegate);
    }

    /**
     * Returns the current client, building it on first use: address and timeouts, UTF-8,
     * "γ"-terminated receive framing and send timeouts, then the three delegates. Callers never
     * see a null client, but a call after disconnect() creates a new one.
     */
    public SocketClient getLocalSocketClient() {
        if (localSocketClient == null) {
            localSocketClient = new SocketClient();
            setupAddress(localSocketClient);
            setupEncoding(localSocketClient);
            setupReadToTrailerForReceiver(localSocketClient);
            setupReadByLengthForSender(localSocketClient);

            // 多代理
            localSocketClient.registerSocketClientDelegate(socketClientDelegate);
            // The same three delegate instances are registered on every new client, so their
            // callbacks see the manager's shared fields no matter which client fired them.
            localSocketClient.registerSocketClientSendingDelegate(socketClientSendingDelegate);
            localSocketClient.registerSocketClientReceiveDelegate(socketClientReceivingDelegate);
        }
        return localSocketClient;
    }

    /**
     * Replays the stored phone and password as a login command. It is called from onConnected when
     * isReConnect is set, and sends nothing if either stored value is empty.
     */
    protected void login() {
        //保存的登录信息
        String userPhone = SharepreferencesUtils.getString("user_phone", "");
        String userPsd = SharepreferencesUtils.getString("user_psd", "");

        if (!TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(userPsd)) {
            // The wire text is whatever LoginSendData.toString() produces from these values and
            // the device id.
            LoginSendData loginSendData = new LoginSendData(userPhone, userPsd, PhoneUtils.getUniquePsuedoID(), "1.1.1");

            send(loginSendData.toString());
        }
    }

    /**
     * Starts the liveness check. Any earlier interval is disposed first so only one timer runs.
     * interval(0, 60) fires immediately and then every 60 seconds.
     */
    public void startHeartBeat() {
        if (mHeartDisposable != null && !mHeartDisposable.isDisposed()) {
            mHeartDisposable.dispose();
        }
        // onConnected sets hasResponce to true before calling this, so the immediate first tick
        // passes and the first real check comes one period later.
        Observable.interval(0, mHeartBeatDelayTime, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the handle as soon as the subscription exists, so
                        // cancelHeartDisposable and the next startHeartBeat can stop this
                        // interval.
                        mHeartDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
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
     * One heartbeat tick. If no frame arrived since the last tick and the network is available,
     * the client is disconnected. onDisconnected then runs the normal delayed reconnect.
     */
    public void runHearBeat() {
        if (!tickPaused) {
            //检测
            if (!hasResponce) {
                //检测网络情况
                if (NetworkUtils.isAvailable()) {
                    // Resetting the counter and the exit flag before disconnecting makes
                    // onDisconnected treat this as a fresh failure and start a full retry series.
                    reConnectCount = 0;
                    isUserExit = false;
                    getLocalSocketClient().disconnect();
                } else {
                    // With no network the link is left alone and only a toast is shown. The flag
                    // is still cleared below, so the same check repeats on the next tick.
                    ToastUtils.showShort("网络异常");
                }
            }
            // Cleared on every unpaused tick, so each 60-second window needs at least one new
            // frame.
            hasResponce = false;
        }
    }

    /**
     * Stops the heartbeat timer if it is running. Calling it twice, or before any heartbeat
     * started, does nothing.
     */
    public void cancelHeartDisposable() {
        if (mHeartDisposable != null && !mHeartDisposable.isDisposed()) {
            mHeartDisposable.dispose();
        }
    }

    /**
     * Connection lifecycle callbacks shared by every client this manager builds. They drive the
     * retry loop and the login replay, and decode incoming frames in onResponse.
     */
    private SocketClientDelegate socketClientDelegate = new SocketClientDelegate() {
        @Override
        public void onConnected(SocketClient client) {
            AppLog.e("zs", "SocketClient: onConnected");

            // Event id 1 tells subscribers the link is up; -1 is used for disconnects and -2 for
            // frames with too few fields.
            SocketEvent socketEvent = new SocketEvent();
            socketEvent.setEventId(1);
            EventBus.getDefault().post(socketEvent);

            // A successful connection ends the retry series. It also counts as a response, so the
            // immediate first heartbeat tick does not tear the link down, and it allows connect()
            // to run again.
            reConnectCount = 0;
            hasResponce = true;
            isConnecting = false;

            //监测网络状态
            startHeartBeat();

//            登录
            if (isReConnect) {
                // Login is replayed only when this connection came from a retry or a failed send.
                // A first connect started through connect() alone leaves login to its caller.
                login();
                isReConnect = false;
            }
        }

        // Announces the drop, then, unless the user exited, schedules a retry while fewer than six
        // retries have been counted. Example: from 0 each failed attempt raises the count, so the
        // retry that brings it to 6 is the last one until something resets it.
        @Override
        public void onDisconnected(SocketClient client) {
            AppLog.e("zs", "SocketClient: onDisconnected");
            SocketEvent socketEvent = new SocketEvent();
            socketEvent.setEventId(-1);
            EventBus.getDefault().post(socketEvent);
            //重连
            isConnecting = false;
            if (!isUserExit && reConnectCount < 6) {
                // The wait and the reconnect run on an AsyncTask background thread so the 5-second
                // pause does not block the calling thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(5 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The client is compared with the current field after the sleep. If
                        // disconnect() cleared it or a new client replaced it in the meantime,
                        // this stale retry does nothing.
                        if (client != localSocketClient) {
                            return null;
                        }
                        // Set before connecting so onConnected replays the stored login for this
                        // retry.
                        isReConnect = true;
                        reConnectCount++;
                        AppLog.e("zs", "重连第" + reConnectCount + "次");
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

        // Decodes one received frame. Fields are separated by "|": index 1 is the user name, index
        // 2 the command id and index 3 the payload. Each branch either handles the command and
        // returns, or fills socketEvent and falls through to the generic post at the end.
        @Override
        public void onResponse(SocketClient client, final SocketResponsePacket responsePacket) {
            AppLog.e("zs", "SocketClient: onResponse: " + responsePacket.getMessage());
            // Any frame, even an empty one, counts as proof of life for the heartbeat before any
            // parsing is tried.
            hasResponce = true;
            if (TextUtils.isEmpty(responsePacket.getMessage())) {
                return;
            }
            try {
                // split uses a regex, so the pipe is escaped. Example: a frame "α|u1|C2|200|"
                // splits into ["α", "u1", "C2", "200"], because Java drops trailing empty strings,
                // so it passes the length check below.
                String[] strings = responsePacket.getMessage().split("\\|");

                // Frames with fewer than four fields carry no payload. They are reported as event
                // id -2 and not dispatched by command.
                if (strings.length < 4) {
                    SocketEvent socketEvent = new SocketEvent();
                    socketEvent.setEventId(-2);
                    EventBus.getDefault().post(socketEvent);
                    return;
                }
                // Event id 2 marks a decoded frame. Only branches that fall through reach the post
                // at the end; branches that return discard this object.
                SocketEvent socketEvent = new SocketEvent();
                socketEvent.setEventId(2);
                socketEvent.setUserName(strings[1]);
                socketEvent.setCmId(strings[2]);
                //心跳包
                if (strings[2].equals("T0")) {
                    // A T0 frame with 777 is answered at once with the echo below and is not
                    // broadcast. 778 is turned into its own event. Any other T0 code reaches the
                    // generic post with the code as status.
                    socketEvent.setStatusCode(strings[3]);
                    if ("777".equals(strings[3])) {
                        // The reply is built with its own leading "α" and trailing "γ", the same
                        // terminator the receiver uses to split incoming frames.
                        String send = "α|" + UserManager.getInstance().getUserId() + "-0|" + "T0|777|γ";
                        SocketManger.getInstance().send(send);
                        return;
                    } else if ("778".equals(strings[3])) {
                        T0778Event t0778Event = new T0778Event(strings[3]);
                        EventBus.getDefault().post(t0778Event);
                        return;
                    }
                } else if (strings[2].equals("L1")) {
                    //可以进行发送了
                    String[] strings2 = strings[3].split("-");
                    // The L1 payload is positional and "-" separated: status, user id, token, gold
                    // total, diamond total, type info. Example: "200-55-tk-10-3" gives five parts,
                    // so the token and both totals are stored and type info is left unset.
                    socketEvent.setStatusCode(strings2[0]);
                    if (strings2.length > 1) {
                        socketEvent.setUseId(strings2[1]);
                    }
                    if (strings2.length > 2) {
                        socketEvent.setToken(strings2[2]);
                        // Persisting the token and balances here lets other screens read them from
                        // preferences without holding this event.
                        SharepreferencesUtils.put("user_token", strings2[2]);
                    }
                    if (strings2.length > 3) {
                        SharepreferencesUtils.put("goldTotal", strings2[3]);
                    }
                    if (strings2.length > 4) {
                        SharepreferencesUtils.put("diamondTotal", strings2[4]);
                    }
                    if (strings2.length > 5) {
                        socketEvent.setTypeInfo(strings2[5]);
                    }
                } else if (strings[2].equals("S2")) {
                    //登录其他账号
                    S2Event s2Event = new S2Event(strings[3]);
                    // An S2 frame is forwarded only as its own event, so the generic subscribers
                    // never see it.
                    EventBus.getDefault().post(s2Event);
                    return;
                } else if (strings[2].equals("F4")) {
                    // For this group the payload is passed through as the status code and left for
                    // the generic subscribers to interpret.
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("S1")) {
                    //解析消息
                    socketEvent.setMsg(strings[3]);
                    //解析消息对象
                    SocketEvent.NewsBean newsBean = new SocketEvent.NewsBean();
                    // The S1 payload is a "-" separated list of items, each a key and value joined
                    // by "β". Unknown keys are ignored. A key that appears twice keeps the later
                    // value, because each match simply calls the setter again.
                    String[] newsMsgStrings = strings[3].split("-");
                    for (String item : newsMsgStrings) {
                        String[] itemStrings = item.split("β");
                        // Items whose value is missing (no "β") are skipped by the length checks,
                        // leaving that field of the bean unset.
                        if ("W8".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setUid(isNull(itemStrings[1]));
                            }
                        } else if ("W9".equals(itemStrings[0])) {
                            // W9 records itself as the command, like the W1–W6 and W11 group
                            // below, so the command held is the last of these keys in the payload.
                            newsBean.setCmd(itemStrings[0]);
                            if (itemStrings.length > 1) {
                                newsBean.setGiftId(isNull(itemStrings[1]));
                            }
                        } else if ("W7".equals(itemStrings[0])) {
                            if (itemStrings.length > 1){

                                if (ObjectUtils.isNotEmpty(itemStrings[1])) {
                                    // A 13-digit value is read as milliseconds and converted to
                                    // seconds. Example: "1234567890123" becomes "1234567890". A
                                    // non-numeric 13-character value throws, and the outer catch
                                    // drops the whole frame.
                                    if (itemStrings[1].length() == 13) {
                                        newsBean.setTime(String.valueOf(Long.parseLong(itemStrings[1]) / 1000));
                                    } else {
                                        // Values of any other length are stored unchanged, on the
                                        // assumption that they are already in the expected unit.
                                        newsBean.setTime(isNull(itemStrings[1]));
                                    }
                                }
                            }

                        } else if ("W0".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setGiftCount(isNull(itemStrings[1]));
                            }

                        } else if ("W12".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setHonourableUrl(isNull(itemStrings[1]));
                            }

                        } else if ("W13".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setHeadUrl(isNull(itemStrings[1]));
                            }

                        } else if ("W14".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setHeadFrameUrl(isNull(itemStrings[1]));
                            }
                        } else if ("W15".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setOtherTip(isNull(itemStrings[1]));
                            }
                        } else if ("W16".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setIsRedName(isNull(itemStrings[1]));
                            }
                        } else if ("W23".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setRedPacDesc(isNull(itemStrings[1]));
                            }
                        } else if ("W24".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setRedPacID(isNull(itemStrings[1]));
                            }
                        } else if ("W22".equals(itemStrings[0])) {
                            if (itemStrings.length > 1) {
                                newsBean.setResult(isNull(itemStrings[1]));
                            }
                        } else if ("W1".equals(itemStrings[0]) || "W2".equals(itemStrings[0]) || "W3".equals(itemStrings[0])
                                || "W4".equals(itemStrings[0]) || "W5".equals(itemStrings[0]) || "W6".equals(itemStrings[0])
                                || "W11".equals(itemStrings[0])) {
                            // The text value may contain the framing characters in escaped form.
                            // The replace chain maps δ→α, ε→β, ζ→|, η→- and θ→γ, so the original
                            // text is restored only after the frame has been split.
                            newsBean.setCmd(itemStrings[0]);
                            if (itemStrings.length > 1) {
                                //解析其中字符串，一些代码指令影响解析
                                newsBean.setContent(itemStrings[1].replace("δ", "α").replace("ε", "β").replace("ζ", "|").replace("η", "-")
                                        .replace("θ", "γ"));
                            }
                        }
                    }
                    // Chat messages go to a persistent background job rather than to EventBus; the
                    // return skips the generic post.
                    socketEvent.setNewsBean(newsBean);
                    MyApp.getInstances().getJobManager().addJobInBackground(new MessageJob(socketEvent));
                    return;
                } else if (strings[2].equals("J1")) {
                    // Only code 778 produces an event, reusing T0778Event with "J1" as its value.
                    // Every J1 frame ends here.
                    if (strings[3].equals("778")) {
                        T0778Event t0778Event = new T0778Event("J1");
                        EventBus.getDefault().post(t0778Event);
                    }
                    return;
                } else if (strings[2].equals("Y2") || strings[2].equals("Y9") || strings[2].equals("Y10") || strings[2].equals("Y11") || strings[2].equals("Y8")) {
                    socketEvent.setMsg(strings[3]);
                    MyApp.getInstances().getJobManager().addJobInBackground(new AllMessageJob(socketEvent));
                    return;
                } else if (strings[2].equals("C1")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("C2")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("Q1")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("S0")) {
                    // Any S0 payload is wrapped in CreateRoomEvent; subscribers of that type parse
                    // it.
                    CreateRoomEvent createRoomEvent = new CreateRoomEvent(strings[3]);
                    EventBus.getDefault().post(createRoomEvent);
                    return;
                } else if (strings[2].equals("Y3")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G1")) {
                    // G1 and G2 each get a dedicated event type and skip the generic post.
                    ConcernSuccEvent concernSuccEvent = new ConcernSuccEvent(strings[3]);
                    EventBus.getDefault().post(concernSuccEvent);
                    return;
                } else if (strings[2].equals("G2")) {
                    CancelConcernEvent cancelConcernEvent = new CancelConcernEvent(strings[3]);
                    EventBus.getDefault().post(cancelConcernEvent);
                    return;
                } else if (strings[2].equals("G3")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G4")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G6")) {
                    G6Event g6Event = new G6Event(strings[3]);
                    EventBus.getDefault().post(g6Event);
                    return;
                } else if (strings[2].equals("Y5")) {
                    //最新消息数量未读，在进入消息页面时清空
                    int count = SPUtils.getInstance().getInt("recentNewsTipCount", 0);
                    // Y5 raises a stored unread counter by one and still falls through to the
                    // generic post. Example: a stored 2 becomes 3; a missing key counts from 0,
                    // giving 1.
                    SPUtils.getInstance().put("recentNewsTipCount", count + 1);
                } else if (strings[2].equals("X1")) {
                    X1Event x1Event = new X1Event(strings[3]);
                    EventBus.getDefault().post(x1Event);
                    return;
                } else if (strings[2].equals("X5")) {
                    X5Event x5Event = new X5Event(strings[3]);
                    EventBus.getDefault().post(x5Event);
                    return;
                }

                //打开类型X
                else if (strings[2].equals("X11")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("X13")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("X9")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("X10")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("X14")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("X3")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("M88")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("L2")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("M66")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("X17")) {
                    socketEvent.setStatusCode(strings[3]);
                }

                //消息处理
                else if (strings[2].equals("M19") || strings[2].equals("M20") || strings[2].equals("M21")
                        || strings[2].equals("M22") || strings[2].equals("M23") || strings[2].equals("M24") || strings[2].equals("M12")) {
                    socketEvent.setMsg(strings[3]);
                    MyApp.getInstances().getJobManager().addJobInBackground(new OrderNewsJob(socketEvent));
                } else if (strings[2].equals("Z1") || strings[2].equals("Z2")) {
                    //仅广播事件
                }
                //余额刷新
                else if (strings[2].equals("X7")) {
                    // X7 and M14 both replace the stored diamond total and post it; X6 and M13 do
                    // the same for gold, with a CoinChange event instead.
                    SharepreferencesUtils.put("diamondTotal", strings[3]);
                    EventBus.getDefault().post(new DemonEvent(strings[3]));
                    return;
                } else if (strings[2].equals("X6")) {
                    SharepreferencesUtils.put("goldTotal", strings[3]);
                    // CoinChange carries no value, so subscribers must read the new total from the
                    // preference just written.
                    EventBus.getDefault().post(new CoinChange());
                    return;
                }
                //发布动态
                else if (strings[2].equals("G18")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //删除动态
                else if (strings[2].equals("G17")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //闲时消息、接听来电开关
                else if (strings[2].equals("G20") || strings[2].equals("M80")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //充值
                else if (strings[2].equals("R1")) {
                    R1Event r1Event = new R1Event(strings[3]);
                    EventBus.getDefault().post(r1Event);
                    return;
                }


                //请求提现
                else if (strings[2].equals("X16")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //余额刷新
                else if (strings[2].equals("M13")) {
                    SharepreferencesUtils.put("goldTotal", strings[3]);
                    EventBus.getDefault().post(new CoinChange());
                    return;
                    //余额刷新
                } else if (strings[2].equals("M14")) {
                    SharepreferencesUtils.put("diamondTotal", strings[3]);
                    EventBus.getDefault().post(new DemonEvent(strings[3]));
                    return;
                }
                //社交背包
                else if (strings[2].equals("M30")) {
                    // BagChange type 1 carries the raw payload; type 2 (M34 below) carries the two
                    // halves of an "a:b" payload.
                    EventBus.getDefault().post(new BagChange(1, strings[3]));
                    return;
                }
                //社交背包，内容格式为 a:b
                else if (strings[2].equals("M34")) {
                    // A payload without ":" makes array[1] throw. The local catch swallows it, so
                    // nothing is posted for that frame.
                    try {
                        String[] array = strings[3].split(":");
                        EventBus.getDefault().post(new BagChange(2, array[0], array[1]));
                    } catch (Exception e) {
                    }
                    return;
                } else if (strings[2].equals("M32")) {
                    socketEvent.setMsg(strings[3]);
                }

                //通知队列
                else if (strings[2].equals("M5") || strings[2].equals("M6") || strings[2].equals("M7")
                        || strings[2].equals("M17") || strings[2].equals("M9") || strings[2].equals("M10")
                        || strings[2].equals("M11") || strings[2].equals("M15") || strings[2].equals("Y6")
                        || strings[2].equals("Y7") || strings[2].equals("M25") || strings[2].equals("M16")
                        || strings[2].equals("M45") || strings[2].equals("M47") || strings[2].equals("M48")
                        || strings[2].equals("M49") || strings[2].equals("M50") || strings[2].equals("M51") || strings[2].equals("M70") || strings[2].equals("M116") || strings[2].equals("M119")) {
                    // Notification commands in this list go to SystemNewsJob and also reach the
                    // generic post, because this branch does not return.
                    socketEvent.setMsg(strings[3]);
                    MyApp.getInstances().getJobManager().addJobInBackground(new SystemNewsJob(socketEvent));
                }

                //等级
                else if (strings[2].equals("Z3")) {
                    socketEvent.setMsg(strings[3]);
                }

                //被拉入黑名单
                else if (strings[2].equals("M35")) {
                    // The payload is ignored; only the fact of the command is broadcast.
                    EventBus.getDefault().post(new BlackEvent());
                    return;
                }
                //红包
                else if (strings[2].equals("H1")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("H2")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G13")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G7")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G8")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G9")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G10")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G11")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G0")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("G12")) {
                    socketEvent.setStatusCode(strings[3]);
                }

                //打开任務中心
                else if (strings[2].equals("A36")) {
                    A36Event a36Event = new A36Event(strings[3]);
                    EventBus.getDefault().post(a36Event);
                    return;
                } else if (strings[2].equals("A29")) {
                    ConcernEvent concernEvent = new ConcernEvent(strings[3]);
                    EventBus.getDefault().post(concernEvent);
                    return;
                } else if (strings[2].equals("A37")) {
                    A37Event a37Event = new A37Event(strings[3]);
                    EventBus.getDefault().post(a37Event);
                    return;
                } else if (strings[2].equals("M33")) {
                    socketEvent.setStatusCode(strings[3] + "");
                }
                //等级提升
                else if (strings[2].equals("M36")) {
                    // M36 is dropped when the dialog queue exists. Without a queue it falls
                    // through to the generic post with no fields filled beyond name and command.
                    if (MyApp.mDialogQueue != null) {
                        return;
                    }
                }
                //忽略
                else if (strings[2].equals("S10")) {
                    // S10 frames are consumed here so they never reach the generic post.
                    return;
                }
                //更新设置页面魅力等级值
                else if (strings[2].equals("Y12")) {
                    socketEvent.setMsg(strings[3]);
                }
                //魅力等级提升
                else if (strings[2].equals("M3")) {
                    // M3 updates the stored charm level only when the new level is higher, then
                    // queues dialog type 5 and asks DialogManger to show the top dialog. Example:
                    // stored 3, payload "5" sets 5 and queues a dialog; payload "3" does nothing.
                    // A non-numeric payload is caught and ignored.
                    try {
                        socketEvent.setStatusCode(strings[3]);
                        int level = Integer.parseInt(socketEvent.getStatusCode());
                        UserData userData = UserManager.getInstance().getUserData();
                        if (userData != null && level > userData.getUser_charm_lev_number()) {
                            userData.setUser_charm_lev_number(level);
                            UserManager.getInstance().setUserData(userData);
                            if (MyApp.mDialogQueue != null) {
                                // The dialog is only queued when the queue exists, but
                                // showTopDialog is still called either way.
                                MyApp.mDialogQueue.offer(new DialogType(5, socketEvent));
                            }
                            // Passes the current top activity, whatever screen is in front, to the
                            // dialog manager.
                            DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                        }
                    } catch (Exception e) {
                    }
                    return;
                }
                //财富等级提升
                else if (strings[2].equals("M4")) {
                    // The same flow as M3, but for the treasure level, with dialog type 6.
                    try {
                        socketEvent.setStatusCode(strings[3]);
                        int level = Integer.parseInt(socketEvent.getStatusCode());
                        UserData userData = UserManager.getInstance().getUserData();
                        if (userData != null && level > userData.getUser_treasure_lev_number()) {
                            userData.setUser_treasure_lev_number(level);
                            UserManager.getInstance().setUserData(userData);
                            if (MyApp.mDialogQueue != null) {
                                MyApp.mDialogQueue.offer(new DialogType(6, socketEvent));
                            }
                            DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                        }
                    } catch (Exception e) {
                    }
                    return;
                }
                //进群失败的消息
                else if (strings[2].equals("L5")) {
                    socketEvent.setMsg(strings[3]);
                }
                //直播间关闭
                else if (strings[2].equals("L3")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //关注直播间的UID 目前提示用的
                else if (strings[2].equals("L7")) {
                    socketEvent.setStatusCode(strings[3]);
                }

                //抖音关注成功
                else if (strings[2].equals("DU2")) {
                    DU2Event du2Event = new DU2Event(strings[3]);
                    EventBus.getDefault().post(du2Event);
                    return;
                }

                //上下麦
                else if (strings[2].equals("L6")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //录麦状态
                else if (strings[2].equals("L16")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //房间锁上锁
                else if (strings[2].equals("L8")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //同步上麦按钮的状态
                else if (strings[2].equals("L17")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //副持人修改状态
                else if (strings[2].equals("L11")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("L22")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //跟换礼物
                else if (strings[2].equals("L18")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //进入直播间
                else if (strings[2].equals("L19")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //退出直播间
                else if (strings[2].equals("L20")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //禁言
                else if (strings[2].equals("L9")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //领取宝箱
                else if (strings[2].equals("L10")) {
                    socketEvent.setStatusCode(strings[3]);
                }
                //倒计时
                else if (strings[2].equals("M31")) {
                    socketEvent.setStatusCode(strings[3]);
                }

                //房间禁麦
                else if (strings[2].equals("E3")) {
                    socketEvent.setMsg(strings[3]);
                }

                //接收到抢红包
                else if (strings[2].equals("W22")) {
                    socketEvent.setMsg(strings[3]);
                }

                //个人布局开关
                else if (strings[2].equals("Y13")) {
                    socketEvent.setMsg(strings[3]);
                }
                //房间邀请记录
                else if (strings[2].equals("L23")) {
                    InviteRecordEvent inviteRecordEvent = new InviteRecordEvent(strings[3]);
                    EventBus.getDefault().post(inviteRecordEvent);
                    return;
                }

                //接收到发布动态加钻石等级提升广播
                else if (strings[2].equals("X91")) {
                    socketEvent.setMsg(strings[3]);
                }
                //邀请好友，绑定邀请人则需要刷新用户信息
                else if (strings[2].equals("BX06") || strings[2].equals("BX98")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("R4")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("R5")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("M46")) {
                    CheckEditEvent checkEditEvent = new CheckEditEvent(strings[3]);
                    EventBus.getDefault().post(checkEditEvent);
                    return;
                } else if (strings[2].equals("X88")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("M29")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("M60")) {
                    if ("1".equals(strings[3])) {
                        SPUtils.getInstance().put("show_baiobai_gift", false);
                    } else {
                        SPUtils.getInstance().put("show_baiobai_gift", true);
                    }
                    return;
                } else if (strings[2].equals("Y16")) {
                    Y16Event y16Event = new Y16Event(strings[3]);
                    EventBus.getDefault().post(y16Event);
                    return;
                } else if (strings[2].equals("M38")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("M39")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("M37")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("M62")) {
                    socketEvent.setMsg(strings[3]);
                }

                //连麦状态
                else if (strings[2].equals("M79")) {
                    socketEvent.setStatusCode(strings[3]);
                    // M79 is converted into a call-record object built from the payload and posted
                    // instead of the generic event.
                    CallReCoredEnity callReCoredEnity = new CallReCoredEnity(socketEvent.getStatusCode());
                    EventBus.getDefault().post(callReCoredEnity);
                    return;
                } else if (strings[2].equals("M76")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("M81")) {
                    socketEvent.setMsg(strings[3]);
                }
                //音频价格
                else if (strings[2].equals("M78")) {
                    SetVoicePriceEvent setVoicePriceEvent = new SetVoicePriceEvent(strings[3]);
                    EventBus.getDefault().post(setVoicePriceEvent);
                    return;
                } else if (strings[2].equals("M77")) {
                    socketEvent.setStatusCode(strings[3]);
                } else if (strings[2].equals("M71")) {
                    String content = strings[3];
                    // The first "-" segment is posted on its own. With a dash, the welfare flags
                    // are stored and the branch returns. Example: "1-img" stores true and "img";
                    // "0-img" stores false. A payload with no dash posts the event and then also
                    // reaches the generic post.
                    EventBus.getDefault().post(new NewWelfareEvent(content.split("-")[0]));
                    if (content.contains("-")) {
                        String[] array = content.split("-");
                        // A first segment of "0" only clears the flag. The image preference keeps
                        // whatever value it had before.
                        if (!array[0].equals("0")) {//用户有绑定
                            SPUtils.getInstance().put("isFuli", true);
                            SPUtils.getInstance().put("imgFuli", array[1]);
                        } else {
                            SPUtils.getInstance().put("isFuli", false);
                        }
                        return;
                    }
                }
                //空闲主播推送
                else if (strings[2].equals("M72")) {
                    IdleAnchorEvent idleAnchorEvent = new IdleAnchorEvent(strings[3]);
                    EventBus.getDefault().post(idleAnchorEvent);
                    return;
                } else if (strings[2].equals("M90")) {
                    ExchangeTxtEvent exchangeTxtEvent = new ExchangeTxtEvent(strings[3]);
                    EventBus.getDefault().post(exchangeTxtEvent);
                    return;
                } else if (strings[2].equals("P13")) {
                    socketEvent.setMsg(strings[3]);
                } else if (strings[2].equals("P10")) {
                    MatchResultEvent matchResultEvent = new MatchResultEvent(strings[3]);
                    EventBus.getDefault().post(matchResultEvent);
                    return;
                } else if (strings[2].equals("P14")) {
                    socketEvent.setMsg(strings[3]);
                    CallToSeiyuuEvent callToSeiyuuEvent = new CallToSeiyuuEvent(socketEvent);
                    EventBus.getDefault().post(callToSeiyuuEvent);
                    return;
                }
                //有人抢单
                else if (strings[2].equals("P11")) {
                    socketEvent.setMsg(strings[3]);
                    GrabOrderEvent grabOrderEvent = new GrabOrderEvent(socketEvent);
                    EventBus.getDefault().post(grabOrderEvent);
                    return;
                }
                //更新语音
                else if (strings[2].equals("M100")) {
                    socketEvent.setMsg(strings[3]);
                    UpdateVoiceEvent voiceEvent = new UpdateVoiceEvent(strings[3]);
                    EventBus.getDefault().post(voiceEvent);
                    return;
                }
                //房间喜欢 发送
                else if (strings[2].equals("Love1")) {
                    // Codes 200 and 203 show a toast before the event is posted; the event is
                    // posted for every code.
                    if (strings[3].equals("200")) {
                        ToastUtils.showShort("喜欢");
                    } else if (strings[3].equals("203")) {
                        ToastUtils.showShort("不能发送数字或字母");
                    }
                    Love1Event love1Event = new Love1Event(strings[3]);
                    EventBus.getDefault().post(love1Event);
                    return;
                }
                //1转礼物
                else if (strings[2].equals("Love8")) {
                    Love8Event love8Event = new Love8Event(strings[3]);
                    EventBus.getDefault().post(love8Event);
                    return;
                }
                //房间光波升级
                else if (strings[2].equals("RL1")) {
                    // RL1–RL4, M115 and M3/M4 all share one pattern: queue a typed dialog if the
                    // queue exists, then ask DialogManger to show the top dialog.
                    if (MyApp.mDialogQueue != null) {
                        MyApp.mDialogQueue.offer(new DialogType(7, strings[3]));
                    }
                    DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                    return;
                }
                //攻略达指定人数 广播
                else if (strings[2].equals("Love6")) {
                    Love6Event love6Event = new Love6Event(strings[3]);
                    EventBus.getDefault().post(love6Event);
                    return;
                }
                //攻略达指定人数 弹窗
                else if (strings[2].equals("Love9")) {
                    // Love9 only queues its dialog; unlike its neighbours it does not call
                    // showTopDialog here.
                    if (MyApp.mDialogQueue != null) {
                        MyApp.mDialogQueue.offer(new DialogType(8, strings[3]));
                    }
                    return;
                }
                //房间声波变更通知
                else if (strings[2].equals("Love10")) {
                    Love10Event love10Event = new Love10Event(strings[3]);
                    EventBus.getDefault().post(love10Event);
                    return;
                }
                //房间主持人 积分等级抄送
                else if (strings[2].equals("RL2")) {
                    if (MyApp.mDialogQueue != null) {
                        MyApp.mDialogQueue.offer(new DialogType(9, strings[3]));
                    }
                    DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                    return;
                }
                //房间主持人 声波等级抄送
                else if (strings[2].equals("RL3")) {
                    if (MyApp.mDialogQueue != null) {
                        MyApp.mDialogQueue.offer(new DialogType(10, strings[3]));
                    }
                    DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                    return;
                }
                //房间主持人 光波等级抄送
                else if (strings[2].equals("RL4")) {
                    if (MyApp.mDialogQueue != null) {
                        MyApp.mDialogQueue.offer(new DialogType(11, strings[3]));
                    }
                    DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                    return;
                }
                //房间喜欢刷新
                else if (strings[2].equals("Love3")) {
                    // Love3 carries no payload into its event; the value in strings[3] is ignored.
                    Love3Event love3Event = new Love3Event();
                    EventBus.getDefault().post(love3Event);
                    return;
                }
                //愿望单
                else if (strings[2].equals("Love11")) {
                    Love11Event love11Event = new Love11Event(strings[3]);
                    EventBus.getDefault().post(love11Event);
                    return;
                }
                //转增文字
                else if (strings[2].equals("M104")) {
                    InviteFriendTextEvent inviteFriendTextEvent = new InviteFriendTextEvent(strings[3]);
                    EventBus.getDefault().post(inviteFriendTextEvent);
                    return;
                }
                //用户关注直播间
                else if (strings[2].equals("M105") || strings[2].equals("M125")) {
                    LiveStatusEvent livestatusEvent = new LiveStatusEvent(strings[3]);
                    EventBus.getDefault().post(livestatusEvent);
                    return;
                }
                //钻石兑换说明
                else if (strings[2].equals("M90")) {
                    EventBus.getDefault().post(new ExchangeTxtEvent(strings[3]));
                    return;
                }
                //兑换礼物
                else if (strings[2].equals("M108")) {
                    ExchangeGiftEvent exchangeGiftEvent = new ExchangeGiftEvent(strings[3]);
                    EventBus.getDefault().post(exchangeGiftEvent);
                    return;
                }
                //龙灯信息
                else if (strings[2].equals("M107")) {
                    // 1-8×1-8 (龙灯值-中奖金额-中奖次数)
                    if (strings[3].contains("-")) {
                        // Only a payload with exactly three "-" parts is stored; the first part is
                        // not saved. Example: "5-200-3" stores "200" and "3". Any other shape is
                        // ignored.
                        String[] array = strings[3].split("-");
                        if (array.length == 3) {
                            SPUtils.getInstance().put("xingyunzhi", array[1]);
                            SPUtils.getInstance().put("xingyunzhiall", array[2]);
                        }
                    }
                    return;
                }
                //语音大厅通知红点_赠送一次送礼消息
                else if (strings[2].equals("X20")) {
                    RewardEvent rewardEvent = new RewardEvent(strings[3]);
                    EventBus.getDefault().post(rewardEvent);
                    return;
                }
                //语音大厅通知消息
                else if (strings[2].equals("X21")) {
                    RewardHimEvent rewardHimEvent = new RewardHimEvent(strings[3]);
                    EventBus.getDefault().post(rewardHimEvent);
                    return;
                }
                //送礼物消息
                else if (strings[2].equals("M109")) {
                    socketEvent.setMsg(strings[3]);
                    // Gift messages are processed by a background job rather than posted directly.
                    RewardNewJob rewardNewJob = new RewardNewJob(socketEvent);
                    MyApp.getInstances().getJobManager().addJobInBackground(rewardNewJob);
                    return;
                }
                //声波奖励通知 P21
                else if (strings[2].equals("P21")) {
                    P21Event p21Event = new P21Event(strings[3]);
                    EventBus.getDefault().post(p21Event);
                    return;
                }
                //撩一下 P22
                else if (strings[2].equals("P22")) {
                    P22Event p22Event = new P22Event(strings[3]);
                    EventBus.getDefault().post(p22Event);
                    return;
                }
                //画屏消息通知
                else if (strings[2].equals("P23")) {
                    P23Event p23Event = new P23Event(strings[3]);
                    EventBus.getDefault().post(p23Event);
                    return;
                }
                //等级提升
                else if (strings[2].equals("P20")) {
                    P20Event p20Event = new P20Event(strings[3]);
                    EventBus.getDefault().post(p20Event);
                    return;
                }
                //任务提醒信息
                else if (strings[2].equals("R20")) {
                    R20Event r20Event = new R20Event(strings[3]);
                    EventBus.getDefault().post(r20Event);
                    return;
                }
                //新任务提醒信息
                else if (strings[2].equals("R21")) {
                    R21Event r21Event = new R21Event(strings[3]);
                    EventBus.getDefault().post(r21Event);
                    return;
                }
                //任务已读信息
                else if (strings[2].equals("M111")) {
                    // Stores a read flag and the raw count as preferences before signalling
                    // subscribers with an empty M111Event.
                    SPUtils.getInstance().put("newTaskReadCount", true);
                    SPUtils.getInstance().put("newTaskReadNum", strings[3]);
                    M111Event m111Event = new M111Event();
                    EventBus.getDefault().post(m111Event);
                    return;
                }
                //领取任务奖励通知 数量信息
                else if (strings[2].equals("R22")) {
                    R22Event r22Event = new R22Event(strings[3]);
                    EventBus.getDefault().post(r22Event);
                    return;
                }
                //数值 钻石 金币 礼物
                else if (strings[2].equals("M110")) {
                    // The payload is "amount-kind". The first two kinds are matched by contains
                    // and the third by equals. A payload without "-" throws here, and the outer
                    // catch drops the frame.
                    String[] array = strings[3].split("-");
                    if (array[1].contains("钻石")) {
                        TaskRewardDialogUtils.showGoldDialog(2, array[0]);
                    } else if (array[1].contains("金币")) {
                        TaskRewardDialogUtils.showGoldDialog(1, array[0]);
                    } else if (array[1].equals("礼物")) {
                        TaskRewardDialogUtils.showGoldDialog(3, array[0]);
                    }
                    return;
                }

                //房间快速进入弹窗S20
                else if (strings[2].equals("S20")) {
                    // S20 and S21 pass both the command id and the payload, so the helper can tell
                    // the two popups apart.
                    QuickEnterRoomUtils.enterRoomEvent(strings[2], strings[3]);
                    return;
                }
                //房间快速进入弹窗S21
                else if (strings[2].equals("S21")) {
                    QuickEnterRoomUtils.enterRoomEvent(strings[2], strings[3]);
                    return;
                }
                //公会封禁M115
                else if (strings[2].equals("M115")) {
                    if (MyApp.mDialogQueue != null) {
                        MyApp.mDialogQueue.offer(new DialogType(13, strings[3]));
                    }
                    DialogManger.showTopDialog(ActivityUtils.getTopActivity());
                    return;
                }
                //工会解封M114
                else if (strings[2].equals("M114")) {
                    // M114 is answered only with a toast chosen by result code; codes other than
                    // these four produce nothing.
                    if (strings[3].equals("200")) {
                        ToastUtils.showShort("操作成功");
                    } else if (strings[3].equals("201")) {
                        ToastUtils.showShort("此公会没有邀请你。");
                    } else if (strings[3].equals("202")) {
                        ToastUtils.showShort("工会ID错误");
                    } else if (strings[3].equals("203")) {
                        ToastUtils.showShort("参数出错");
                    }
                    return;
                }
                // 进入直播间广播 M118
                else if (strings[2].equals("M118")) {
                    // The raw payload is kept in a static field for later readers, and no event is
                    // posted.
                    AppContants.liveCountJson = strings[3];
                    return;
                }
                // M117
                else if (strings[2].equals("M117")) {
                    M117Event m117Event = new M117Event(strings[3]);
                    EventBus.getDefault().post(m117Event);
                    return;
                }
                // M101
                else if (strings[2].equals("M101")) {
                    M101Event m101Event = new M101Event(strings[3]);
                    EventBus.getDefault().post(m101Event);
                    return;
                }
                // M120 wb更改等级
                else if (strings[2].equals("M120")) {
                    M120Event m120Event = new M120Event(strings[3]);
                    EventBus.getDefault().post(m120Event);
                    return;
                }
                // J2 抖音直播开关
                else if (strings[2].equals("J2")) {
                    J2Event j2Event = new J2Event(strings[3]);
                    EventBus.getDefault().post(j2Event);
                    return;
                }
                // M127
                else if (strings[2].equals("M127")) {
                    M127Event m127Event = new M127Event(strings[3]);
                    EventBus.getDefault().post(m127Event);
                    return;
                }
                // DU1
                else if (strings[2].equals("DU1")) {
                    DU1Event du1Event = new DU1Event(strings[3]);
                    EventBus.getDefault().post(du1Event);
                    return;
                }
                // M128
                else if (strings[2].equals("M128")) {
                    M128Event m128Event = new M128Event(strings[3]);
                    EventBus.getDefault().post(m128Event);
                    return;
                }
                // V5
                else if (strings[2].equals("V5")) {
                    V5Event v5Event = new V5Event(strings[3]);
                    EventBus.getDefault().post(v5Event);
                    return;
                }
                // M188 邀请好友绑定手机号返回
                else if (strings[2].equals("M188")) {
                    // Code 202 shows a toast; every other payload is passed to the invite reward
                    // dialog as is.
                    if (strings[3].equals("202")) {
                        ToastUtils.showShort("您当前为绑定手机号码，请绑定后联系客服获取。");
                    } else {
                        CommonDialogUtils.showInviteReward(strings[3]);
                    }
                    return;
                }
                // M900
                else if (strings[2].equals("M900")) {
                    M900Event m900Event = new M900Event(strings[3]);
                    EventBus.getDefault().post(m900Event);
                    return;
                }
                //M901
                else if (strings[2].equals("M901")) {
                    M901Event m901Event = new M901Event(strings[3]);
                    EventBus.getDefault().post(m901Event);
                    return;
                }
                //M903
                else if (strings[2].equals("M903")) {
                    M903Event m903Event = new M903Event(strings[3]);
                    EventBus.getDefault().post(m903Event);
                    return;
                }
                //M909
                else if (strings[2].equals("M909")) {
                    M909Event m909Event = new M909Event(strings[3]);
                    EventBus.getDefault().post(m909Event);
                    return;
                }
                //M902
                else if (strings[2].equals("M902")) {
                    M902Event m902Event = new M902Event(strings[3]);
                    EventBus.getDefault().post(m902Event);
                    return;
                }
                //M905
                else if (strings[2].equals("M905")) {
                    M905Event m905Event = new M905Event(strings[3]);
                    EventBus.getDefault().post(m905Event);
                    return;
                }
                //M907
                else if (strings[2].equals("M907")) {
                    M907Event m907Event = new M907Event(strings[3]);
                    EventBus.getDefault().post(m907Event);
                    return;
                }
                //M910
                else if (strings[2].equals("M910")) {
                    M910Event m910Event = new M910Event(strings[3]);
                    EventBus.getDefault().post(m910Event);
                    return;
                }
                //M906
                else if (strings[2].equals("M906")) {
                    M906Event m906Event = new M906Event(strings[3]);
                    EventBus.getDefault().post(m906Event);
                    return;
                }
                //M908
                else if (strings[2].equals("M908")) {
                    M908Event m908Event = new M908Event(strings[3]);
                    EventBus.getDefault().post(m908Event);
                    return;
                }
                //M204
                else if (strings[2].equals("M204")) {
                    // Starts the version-check service from the top activity. From Android O
                    // onwards a background start must use startForegroundService, and the started
                    // service is then expected to call startForeground promptly.
                    if (ActivityUtils.getTopActivity() != null) {
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), CheckVersionService.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ActivityUtils.getTopActivity().startForegroundService(intent);
                        }else {
                            ActivityUtils.getTopActivity().startService(intent);
                        }
                    }
                    return;
                }
                //S77 天使厅 金币转 钻石
                else if (strings[2].equals("S77")){
                    S77Event s77Event = new S77Event(strings[3]);
                    EventBus.getDefault().post(s77Event);
                    return;
                }
                //MONEYC 金币消耗
                else if ("MONEYC".equals(strings[2])) {
                    // The payload is parsed as JSON into MoneycEvent. A parse failure is caught by
                    // the outer catch, and nothing is posted.
                    EventBus.getDefault().post(JsonUtil.fromJsonToBean(strings[3], MoneycEvent.class));
                    return;
                }
                //M201 免费关注提示
                else if (strings[2].equals("M201")){
                    M201Event m201Event = new M201Event(strings[3]);
                    EventBus.getDefault().post(m201Event);
                    return;
                }
                //M202 领取免费关注奖励获得
                else if (strings[2].equals("M202")){
                    M202Event m202Event = new M202Event(strings[3]);
                    EventBus.getDefault().post(m202Event);
                    return;
                }

                // Reached only by branches that filled socketEvent and did not return. Subscribers
                // tell commands apart by the command id set above.
                EventBus.getDefault().post(socketEvent);
            } catch (Exception e) {
                // Any exception while decoding, such as a bad number or a missing "-" part, drops
                // that frame. The liveness flag has already been set, so the heartbeat still
                // counts it.
                e.printStackTrace();
                return;
            }
        }
    };

    /**
     * Logging only: reports the start, cancel, progress and end of each outgoing packet, with the
     * packet's hashCode tying the lines together.
     */
    private SocketClientSendingDelegate socketClientSendingDelegate = new SocketClientSendingDelegate() {
        @Override
        public void onSendPacketBegin(SocketClient client, SocketPacket packet) {
            // The log shows the raw bytes, which lets a maintainer check the encoding of the
            // outgoing command.
            AppLog.e("zs", "SocketClient: onSendPacketBegin: " + packet.hashCode() + "   " + Arrays.toString(packet.getData()));
        }

        @Override
        public void onSendPacketCancel(SocketClient client, SocketPacket packet) {
            AppLog.e("zs", "SocketClient: onSendPacketCancel: " + packet.hashCode());
        }

        @Override
        public void onSendingPacketInProgress(SocketClient client, SocketPacket packet, float progress, int sendedLength) {
            AppLog.e("zs", "SocketClient: onSendingPacketInProgress: " + packet.hashCode() + " : " + progress + " : " + sendedLength);
        }

        @Override
        public void onSendPacketEnd(SocketClient client, SocketPacket packet) {
            AppLog.e("zs", "SocketClient: onSendPacketEnd: " + packet.hashCode());
        }
    };

    /**
     * Logging only: reports each incoming packet's start, end, cancel and progress. Decoding
     * happens in onResponse of the connection delegate.
     */
    private SocketClientReceivingDelegate socketClientReceivingDelegate = new SocketClientReceivingDelegate() {
        @Override
        public void onReceivePacketBegin(SocketClient client, SocketResponsePacket packet) {
            AppLog.e("zs", "SocketClient: onReceivePacketBegin: " + packet.hashCode());
        }

        @Override
        public void onReceivePacketEnd(SocketClient client, SocketResponsePacket packet) {
            AppLog.e("zs", "SocketClient: onReceivePacketEnd: " + packet.hashCode());
        }

        @Override
        public void onReceivePacketCancel(SocketClient client, SocketResponsePacket packet) {
            AppLog.e("zs", "SocketClient: onReceivePacketCancel: " + packet.hashCode());
        }

        @Override
        public void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket packet, float progress, int receivedLength) {
            AppLog.e("zs", "SocketClient: onReceivingPacketInProgress: " + packet.hashCode() + " : " + progress + " : " + receivedLength);
        }
    };


    /**
     * Points the client at the configured server with a 10-second connect timeout. The library's
     * own heartbeat is disabled, since liveness is checked by this manager's 60-second interval.
     */
    private void setupAddress(SocketClient socketClient) {
        socketClient.getAddress().setRemoteIP(AppContants.REMOTE_IP);
        socketClient.getAddress().setRemotePort(AppContants.REMOTE_PORT);
        socketClient.getAddress().setConnectionTimeout(10 * 1000);

        socketClient.getHeartBeatHelper().setHeartBeatInterval(10 * 1000);
        socketClient.getHeartBeatHelper().setSendHeartBeatEnabled(false);

    }

    private void setupEncoding(SocketClient socketClient) {
        // Must match the charset used for the "γ" trailer bytes below, or the terminator would not
        // be recognised.
        socketClient.setCharsetName("UTF-8");
    }

    /**
     * Incoming bytes are collected until the UTF-8 bytes of "γ" appear, and each such chunk is one
     * frame. The receive timeout lets the library give up on a packet that stalls for 120 seconds.
     */
    private void setupReadToTrailerForReceiver(SocketClient socketClient) {
        socketClient.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadToTrailer);
        // "γ" is a multi-byte character in UTF-8, so the trailer is matched as a byte sequence,
        // not as a single byte.
        socketClient.getSocketPacketHelper().setReceiveTrailerData("γ".getBytes(Charset.forName("utf-8")));

        socketClient.getSocketPacketHelper().setReceiveTimeout(1000 * 120);
        socketClient.getSocketPacketHelper().setReceiveTimeoutEnabled(true);
    }

    /**
     * Only send timeouts are set here: a packet that cannot be written within 10 seconds is
     * abandoned by the library.
     */
    private void setupReadByLengthForSender(SocketClient socketClient) {
        socketClient.getSocketPacketHelper().setSendTimeout(10 * 1000);
        socketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);
    }

    /**
     * Maps null to an empty string so the bean setters in the S1 parsing receive a non-null value.
     */
    private String isNull(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }
}
