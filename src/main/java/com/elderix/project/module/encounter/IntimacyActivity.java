/*
 * Shows the intimacy between the signed-in user and one other user, whose id and head url arrive
 * as intent extras, and lets the user apply for one of three relationship kinds with them.
 * initData sends two socket requests, and the replies come back through EventBus as Love8Event,
 * Love11Event and Love6Event, each handled by its own onEventManThread overload. The Love8 handler
 * parses the reply as JSON and reads limits from the local greenDAO table UserRelationsData,
 * matched on group name and key. It then lays out either the base-value view (level icon, today's
 * bars or the relationship choices) or one of three relationship progress views. The apply buttons
 * look up each group's order-"0" row and send its id with sendLove6, and the Love6 reply is shown
 * as a toast.
 */
package com.elderix.project.module.encounter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.Love11Event;
import com.elderix.project.event.Love6Event;
import com.elderix.project.event.Love8Event;
import com.elderix.project.model.data.LoveNewData;
import com.elderix.project.model.data.UserRelationsData;
import com.elderix.project.model.data.UserRelationsIconData;
import com.elderix.project.model.data.UserRelationsPicData;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;
import com.bralaren.gen.UserRelationsDataDao;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.greenrobot.eventbus.Subscribe;

public class IntimacyActivity extends BaseActivity {
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.iv_bg1)
    ImageView ivBg1;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.iv_bg3)
    ImageView ivBg3;
    @BindView(R.id.tv_apply1)
    TextView tvApply1;
    @BindView(R.id.tv_apply2)
    TextView tvApply2;
    @BindView(R.id.tv_apply3)
    TextView tvApply3;
    @BindView(R.id.talk_bar)
    ZzHorizontalProgressBar talkBar;
    @BindView(R.id.talk_progress)
    TextView talkProgress;
    @BindView(R.id.gift_bar)
    ZzHorizontalProgressBar giftBar;
    @BindView(R.id.gift_progress)
    TextView giftProgress;
    @BindView(R.id.tv_renzhengshu)
    TextView tvRzs;
    @BindView(R.id.tv_qinmi_desc)
    TextView tvQinmiDesc;
    @BindView(R.id.iv_love_level)
    ImageView ivLoveLevel;
    @BindView(R.id.ll_relations)
    LinearLayout llRelation;
    @BindView(R.id.iv_relation_bg)
    ImageView ivRelationBg;
    @BindView(R.id.rl_relation)
    RelativeLayout rlRelation;
    @BindView(R.id.lin_today)
    LinearLayout lin_today;
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_relation1)
    ImageView ivRelation1;
    @BindView(R.id.iv_relation2)
    ImageView ivRelation2;
    @BindView(R.id.iv_relation3)
    ImageView ivRelation3;
    @BindView(R.id.tv_1)
    TextView textView1;
    @BindView(R.id.progress_bar)
    ZzHorizontalProgressBar progress_bar;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    private String sendUserId;
    private String sendHeadUrl;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_intimacy;
    }

    /**
     * With no extras both fields stay null, so initData sends nothing and no intimacy data is ever
     * requested.
     */
    @Override
    protected void initView() {
        setCenterTitle("亲密值");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sendHeadUrl = bundle.getString("sendHeadUrl");
            sendUserId = bundle.getString("sendUserId");
        }
    }

    /**
     * Both requests go out only for a non-empty partner id. Their replies arrive asynchronously as
     * Love8Event and Love11Event, so the views fill in after the screen is already showing.
     */
    @Override
    protected void initData() {
        if (ObjectUtils.isNotEmpty(sendUserId)) {
            SocketApi.sendLove8(sendUserId);
            SocketApi.sendLove11();
        }
    }

    /**
     * Handles the Love8 reply. The message is either a bare status code or a JSON body for
     * LoveNewData. A null message throws inside the try and is only logged.
     */
    @Subscribe
    public void onEventManThread(Love8Event event) {
        LoveNewData loveData = null;
        // Any exception below, such as a failed number parse, a missing row or a division by zero,
        // ends the update and is logged in the catch. Views changed before that point keep their
        // new state.
        try {
            // These three codes hide the whole relation panel and stop. Any other message,
            // including a code not listed here, goes on to the JSON parse, which throws and is
            // logged if the text is not valid JSON.
            if (event.getMsg().equals("201") || event.getMsg().equals("202") || event.getMsg().equals("203")) {
                if (rlRelation != null) {
                    rlRelation.setVisibility(View.GONE);
                }
                return;
            }
            loveData = new Gson().fromJson(event.getMsg(), LoveNewData.class);

            if (loveData == null) return;
            if (rlRelation == null) return;
            // The background keeps a 145:375 height-to-width ratio across the full screen width.
            // For example, a 1080 px screen gives 145 * 1080 / 375 = 417.6, which is cast to 417
            // px.
            int width = UiUtil.getScreenWidth();
            double height = 145 * UiUtil.getScreenWidth();
            height = (height / 375);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) height);
            ivRelationBg.setLayoutParams(layoutParams);
            rlRelation.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(this, loveData.getIntimacy_pic(), ivRelationBg);
            ImageLoader.displayCircleImg(this, UserManager.getInstance().getUserData().getUser_pic(), ivHeadLeft);
            ImageLoader.displayCircleImg(this, sendHeadUrl, ivHeadRight);
            // The limits row must match both the group name and the group key. greenDAO's unique()
            // returns null when no row matches, and the first getter call on it then throws, so
            // only the background and heads stay updated.
            UserRelationsData userRelationsData = DbHelper.getInstance().getDaoSession().getUserRelationsDataDao().queryBuilder().where(UserRelationsDataDao.Properties.Group_name.eq(loveData.getGroup_name())).where(UserRelationsDataDao.Properties.Group_key.eq(loveData.getGroup_key())).build().unique();
            // The grey suffix shows the daily cap, taken from group_values_two of the matched row.
            SpanUtils.with(tvQinmiDesc)
                    .append("今日亲密值")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_2C2C2C))
                    .setFontSize(15, true)
                    .append("(每日亲密值上限为" + userRelationsData.getGroup_values_two() + ")")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_9E9E9E))
                    .setFontSize(12, true)
                    .create();
            // oneValue is both the threshold checked for the base group and the denominator of
            // every relationship progress bar below. A non-integer string here throws before any
            // of them is drawn.
            int oneValue = Integer.parseInt(userRelationsData.getGroup_values_one());
            // The relationship choices replace today's bars only for the base group at or above
            // the threshold. Every other case shows the chat and gift bars instead.
            if (Double.parseDouble(loveData.getIntimacy_number()) >= Double.parseDouble(userRelationsData.getGroup_values_one()) && loveData.getGroup_name().equals("基础值")) {
                llRelation.setVisibility(View.VISIBLE);
                lin_today.setVisibility(View.GONE);
            } else {
                llRelation.setVisibility(View.GONE);
                // Chat progress is scaled to a 0–100 bar with integer division against a fixed
                // total of 10. For example, a message_love of 4 gives 4 * 100 / 10 = 40.
                int talkTotal = 10;
                int talkBarProgress = loveData.getMessage_love() * 100 / talkTotal;
                talkBar.setProgress(talkBarProgress);
                talkBar.setMax(100);
                talkProgress.setText(loveData.getMessage_love() + "/" + talkTotal);

                lin_today.setVisibility(View.VISIBLE);
                // The gift share is the daily cap minus the 10 chat points. For example, a cap of
                // 50 gives 40, and a gift_love of 10 gives 10 * 100 / 40 = 25. A cap of exactly 10
                // divides by zero, which throws and skips everything below.
                int giftTotal = Integer.parseInt(userRelationsData.getGroup_values_two()) - talkTotal;
                int giftBarProgress = loveData.getGift_love() * 100 / giftTotal;
                giftBar.setProgress(giftBarProgress);
                giftBar.setMax(100);
                giftProgress.setText(loveData.getGift_love() + "/" + giftTotal);
            }
            // Both times are in seconds, and integer division drops the part day. The +1 makes the
            // first day read 1; for example, a createtime 100000 s ago gives 1 full day and the
            // text shows 2.
            long offTime = System.currentTimeMillis() / 1000;
            long days = (offTime - loveData.getCreatetime()) / 86400;
            tvTime.setText("相识" + String.valueOf(days + 1) + "天");
            // In the base group the label shows the raw number and the level icon comes from
            // CommonUtils.getLoveRes. Integer.parseInt throws on a decimal value such as "12.5",
            // even though the threshold comparisons parse it as a double.
            if (loveData.getGroup_name().equals("基础值")) {
                textView1.setText("亲密值：" + loveData.getIntimacy_number());
                ivLoveLevel.setImageResource(CommonUtils.getLoveRes(Integer.parseInt(loveData.getIntimacy_number())));

                progress_bar.setVisibility(View.GONE);
                tv_progress.setVisibility(View.GONE);
                tvTotalProgress.setVisibility(View.GONE);
                // This repeats the threshold test from above. When it passes, the three cells are
                // each a third of the screen width minus 22, and 20 px taller than wide. For
                // example, 1080 px gives 352 × 372. One params object is shared by all three
                // cells.
                if (Double.parseDouble(loveData.getIntimacy_number()) >= Double.parseDouble(userRelationsData.getGroup_values_one())) {
                    llRelation.setVisibility(View.VISIBLE);
                    int itemWidth = (UiUtil.getScreenWidth() - 22) / 3;
                    int itemHeigth = ((UiUtil.getScreenWidth() - 22) / 3) + 20;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeigth);
                    rl1.setLayoutParams(params);
                    rl2.setLayoutParams(params);
                    rl3.setLayoutParams(params);
                    // Background pictures come from the local table and are matched to cells by
                    // group key. Rows with any other key are ignored, and a later row with the
                    // same key replaces the image set by an earlier one.
                    List<UserRelationsPicData> userRelationsPicData = DbHelper.getInstance().getDaoSession().getUserRelationsPicDataDao().loadAll();
                    if (ObjectUtils.isNotEmpty(userRelationsPicData)) {
                        for (UserRelationsPicData db_pic_data : userRelationsPicData) {
                            if (db_pic_data.getGroup_key().equals("处CP")) {
                                ImageLoader.displayImg(this, db_pic_data.getGroup_values(), ivBg1);
                            } else if (db_pic_data.getGroup_key().equals("基友")) {
                                ImageLoader.displayImg(this, db_pic_data.getGroup_values(), ivBg2);
                            } else if (db_pic_data.getGroup_key().equals("闺蜜")) {
                                ImageLoader.displayImg(this, db_pic_data.getGroup_values(), ivBg3);
                            }
                        }
                    }
                    // The icons follow the same key-to-cell matching as the pictures above.
                    List<UserRelationsIconData> userRelationsIconData = DbHelper.getInstance().getDaoSession().getUserRelationsIconDataDao().loadAll();
                    if (ObjectUtils.isNotEmpty(userRelationsIconData)) {
                        for (UserRelationsIconData db_icon_data : userRelationsIconData) {
                            if (db_icon_data.getGroup_key().equals("处CP")) {
                                ImageLoader.displayImg(this, db_icon_data.getGroup_values(), ivRelation1);
                            } else if (db_icon_data.getGroup_key().equals("基友")) {
                                ImageLoader.displayImg(this, db_icon_data.getGroup_values(), ivRelation2);
                            } else if (db_icon_data.getGroup_key().equals("闺蜜")) {
                                ImageLoader.displayImg(this, db_icon_data.getGroup_values(), ivRelation3);
                            }
                        }
                    }
                } else {
                    llRelation.setVisibility(View.GONE);
                }
            } else {
                // Each relationship group gets its own colours and icon. A group name matching
                // none of the three leaves the label, icon and progress views as they were.
                if (loveData.getGroup_name().equals("处CP")) {
                    llRelation.setVisibility(View.GONE);
                    textView1.setText(loveData.getGroup_key());
                    textView1.setTextColor(getResources().getColor(R.color.color_E76CFE));
                    ivLoveLevel.setImageResource(R.drawable.cp);
                    progress_bar.setVisibility(View.VISIBLE);
                    tv_progress.setVisibility(View.VISIBLE);
                    tvTotalProgress.setVisibility(View.VISIBLE);
                    // Progress is the intimacy as a percentage of oneValue. For example, 30 of 60
                    // gives 50. A oneValue of 0 throws here.
                    int result = Integer.valueOf(loveData.getIntimacy_number()) * 100 / oneValue;
                    progress_bar.setProgress(result);
                    progress_bar.setMax(100);
                    progress_bar.setGradientFrom(getResources().getColor(R.color.color_6D49E9));
                    progress_bar.setGradientTo(getResources().getColor(R.color.color_FE87FB));
                    progress_bar.setBorderColor(getResources().getColor(R.color.color_E76CFE));
                    tv_progress.setText(loveData.getIntimacy_number());
                    tv_progress.setTextColor(getResources().getColor(R.color.color_E76CFE));
                    tvTotalProgress.setTextColor(getResources().getColor(R.color.color_E76CFE));
                    tvTotalProgress.setText(oneValue + "");
                    int lovedNumber = Integer.valueOf(loveData.getIntimacy_number());
                    // The number label slides along a 200 dp track in proportion to progress. With
                    // 30 of 60 it moves half of dip2px(200) to the right.
                    float x = UiUtil.dip2px(200.0F) * lovedNumber / oneValue;
                    tv_progress.setTranslationX(x);
                } else if (loveData.getGroup_name().equals("基友")) {
                    // Unlike the first relationship branch, this one does not change the
                    // visibility of the progress views, so they keep whatever state they already
                    // had.
                    llRelation.setVisibility(View.GONE);
                    textView1.setText(loveData.getGroup_key());
                    textView1.setTextColor(getResources().getColor(R.color.color_41A1F7));
                    ivLoveLevel.setImageResource(R.drawable.jiyou);
                    int result = Integer.valueOf(loveData.getIntimacy_number()) * 100 / oneValue;
                    progress_bar.setProgress(result);
                    progress_bar.setMax(100);
                    progress_bar.setGradientFrom(getResources().getColor(R.color.color_42DFFE));
                    progress_bar.setGradientTo(getResources().getColor(R.color.color_14B2FC));
                    progress_bar.setBorderColor(getResources().getColor(R.color.color_41A1F7));
                    tv_progress.setText(loveData.getIntimacy_number());
                    tv_progress.setTextColor(getResources().getColor(R.color.color_41A1F7));
                    tvTotalProgress.setTextColor(getResources().getColor(R.color.color_41A1F7));
                    tvTotalProgress.setText(String.valueOf(oneValue));
                    int lovedNumber = Integer.valueOf(loveData.getIntimacy_number());
                    float x = UiUtil.dip2px(200.0F) * lovedNumber / oneValue;
                    tv_progress.setTranslationX(x);
                } else if (loveData.getGroup_name().equals("闺蜜")) {
                    // The icon for this group is set last, after the progress views, but the
                    // result on screen is the same as in the other branches.
                    llRelation.setVisibility(View.GONE);
                    textView1.setText(loveData.getGroup_key());
                    textView1.setTextColor(getResources().getColor(R.color.color_F95295));
                    int result = Integer.valueOf(loveData.getIntimacy_number()) * 100 / oneValue;
                    progress_bar.setProgress(result);
                    progress_bar.setMax(100);
                    progress_bar.setGradientFrom(getResources().getColor(R.color.color_FE448B));
                    progress_bar.setGradientTo(getResources().getColor(R.color.color_FF8E9B));
                    progress_bar.setBorderColor(getResources().getColor(R.color.color_F95295));
                    tv_progress.setText(loveData.getIntimacy_number());
                    tv_progress.setTextColor(getResources().getColor(R.color.color_F95295));
                    tvTotalProgress.setTextColor(getResources().getColor(R.color.color_F95295));
                    tvTotalProgress.setText(String.valueOf(oneValue));
                    int lovedNumber = Integer.valueOf(loveData.getIntimacy_number());
                    float x = UiUtil.dip2px(200.0F) * lovedNumber / oneValue;
                    tv_progress.setTranslationX(x);
                    ivLoveLevel.setImageResource(R.drawable.guimi);
                }
            }
        } catch (Exception error) {
            LogUtils.e(error);
        }
    }

    /**
     * Each apply button maps to one relationship group. The partner id is sent as held, even if it
     * is null.
     */
    @OnClick({R.id.tv_apply1, R.id.tv_apply2, R.id.tv_apply3, R.id.tv_tip})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_tip:
                ActivityUtils.startActivity(LoveTipActivity.class);
                break;
            case R.id.tv_apply1:
                // Only the group's row with order "0" is used. If there is no such row nothing is
                // sent, and if more than one row matches, greenDAO's unique() throws.
                UserRelationsData userRelationsData1 = DbHelper.getInstance().getDaoSession().getUserRelationsDataDao().queryBuilder()
                        .where(UserRelationsDataDao.Properties.Group_name.eq("处CP"))
                        .where(UserRelationsDataDao.Properties.Group_order.eq("0"))
                        .unique();
                if (userRelationsData1 != null) {
                    SocketApi.sendLove6(sendUserId, userRelationsData1.getId());
                }
                break;
            case R.id.tv_apply2:
                UserRelationsData userRelationsData2 = DbHelper.getInstance().getDaoSession().getUserRelationsDataDao().queryBuilder()
                        .where(UserRelationsDataDao.Properties.Group_name.eq("基友"))
                        .where(UserRelationsDataDao.Properties.Group_order.eq("0"))
                        .unique();
                if (userRelationsData2 != null) {
                    SocketApi.sendLove6(sendUserId, userRelationsData2.getId());
                }
                break;
            case R.id.tv_apply3:
                UserRelationsData userRelationsData3 = DbHelper.getInstance().getDaoSession().getUserRelationsDataDao().queryBuilder()
                        .where(UserRelationsDataDao.Properties.Group_name.eq("闺蜜"))
                        .where(UserRelationsDataDao.Properties.Group_order.eq("0"))
                        .unique();
                if (userRelationsData3 != null) {
                    SocketApi.sendLove6(sendUserId, userRelationsData3.getId());
                }
                break;
        }
    }

    /**
     * Handles the reply to an apply request. Each listed status code shows its own toast, and any
     * other code shows nothing. A null message throws here because there is no catch.
     */
    @Subscribe
    public void onEventManThread(Love6Event event) {
        if (event.getMsg().equals("200")) {
            ToastUtils.showShort("申请成功，等待对方确认");
        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("你已经申请过关系,等待对方确认");
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("关系数据有问题");
        } else if (event.getMsg().equals("205")) {
            ToastUtils.showShort("你已经申请了关系，无法再次申请");
        } else if (event.getMsg().equals("206")) {
            ToastUtils.showShort("对方已经有CP了，申请其它关系吧~");
        } else if (event.getMsg().equals("207")) {
            ToastUtils.showShort("基友关系已满");
        } else if (event.getMsg().equals("208")) {
            ToastUtils.showShort("闺蜜关系已满");
        }
    }

    /**
     * Shows the text only when the message is non-empty and the view is bound, so an empty reply
     * leaves the earlier text in place.
     */
    @Subscribe
    public void onEventManThread(Love11Event event) {
        if (ObjectUtils.isNotEmpty(event.getMsg()) && tvRzs != null) {
            tvRzs.setText(event.getMsg());
        }
    }
}
