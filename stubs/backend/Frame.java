/*
 * Stand-in for the backend's socket frame codec: frames "α|header|CMD|payload|γ" in UTF-8 with the
 * trailer "γ", no length prefix, and the text escaping α→δ, β→ε, |→ζ, -→η, γ→θ inside payloads,
 * as the app's SocketManger and ChatRoomSocketManger write and read them.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class Frame {
    static final byte[] TRAILER = "γ".getBytes(StandardCharsets.UTF_8);

    /** Sender field, e.g. "42-0": its first part is the sender's user id or account. */
    public final String header;
    public final String cmd;
    public final String payload;

    Frame(String header, String cmd, String payload) {
        this.header = header;
        this.cmd = cmd;
        this.payload = payload;
    }

    /** The header's first "-" field. */
    public String sender() {
        return field(header, 0);
    }

    /** The payload's n-th "-" field, or "" when absent. */
    public String arg(int n) {
        return field(payload, n);
    }

    public String[] args() {
        return payload.split("-", -1);
    }

    private static String field(String s, int n) {
        String[] parts = s.split("-", -1);
        return n < parts.length ? parts[n] : "";
    }

    /** Parses one frame text (without or with its trailer); null when it has fewer than 4 parts. */
    static Frame parse(String text) {
        int start = text.indexOf('α');
        if (start < 0) {
            return null;
        }
        String[] parts = text.substring(start).split("\\|", -1);
        if (parts.length < 4) {
            return null;
        }
        return new Frame(parts[1].trim(), parts[2].trim(), parts[3]);
    }

    static String format(String header, String cmd, String payload) {
        return "α|" + header + "|" + cmd + "|" + payload + "|γ";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("α", "δ").replace("β", "ε").replace("|", "ζ").replace("-", "η").replace("γ", "θ");
    }

    static String unescape(String text) {
        return text == null ? "" : text.replace("δ", "α").replace("ε", "β").replace("ζ", "|").replace("η", "-").replace("θ", "γ");
    }

    /** Splits a byte stream into frames at each trailer. */
    static final class Reader {
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

        /** Adds one byte; returns the frame text it completes, or null. */
        String add(int b) {
            pending.write(b);
            byte[] buf = pending.toByteArray();
            int n = buf.length;
            if (n < TRAILER.length) {
                return null;
            }
            for (int i = 0; i < TRAILER.length; i++) {
                if (buf[n - TRAILER.length + i] != TRAILER[i]) {
                    return null;
                }
            }
            pending.reset();
            return new String(buf, 0, n, StandardCharsets.UTF_8);
        }
    }
}
