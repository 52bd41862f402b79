package com.elderix.tutuyue.bean.socket;

import com.elderix.tutuyue.bean.LoginSendData;

/**
 * Completes the profile after registering (sex, nickname, birthday, flag); the server answers
 * L2. The nickname is user text and has its reserved characters swapped:
 * "α|userId-0|L2|sex-nickname-birthday-flag|γ".
 */
public class EditInfoCmd {

    private final String userId;
    private final int sex;
    private final String nickName;
    private final String birthday;
    private final String flag;

    public EditInfoCmd(String userId, int sex, String nickName, String birthday, String flag) {
        this.userId = userId;
        this.sex = sex;
        this.nickName = nickName;
        this.birthday = birthday;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-0|L2|" + sex + "-" + LoginSendData.escape(nickName) + "-" + birthday + "-" + flag + "|γ";
    }
}
