// Stand-in for AndroidSocketClient (com.vilyever.socketclient, not served): heartbeat settings. The callers keep
// it disabled and send their own heartbeats, so it holds no heartbeat data and sends nothing.
package com.vilyever.socketclient.helper;

public class SocketHeartBeatHelper {

    private long heartBeatInterval;
    private boolean sendHeartBeatEnabled;

    public SocketHeartBeatHelper setHeartBeatInterval(long heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
        return this;
    }

    public long getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public SocketHeartBeatHelper setSendHeartBeatEnabled(boolean sendHeartBeatEnabled) {
        this.sendHeartBeatEnabled = sendHeartBeatEnabled;
        return this;
    }

    public boolean isSendHeartBeatEnabled() {
        return sendHeartBeatEnabled;
    }
}
