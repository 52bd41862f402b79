// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): a pending request whose answer goes to the callback set on it, unless it is aborted first.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);

    boolean abort();
}
