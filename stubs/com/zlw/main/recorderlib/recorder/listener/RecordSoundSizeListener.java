// Stand-in for ZlwAudioRecorder (not served; the microphone is a device): hears the loudness
// while recording. The stand-in records silence, so it is never called.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
