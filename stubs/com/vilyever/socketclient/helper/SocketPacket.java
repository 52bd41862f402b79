// Stand-in for AndroidSocketClient (com.vilyever.socketclient, not served): one packet sent by the client.
package com.vilyever.socketclient.helper;

public class SocketPacket {

    private final byte[] data;

    public SocketPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
