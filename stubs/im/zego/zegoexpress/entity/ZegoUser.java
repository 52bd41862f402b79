// Stand-in for ZEGO Express (outside service, RTC audio; not served): the user who logs in to a room.
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;

    public ZegoUser(String userID) {
        this.userID = userID;
    }
}
