package com.elderix.tutuyue.bean;

/**
 * A dialog waiting in MyApp.mDialogQueue: its kind (level up, relation news, ...) and the data
 * it shows (a SocketEvent, a server text, a config answer).
 */
public class DialogType {

    private final int type;
    private final Object data;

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
