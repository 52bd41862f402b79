package com.elderix.cibao.widget.input;

import com.elderix.tutuyue.bean.TalkFaceBean;

/**
 * Hears the sticker picked in the chat input panel.
 */
public interface IEmoticonSelectedListener {
    void onStickerSelected(TalkFaceBean.GiftValueBean sticker);
}
