// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): watching the IM online status.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    /** Registers the observer of status changes, or unregisters it when register is false. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
