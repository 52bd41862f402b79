package com.elderix.tutuyue.bean.socket;

/**
 * Main-socket frame completing the profile: α|userId-0|L2|sex-nickname-birthday-flag|γ.
 */
public class EditInfoCmd {

    private String userId;
    private int sex;
    private String nickname;
    private String birthday;
    private String flag;

    public EditInfoCmd(String userId, int sex, String nickname, String birthday, String flag) {
        this.userId = userId;
        this.sex = sex;
        this.nickname = nickname;
        this.birthday = birthday;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-0|L2|" + sex + "-" + nickname + "-" + birthday + "-" + flag + "|γ";
    }
}
