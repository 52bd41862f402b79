package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elderix.tutuyue.bean.SoundBean;

/**
 * Shows the floating voice window for the SoundBean in the "SeiyuuData" extra and plays its sound.
 * Started with startForegroundService from API 26, so it goes to the foreground on creation.
 */
public class FloatWindowVoiceService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        ExitHomeWindowService.startInForeground(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SoundBean data = intent == null ? null : (SoundBean) intent.getSerializableExtra("SeiyuuData");
        if (data != null) {
            try {
                WindowVoiceUtil.getInstance().showWindow(getApplicationContext(), data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
