/*
 * Holds the flags BaseActivity reads in onCreate and onDestroy. EventBus registration is off by
 * default, while the state view and toolbar are on; subclasses change them in
 * updateActivityConfig.
 */
package com.elderix.libbase.config;

/**
 * @Description: ActivityConfig
 */
public class ActivityConfig {

    private boolean mOpenEventBus;//是否开启使用EventBus
    private boolean mStateView = true;//是否注入
    private boolean mToolbar = true;//是否设置Toolbar

    public boolean isOpenEventBus() {
        return mOpenEventBus;
    }

    public void setOpenEventBus(boolean openEventBus) {
        this.mOpenEventBus = openEventBus;
    }

    public boolean isStateView() {
        return mStateView;
    }

    public void setStateView(boolean stateView) {
        this.mStateView = stateView;
    }

    public boolean isToolbar() {
        return mToolbar;
    }

    public void setToolbar(boolean toolbar) {
        this.mToolbar = toolbar;
    }
}
