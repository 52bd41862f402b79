package com.elderix.tutuyue;

import backend.Backend;

import com.elderix.tutuyue.utils.SharepreferencesUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Signs a phone up at the backend stand-in by SMS code, as LoginActivity does, and saves its id as the app's user. */
public final class TestUsers {

    public static String login(String phone) throws Exception {
        Backend backend = Backend.start();
        post("Api/SMS/jumeng/piaoliupingcp_sendsms.aspx", "mobiles=" + phone + "&typeid=0");
        // The verification code is read from the backend after the first post; if this post ran
        // first there would be no code for the phone.
        post("Api/piaoliupingUserLogin.aspx", "mobile=" + phone + "&verifycode=" + backend.lastSmsCode(phone) + "&channelid=1156");
        String userId = String.valueOf(backend.user(phone).id);
        SharepreferencesUtils.put("user_ID", userId);
        return userId;
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example:9001/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply to its end waits for the request to finish, and getInputStream throws
        // on an HTTP error status, so a failed step fails the login.
        c.getInputStream().readAllBytes();
    }
}
