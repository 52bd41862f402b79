// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): hears an event.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
