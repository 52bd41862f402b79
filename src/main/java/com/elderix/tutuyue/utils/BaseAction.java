package com.elderix.tutuyue.utils;

/**
 * An entry of the chat input's "more" panel: a title shown on its cell and what a tap does.
 */
public abstract class BaseAction {
    private final String title;

    protected BaseAction(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public abstract void onClick();
}
