/*
 * Shows the signed-in user's own profile page and routes its buttons to the related screens. Every
 * onResume fetches the user's full record with a signed GET request. On success it replaces the
 * locally stored UserData row and draws it through initData; on failure it draws the copy held by
 * UserManager instead. initData also sets isSkillSure, which onClickViewed later reads to choose
 * between two screens. The phone, real-name and voice-actor branches of onClickViewed read
 * UserManager's record rather than the one last drawn.
 */
package com.elderix.cibao.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.Login.BindPhoneActivity;
import com.elderix.cibao.level.MineLevelActivity;
import com.elderix.cibao.person.EditPersonActivity;
import com.elderix.cibao.setting.SettingActivity;
import com.elderix.cibao.shop.ShopActivity;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.voice.BeVoiceActorActivity;
import com.elderix.cibao.voice.VoiceSettingActivity;
import com.elderix.cibao.wallet.MyWalletActivity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.module.mine.BeGodManagementActivity;
import com.elderix.project.module.mine.BrowseActivity;
import com.elderix.project.module.mine.SkillCertificationNewActivity;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.mvpactivity.mine.AttentionActivity;
import com.elderix.tutuyue.mvpactivity.mine.MyOrderListActivity;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    /**
     * Voice settings row: initData hides it while the voice-actor state is empty, "0" or "1", and
     * leaves it shown otherwise.
     */
    @BindView(R.id.ll_sy_set)
    LinearLayout llSyset;
    /**
     * Voice-actor application row: initData hides it only in the final else branch, so exactly one
     * of llSy and llSyset is hidden on each render.
     */
    @BindView(R.id.ll_sy)
    LinearLayout llSy;
    @BindView(R.id.iv_vip_logo)
    ImageView ivVipLogo;
    @BindView(R.id.iv_charm_lev)
    ImageView ivCharmLev;
    @BindView(R.id.iv_treasure_lev)
    ImageView ivTreasureLev;

    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Animated head frame. It is set INVISIBLE rather than GONE when the user has no frame, so it
     * keeps its space in the layout.
     */
    @BindView(R.id.iv_head_frmale)
    SVGAImageView svgaHeadFrame;

    @BindView(R.id.tv_userId)
    TextView tvUserId;
    /**
     * Badge shown only when the user has a login id that is neither empty nor "0", the same test
     * used for the ID label.
     */
    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;
    @BindView(R.id.tv_concern_num)
    TextView tvConcernNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_recent_visitors_num)
    TextView tvRecentVisitorsNum;
    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    @BindView(R.id.tv_be_god)
    TextView tvBeGod;

    @BindView(R.id.tv_sound_state)
    TextView tvSoundState;
    @BindView(R.id.tv_caiwu_state)
    TextView tvCaiwuState;
    @BindView(R.id.tv_shiming_state)
    TextView tvShimingState;

    // 技能是否通过认证
    private boolean isSkillSure = false;


    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
    }


    /**
     * Runs on every resume, so coming back from any screen opened here redraws the page from a
     * fresh server response.
     */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        // The argument is evaluated before the put, so the signature covers only the userid entry,
        // not itself.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("Api/piaoliupingusereditall.aspx")
                .params(params)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new EduHttpCallBack<UserData>() {
                    @Override
                    public void onHttpSuccess(final UserData data) {
                        // An empty response returns without touching the stored row or the views,
                        // so whatever the page showed before stays on screen.
                        if (ObjectUtils.isEmpty(data)) {
                            return;
                        }
                        // Deleting all rows before the insert leaves exactly one stored UserData
                        // row, the latest one fetched.
                        DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                        DbHelper.getInstance().getDaoSession().getUserDataDao().insert(data);

                        if (ObjectUtils.isNotEmpty(data)) {
                            initData(data);
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String msg) {
                        // 请求失败时使用本地缓存的用户数据
                        UserData read = UserManager.getInstance().getUserData();
                        if (ObjectUtils.isNotEmpty(read)) {
                            initData(read);
                        }
                    }
                });


    }


    @OnClick({R.id.tv_browse,
            R.id.btn_head,
            R.id.iv_copy,
            R.id.tv_be_god,
            R.id.iv_person,
            R.id.iv_setting,
            R.id.tv_level,
            R.id.tv_concern,
            R.id.ll_caiwu,
            R.id.ll_shiming,
            R.id.tv_fans,
            R.id.ll_sy,
            R.id.ll_sy_set,
            R.id.tv_wallet_center,
            R.id.tv_vip_center,
            R.id.tv_order_cneter,
            R.id.tv_hdzx,
            R.id.tv_recharge_center,
            R.id.tv_recent_visitors})
    public void onClickViewed(final View view) {

        // Each bound id either starts an activity or first checks the stored user record. Ids with
        // no case fall through to default and do nothing.
        switch (view.getId()) {

            case R.id.tv_order_cneter:
                ActivityUtils.startActivity(MyOrderListActivity.class);
                break;
            case R.id.tv_recharge_center:
                ActivityUtils.startActivity(ShopActivity.class);
                break;
            case R.id.tv_wallet_center:
                ActivityUtils.startActivity(MyWalletActivity.class);
                break;
            case R.id.tv_hdzx:
                ActivityUtils.startActivity(HuodongActivity.class);
                break;
            case R.id.iv_person:
                ActivityUtils.startActivity(EditPersonActivity.class);
                break;
            case R.id.iv_setting:
                ActivityUtils.startActivity(SettingActivity.class);
                break;

            // isSkillSure is false until initData has run at least once, so an early tap goes to
            // skill certification.
            case R.id.tv_be_god:
                if (isSkillSure) {
                    ActivityUtils.startActivity(BeGodManagementActivity.class);
                } else {
                    ActivityUtils.startActivity(SkillCertificationNewActivity.class);
                }
                break;
            case R.id.tv_level:
                ActivityUtils.startActivity(MineLevelActivity.class);
                break;
            case R.id.tv_vip_center:
                ActivityUtils.startActivity(MyVipActivity.class);
                break;

            case R.id.btn_head:
                CommonUtils.goPersonMain(getContext(), UserManager.getInstance().getUserId());
                break;
            // The copy uses the same rule as the ID label: login id unless it is empty or "0",
            // else userid. The toast appears only when a stored record exists, and before the copy
            // call.
            case R.id.iv_copy:
                UserData userData = UserManager.getInstance().getUserData();
                if (ObjectUtils.isNotEmpty(userData)) {
                    ToastUtils.showShort("复制成功");
                    if (ObjectUtils.isNotEmpty(userData.getUserloginid())
                            && !userData.getUserloginid().equals("0")) {
                        CommonUtils.copyUserId(getContext(), userData.getUserloginid());
                    } else {
                        CommonUtils.copyUserId(getContext(), userData.getUserid());
                    }


                }
                break;
            // Follows and fans open the same activity and differ only in the "type" extra, 1 or 2.
            case R.id.tv_concern:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 1);
                ActivityUtils.startActivity(bundle3, AttentionActivity.class);
                break;
            case R.id.tv_fans:
                Bundle bundle7 = new Bundle();
                bundle7.putInt("type", 2);
                ActivityUtils.startActivity(bundle7, AttentionActivity.class);
                break;
            // Recent visitors and browse history share BrowseActivity, with "type" 0 or 1
            // respectively.
            case R.id.tv_recent_visitors:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                ActivityUtils.startActivity(bundle1, BrowseActivity.class);
                break;
            case R.id.tv_browse:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                ActivityUtils.startActivity(bundle2, BrowseActivity.class);
                break;

            // Real-name verification requires a bound phone. Without one, a dialog of type 3
            // offers BindPhoneActivity, and return skips toRealName.
            case R.id.ll_shiming:

                if (ObjectUtils.isEmpty(UserManager.getInstance().getUserData().getUser_mobile_phone())) {
                    showNoticeDialog(3, "当前未绑定手机号码，是否前往绑定？");
                    return;
                }
                toRealName();
                break;
            // Finance verification has two gates in order: a bound phone, then Audi_Authentication
            // equal to 3, the value initData labels "已认证". For example, status 1 (under review)
            // shows the type 1 dialog, whose OK button opens the real-name screen.
            case R.id.ll_caiwu:
                if (ObjectUtils.isEmpty(UserManager.getInstance().getUserData().getUser_mobile_phone())) {
                    showNoticeDialog(3, "当前未绑定手机号码，是否前往绑定？");
                    return;
                }
                if (UserManager.getInstance().getUserData().getAudi_Authentication() != 3) {
                    showNoticeDialog(1, "实名认证通过才能财务认证哦");
                    return;
                }

                ActivityUtils.startActivity(CaiwuRZActivity.class);
                break;
            // Opens the application screen only when the voice state is empty or "1". "0" and any
            // other value make the tap do nothing.
            case R.id.ll_sy:

                UserData userData2 = UserManager.getInstance().getUserData();
                if (ObjectUtils.isEmpty(userData2.getSound_audi()) || ObjectUtils.equals(userData2.getSound_audi(), "1")) {
                    ActivityUtils.startActivity(BeVoiceActorActivity.class);
                }
                break;
            case R.id.ll_sy_set:
                // A fast repeat tap returns before refreshVoiceSet, so neither the refresh nor the
                // activity start is repeated.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                SocketApi.refreshVoiceSet();
                ActivityUtils.startActivity(VoiceSettingActivity.class);
                break;
            default:
                break;

        }


    }

    /**
     * The OK button branches on type: 1 opens the real-name flow, 3 opens phone binding, and any
     * other value does nothing. Cancel always does nothing. This class passes only 1 and 3.
     */
    private void showNoticeDialog(final int type, String msg) {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "温馨提示", msg, true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                if (type == 1) {
                    toRealName();
                } else if (type == 3) {
                    ActivityUtils.startActivity(BindPhoneActivity.class);
                }
            }
        }).show();
    }


    /**
     * Passes the current Audi_Authentication value (0–3 as rendered in initData) as "auth_type",
     * so the real-name screen receives the user's present status.
     */
    private void toRealName() {


        Bundle bundle = new Bundle();
        bundle.putInt("auth_type", UserManager.getInstance().getUserData().getAudi_Authentication());
        ActivityUtils.startActivity(bundle, ShimingrenzhengActivity.class);

    }

    /**
     * Returns early when tvConcernNum is null, using it as the test that the views are still bound
     * before any of them are written. This matters because the HTTP callbacks can arrive after the
     * views are gone.
     */
    private void initData(UserData data) {
        if (tvConcernNum == null) {
            return;
        }
        tvConcernNum.setText(String.valueOf(data.getAttention()));
        tvFansNum.setText(String.valueOf(data.getFans()));
        tvRecentVisitorsNum.setText(String.valueOf(data.getComebrow()));
        tvBrowseNum.setText(String.valueOf(data.getBrow()));
        // A login id of "0" counts as none. For example, userloginid "0" and userid "1024" give
        // "ID号：1024" with the badge hidden.
        if (TextUtils.isEmpty(data.getUserloginid())
                || data.getUserloginid().equals("0")) {
            tvUserId.setText("ID号：" + data.getUserid());
            ivLianghao.setVisibility(View.GONE);
        } else {
            tvUserId.setText("ID号：" + data.getUserloginid());
            ivLianghao.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.getUser_Signature())) {
            tvSignature.setText("这家伙什么都没留下...");
        } else {
            tvSignature.setText(data.getUser_Signature());
        }
        ImageLoader.displayImg(getContext(), data.getUser_sex_addres(), ivSex);

        // The default head drawable is given for both the placeholder and the failure image.
        ImageLoader.displayCircleImg(getContext(), data.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);

        // The frame loads asynchronously, and the view is made visible before loading starts. If
        // parsing fails, onSVGAError does nothing and the view stays visible but empty.
        if (!TextUtils.isEmpty(data.getUser_employ_frame())) {
            svgaHeadFrame.setVisibility(View.VISIBLE);
            SVGAParser parser = new SVGAParser(getContext());
            SVGAAnimUtil.loadAnimation(parser, data.getUser_employ_frame(), new SVGAAnimUtil.SVGAAnimListener() {
                @Override
                public void onSVGASuccess(SVGAVideoEntity videoEntity) {
                    svgaHeadFrame.setVideoItem(videoEntity);
                    svgaHeadFrame.startAnimation();
                }

                @Override
                public void onSVGAError() {

                }
            });
        } else {
            svgaHeadFrame.setVisibility(View.INVISIBLE);
        }
        // The VIP, charm and treasure icons each follow the same rule: shown and loaded when the
        // URL is non-empty, GONE otherwise.
        if (!TextUtils.isEmpty(data.getUser_vip_pic_addres())) {
            ivVipLogo.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getUser_vip_pic_addres(), ivVipLogo);
        } else {
            ivVipLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getUser_charm_lev_addres())) {
            ivCharmLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getUser_charm_lev_addres(), ivCharmLev);
        } else {
            ivCharmLev.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getUser_treasure_lev_addres())) {
            ivTreasureLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getUser_treasure_lev_addres(), ivTreasureLev);
        } else {
            ivTreasureLev.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getName_nike())) {
            tvNickName.setText("昵称");
        } else {
            tvNickName.setText(data.getName_nike());
        }

        // 声优审核状态：为空未申请，"0" 审核中，"1" 审核不通过，其余隐藏申请入口
        if (ObjectUtils.isEmpty(data.getSound_audi())) {
            // In these three states the settings row is hidden and tvSoundState shows the
            // applicant's progress.
            llSyset.setVisibility(View.GONE);
            tvSoundState.setText("开心赚钱");
        } else if (data.getSound_audi().equals("0")) {
            llSyset.setVisibility(View.GONE);
            tvSoundState.setText("审核中");
        } else if (data.getSound_audi().equals("1")) {
            llSyset.setVisibility(View.GONE);
            tvSoundState.setText("审核不通过");
        } else {
            // Any other state hides the application row and leaves the settings row showing.
            llSy.setVisibility(View.GONE);
        }

        // Bank status 0 and 2 both read "未认证", 1 is under review and 3 is certified. Any other
        // value leaves the text and colour from the previous render unchanged.
        if (data.getAudi_bank() == 0 || data.getAudi_bank() == 2) {
            tvCaiwuState.setText("未认证");
            tvCaiwuState.setTextColor(ColorUtils.getColor(R.color.color_FF5869));
        } else if (data.getAudi_bank() == 1) {
            tvCaiwuState.setText("审核中");
            tvCaiwuState.setTextColor(ColorUtils.getColor(R.color.color_21FFF0));
        } else if (data.getAudi_bank() == 3) {
            tvCaiwuState.setText("已认证");
            tvCaiwuState.setTextColor(ColorUtils.getColor(R.color.color_757581));
        }

        // Same 0–3 scale as the bank status. The value 3 is what the finance branch of
        // onClickViewed requires.
        if (data.getAudi_Authentication() == 0 || data.getAudi_Authentication() == 2) {
            tvShimingState.setText("未认证");
            tvShimingState.setTextColor(ColorUtils.getColor(R.color.color_FF5869));
        } else if (data.getAudi_Authentication() == 1) {
            tvShimingState.setText("审核中");
            tvShimingState.setTextColor(ColorUtils.getColor(R.color.color_21FFF0));
        } else if (data.getAudi_Authentication() == 3) {
            tvShimingState.setText("已认证");
            tvShimingState.setTextColor(ColorUtils.getColor(R.color.color_757581));
        }

        // Stored so a later tap on tv_be_god picks management (true) or certification (false). The
        // label is set from the same value, so text and destination always match.
        isSkillSure = data.getShiming_skill();
        if (isSkillSure) {
            tvBeGod.setText("大神管理");
        } else {
            tvBeGod.setText("成为大神");
        }

    }

}
