// Stand-in for ZEGO Express (outside service, RTC audio; not served): the state of the connection to a room.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
