package com.elderix.project.contract;

import com.elderix.libbase.mvp.IView;

import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;

import java.util.ArrayList;

import org.json.JSONObject;

public interface MaskedLiveContract {
    /**
     * Implemented by the live room screen. It receives login results and ZegoExpress room, stream
     * and capture-volume events, and sends chat messages.
     */
    interface View extends IView {
        /**
         * 登录房间返回结果
         *
         * @param roomID
         * @param errorDesc
         * @param errorcode
         */
        void loginOrJoinRoomResult(String roomID, String errorDesc, int errorcode);




        /**
         * 房间状态变化
         *
         * @param roomID:      房间id
         * @param zegoRoomState :  房间状态
         * @param errorCode:   错误码, 0 表示成功, 非0 为失败
         * @param extendedData
         */
        void onRoomStateUpdate(String roomID, ZegoRoomState zegoRoomState, int errorCode, JSONObject extendedData);

        /**
         * 房间流状态变
         *
         * @param roomID:        房间 id
         * @param updateType: :  是否增加流
         * @param streamList:    流列表
         */
        void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList);




        /**
         * 录制音量回调
         *
         * @param soundLevel: 音量值
         */
        void onCapturedSoundLevelUpdate(float soundLevel);

        /**
         * 发送消息
         *
         * @param msg
         */
        void sendMsg(String msg);

    }
}
