// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): audio/video calls. No call ever goes through this
// stand-in, so there is never a current call (id 0).
package com.netease.nimlib.sdk.avchat;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentChatId() {
        return 0;
    }
}
