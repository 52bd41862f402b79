package com.elderix.tutuyue.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Login and private-message frames as the server parses them: "α|header|CMD|payload|γ"
 * split on '|', payload fields split on '-', keyed fields "Wnβvalue", reserved characters of user
 * text swapped α→δ, β→ε, |→ζ, -→η, γ→θ.
 */
public class SocketFrameTest {

    private static String[] parts(String frame) {
        assertTrue(frame.startsWith("α|") && frame.endsWith("|γ"));
        String[] parts = frame.split("\\|");
        assertEquals(5, parts.length);
        return parts;
    }

    @Test
    public void loginFrameCarriesEscapedCredentials() {
        String frame = new LoginSendData("13800000000", "pa-ss|wαrd", "dev-1", "1.1.1").toString();
        String[] parts = parts(frame);
        assertEquals("13800000000-0", parts[1]);
        assertEquals("L1", parts[2]);
        String[] fields = parts[3].split("-");
        assertEquals(3, fields.length);
        assertEquals("paηssζwδrd", fields[0]);
        assertEquals("devη1", fields[1]);
        assertEquals("1.1.1", fields[2]);
    }

    @Test
    public void messageFrameKeepsTextInOneKeyedField() {
        MsgSendData data = new MsgSendData();
        data.setCmdType("W1");
        data.setContent("hi-there|βγ");
        data.setSendUserId("7");
        data.setRecUserId("42");
        data.setUid("u1");
        data.setNeedFee(true);
        String[] parts = parts(data.toString());
        assertEquals("7-42", parts[1]);
        assertEquals("S1", parts[2]);
        String[] fields = parts[3].split("-");
        assertEquals(4, fields.length);
        assertEquals("W1βhiηthereζεθ", fields[0]);
        assertTrue(fields[1].matches("W7β\\d+"));
        assertEquals("W8βu1", fields[2]);
        assertEquals("W0β1", fields[3]);
        // The receiver's reverse substitution gives back the typed text.
        String text = fields[0].split("β")[1].replace("δ", "α").replace("ε", "β").replace("ζ", "|")
                .replace("η", "-").replace("θ", "γ");
        assertEquals("hi-there|βγ", text);
    }
}
