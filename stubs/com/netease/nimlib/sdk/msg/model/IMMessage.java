// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): an IM message (the app only passes it through).
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
