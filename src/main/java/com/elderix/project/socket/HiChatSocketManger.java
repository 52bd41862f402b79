/*
 * Holds one socket connection to the HiChat room server and turns its frames into EventBus events.
 * setIPAndPort must run before the first call to getLocalSocketClient, which builds the client
 * lazily. connect() opens the connection; the delegate logs in once connected and schedules
 * reconnects when the connection drops; disconnect() drops the client so the next use builds a
 * fresh one. Incoming frames are split on '|' into header, command and payload, and outgoing ones
 * go through send(), which restarts the connection when the library refuses a frame. The
 * connection flags and counters are shared by the public calls, the delegate callbacks and delayed
 * main-thread tasks.
 */
package com.elderix.project.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.project.event.hichat.F4HiChatEvent;
import com.elderix.project.event.hichat.S8HiChatEvent;
import com.elderix.project.event.hichat.S9HiChatEvent;
import com.elderix.project.socket.api.HiChatSocketApi;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.PhoneUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;

/**
 * The HiChat room socket (single instance), on the pattern of ChatRoomSocketManger: same frame
 * "α|header|CMD|payload|γ", login on connect, reconnect after 5 s unless the user disconnected,
 * T0 777 answered. S8/S9/F4 go out as S8HiChatEvent/S9HiChatEvent/F4HiChatEvent; S5/D1 room
 * messages as a SocketEvent.NewsBean built from their W-fields.
 */
public class HiChatSocketManger {

    private static HiChatSocketManger manager;

    private SocketClient localSocketClient;
    private String ip;
    private String port;
    /** 是否是用户手动断开 */
    private boolean isUserExit = false;
    /**
     * isConnecting stops a second connect() from starting another attempt until onConnected or
     * onDisconnected clears it.
     */
    private boolean isConnecting = false;
    /**
     * Counts reconnects scheduled since the last successful connection or refused send; with the
     * limit of 10 and the check in onDisconnected, at most 11 are scheduled in a row.
     */
    private int reConnectCount = 0;
    private final int maxReconnectCount = 10;

    private HiChatSocketManger() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized HiChatSocketManger getInstance() {
        if (manager == null) {
            manager = new HiChatSocketManger();
        }
        return manager;
    }

    public void setIPAndPort(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }

    public boolean isConnect() {
        // Builds a new, unconnected client if none exists, so after disconnect() this returns
        // false instead of failing.
        return getLocalSocketClient().isConnected();
    }

    public void connect() {
        // Clearing isUserExit first lets later drops trigger reconnects again.
        isUserExit = false;
        if (!isConnecting) {
            isConnecting = true;
            getLocalSocketClient().connect();
        }
    }

    public void disconnect() {
        // isUserExit is set before the library disconnect so that onDisconnected and any pending
        // delayed reconnect see it and do nothing.
        isUserExit = true;
        isConnecting = false;
        if (localSocketClient != null) {
            localSocketClient.disconnect();
            // Removing the delegate and dropping the client means the next getLocalSocketClient()
            // builds a new one with the current ip and port.
            localSocketClient.removeSocketClientDelegate(socketClientDelegate);
            localSocketClient = null;
        }
    }

    /**
     * Sends one frame; returns it when it was handed to the socket, or null when it could not be
     * sent, in which case a reconnect is started.
     */
    public String send(String message) {
        SocketPacket packet = getLocalSocketClient().sendString(message);
        // A null packet means the client did not take the frame. The counter is reset so the
        // reconnect gets the full retry budget, and the frame itself is not resent.
        if (packet == null) {
            reConnectCount = 0;
            connect();
            return null;
        }
        return message;
    }

    protected void login() {
        String userPhone = SharepreferencesUtils.getString("user_phone", "");
        String userPsd = SharepreferencesUtils.getString("user_psd", "");
        // Without a stored phone nothing is sent, and the connection stays open without logging
        // in.
        if (!TextUtils.isEmpty(userPhone)) {
            send(new LoginSendData(userPhone, userPsd, PhoneUtils.getUniquePsuedoID(), "1.1.1").toString());
        }
    }

    private final SocketClientDelegate socketClientDelegate = new SocketClientDelegate() {
        @Override
        public void onConnected(SocketClient client) {
            // A successful connection resets the retry budget before logging in.
            isConnecting = false;
            reConnectCount = 0;
            login();
        }

        @Override
        public void onDisconnected(SocketClient client) {
            isConnecting = false;
            // 不是用户主动退出且重连次数未用完时，5秒后重连
            if (!isUserExit && reConnectCount < maxReconnectCount + 1) {
                reConnectCount++;
                // The delayed task checks isUserExit again because disconnect() may have run
                // during the 5 s wait.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (!isUserExit) {
                        connect();
                    }
                }, 5000L);
            }
        }

        @Override
        public void onResponse(SocketClient client, SocketResponsePacket responsePacket) {
            String message = responsePacket.getMessage();
            if (TextUtils.isEmpty(message)) {
                return;
            }
            // The fields are α, header, command and payload; frames with fewer than four fields
            // are dropped, so args[3] always exists below.
            String[] args = message.split("\\|");
            if (args.length < 4) {
                return;
            }
            String cmd = args[2];
            if ("T0".equals(cmd)) {
                if ("777".equals(args[3])) {
                    // The reply echoes command T0 and 777, with a header made of the stored user
                    // ID plus "-0".
                    send("α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|T0|777|γ");
                }
            } else if ("L1".equals(cmd)) {
                // Logged in: join the hall that the config answer names.
                if (args[3].startsWith("200")) {
                    // The hall ID comes from preferences; if none is stored, S8 is still sent with
                    // an empty ID.
                    HiChatSocketApi.sendS8(SPUtils.getInstance().getString("chat_room_id", ""), "0");
                }
            } else if ("S8".equals(cmd)) {
                // S8, S9 and F4 payloads are posted unparsed as the event's text.
                EventBus.getDefault().post(new S8HiChatEvent(args[3]));
            } else if ("S9".equals(cmd)) {
                EventBus.getDefault().post(new S9HiChatEvent(args[3]));
            } else if ("F4".equals(cmd)) {
                EventBus.getDefault().post(new F4HiChatEvent(args[3]));
            } else if ("S5".equals(cmd) || "D1".equals(cmd)) {
                EventBus.getDefault().post(parseNews(cmd, args[1], args[3]));
            }
        }
    };

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Reads the keyed fields "Wnβvalue" joined by '-' of a room message, reversing the
     * substitutions of reserved characters in the text.
     */
    private static SocketEvent.NewsBean parseNews(String cmd, String header, String payload) {
        SocketEvent.NewsBean newsBean = new SocketEvent.NewsBean();
        newsBean.setSendCmd(cmd);
        // The sender's ID is the first dash-separated part of the header.
        newsBean.setSendUserId(header.split("-")[0]);
        // Text carries '-' as η, so splitting on '-' separates fields without cutting text. Each
        // field then splits on β into key and value, and a field with no β gets an empty value.
        for (String item : payload.split("-")) {
            String[] parts = item.split("β");
            String value = parts.length > 1 ? nonNull(parts[1]) : "";
            switch (parts[0]) {
                case "W0":
                    newsBean.setGiftCount(value);
                    break;
                case "W7":
                    // A 13-character value is read as milliseconds and divided down to seconds, so
                    // "1234567890123" becomes "1234567890"; values of other lengths pass through
                    // unchanged.
                    newsBean.setTime(value.length() == 13 ? String.valueOf(Long.parseLong(value) / 1000) : value);
                    break;
                case "W8":
                    newsBean.setUid(value);
                    break;
                case "W9":
                    // W9 and W1 to W6 also record in cmd which key set them, so a later such key
                    // in the same message overwrites it.
                    newsBean.setCmd(parts[0]);
                    newsBean.setGiftId(value);
                    break;
                case "W12":
                    newsBean.setHonourableUrl(value);
                    break;
                case "W13":
                    newsBean.setHeadUrl(value);
                    break;
                case "W14":
                    newsBean.setHeadFrameUrl(value);
                    break;
                case "W15":
                    newsBean.setOtherTip(value);
                    break;
                case "W16":
                    newsBean.setIsRedName(value);
                    break;
                case "W17":
                    newsBean.setRecName(value);
                    break;
                case "W22":
                    newsBean.setResult(value);
                    break;
                case "W23":
                    newsBean.setRedPacDesc(value);
                    break;
                case "W24":
                    newsBean.setRedPacID(value);
                    break;
                case "W1":
                case "W2":
                case "W3":
                case "W4":
                case "W5":
                case "W6":
                    newsBean.setCmd(parts[0]);
                    // Each placeholder maps back to one reserved character, for example "aηb"
                    // becomes "a-b" and "xζy" becomes "x|y".
                    newsBean.setContent(value.replace("δ", "α").replace("ε", "β").replace("ζ", "|")
                            .replace("η", "-").replace("θ", "γ"));
                    break;
                // Unknown keys are ignored, so extra fields don't stop parsing.
                default:
                    break;
            }
        }
        return newsBean;
    }

    public SocketClient getLocalSocketClient() {
        if (localSocketClient == null) {
            localSocketClient = new SocketClient();
            // ip and port are read only here, so calling setIPAndPort after the client exists has
            // no effect until disconnect() drops it.
            localSocketClient.getAddress().setRemoteIP(ip);
            localSocketClient.getAddress().setRemotePort(port);
            // Connect timeout is 6 s, receive timeout 120 s and send timeout 30 s. The library's
            // own heartbeat is off, and each frame is read up to the UTF-8 bytes of γ.
            localSocketClient.getAddress().setConnectionTimeout(6 * 1000);
            localSocketClient.getHeartBeatHelper().setSendHeartBeatEnabled(false);
            localSocketClient.setCharsetName("UTF-8");
            localSocketClient.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadToTrailer);
            localSocketClient.getSocketPacketHelper().setReceiveTrailerData("γ".getBytes(Charset.forName("utf-8")));
            localSocketClient.getSocketPacketHelper().setReceiveTimeout(120 * 1000);
            localSocketClient.getSocketPacketHelper().setReceiveTimeoutEnabled(true);
            localSocketClient.getSocketPacketHelper().setSendTimeout(30 * 1000);
            localSocketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);
            // The delegate is registered once per new client, matching its removal in
            // disconnect().
            localSocketClient.registerSocketClientDelegate(socketClientDelegate);
        }
        return localSocketClient;
    }
}
