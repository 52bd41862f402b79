// Stand-in for ZEGO Express (outside service, RTC audio; not served): one audio stream in a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public String streamID;
}
