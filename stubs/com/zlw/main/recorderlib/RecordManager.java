// Stand-in for ZlwAudioRecorder (not served; the microphone is a device): the one recorder of
// the app, recording silence through RecordHelper.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordHelper helper = new RecordHelper();
    private final RecordConfig config = new RecordConfig();
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** The default record directory is the application's cache directory. */
    public void init(Application application, boolean showLog) {
        // The showLog flag is ignored here, while the library uses it to turn its logging on or
        // off.
        if (config.getRecordDir() == null) config.setRecordDir(application.getCacheDir().getAbsolutePath());
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    /**
     * The listener is stored but never passed on, so unlike the library it never hears a sound
     * level while recording.
     */
    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void start() {
        helper.start(stateListener);
    }

    public void stop() {
        helper.stop(config, stateListener, resultListener);
    }
}
