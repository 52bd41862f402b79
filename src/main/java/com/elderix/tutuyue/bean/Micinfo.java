/*
 * Holds the state of one entry in a list shown through the adapter library's multi-item interface:
 * user details, boolean flags, gift data, int state values and an S72Event reference. getItemType
 * returns the type field, which starts at 1, so every entry reports view type 1 until setType
 * changes it. All other members are plain fields whose getters and setters store and return what
 * they are given without checks. Flags start false, ints start at 0 and references start null.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.project.event.S72Event;

public class Micinfo implements MultiItemEntity {
    /**
     * The adapter calls this to choose the item layout, so type must hold a view type that the
     * adapter has registered.
     */
    @Override
    public int getItemType() {
        return getType();
    }
    /**
     * state is a String, while state_se, declared further down, is a separate int; setting one
     * never changes the other.
     */
    private String state;
    private String weizi;
    private String userid;
    private String userpic;
    private String usernmae;
    private String user_employ_frame;

    private boolean isSelect;
    private String macsound;

    /**
     * References are stored as given, so a GiftValueBean or S72Event instance changed elsewhere
     * also changes what this entry reports.
     */
    private Gift.GiftValueBean giftStr;
    /**
     * Held as text, so any counting or comparison needs parsing by the caller.
     */
    private String giftNum;//接收到礼物数量
    private String jiaopaiNum;
    private String jiaopaiUserId;//接受角牌id
    private boolean isBagshow;//是否播放礼物
    private boolean isShowCircle;
    public int getState_se() {
        return state_se;
    }

    public void setState_se(int state_se) {
        this.state_se = state_se;
    }

    /**
     * These int fields default to 0, so a fresh entry reports 0 for gameState and kaiPaiState
     * until a setter runs.
     */
    private int gameState;//棋牌游戏状态
    private boolean isShowGameResult;
    private boolean isShowYaoanim;//是否显示摇骰子
    private boolean isAddTime;//是否添加时间
    private int kaiPaiState;//开牌状态
    private S72Event blood;//血条
    private int love_int;

    public String getJiaopaiNum() {
        return jiaopaiNum;
    }

    public void setJiaopaiNum(String jiaopaiNum) {
        this.jiaopaiNum = jiaopaiNum;
    }

    public String getJiaopaiUserId() {
        return jiaopaiUserId;
    }

    public void setJiaopaiUserId(String jiaopaiUserId) {
        this.jiaopaiUserId = jiaopaiUserId;
    }

    private int state_se;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This default of 1 is what getItemType returns for every entry built without a setType call.
     */
    private int type=1;

    public String getUserid_show() {
        return userid_show;
    }

    public void setUserid_show(String userid_show) {
        this.userid_show = userid_show;
    }

    private String userid_show;

    private boolean isboss;

    public boolean isIsboss() {
        return isboss;
    }

    public void setIsboss(boolean isboss) {
        this.isboss = isboss;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWeizi() {
        return weizi;
    }

    public void setWeizi(String weizi) {
        this.weizi = weizi;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsernmae() {
        return usernmae;
    }

    public void setUsernmae(String usernmae) {
        this.usernmae = usernmae;
    }

    public String getUser_employ_frame() {
        return user_employ_frame;
    }

    public void setUser_employ_frame(String user_employ_frame) {
        this.user_employ_frame = user_employ_frame;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMacsound() {
        return macsound;
    }

    public void setMacsound(String macsound) {
        this.macsound = macsound;
    }

    public Gift.GiftValueBean getGiftStr() {
        return giftStr;
    }

    public void setGiftStr(Gift.GiftValueBean giftStr) {
        this.giftStr = giftStr;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public boolean isBagshow() {
        return isBagshow;
    }

    public void setBagshow(boolean bagshow) {
        isBagshow = bagshow;
    }

    public boolean isShowCircle() {
        return isShowCircle;
    }

    public void setShowCircle(boolean showCircle) {
        isShowCircle = showCircle;
    }

    public int getGameState() {
        return gameState;
    }

    public void setGameState(int gameState) {
        this.gameState = gameState;
    }

    public boolean isShowGameResult() {
        return isShowGameResult;
    }

    public void setShowGameResult(boolean showGameResult) {
        isShowGameResult = showGameResult;
    }

    public boolean isShowYaoanim() {
        return isShowYaoanim;
    }

    public void setShowYaoanim(boolean showYaoanim) {
        isShowYaoanim = showYaoanim;
    }

    public boolean isAddTime() {
        return isAddTime;
    }

    public void setAddTime(boolean addTime) {
        isAddTime = addTime;
    }

    public int getKaiPaiState() {
        return kaiPaiState;
    }

    public void setKaiPaiState(int kaiPaiState) {
        this.kaiPaiState = kaiPaiState;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    private boolean isInvite;//是否是邀请的人
    public int getLove_int() {
        return love_int;
    }

    public void setLove_int(int love_int) {
        this.love_int = love_int;
    }

    public S72Event getBlood() {
        return blood;
    }

    public void setBlood(S72Event blood) {
        this.blood = blood;
    }
}
