// Stand-in for AndroidSocketClient (com.vilyever.socketclient, not served): where the client connects.
package com.vilyever.socketclient.helper;

public class SocketClientAddress {

    private String remoteIP;
    private String remotePort;
    private int connectionTimeout = 15 * 1000;

    public SocketClientAddress setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
        return this;
    }

    public String getRemoteIP() {
        return remoteIP;
    }

    public SocketClientAddress setRemotePort(String remotePort) {
        this.remotePort = remotePort;
        return this;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public int getRemotePortIntegerValue() {
        return Integer.parseInt(remotePort.trim());
    }

    public SocketClientAddress setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
