// Stand-in for ZEGO Express (outside service, RTC audio; not served): whether streams were added to or removed from a room.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD(0), DELETE(1);

    private final int value;

    ZegoUpdateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
