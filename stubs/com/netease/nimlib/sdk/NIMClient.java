// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): an in-process IM
// client that keeps the login state. A login with an account succeeds and one without fails;
// status changes go to the registered observers. Answers come on the main looper.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {
    /** Failure code of a login without an account. */
    private static final int CODE_NO_ACCOUNT = 302;

    private static final Auth AUTH = new Auth();
    private static final List<Observer<StatusCode>> observers = new CopyOnWriteArrayList<>();
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String account;
    private static boolean notificationEnabled;

    /** Starts the client logged out, then logs in with info when it names an account. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        observers.clear();
        status = StatusCode.UNLOGIN;
        if (info != null && !TextUtils.isEmpty(info.getAccount())) AUTH.login(info);
    }

    /** The account logged in, or null. */
    public static String getAccount() {
        return status == StatusCode.LOGINED ? account : null;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service.isInstance(AUTH)) return (T) AUTH;
        throw new IllegalArgumentException("no such service in the stand-in: " + service.getName());
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void setStatus(StatusCode next) {
        if (status == next) return;
        status = next;
        post(() -> {
            for (Observer<StatusCode> observer : observers) observer.onEvent(next);
        });
    }

    private static class Auth implements AuthService, AuthServiceObserver {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            LoginFuture future = new LoginFuture();
            StatusCode before = status;
            setStatus(StatusCode.LOGINING);
            post(() -> {
                if (future.aborted) {
                    setStatus(before);
                } else if (info == null || TextUtils.isEmpty(info.getAccount())) {
                    setStatus(before);
                    future.fail(CODE_NO_ACCOUNT);
                } else {
                    account = info.getAccount();
                    setStatus(StatusCode.LOGINED);
                    future.succeed(info);
                }
            });
            return future;
        }

        @Override
        public void logout() {
            setStatus(StatusCode.UNLOGIN);
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (register) {
                if (!observers.contains(observer)) observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }
    }

    /** Holds the answer until a callback is set, and drops it once aborted. */
    private static class LoginFuture implements AbortableFuture<LoginInfo> {
        private RequestCallback<LoginInfo> callback;
        private boolean done;
        private boolean aborted;
        private LoginInfo result;
        private int failCode;

        @Override
        public void setCallback(RequestCallback<LoginInfo> callback) {
            this.callback = callback;
            if (done) deliver();
        }

        @Override
        public boolean abort() {
            if (done) return false;
            aborted = true;
            return true;
        }

        void succeed(LoginInfo info) {
            result = info;
            done = true;
            deliver();
        }

        void fail(int code) {
            failCode = code;
            done = true;
            deliver();
        }

        private void deliver() {
            if (callback == null || aborted) return;
            RequestCallback<LoginInfo> cb = callback;
            callback = null;
            if (result != null) {
                cb.onSuccess(result);
            } else {
                cb.onFailed(failCode);
            }
        }
    }
}
