/*
 * Shows a summary when a live room ends. The host's avatar, nickname and elapsed time come from
 * the launching intent's extras; audience, fans and earnings are then fetched from the server for
 * that room id. One button opens CreateRoomActivity for a new room and the other returns to
 * MainActivity. When the intent carries no extras, nothing is filled in and no request is sent.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.main.MainActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.LiveEndResponse;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

public class LiveEndActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_guanzhong)
    TextView tvGuanzhong;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_zuanshi)
    TextView tvZuanshi;

    @Override
    protected int getLayout() {
        return R.layout.activity_live_end;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // This screen is drawn without the base class's toolbar.
        activityConfig.setToolbar(false);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String roomId = bundle.getString("roomId");
            String headUrl = bundle.getString("headUrl");
            String nick = bundle.getString("nick");
            // createTime is treated as seconds since the epoch and defaults to 0 when the extra is
            // absent.
            long createTime = bundle.getLong("createTime", 0);
            AppLog.e("roomId = " + roomId + "  headUrl = " + headUrl + " nick = " + nick + "  createTime = " + createTime);
            ImageLoader.displayImg(this, headUrl, ivHead);
            tvNick.setText(nick);
            // The duration is current seconds minus creation seconds; a room created 3,600 seconds
            // ago passes 3600 to secToTime. With a missing createTime the whole current
            // epoch-seconds value is passed.
            long liveTime = System.currentTimeMillis() / 1000 - createTime;
            tvLiveTime.setText("直播时长：" + CommonUtils.secToTime(liveTime));

            Map<String, String> map = new HashMap<>();
            map.put("userid", UserManager.getInstance().getUserId());
            map.put("roomid", roomId);
            // The sign covers only userid and roomid, so it is added after both.
            map.put("sign", CommonUtils.signAfterMd5(map));
            PPHttp.get("Api/piaoliupingroomcloseend.aspx")
                    .params(map)
                    .lifeCycle(bindUntilDestroy())
                    .execute(new EduProgressHttpCallBack<LiveEndResponse>(this) {
                        @Override
                        public void onHttpSuccess(LiveEndResponse response) {
                            // Any exception while filling the three counts is swallowed, leaving
                            // whatever text the layout already shows.
                            try {
                                tvGuanzhong.setText(response.getInroom_number());
                                tvZuanshi.setText(response.getMoney_dm());
                                tvFansNum.setText(response.getFans_number());
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onHttpError(String errCode, String message) {
                            ToastUtils.showShort(message);
                        }
                    });
        }
    }

    @OnClick({R.id.tv_again, R.id.tv_sure})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_again://再来一次
                // The creation screen is opened and this one finished, so back from it does not
                // return here.
                ActivityUtils.startActivity(CreateRoomActivity.class);
                finish();
                break;
            case R.id.tv_sure://确定
                // Finishes this screen, then opens MainActivity with isFromLive set to true and
                // request code 18, using slide animations.
                finish();
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("isFromLive", true);
                ActivityUtils.startActivityForResult(this, intent, 18, R.anim.push_left_in, R.anim.push_right_out);
                break;
        }
    }


}
