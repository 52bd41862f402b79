// Stand-in for ZlwAudioRecorder (not served; the microphone is a device): records silence.
// start() reports RECORDING; stop() writes an MP3 file of silent frames (MPEG-1 Layer III,
// 32 kHz, 32 kbit/s, mono, 36 ms a frame) as long as the recording lasted into the record
// directory, then reports the file and FINISH. Answers come on the main looper.
package com.zlw.main.recorderlib.recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordHelper {
    private static final int FRAME_BYTES = 144;
    private static final int FRAME_MILLIS = 36;
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, 0x18, (byte) 0xC0};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long startedAt = -1;

    public enum RecordState {
        RECORDING, FINISH
    }

    public boolean isRecording() {
        return startedAt >= 0;
    }

    public void start(RecordStateListener stateListener) {
        if (isRecording()) return;
        startedAt = SystemClock.elapsedRealtime();
        mainHandler.post(() -> {
            if (stateListener != null) stateListener.onStateChange(RecordState.RECORDING);
        });
    }

    /** Ends a recording; does nothing when none is running. */
    public void stop(RecordConfig config, RecordStateListener stateListener, RecordResultListener resultListener) {
        if (!isRecording()) return;
        long millis = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        File file;
        try {
            file = writeSilence(config, millis);
        } catch (IOException e) {
            mainHandler.post(() -> {
                if (stateListener != null) stateListener.onError("recording could not be written: " + e.getMessage());
            });
            return;
        }
        mainHandler.post(() -> {
            if (resultListener != null) resultListener.onResult(file);
            if (stateListener != null) stateListener.onStateChange(RecordState.FINISH);
        });
    }

    private File writeSilence(RecordConfig config, long millis) throws IOException {
        File dir = new File(config.getRecordDir());
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no directory " + dir);
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date())
                + config.getFormat().getExtension();
        File file = new File(dir, name);
        long frames = Math.max(1, (millis + FRAME_MILLIS - 1) / FRAME_MILLIS);
        byte[] frame = new byte[FRAME_BYTES];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        }
        return file;
    }
}
