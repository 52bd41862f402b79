package com.elderix.tutuyue;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elderix.tutuyue.utils.SocketManger;

/**
 * The app as Robolectric runs it in tests and README's start (Robolectric picks Test + the
 * application's name): the setting that points the main socket at this machine's backend
 * stand-in is in place before MyApp starts, as the config answer would leave it on a device.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        // On a device utilcode's provider hands it the app; Robolectric keeps an earlier test's app there.
        Utils.init(this);
        // In place before anything reads AppContants, which reads the address once per process.
        SPUtils.getInstance().put("mainIp", "127.0.0.1");
        SPUtils.getInstance().put("mainPort", String.valueOf(backend.Backend.MAIN_SOCKET_PORT));
        // A new process starts with its main socket closed, whatever an earlier test left open.
        SocketManger.getInstance().disconnect();
        // ...with no room open and no click just taken: both live in statics that outlive an earlier test's
        // clock, which starts over with each test.
        com.elderix.tutuyue.utils.AppContants.roomNames.clear();
        // ...and no queued dialog on screen (DialogManger's flag, a static too).
        com.elderix.tutuyue.utils.DialogManger.isDialogshow = false;
        clearClickGuard();
        super.onCreate();
    }

    /** Forgets CommonUtils' last accepted click, so that the next tap passes its one-second guard. */
    public static void clearClickGuard() {
        try {
            java.lang.reflect.Field lastClick = com.elderix.tutuyue.utils.CommonUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
