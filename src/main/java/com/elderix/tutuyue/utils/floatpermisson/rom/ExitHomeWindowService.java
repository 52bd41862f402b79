package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started when the app goes to the background: shows the floating bubble that brings the app
 * back (ExitWindowUtil); the bubble goes when an activity starts again.
 */
public class ExitHomeWindowService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FloatWindowVoiceService.startInForeground(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            ExitWindowUtil.getInstance().showWindow(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
