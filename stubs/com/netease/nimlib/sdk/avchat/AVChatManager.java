// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): audio calls of the logged-in
// account, placed on the call server of the backend stand-in (backend.AVChatServer, in process). A call
// rings until the other side answers or refuses it; either side hangs up. No sound is carried. What the
// other side does comes to the call's observer on the main looper.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import backend.Backend;
import backend.Store;

public class AVChatManager {
    /** What the other side did to the current call. */
    public enum CallEvent { CONNECTED, REFUSED, ENDED }

    private static final AVChatManager INSTANCE = new AVChatManager();

    private long currentChatId;
    private int me;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** The call in progress, or 0. */
    public long getCurrentChatId() {
        return currentChatId;
    }

    /**
     * Calls the account, or joins the call already between the two (answered when it rang here);
     * returns the call's id, or 0 when it can't be placed (not logged in, unknown or busy).
     */
    public long call(String account, AVChatType type, Observer<CallEvent> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        Store.Call call;
        try {
            me = Integer.parseInt(NIMClient.getAccount());
            call = Backend.get().avchat().call(me, Integer.parseInt(account), (id, event) -> main.post(() -> {
                if (id != currentChatId) {
                    return;
                }
                if (!event.equals("connected")) {
                    currentChatId = 0;
                }
                observer.onEvent(event.equals("connected") ? CallEvent.CONNECTED : event.equals("refused") ? CallEvent.REFUSED : CallEvent.ENDED);
            }));
        } catch (RuntimeException e) {
            call = null;
        }
        if (call == null) {
            return 0;
        }
        currentChatId = call.id;
        if (call.answerTime != 0) {
            main.post(() -> observer.onEvent(CallEvent.CONNECTED));
        }
        return call.id;
    }

    public void hangUp(long chatId) {
        if (chatId != 0 && chatId == currentChatId) {
            currentChatId = 0;
            Backend.get().avchat().hangUp((int) chatId, me);
        }
    }
}
