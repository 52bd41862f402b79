// Stand-in for AndroidSocketClient (com.vilyever.socketclient, not served): how packets are framed and timed.
// Received packets end with the receive trailer; the send timeout is kept but blocking writes are not cut short.
package com.vilyever.socketclient.helper;

public class SocketPacketHelper {

    public enum ReadStrategy {
        /** Each received packet runs up to (and not including) the receive trailer bytes. */
        AutoReadToTrailer
    }

    private ReadStrategy readStrategy = ReadStrategy.AutoReadToTrailer;
    private byte[] receiveTrailerData;
    private long receiveTimeout;
    private boolean receiveTimeoutEnabled;
    private long sendTimeout;
    private boolean sendTimeoutEnabled;

    public SocketPacketHelper setReadStrategy(ReadStrategy readStrategy) {
        this.readStrategy = readStrategy;
        return this;
    }

    public ReadStrategy getReadStrategy() {
        return readStrategy;
    }

    public SocketPacketHelper setReceiveTrailerData(byte[] receiveTrailerData) {
        this.receiveTrailerData = receiveTrailerData == null ? null : receiveTrailerData.clone();
        return this;
    }

    public byte[] getReceiveTrailerData() {
        return receiveTrailerData;
    }

    public SocketPacketHelper setReceiveTimeout(long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
        return this;
    }

    public long getReceiveTimeout() {
        return receiveTimeout;
    }

    public SocketPacketHelper setReceiveTimeoutEnabled(boolean receiveTimeoutEnabled) {
        this.receiveTimeoutEnabled = receiveTimeoutEnabled;
        return this;
    }

    public boolean isReceiveTimeoutEnabled() {
        return receiveTimeoutEnabled;
    }

    public SocketPacketHelper setSendTimeout(long sendTimeout) {
        this.sendTimeout = sendTimeout;
        return this;
    }

    public long getSendTimeout() {
        return sendTimeout;
    }

    public SocketPacketHelper setSendTimeoutEnabled(boolean sendTimeoutEnabled) {
        this.sendTimeoutEnabled = sendTimeoutEnabled;
        return this;
    }

    public boolean isSendTimeoutEnabled() {
        return sendTimeoutEnabled;
    }
}
