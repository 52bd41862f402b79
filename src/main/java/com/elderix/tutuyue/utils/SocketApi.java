/*
 * Builds and sends the client's outgoing commands over long-lived socket connections, plus one
 * login call through the NetEase IM SDK. Most methods build a frame that starts with "α|", then a
 * header of two ids joined by '-', a command code and a payload, each split by '|', and ends with
 * "|γ". The frame goes to the SocketManger singleton, except for the room gift senders, which use
 * ChatRoomSocketManger. A few methods take command beans, stamp a code on them and send their
 * toString text. The sender id comes from the "user_ID" preference or from UserManager, depending
 * on the method, and is read again on each call.
 */
package com.elderix.tutuyue.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.CallCommentBean;
import com.elderix.tutuyue.bean.CallFeeBean;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.bean.socket.ChatFeeCmd;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.EditInfoCmd;
import com.elderix.tutuyue.bean.socket.GetCoinCmd;
import com.elderix.tutuyue.bean.socket.GiftSendData;
import com.elderix.tutuyue.bean.socket.LoginStateCmd;
import com.elderix.tutuyue.bean.socket.LookPersonCmd;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.bean.socket.ZanCmd;

/**
 * Holds only static senders and keeps no fields. Each call reaches the connection and identity
 * singletons itself, so nothing here has to be set up or torn down.
 */
public class SocketApi {

    public static void concern(ConcernCmd concernCmd) {
        // setCmd changes the caller's bean in place. A ConcernCmd reused later for cancelConcern
        // carries whichever code was stamped last, and both methods stamp their own code before
        // sending.
        concernCmd.setCmd("G1");
        SocketManger.getInstance().send(concernCmd.toString());
    }

    public static void cancelConcern(ConcernCmd concernCmd) {
        // Shares the ConcernCmd shape with concern and differs only in the stamped code, G2
        // instead of G1.
        concernCmd.setCmd("G2");
        SocketManger.getInstance().send(concernCmd.toString());
    }

    public static void lookPerson(LookPersonCmd lookPersonCmd) {
        lookPersonCmd.setCmd("G3");
        SocketManger.getInstance().send(lookPersonCmd.toString());
    }

    public static void blcakPerson(BlackPersonCmd blackPersonCmd) {
        // BlackPersonCmd is shared by this method (G4) and cancelBlcakPerson (G6). G5 belongs to
        // zan, so the codes don't pair up by bean.
        blackPersonCmd.setCmd("G4");
        SocketManger.getInstance().send(blackPersonCmd.toString());
    }

    public static void cancelBlcakPerson(BlackPersonCmd blackPersonCmd) {
        blackPersonCmd.setCmd("G6");
        SocketManger.getInstance().send(blackPersonCmd.toString());
    }

    public static void zan(ZanCmd zanCmd) {
        zanCmd.setCmd("G5");
        SocketManger.getInstance().send(zanCmd.toString());
    }

    public static void setLoginState(LoginStateCmd loginStateCmd) {
        // No code is stamped here. The bean's toString text is sent unchanged, and setChatFee and
        // editInfo follow the same pattern, so any command code must already be in that text.
        SocketManger.getInstance().send(loginStateCmd.toString());
    }

    public static void loginSuccess(String userId) {
    }

    public static void setChatFee(ChatFeeCmd chatFeeCmd) {
        SocketManger.getInstance().send(chatFeeCmd.toString());
    }

    public static void editInfo(EditInfoCmd editInfoCmd) {
        SocketManger.getInstance().send(editInfoCmd.toString());
    }

    public static void sendGiftCmd(GiftSendData giftSendData) {

        // The only sender that looks at what send returns. A null result is treated as a dropped
        // chat connection and shows a short toast. A non-null result does nothing more, and the
        // frame is not queued or retried here.
        if (null != SocketManger.getInstance().send(giftSendData.toString())) {
        } else {
            ToastUtils.showShort("聊天服务器已断开，正在重连中...");
        }


    }

    //发送房间普通礼物
    public static void sendRoomGiftCmd(RoomGiftSendData giftSendData) {
        // Sent through ChatRoomSocketManger, so room gifts travel on the chat-room connection
        // rather than the main socket used by sendGiftCmd.
        ChatRoomSocketManger.getInstance().send(giftSendData.toString());
    }

    //type为4时发送F4，否则发送S5
    public static void sendGaobaiGiftCmd(String
                                                 targetUserid, String roomId, String giftId, String shuliang, String num, String dataTime, int type) {

        // The header carries roomId and giftId in place of two user ids. The payload is β-tagged
        // fields joined by '-': W1 target, W7 current Unix seconds, W8 shuliang, W9 num, W0
        // dataTime. Type 4 gives "|F4|", and any other type, such as 3, gives "|S5|". A clock of
        // 5,999 ms would put W7β5 in the frame, because of the integer division.
        String msg = "α|" + roomId + "-" + giftId + "|" + (type == 4 ? "F4" : "S5") + "|W1β" + targetUserid + "-W7β" + System.currentTimeMillis() / 1000 + "-W8β" + shuliang + "-W9β" + num + "-W0β" + dataTime + "|γ";
        ChatRoomSocketManger.getInstance().send(msg);
    }

    public static void exchangeCoinsCmd(String iosTransId, long shuliang) {
        // The long shuliang is written in decimal, so 500 becomes the payload "500". The receiver
        // slot in the header is fixed at 0.
        String msg = "α|" + iosTransId + "-0|X16|" + shuliang + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendOrderSucc(String iosTransId, String orderId, String ting) {
        // Unlike exchangeCoinsCmd, the header's second slot holds orderId rather than 0, and ting
        // alone is the payload.
        String msg = "α|" + iosTransId + "-" + orderId + "|X1|" + ting + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendDynamicSucc(String iosTransId, String dynamicId) {

        // Only dynamicId is sent as payload. The receiver slot stays 0.
        String msg = "α|" + iosTransId + "-0|X2|" + dynamicId + "|γ";
        SocketManger.getInstance().send(msg);

    }

    public static void sendCommetSucc(String iosTransId, String targetId, String dynamicId) {
        // No frame is sent when both ids match. iosTransId must not be null, or equals throws
        // NullPointerException before anything is built.
        if (!iosTransId.equals(targetId)) {
            String msg = "α|" + iosTransId + "-" + targetId + "|X4|" + dynamicId + "|γ";

            SocketManger.getInstance().send(msg);
        }
    }

    public static void sendSaveInfoSucc(String iosTransId) {
        // Takes no payload argument. The frame always carries the fixed payload 1 after code X8.
        String msg = "α|" + iosTransId + "-0|X8|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendPayOrder(String iosTransId, String targetId, String orderId, String money) {
        // Same same-id guard as sendCommetSucc. When sent, the payload joins orderId and money
        // with '-', so order o and money 9.9 give "o-9.9".
        if (!iosTransId.equals(targetId)) {

            String msg = "α|" + iosTransId + "-" + targetId + "|X5|" + orderId + "-" + money + "|γ";

            SocketManger.getInstance().send(msg);

        }
    }

    public static void sendSureOrder(String iosTransId, String targetId, String orderId, int success) {

        // This order method has no same-id check, so the frame is sent even when both ids match.
        // The int success is written in decimal, so 1 gives "orderId-1".
        String msg = "α|" + iosTransId + "-" + targetId + "|X9|" + orderId + "-" + success + "|γ";
        SocketManger.getInstance().send(msg);

    }

    public static void sendApplyRefund(String iosTransId, String targetId, String orderId) {
        // Guarded like sendPayOrder, so a refund request between equal ids is dropped silently.
        if (!iosTransId.equals(targetId)) {

            String msg = "α|" + iosTransId + "-" + targetId + "|X13|" + orderId + "|γ";

            SocketManger.getInstance().send(msg);

        }
    }

    // uid1-uid2
    public static void sendRefundSureOrCancel(String iosTransId, String targetId, String orderId, int sure) {
        // Uses the same guard, but the header puts targetId first and iosTransId second, the
        // reverse of sendApplyRefund. The int sure is appended after orderId, so order o and sure
        // 0 give "o-0".
        if (!iosTransId.equals(targetId)) {

            String msg = "α|" + targetId + "-" + iosTransId + "|X14|" + orderId + "-" + sure + "|γ";
            SocketManger.getInstance().send(msg);

        }


    }

    // 在线购买通知
    public static void sendPaySucc(String iosTransId, String commitNum, String priceId) {

        // commitNum and priceId share the payload, split by '-'. The receiver slot stays 0.
        String msg = "α|" + iosTransId + "-0|M88|" + commitNum + "-" + priceId + "|γ";
        SocketManger.getInstance().send(msg);

    }

    // 发送支付票据
    public static void sendPayVip(String iosTransId, String job, String ticket) {
        // job comes before ticket in the payload, so swapping the arguments changes the meaning
        // the receiver sees.
        String msg = "α|" + iosTransId + "-0|X3|" + job + "-" + ticket + "|γ";

        SocketManger.getInstance().send(msg);
    }

    // 发送抽奖
    public static void sendLottery(String iosTransId, String loss) {

        // The payload starts with a fixed 6666 segment, and loss follows after a '-'.
        String msg = "α|" + iosTransId + "-0|M66|6666-" + loss + "|γ";

        SocketManger.getInstance().send(msg);
    }

    /**
     * Starts an asynchronous login through the SDK's AuthService and wraps the caller's callback
     * around the request.
     */
    public static AbortableFuture<LoginInfo> loginWangyi(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(loginInfo);
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Success is passed on only when the returned LoginInfo and its account are
                // non-empty. In that case loginSuccess runs with the account first, then the
                // caller's onSuccess. Otherwise the caller gets no callback at all.
                if (ObjectUtils.isNotEmpty(param) && ObjectUtils.isNotEmpty(param.getAccount())) {
                    loginSuccess(param.getAccount());
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                // Failure codes and exceptions go straight to the caller's callback unchanged.
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        // The same request is returned after its callback is set, so the caller can abort the
        // login it started.
        return loginRequest;
    }

    public static void sendWithdraw(String iosTransId, String money) {
        // money is sent as given, as the only payload field after code X17.
        String msg = "α|" + iosTransId + "-0|X17|" + money + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //举报 J2
    public static void sendReport(String userId, String reportId, String type, String time, String reason) {
        String msg;
        // ObjectUtils.isEmpty treats both null and "" as empty. An empty reason drops the whole
        // third field instead of leaving a trailing '-'. Type 2, time t and no reason give
        // "|J2|2-t|γ", while reason x gives "|J2|2-t-x|γ".
        if (ObjectUtils.isEmpty(reason)) {
            msg = "α|" + userId + "-" + reportId + "|J2|" + type + "-" + time + "|γ";
        } else {
            msg = "α|" + userId + "-" + reportId + "|J2|" + type + "-" + time + "-" + reason + "|γ";
        }
        SocketManger.getInstance().send(msg);
    }

    //删除动态 DE1
    public static void sendDelDynamic(String userId, String time, String type) {
        // time comes before type in the payload. Note the order differs from the parameter order.
        String msg = "α|" + userId + "-0" + "|DE1|" + time + "-" + type + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //判断关注 A28
    public static void isConcern(String userId) {
        // The sender is read from the "user_ID" preference, falling back to the given default, and
        // the queried userId goes in the payload, not the header. Every method from here through
        // getCanSendOneGift takes the sender this way, except logout.
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|A28|" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //获取主播状态 A36
    public static void getZhuboSatus() {
        // Requests with no argument send the fixed payload 1, so the payload segment is never
        // empty.
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|A36|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //申请主播 A37
    public static void applyZhubo() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|A37|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //接收通话 S10
    public static void receiveTonghua() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|S10|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //是否开启闲时发消息  G20
    public static void setMessageSend(boolean isOpen) {
        // The boolean becomes 1 or 0 and is joined to the current Unix time in seconds. true at
        // 7,500 ms gives "1-7".
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|G20|" + (isOpen ? 1 : 0) + "-" + System.currentTimeMillis() / 1000 + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //收集用户id L4
    public static void getAllUserId() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L4|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //更新靓号 L3
    public static void updateLianghao(String liang) {
        // liang is sent as given, under code L3. buyLiang below sends the same shape under L6.
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L3|" + liang + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //清空收集的id L7
    public static void clearUserId() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L7|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //退出登录 DU2
    public static void logout() {
        // The sender comes from UserManager, not the "user_ID" preference used by the neighbouring
        // methods. The two sources are read separately on each call.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|DU2|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //购买靓号 L6
    public static void buyLiang(String liang) {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L6|" + liang + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //购买头像框 L16
    public static void buyTouxiang(String image) {
        // image is sent as given as the payload. The same preference-sender frame with one
        // argument is used by buyCar (L8).
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L16|" + image + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //购买座驾 L8
    public static void buyCar(String car) {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L8|" + car + "|γ";

        SocketManger.getInstance().send(msg);

    }

    //获取所有头像框 L17
    public static void getAllHeadFrame() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L17|1" + "|γ";

        SocketManger.getInstance().send(msg);

    }

    //获取所有座驾 L11
    public static void getAllCar() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L11|1" + "|γ";

        SocketManger.getInstance().send(msg);
    }

    //获取当前佩戴的头像框 L22
    public static void getCurrentFrame() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L22|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //佩戴头像框 L18
    public static void updateCurrentFrame(String id) {
        // Wearing and removing a frame differ only in code, L18 versus L19, and both send the
        // frame id as payload. The car pair below uses L9 and L10 the same way.
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L18|" + id + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //摘下头像框 L19
    public static void deleteCurrentFrame(String id) {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L19|" + id + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //获取当前佩戴的座驾 L20
    public static void getCurrentCar() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L20|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //佩戴座驾 L9
    public static void updateCurrentCar(String id) {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L9|" + id + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //摘下座驾 L10
    public static void deleteCurrentCar(String id) {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L10|" + id + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //获取红包接受详情 E3
    public static void getRedPkgSendDetail(String id) {
        // id is sent as the sole payload under E3. The receiver slot stays 0.
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|E3|" + id + "|γ";

        SocketManger.getInstance().send(msg);

    }

    //获取邀请数据 L23
    public static void getInviteData() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|L23|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //获取充值金额 X91
    public static void getRechargeMoney() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|X91|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //领取银卡状态 R4
    public static void receiveYinka() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|R4|1" + "|γ";

        SocketManger.getInstance().send(msg);
    }

    //领取金卡状态 R5
    public static void receiveJinka() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|R5|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //购买月卡  X88
    public static void sendPayYueka(String orderId, String priceId) {

        // Same payload shape as sendPaySucc, orderId and priceId joined by '-', but with code X88
        // and the sender taken from the preference.
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|X88|" + orderId + "-" + priceId + "|γ";
        SocketManger.getInstance().send(msg);

    }

    //是否可以点击发送一次性礼物 M60
    public static void getCanSendOneGift() {
        String msg = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|M60|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }


    //处理打招呼 M38
    public static void sendAgreeGreet(int userId) {
        // userId is an int written in decimal into the payload. The header's receiver stays 0, and
        // the sender now comes from UserManager, as it does for every method from here on.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M38|" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //处理是否打电话 G21
    public static void sendHandlerCall(int userId) {
        // Same shape as sendAgreeGreet under code G21: the peer's int id is the payload, not the
        // receiver.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|G21|" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void callFee(CallFeeBean callFeeBean) {
        // The bean is turned into JSON by the shared Gson instance, and that whole JSON text is
        // dropped into the payload segment as is.
        String str = GsonTools.getGson().toJson(callFeeBean);
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M76|" + str + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void canCall(String userId) {
        // The peer id goes in the payload under M79, with receiver 0.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M79|" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void setAcceptPhone(boolean isOpen) {
        // Sends 1 or 0 only, with no timestamp, unlike setMessageSend.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M80|" + (isOpen ? 1 : 0) + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void commentCall(CallCommentBean bean) {
        // Same pattern as callFee with code M77: the bean's JSON text is the whole payload.
        String json = GsonTools.getGson().toJson(bean);
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M77|" + json + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void setVoiceAhuor(String voiceAhuor) {
        // voiceAhuor is sent as the payload as given.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M78|" + voiceAhuor + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //点击动态  P1
    public static void clickDynamic(String dynamicId) {
        // dynamicId is the payload. Clicking sends one frame per call, with no de-duplication
        // here.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|P1|" + dynamicId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void getNewWelfa() {
        // The refresh and query requests M71, M91 and M92 differ only in code. Each sends payload
        // 1 with receiver 0.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M71|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void refreshCallRecord() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M91|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void refreshVoiceSet() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M92|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void refreshPerson(String userId) {
        // Unlike refreshCallRecord, the target userId is the payload.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M93|" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //开始匹配 P10
    public static void sendMatch(String str) {
        // str is sent as the payload as given. exitMatch below sends P12 with payload 1.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|P10|" + str + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //退出匹配 P12
    public static void exitMatch() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|P12|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //接单处理 P11
    public static void sendGrabOrder(String userId, int result) {
        // The peer userId goes into the header as receiver and result is the payload, unlike
        // sendHandlerCall, which puts the peer in the payload. Peer u and result 1 give
        // "-u|P11|1|γ".
        String msg = "α|" + UserManager.getInstance().getUserId() + "-" + userId + "|P11|" + result + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void getVoiceData() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M100|1" + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendLove1(String userId) {
        // Passes to the two-argument overload with a fixed default text, so both build the same
        // Love1 frame shape.
        sendLove1(userId, "我喜欢你");
    }

    public static void sendLove1(String userId, String text) {
        // The peer is the header receiver and text is the whole payload.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-" + userId + "|Love1|" + text + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendLove2(String userId, int result) {
        // The int result is written in decimal as the payload, and the peer is the receiver.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-" + userId + "|Love2|" + result + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendLove8(String userId) {
        // Unlike the other Love senders with a peer, this one puts userId in the payload and
        // leaves the receiver at 0.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|Love8|" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendLove6(String userId, String address) {
        // address is the payload and the peer is the header receiver.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-" + userId + "|Love6|" + address + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendLove7(String userId, int result) {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-" + userId + "|Love7|" + result + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendLove10(String userId) {
        // The peer is the receiver and the payload is the fixed 1.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-" + userId + "|Love10|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendLove11() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|Love11|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void getInviteText() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M104|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void getIsLive(String url) {
        // Nothing is sent when CommonUtils.isChecked returns true for the current top activity.
        // The check runs before the frame is built.
        if (CommonUtils.isChecked(ActivityUtils.getTopActivity()))
            return;

        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M105|" + url + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendExchangeGift(String
                                                id) {
        // This overload sends code M108 with the given id. The no-argument overload below sends
        // M107 with payload 1, so the code used depends only on whether an id is passed.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M108|" + id + "|γ";
        SocketManger.getInstance().send(msg);
    }


    public static void sendExchangeGift
            () {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M107|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendPublishOrderReward(String
                                                      id) {
        // id is the payload under X20.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|X20|" + id + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendBaomingReward(String
                                                 orderId, int userId) {
        // The int userId is written after orderId, so order o and user 7 give "o-7".
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|X23|" + orderId + "-" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendRewardUser(String
                                              userId, String selectId) {
        // Parameters arrive as userId then selectId, but the payload puts selectId first. userId u
        // and selectId s give "s-u".
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|X21|" + selectId + "-" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendP21() {
        // The payload here is 0, not the 1 most argument-free senders use.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|P21|0|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendP22(int pageNo) {
        // pageNo is written in decimal, so page 2 gives payload "2".
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|P22|" + pageNo + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendP23(String
                                       money, String dblineTime) {
        // money and dblineTime are joined by '-' in argument order.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|P23|" + money + "-" + dblineTime + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendP20(int distance, String
            maxMoney, int deadline) {
        // Three values are joined by '-' in argument order. Distance 5, maxMoney "10" and deadline
        // 30 give "5-10-30".
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|P20|" + distance + "-" + maxMoney + "-" + deadline + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendR20(String
                                       addr, String avaiLen) {
        // addr comes before avaiLen in the payload.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|R20|" + addr + "-" + avaiLen + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendR21() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|R21|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendR22(String
                                       orderId) {
        // orderId is the payload under R22, while sendR21 above sends payload 1.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|R22|" + orderId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendS20(String
                                       userId) {
        boolean isUpdate = !String.valueOf(EquipmentInfo.getVersionCode(ActivityUtils.getTopActivity())).equals(SPUtils.getInstance().getString("VERSION_CODE", "1"));

        if ("1156".equals("1120")) {
            if (!isUpdate) {
                String msg = "α|" + UserManager.getInstance().getUserId() + "-0|S20|" + userId + "|γ";
                SocketManger.getInstance().send(msg);
            } else {
                ToastUtils.showShort("获取失败");
            }
        } else {
            String msg = "α|" + UserManager.getInstance().getUserId() + "-0|S20|" + userId + "|γ";
            SocketManger.getInstance().send(msg);

        }
    }

    public static void sendM114(String
                                        userId, int price) {
        // The peer is the header receiver and the int price is the payload. Peer u and price 20
        // give "-u|M114|20|γ".
        String msg = "α|" + UserManager.getInstance().getUserId() + "-" + userId + "|M114|" + price + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendM118() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M118|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendM117() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M117|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendM120(int
                                        type, String dynamicId) {
        // type comes first and dynamicId second, so type 1 and dynamic d give "1-d".
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M120|" + type + "-" + dynamicId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendM127(String
                                        userId) {
        // userId is the payload and the receiver stays 0.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M127|" + userId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendLove12() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|Love12|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendDU1() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|DU1|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendM128() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M128|1|γ";
        SocketManger.getInstance().send(msg);
    }

    //更新个人语音报价
    public static void sendV5(String
                                      price) {
        // price is sent as the string given, with no formatting here.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|V5|" + price + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //聊天热点
    public static void sendM901() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M901|1|γ";
        SocketManger.getInstance().send(msg);
    }

    //聊天解密  M903
    public static void sendM903(int
                                        charm) {
        // charm is an int written in decimal as the only payload field.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M903|" + charm + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //偷看  M909
    public static void sendM909(String
                                        cardId, String hotspotId) {
        // cardId comes before hotspotId in the payload.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M909|" + cardId + "-" + hotspotId + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //聊天卡片解密信息  M902
    public static void sendM902(String
                                        cardId, int charm) {
        // Like sendM903, but the card id comes first, so card c and charm 3 give "c-3".
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M902|" + cardId + "-" + charm + "|γ";
        SocketManger.getInstance().send(msg);
    }

    //巅峰礼物  M910
    public static void sendM910() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M910|1|γ";
        SocketManger.getInstance().send(msg);
    }

    //巅峰礼物4个接口
    public static void sendM908() {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M908|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendText(String
                                        commitNum, String msg, String
                                        openOrgreetGreet, String castTimes) {
        // Sends an S1 message with commitNum as the header receiver. The payload is β-tagged
        // fields joined by '-': W1 text, W7 castTimes, W8 openOrgreetGreet.
        String msgs = "α|" + UserManager.getInstance().getUserId() + "-" + commitNum + "|S1|W1β" + msg + "-W7β" + castTimes + "-W8β" + openOrgreetGreet + "|γ";
        SocketManger.getInstance().send(msgs);
    }

    public static void sendVoice(String
                                         commitNum, String voiceUrl, String
                                         openOrgreetGreet, String castTimes) {
        // Uses the same S1 code as sendText, with tags in a different order: W7, W8, then W11 for
        // the voice url. There is no W1 text field.
        String msgs = "α|" + UserManager.getInstance().getUserId() + "-" + commitNum + "|S1|W7β" + castTimes + "-W8β" + openOrgreetGreet + "-W11β" + voiceUrl + "|γ";
        SocketManger.getInstance().send(msgs);
    }

    public static void sendVideo(String
                                         commitNum, String videoUrl, String
                                         openOrgreetGreet, String castTimes) {
        // W3 carries the video url and comes first, followed by W7 castTimes and W8
        // openOrgreetGreet.
        String msgs = "α|" + UserManager.getInstance().getUserId() + "-" + commitNum + "|S1|W3β" + videoUrl + "-W7β" + castTimes + "-W8β" + openOrgreetGreet + "|γ";
        SocketManger.getInstance().send(msgs);
    }

    public static void sendPic(String
                                       commitNum, String picUrl, String
                                       openOrgreetGreet, String castTimes) {
        // The same layout as sendVideo, but tagged W2 for the picture url.
        String msgs = "α|" + UserManager.getInstance().getUserId() + "-" + commitNum + "|S1|W2β" + picUrl + "-W7β" + castTimes + "-W8β" + openOrgreetGreet + "|γ";
        SocketManger.getInstance().send(msgs);


    }

    public static void sendS77
            () {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|S77|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendMONEYC
            () {
        // The payload is a fixed literal, not a parameter, so every call sends the same frame
        // apart from the sender id.
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|MONEYC|1156|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void sendM201
            () {
        String msg = "α|" + UserManager.getInstance().getUserId() + "-0|M201|1|γ";
        SocketManger.getInstance().send(msg);
    }

    public static void getCoinCmd(GetCoinCmd getCoinCmd) {
    }

}
