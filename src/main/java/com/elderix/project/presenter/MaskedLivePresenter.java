/*
 * Sits between the masked-live screen (mView) and the network, the room socket's replies and the
 * Zego engine. The screen calls each public method, and results come back either through
 * MaskedLiveContract.View callbacks or as a dialog the method shows itself. The two status methods
 * turn socket reply codes into a code plus text for loginOrJoinRoomResult. joinAudioRoom must run
 * before the screen gets any Zego room, stream or sound-level event. loadRoomBaseKey and mvpRecord
 * both sign a map holding only userid, then write results to the local mask-picture table or to
 * the record dialog's list.
 */
package com.elderix.project.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.elderix.libbase.base.BasePresenter;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.contract.MaskedLiveContract;
import com.elderix.project.event.V1Event;
import com.elderix.project.model.data.MvpRecordData;
import com.elderix.project.module.adapter.MvpRecordAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.baseKey.RoomBaseKey;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蒙面直播: turns the room socket's login and join replies into results for the screen, joins the
 * Zego audio room and hands its events to the screen, and opens the room's small dialogs.
 */
public class MaskedLivePresenter extends BasePresenter<MaskedLiveContract.View> {

    public MaskedLivePresenter(MaskedLiveContract.View view) {
        super(view);
    }

    /**
     * Refreshes the stored mask pictures from the room base key; an empty list keeps the stored
     * ones.
     */
    public void loadRoomBaseKey() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed over a map that holds only userid and is added afterwards; putting
        // sign in first would change what gets signed.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().roombasekey(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<RoomBaseKey>(Utils.getApp()) {
                    @Override
                    protected void onSuccess(RoomBaseKey data) {
                        if (data != null && ObjectUtils.isNotEmpty(data.getRoom_pic_mask())) {
                            // Deleting before the transactional insert replaces the stored mask
                            // pictures instead of appending to them, so repeated loads don't pile
                            // up duplicates.
                            DbHelper.getInstance().getDaoSession().getRoomPicMaskDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getRoomPicMaskDataDao().insertInTx(data.getRoom_pic_mask());
                        }
                    }

                    // Errors and failures are ignored, which leaves the stored pictures as they
                    // were.
                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFail(int status, String message) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * The room socket's login reply (L1): the code with the text shown when it fails.
     */
    public void loginRoomStatus(String code, int type) {
        String msg;
        // Several codes share one text. Any code not listed, including a success code such as
        // "200", gets the generic failure text, while the code itself goes to the screen
        // unchanged.
        switch (code) {
            case "201":
            case "202":
            case "203":
            case "204":
                msg = "账号或密码错误，请重新输入";
                break;
            case "205":
                msg = "强制断开链结，密码尝试过多";
                break;
            case "206":
                msg = "强制断开，多人上线被T";
                break;
            case "222":
            case "223":
            case "224":
                msg = "您因违规无法登录，请稍后再试！";
                break;
            case "225":
                msg = "您帐号已注销，无法恢复";
                break;
            default:
                msg = "登录房间失败";
                break;
        }
        mView.loginOrJoinRoomResult(code, msg, type);
    }

    /**
     * The join reply (S8): "code" or "code-text"; the text, when sent, is what a failure shows.
     */
    public void joinRoomStatus(String msg, int type) {
        // Limit 2 splits only at the first dash: "205-a-b" gives code "205" and text "a-b", while
        // a bare "200" gives one element and the default text.
        String[] split = msg.split("-", 2);
        mView.loginOrJoinRoomResult(split[0], split.length > 1 ? split[1] : "进入房间失败", type);
    }

    /**
     * Logs in to the Zego room as the current user; the room's events go to the screen.
     */
    public void joinAudioRoom(String roomId, Application application) {
        // This handler receives only room-state, stream and captured sound-level events, each
        // forwarded to the screen unchanged. createEngine must come first because the login below
        // takes the engine it made.
        ZegoExpressEngine.createEngine(application, new IZegoEventHandler() {
            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                mView.onRoomStateUpdate(roomID, state, errorCode, extendedData);
            }

            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
                mView.onRoomStreamUpdate(roomID, updateType, streamList);
            }

            @Override
            public void onCapturedSoundLevelUpdate(float soundLevel) {
                mView.onCapturedSoundLevelUpdate(soundLevel);
            }
        });
        // The current user ID is also the Zego user ID.
        ZegoExpressEngine.getEngine().loginRoom(roomId, new ZegoUser(UserManager.getInstance().getUserId()));
    }

    /**
     * Input for a public message; a non-empty text is handed to the screen to send.
     */
    public void showMsgDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.Custom_Progress2);
        dialog.setContentView(R.layout.dialog_masked_msg);
        EditText etMsg = dialog.findViewById(R.id.et_msg);
        dialog.findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = etMsg.getText().toString().trim();
            // A blank or whitespace-only entry returns early and leaves the dialog open; only a
            // sent message dismisses it.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            mView.sendMsg(content);
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The MVP game's rules, from its V1 state; without one the dialog is empty.
     */
    public void showRule(Activity activity, V1Event v1Event) {
        Dialog dialog = new Dialog(activity, R.style.customDialog);
        dialog.setContentView(R.layout.dialog_rule_lottery);
        // With a null event the rules text keeps whatever the layout holds.
        if (v1Event != null) {
            ((TextView) dialog.findViewById(R.id.tv_cj_rules)).setText(v1Event.getDesc());
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Past MVP rounds, each with its first three; the list fills when the server answers.
     */
    public void mvpRecord(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.Custom_Progress2);
        dialog.setContentView(R.layout.dialog_mvp_record);
        // The adapter starts on an empty list and the dialog is shown before the request, so it
        // opens empty and fills only when the server answers.
        List<MvpRecordData> records = new ArrayList<>();
        MvpRecordAdapter adapter = new MvpRecordAdapter(records);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        params.put("sign", CommonUtils.signAfterMd5(params));
        // bindUntilDestroy ties the request to the screen's lifetime; on success setNewData
        // replaces the whole list.
        PPHttp.get("Api/piaoliupingmvprecord.aspx").params(params).lifeCycle(mView.bindUntilDestroy())
                .execute(new EduHttpCallBack<List<MvpRecordData>>() {
                    @Override
                    public void onHttpSuccess(List<MvpRecordData> result) {
                        adapter.setNewData(result);
                    }

                    // An error leaves the list empty and shows no message.
                    @Override
                    public void onHttpError(String code, String msg) {
                    }
                });
    }

    /**
     * What the slot machine won: the prize picture and its count.
     */
    public void rewardGift(Activity activity, int num, String picUrl) {
        Dialog dialog = new Dialog(activity, R.style.Custom_Progress2);
        dialog.setContentView(R.layout.dialog_task_reward);
        // The count reads, for example, "x3" for num 3, and the name text is always 礼物.
        ImageLoader.displayImg(activity, picUrl, (ImageView) dialog.findViewById(R.id.iv_reward));
        ((TextView) dialog.findViewById(R.id.tv_name)).setText("礼物");
        ((TextView) dialog.findViewById(R.id.tv_num)).setText("x" + num);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
