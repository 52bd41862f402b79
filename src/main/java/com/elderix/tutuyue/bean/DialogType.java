package com.elderix.tutuyue.bean;

/**
 * A queued popup: its type picks what DialogManger shows, data is what that popup reads
 * (a SocketEvent, a MenureserveResponse or a String, by type).
 */
public class DialogType {
    private int type;
    private Object data;

    public DialogType(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
