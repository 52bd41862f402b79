// Stand-in for AppUpdate (com.azhon.appupdate, not served): update options. Only the button listener and the
// forced flag change what the stand-in does; there is no notification, installer or log to switch.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;

public class UpdateConfiguration {

    /**
     * Stored but never read here, as are the next two flags; in AppUpdate they turn on logging,
     * the jump to the installer and the download notification.
     */
    private boolean enableLog;
    private boolean jumpInstallPage;
    private boolean showNotification;
    private boolean showBgdToast;
    private boolean forcedUpgrade;
    private OnButtonClickListener buttonClickListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    public OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }
}
