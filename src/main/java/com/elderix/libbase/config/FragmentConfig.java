/*
 * Holds the flags BaseFragment reads: EventBus registration is off by default and state view
 * injection is on; only the EventBus flag has a setter.
 */
package com.elderix.libbase.config;

/**
 * @Description: FragmentConfig
 */
public class FragmentConfig {
    private boolean mOpenEventBus;//是否开启使用EventBus
    private boolean mStateView = true;//是否注入

    public boolean isOpenEventBus() {
        return mOpenEventBus;
    }

    public void setOpenEventBus(boolean openEventBus) {
        this.mOpenEventBus = openEventBus;
    }

    public boolean isStateView() {
        return mStateView;
    }
}
