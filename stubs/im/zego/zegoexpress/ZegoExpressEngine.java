// Stand-in for ZEGO Express (outside service, RTC audio; not served): the audio engine. It carries no sound; it keeps what
// the app asks of it (microphone and speaker mute, the published and played streams). The app's
// source has no engine creation, so getEngine() makes one when there is none.
package im.zego.zegoexpress;

import java.util.HashSet;
import java.util.Set;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;

    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean soundLevelMonitor;
    private String publishingStreamID;
    private final Set<String> playingStreamIDs = new HashSet<>();

    public static synchronized ZegoExpressEngine getEngine() {
        if (engine == null) engine = new ZegoExpressEngine();
        return engine;
    }

    /** Drops the engine; onDestroyed, when given, runs afterwards. */
    public static synchronized void destroyEngine(Runnable onDestroyed) {
        engine = null;
        if (onDestroyed != null) onDestroyed.run();
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    /** Leaving the room ends publishing and playing in it. */
    public void logoutRoom(String roomID) {
        publishingStreamID = null;
        playingStreamIDs.clear();
        soundLevelMonitor = false;
    }

    public void startPublishingStream(String streamID) {
        publishingStreamID = streamID;
    }

    public void startSoundLevelMonitor() {
        soundLevelMonitor = true;
    }

    public void startPlayingStream(String streamID) {
        playingStreamIDs.add(streamID);
    }

    public void stopPlayingStream(String streamID) {
        playingStreamIDs.remove(streamID);
    }
}
