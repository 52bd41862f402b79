package com.elderix.cibao.widget.input;

import com.elderix.tutuyue.utils.BaseAction;

/**
 * Panel entry that sends a picture; a tap hands over to the listener (which opens the picker).
 */
public class ImageAction extends BaseAction {

    public interface OnClickListener {
        void click();
    }

    private final OnClickListener listener;

    public ImageAction(OnClickListener listener) {
        this("图片", listener);
    }

    protected ImageAction(String title, OnClickListener listener) {
        super(title);
        this.listener = listener;
    }

    @Override
    public void onClick() {
        if (listener != null) {
            listener.click();
        }
    }
}
