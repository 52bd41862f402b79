package com.elderix.tutuyue.bean;

/**
 * The login frame, sent on connect to the main and room sockets; the server answers L1.
 * toString() gives "α|phone-0|L1|password-deviceId-version|γ".
 */
public class LoginSendData {

    private final String phone;
    private final String password;
    private final String deviceId;
    private final String version;

    public LoginSendData(String phone, String password, String deviceId, String version) {
        this.phone = phone;
        this.password = password;
        this.deviceId = deviceId;
        this.version = version;
    }

    /**
     * Swaps the frame's reserved characters in user text (α→δ, β→ε, |→ζ, -→η, γ→θ), as the
     * receivers reverse them; text already swapped is left as it is.
     */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("α", "δ").replace("β", "ε").replace("|", "ζ").replace("-", "η").replace("γ", "θ");
    }

    @Override
    public String toString() {
        return "α|" + escape(phone) + "-0|L1|" + escape(password) + "-" + escape(deviceId) + "-" + escape(version) + "|γ";
    }
}
