/*
 * Builds chat room command packets and hands each one to ChatRoomSocketManger for sending. Every
 * packet has the shape α|sender-target|command|payload|γ, where sender is the current user id and
 * target is usually 0. The payload is either an argument or a fixed 1. Most senders take the user
 * id from UserManager, while a few read the stored user_ID preference. Two commands are throttled
 * through static timestamps, so those limits hold across all callers in the process.
 */
package com.elderix.tutuyue.utils;

import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.manager.UserManager;
import com.vilyever.socketclient.helper.SocketPacket;

public class ChatRoomSocketApi {
    private static long upTime;

    /**
     * 获取管理员列表
     */
    public static void getLiveManageList() {
        // Commands that take no argument still send a payload of 1, so the packet keeps all of its
        // fields.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A2|" + 1 + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 添加管理员
     */
    public static void addLiveManage(String userId) {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A3|" + userId + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 删除管理员
     */
    public static void deleteLiveManage(String userId) {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A4|" + userId + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * 上下麦
     */
    public static void upOrDownMic(int micIndex) {
        // upTime starts at 0, so the first call always passes. After that a mic switch is allowed
        // at most once per 5000 ms, and upTime moves forward only on an accepted call.
        if (System.currentTimeMillis() - upTime > 5000) {
            upTime = System.currentTimeMillis();
            String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A7|" + micIndex + "-" + UserManager.getInstance().getUserId() + "|γ";
            ChatRoomSocketManger.getInstance().send(packet);
        } else {
            // The remaining wait is rounded up to whole seconds. After 1200 ms it shows (5000 -
            // 1200 + 999) / 1000 = 4, and after 4500 ms it shows (500 + 999) / 1000 = 1.
            ToastUtils.showShort("请勿频繁切换麦位，剩余时间" + ((5000 - (System.currentTimeMillis() - upTime) + 999) / 1000) + "s");
        }
    }


    /**
     * 下麦
     */
    public static void xiaMic() {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A10|" + 1 + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 获取麦位详情
     */
    public static void getMicDeitail() {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A19|" + 1 + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * 获取直播间内用户列表
     */
    public static void getLiveCount() {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A20|" + 1 + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * 设置直播间背景
     */
    public static void setLiveBg(String url) {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A17|" + url + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * 获取当前房间前三名
     */
    public static void getThreeRank() {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A34|" + 1 + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * 设置公屏/文字消息
     */
    public static void setOpenChat(String type, int isOpen) {
        // type is placed directly in the command slot, so the caller picks which command this
        // sends, and isOpen becomes the payload.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|" + type + "|" + isOpen + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 锁麦/开麦
     *
     * @param isLock true  为锁麦    false 为开麦
     */
    public static void lockMic(String index, boolean isLock) {
        //isLock  是传的1  和0  暂时不确定对， 慢慢试吧
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A24|" + index + "-" + (isLock ? "0" : "1") + "|γ";
        // The packet built above sends isLock true as 0 and false as 1, after the mic index and a
        // dash; for example, index 2 locked gives the payload 2-0.
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 将用户踢下麦
     */
    public static void foceDownMic(String index) {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A21|" + index + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 禁麦/解禁
     */
    public static void blockMic(String index, boolean isblockMic) {
        // Uses the same encoding as lockMic: isblockMic true sends 0 and false sends 1.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A25|" + index + "-" + (isblockMic ? "0" : "1") + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 禁言
     */
    public static void Jinyan(String index) {
        // The payload is the index followed by a fixed -5.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A13|" + index + "-5|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 踢出房间
     */
    public static void tiExitRoom(String index) {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A15|" + index + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    /**
     * 请求魅力值
     */
    public static void getMeili() {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A33|" + 1 + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * 获取房间信息
     */
    public static void getSingleRoomInfo(){
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|M43|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * 抽奖
     * @param lotteryCount
     */
    public static void sendLottery(String lotteryCount){
        // The payload is a fixed 6666, a dash, and then lotteryCount exactly as given.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|M66|"+"6666"+"-"+lotteryCount+"|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * 切换静音
     */
    public static void sendMicVoice(int index,boolean isVoiceEnable){
        // The index is sent one-based, so index 0 goes out as 1. The flag goes out as 1 when voice
        // is enabled and 0 otherwise.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A41|"+(index+1)+"-"+(isVoiceEnable?1:0)+"|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void getMaxManagePeople() {
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|A43|"+(1)+"|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }


    public static void qryRedPkg(String redId){
        // Blocks the calling thread for 600 ms before the query goes out.
        SystemClock.sleep(600);
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|E5|" + redId + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static SocketPacket leaveRoom(){
        //离开聊天室
        String packet = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|S7|" + (System.currentTimeMillis() / 1000) + "|γ";
        // Unlike the other senders, this hands the SocketPacket from send back to the caller. The
        // payload is the current Unix time in seconds, and the user id comes from the stored
        // user_ID preference.
        return ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void joinScokRoom(String serviceId,String roomPassword){
        // The room id takes the target slot instead of 0, and the payload joins the room password
        // with the current time in seconds, so password abc gives abc-<seconds>.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-" + serviceId + "|S8|" + roomPassword + "-" + (System.currentTimeMillis() / 1000) + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);

    }

    public static void getCanSendOneGift(){
        //查询本房间是否可以使用一元礼物功能
        String packet = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|M60|" + "1" + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendShowAiyi() {
        //查询是否限制爱意值使用赠礼截屏功能
        String packet = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|M67|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendUpdateRoomConfig(String connectPort){
        // connectPort is sent as the payload.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|M64|" + connectPort + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void getSearchMusicConfig(){
        //查询搜索音频的开关
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|M103|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void huifuYan(String userId){
        // Takes the sender id from the stored user_ID preference and sends userId as the payload.
        String packet = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|A14|" + userId + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void getJinYanList(){
                //获取禁言UserId
        String packet = "α|" + SharepreferencesUtils.getString("user_ID", "") + "-0|A18|" + 1 + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendM129(String packet){
        // The caller's string is inserted unchanged as the payload.
        String newPacket = "α|" + UserManager.getInstance().getUserId() + "-0|M129|" + packet + "|γ";
        ChatRoomSocketManger.getInstance().send(newPacket);
    }


    public static void sendM131(String sendId){
        //这个是发起好友请求
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|M131|" + sendId + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendM133(String sendId,int result){
        //这个是同意/或拒绝好友请求
        String packet = "α|" + UserManager.getInstance().getUserId() + "-" + sendId + "|M133|" + result + "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendV1(){
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|V1|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendV3(int index,int lightCount,int propCount){
        // The payload order is lightCount, index, propCount joined by dashes, which differs from
        // the parameter order.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|V3|"+(lightCount)+"-"+index+"-"+propCount+ "|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendM667(){
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|M667|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendM126(){
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|M126|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendS70(){
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|S70|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    /**
     * Timestamp of the last accepted S72 request; only isRefreshQuickly reads and writes it.
     */
    private static long time;

    public static void sendS72(){
        if(isRefreshQuickly()){
            return;
        }
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|S72|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    private static boolean isRefreshQuickly() {
        // A call within 100 ms of the last accepted one is rejected without moving time. For calls
        // 60 ms apart, the ones at 0 and 120 pass and the one at 60 is rejected, so only every
        // other call gets through.
        if((System.currentTimeMillis() - time) < 100){
            return true;
        }
        time = System.currentTimeMillis();
        return false;
    }


    public static void sendS74(int result){
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|S74|"+result+"|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendS81(){
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|S81|1|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

    public static void sendS83(int result){
        // result is sent unchanged as the payload.
        String packet = "α|" + UserManager.getInstance().getUserId() + "-0|S83|"+result+"|γ";
        ChatRoomSocketManger.getInstance().send(packet);
    }

}
