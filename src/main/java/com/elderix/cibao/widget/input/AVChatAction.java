package com.elderix.cibao.widget.input;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Panel entry that starts an audio or video call; a tap hands over to the listener.
 */
public class AVChatAction extends ImageAction {
    private final AVChatType avChatType;

    public AVChatAction(AVChatType avChatType, OnClickListener listener) {
        super(avChatType == AVChatType.AUDIO ? "语音通话" : "视频通话", listener);
        this.avChatType = avChatType;
    }

    public AVChatType getAvChatType() {
        return avChatType;
    }
}
