package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Started when the app goes to the background: shows the floating bubble that brings the app
 * back (ExitWindowUtil); the bubble goes when an activity starts again.
 */
public class ExitHomeWindowService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        startInForeground(this);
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

    /** Channel "40", as CheckVersionService uses. */
    static void startInForeground(Service service) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("40", "app_service", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            service.startForeground(1, new Notification.Builder(service.getApplicationContext(), "40")
                    .setSmallIcon(service.getApplicationInfo().icon).build());
        }
    }
}
