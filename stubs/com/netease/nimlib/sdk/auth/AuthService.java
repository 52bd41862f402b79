// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): logging in and out of IM.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
