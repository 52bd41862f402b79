// Stand-in for ZEGO Express (outside service, RTC audio; not served): the audio engine. It carries no sound; it keeps what
// the app asks of it (microphone and speaker mute, the published and played streams). getEngine()
// makes an engine when none was created. Each engine is one device; the RTC service's rooms are
// kept in this process, shared by all engines: a room login is answered as connected with the
// streams that the room's other engines publish, and a stream published or ended in a room is
// added or removed on its other engines, through their event handlers on the main thread.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;
    /** The RTC service's rooms: room ID → the engines logged in to it. */
    private static final Map<String, Set<ZegoExpressEngine>> ROOMS = new HashMap<>();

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

    /** Joins the room; the handler, if any, hears that it is connected, then the streams already in it. */
    public void loginRoom(String roomID, ZegoUser user) {
        this.roomID = roomID;
        ArrayList<ZegoStream> streams = new ArrayList<>();
        synchronized (ROOMS) {
            for (ZegoExpressEngine other : ROOMS.computeIfAbsent(roomID, k -> new HashSet<>())) {
                if (other.publishingStreamID != null) streams.add(stream(other.publishingStreamID));
            }
            ROOMS.get(roomID).add(this);
        }
        final IZegoEventHandler handler = eventHandler;
        if (handler == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (roomID.equals(this.roomID)) {
                handler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
                if (!streams.isEmpty()) handler.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams);
            }
        });
    }

    private static ZegoStream stream(String streamID) {
        ZegoStream stream = new ZegoStream();
        stream.streamID = streamID;
        return stream;
    }

    /** Tells the room's other engines that the stream was added or removed. */
    private void announce(ZegoUpdateType type, String streamID) {
        if (roomID == null || streamID == null) return;
        final String room = roomID;
        synchronized (ROOMS) {
            for (ZegoExpressEngine other : ROOMS.getOrDefault(room, new HashSet<>())) {
                final IZegoEventHandler handler = other.eventHandler;
                if (other == this || handler == null) continue;
                ArrayList<ZegoStream> streams = new ArrayList<>();
                streams.add(stream(streamID));
                new Handler(Looper.getMainLooper()).post(() -> handler.onRoomStreamUpdate(room, type, streams));
            }
        }
    }

    /** Drops the engine; onDestroyed, when given, runs afterwards. */
    public static synchronized void destroyEngine(Runnable onDestroyed) {
        if (engine != null && engine.roomID != null) engine.logoutRoom(engine.roomID);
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
        announce(ZegoUpdateType.DELETE, publishingStreamID);
        synchronized (ROOMS) {
            if (this.roomID != null && ROOMS.containsKey(this.roomID)) ROOMS.get(this.roomID).remove(this);
        }
        this.roomID = null;
        publishingStreamID = null;
        playingStreamIDs.clear();
        soundLevelMonitor = false;
    }

    public void startPublishingStream(String streamID) {
        publishingStreamID = streamID;
        announce(ZegoUpdateType.ADD, streamID);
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
