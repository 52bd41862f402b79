package com.elderix.screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.elderix.tutuyue.utils.SharepreferencesUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.shadows.ShadowToast;

/** For the screen tests: the backend stand-in, a user logged in through it, and waiting on the main looper. */
public final class ScreenSession {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    private ScreenSession() {
    }

    /** Registers the phone through the SMS login endpoints and stores its user id as the app does; returns the id. */
    public static String login(String phone) throws IOException {
        Backend.start();
        post("http://api.example:9001/Api/SMS/jumeng/piaoliupingcp_sendsms.aspx", "mobiles", phone, "typeid", "0");
        post("http://api.example:9001/Api/piaoliupingUserLogin.aspx", "mobile", phone,
                "verifycode", Backend.get().lastSmsCode(phone), "channelid", "1156");
        String id = String.valueOf(Backend.get().user(phone).id);
        SharepreferencesUtils.put("user_ID", id);
        return id;
    }

    /** A form POST to the backend; the answer's body. */
    public static String post(String url, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The text of the latest toast (ToastUtils may show it through its own view), after the looper ran. */
    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            TextView view = toast.getView() instanceof TextView ? (TextView) toast.getView()
                    : toast.getView().findViewById(android.R.id.message);
            text = view == null ? null : view.getText().toString();
        }
        return text;
    }
}
