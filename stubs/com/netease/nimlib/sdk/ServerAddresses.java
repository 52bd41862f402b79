// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): private server addresses. The in-process stand-in has no
// servers, so it holds none.
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
