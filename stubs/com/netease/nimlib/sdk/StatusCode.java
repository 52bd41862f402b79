// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): the online status of the IM login. The in-process stand-in
// moves between UNLOGIN, LOGINING and LOGINED; the other states stand for what a real server
// and network could cause.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, LOGINING, LOGINED, KICKOUT, PWD_ERROR;

    /** The connection was lost: a new login is needed. */
    public boolean shouldReLogin() {
        return this == NET_BROKEN;
    }

    /** The server refused the login: it will not be retried by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
