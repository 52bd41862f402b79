// Stand-in for ZEGO Express (outside service, RTC audio; not served): the audio engine. It carries no sound; it keeps what
// the app asks of it (microphone and speaker mute, the published and played streams). getEngine()
// makes an engine when none was created. With no RTC server here, a room login is answered as
// connected, with no remote streams, through the event handler on the main thread.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;

    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean soundLevelMonitor;
    private String publishingStreamID;
    private final Set<String> playingStreamIDs = new HashSet<>();
    private IZegoEventHandler eventHandler;
    private String roomID;

    public static synchronized ZegoExpressEngine getEngine() {
        if (engine == null) engine = new ZegoExpressEngine();
        return engine;
    }

    /** Makes the engine if there is none; its events go to eventHandler from now on. */
    public static synchronized ZegoExpressEngine createEngine(Application application, IZegoEventHandler eventHandler) {
        getEngine().eventHandler = eventHandler;
        return engine;
    }

    /** Joins the room; the handler, if any, hears that it is connected. */
    public void loginRoom(String roomID, ZegoUser user) {
        this.roomID = roomID;
        final IZegoEventHandler handler = eventHandler;
        if (handler == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (roomID.equals(this.roomID)) {
                handler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
            }
        });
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
        this.roomID = null;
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
