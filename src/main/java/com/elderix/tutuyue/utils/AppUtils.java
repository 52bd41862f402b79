/*
 * Launches chat, live room and post detail screens from anywhere in the app. The chat launcher and
 * both post detail launchers first check CommonUtils.isFastClick and silently return when it
 * reports a repeated tap. The two post detail paths copy a feed item's fields into a
 * DynamicDetailData and pass it to the detail screen under the data key. The live room path closes
 * the voice window and checks the call window before it starts the room for a result.
 */
package com.elderix.tutuyue.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.cibao.message.SingleMessageActivity;
import com.elderix.project.model.data.DynamicData;
import com.elderix.project.model.data.DynamicDetailData;
import com.elderix.project.module.common.person.DynamicDetailActivity;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.utils.floatpermisson.rom.CallWindowUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;

public class AppUtils {

    /**
     * 单个私信功能
     *
     * @param context  上下文
     * @param send_id  目标用户id
     * @param userName
     * @param userHead
     */
    public static void startChat(Context context, String send_id, String userName, String userHead) {
        // When isFastClick returns true the tap is ignored and no chat screen opens.
        if (CommonUtils.isFastClick()) return;

        Intent intent = new Intent(context, SingleMessageActivity.class);
        intent.putExtra("send_user_id", send_id);
        intent.putExtra("send_user_name", userName);
        intent.putExtra("send_user_headurl", userHead);
        context.startActivity(intent);

    }

    public static void startPlayActivity(Activity activity, String connectIp, String mainPort, String serviceId, String roomPwd) {
        // Convenience overload that leaves isShowBaoxiang off.
        startPlayActivity(activity,connectIp,mainPort,serviceId,roomPwd,false);
    }

    /**
     * 直播间界面跳转类
     * @param activity
     * @param connectIp
     * @param portSocket
     * @param roomId
     * @param roomPwd
     * @param isShowBaoxiang
     */
    public static void startPlayActivity(Activity activity, String connectIp, String portSocket, String roomId, String roomPwd,boolean isShowBaoxiang) {
        // A null activity turns the whole call into a no-op.
        if (activity == null) return;
        // The voice window is dismissed before the call check, so it closes even when the launch
        // is then refused because a call window is showing.
        WindowVoiceUtil.getInstance().dismissWindow(true);
        if (CallWindowUtil.getInstance().isShowing()) {
            ToastUtils.showShort("当前正在通话中");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("connectIp", connectIp);
        bundle.putString("connectPort", portSocket);
        bundle.putString("serviceId", roomId);
        bundle.putString("roomPassword", roomPwd);
        bundle.putBoolean("isShowBaoxiang",isShowBaoxiang);
        Intent intent = new Intent(activity, LivePlayNewActivity.class);
        intent.putExtras(bundle);

        // Started for a result with request code 278, so the calling activity's result callback
        // sees the room's outcome under that code. The options bundle is null.
        ActivityCompat.startActivityForResult(activity, intent, 278, null);
    }

    public static void JumpDynamicDetail(IndexDataResponse indexResponse) {
        if (CommonUtils.isFastClick()) {
            return;
        }

        // Any exception from mapping the item or starting the screen is caught here and shown as a
        // short failure toast. The DynamicData overload has no such block and lets exceptions
        // propagate.
        try {
            Bundle bundle = new Bundle();
            DynamicDetailData dynamicDetailData = parseToDynamicDetailData(indexResponse);
            bundle.putSerializable("data", dynamicDetailData);
            ActivityUtils.startActivity(bundle, DynamicDetailActivity.class);
        } catch (Exception e) {
            ToastUtils.showShort("获取失败");
        }
    }

    /**
     * Builds the detail record by copying each field of the index feed item straight across.
     * audi_state is fixed at "1" instead of copied, so every post opened this way carries that
     * state.
     */
    private static DynamicDetailData parseToDynamicDetailData(IndexDataResponse indexResponse) {
        DynamicDetailData detailData = new DynamicDetailData();
        detailData.setName_nick(indexResponse.getName_nick());
        detailData.setMp3_len(indexResponse.getMp3_len());
        detailData.setVideo_pic(indexResponse.getVideo_pic());
        detailData.setScale(indexResponse.getScale());
        detailData.setSkill_pic(indexResponse.getSkill_pic());
        detailData.setUser_pic(indexResponse.getUser_pic());  //头像
        detailData.setSkill_body(indexResponse.getSkill_body());
        detailData.setUser_sex_addres(indexResponse.getUser_sex_addres());
        detailData.setUser_vip_pic_addres(indexResponse.getUser_vip_pic_addres());
        detailData.setUser_charm_lev_addres(indexResponse.getUser_charm_lev_addres());
        detailData.setUser_treasure_lev_addres(indexResponse.getUser_treasure_lev_addres());
        detailData.setSkill_price(indexResponse.getSkill_price());
        detailData.setSkill_exp(indexResponse.getSkill_exp());
        detailData.setName_color(indexResponse.getName_color());  // 当前动态中的名字颜色
        detailData.setSum_comment(indexResponse.getSum_comment());//评论数
        detailData.setPraise_number(indexResponse.getPraise_number());  //点赞数
        detailData.setBool_praise(indexResponse.getBool_praise());  //是否已经点赞  1  true   0  false
        detailData.setCreate_time(indexResponse.getCreate_time());
        detailData.setAudi_state("1");
        detailData.setSkill_vod_sound(indexResponse.getSkill_vod_sound());
        detailData.setUserId(indexResponse.getUser_all_id());
        detailData.setOrder_id(indexResponse.getOrder_id());
        detailData.setSkill_id(indexResponse.getSkill_id());
        detailData.setSkill_video(indexResponse.getSkill_video());//视频链接
        return detailData;
    }


    /**
     * Does the same launch as the IndexDataResponse overload but without a try block. A null item,
     * or a failure while mapping or starting the screen, therefore propagates to the caller.
     */
    public static void JumpDynamicDetail(DynamicData dynamicData) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        DynamicDetailData dynamicDetailData = parseToDynamicDetailData(dynamicData);
        bundle.putSerializable("data", dynamicDetailData);
        ActivityUtils.startActivity(bundle, DynamicDetailActivity.class);
    }

    /**
     * Mirrors the IndexDataResponse mapping with two source differences: the nickname comes from
     * getUser_nick, and skill_exp comes from getSkill_base_exp.
     */
    private static DynamicDetailData parseToDynamicDetailData(DynamicData indexResponse) {
        DynamicDetailData detailData = new DynamicDetailData();
        detailData.setName_nick(indexResponse.getUser_nick());
        detailData.setMp3_len(indexResponse.getMp3_len());
        detailData.setVideo_pic(indexResponse.getVideo_pic());
        detailData.setScale(indexResponse.getScale());
        detailData.setSkill_pic(indexResponse.getSkill_pic());
        detailData.setUser_pic(indexResponse.getUser_pic());  //头像
        detailData.setSkill_body(indexResponse.getSkill_body());
        detailData.setUser_sex_addres(indexResponse.getUser_sex_addres());
        detailData.setUser_vip_pic_addres(indexResponse.getUser_vip_pic_addres());
        detailData.setUser_charm_lev_addres(indexResponse.getUser_charm_lev_addres());
        detailData.setUser_treasure_lev_addres(indexResponse.getUser_treasure_lev_addres());
        detailData.setSkill_price(indexResponse.getSkill_price());
        detailData.setSkill_exp(indexResponse.getSkill_base_exp());
        detailData.setName_color(indexResponse.getName_color());  // 当前动态中的名字颜色
        detailData.setSum_comment(indexResponse.getSum_comment());//评论数
        detailData.setPraise_number(indexResponse.getPraise_number());  //点赞数
        detailData.setBool_praise(indexResponse.getBool_praise());  //是否已经点赞  1  true   0  false
        detailData.setCreate_time(indexResponse.getCreate_time());
        detailData.setAudi_state("1");
        detailData.setSkill_vod_sound(indexResponse.getSkill_vod_sound());
        // String concatenation turns the user id and order id into text before they are stored.
        detailData.setUserId(indexResponse.getUser_all_id() + "");
        detailData.setOrder_id(indexResponse.getOrder_id() + "");
        detailData.setSkill_id(indexResponse.getSkill_id());
        detailData.setSkill_video(indexResponse.getSkill_video());//视频链接
        return detailData;
    }


}
