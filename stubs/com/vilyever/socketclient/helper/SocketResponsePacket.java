// Stand-in for AndroidSocketClient (com.vilyever.socketclient, not served): one packet received from the server,
// without its trailer, with its text in the client's charset.
package com.vilyever.socketclient.helper;

public class SocketResponsePacket {

    private final byte[] data;
    private final String message;

    public SocketResponsePacket(byte[] data, String message) {
        this.data = data;
        this.message = message;
    }

    public byte[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
