/*
 * Shows one user's skill page and lets the viewer chat, place an order, follow or unfollow, play
 * the voice intro and send gifts. initData reads the user and skill ids from the launching Intent,
 * then requestDatas fetches the details over a signed HTTP call; on success the bean is stored and
 * refreshData fills every view, including the comment list built in initView. Follow state and
 * gift results come back over the socket, either as EventBus events or through
 * recBagSendMsgResponce. currentMsgbean and mIsTimeOut carry state from a gift send to its later
 * socket reply.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elderix.cibao.live.dialog.GiftShopDialog;
import com.elderix.cibao.message.SingleMessageActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.cibao.widget.giftanim.GiftAnimUtil;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.SkillUserDetailBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.GetCoinCmd;
import com.elderix.tutuyue.bean.socket.GiftSendData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.adapter.CommentAdapter;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppBarStateChangeListener;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.JudgeNestedScrollView;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.StatusBarUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.BiaoqianView2;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.StarBar;
import com.elderix.tutuyue.widget.TitleLayout;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

//技能主页
@LayoutId(id = R.layout.skill_user_detail_activity)
public class SkillUserDetailActivity extends BaseActivity {

    @BindView(R.id.img_head)
    CircleImageView imgHead;//头像
    @BindView(R.id.tv_name)
    TextView tvName;//昵称
    @BindView(R.id.iv_skill_level)
    ImageView ivSkillLevel;//技能等级
    @BindView(R.id.iv_sex)
    ImageView ivSex;//性别
    @BindView(R.id.tv_Id)
    TextView tvId;//id
    @BindView(R.id.tv_about)
    TextView tvAbout;//介绍
    @BindView(R.id.tv_state)
    TextView tvState;//状态
    @BindView(R.id.tv_skill_name)
    TextView tvSkillName;//技能名称
    @BindView(R.id.img_level)
    ImageView imgLevel;//技能名称右侧等级图标
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;//接单数量
    @BindView(R.id.star)
    StarBar star;//星星
    @BindView(R.id.tv_skill_price)
    TextView tvSkillPrice;//单价
    @BindView(R.id.tv_desc)
    TextView tvDesc;//介绍
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;//服务时间
    @BindView(R.id.flex_box)
    FlexboxLayout flexBox;//标签
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;//评价数量
    @BindView(R.id.comment_recycle_view)
    RecyclerView commentRecycleView;//评价列表
    @BindView(R.id.iv_charm_lev)
    ImageView ivCharmLev;//魅力等级
    @BindView(R.id.iv_treasure_lev)
    ImageView ivTreasureLev;//财富等级
    @BindView(R.id.tv_concern)
    TextView tvConcern;//关注  文字
    /**
     * Hidden, along with the bottom button bar, when the page shows the logged-in user's own
     * skill, so nobody can follow, chat with or order from themselves.
     */
    @BindView(R.id.lin_concern)
    LinearLayout mLlConcern;//关注  按钮
    @BindView(R.id.bottom_button_layout)
    LinearLayout mLinearLayout;//底部按钮区域整体
    @BindView(R.id.btn_order)
    Button btnOrder;//下单按钮
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;//标题栏
    @BindView(R.id.app_bar)
    AppBarLayout appBar;//可滑动区域
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;//顶部折叠布局
    @BindView(R.id.toolbar)
    Toolbar toolbar;//折叠布局里的标题栏
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;//主要布局
    @BindView(R.id.tv_voice_long)
    TextView tvVoiceLong;//自我介绍音频时长
    /**
     * Plays the effect for gifts that have a non-empty effect value; it is cleared in onDestroy.
     */
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;//svg特效
    /**
     * Container handed to GiftAnimUtil, which draws the standard animation for gifts without a
     * special effect.
     */
    @BindView(R.id.rel_parent)
    RelativeLayout parent;//标准礼物特效所在布局
    @BindView(R.id.img_cover)
    ImageView img_cover;//技能封面
    /**
     * Stays in its layout state unless the loaded bean has a non-empty voice URL, and is then made
     * visible.
     */
    @BindView(R.id.lin_voice)
    LinearLayout linVoice;//音频播放
    @BindView(com.vivo.push.R.id.scrollView)
    JudgeNestedScrollView scrollView;


    //标准礼物
    private GiftAnimUtil giftAnimUtil;
    /**
     * The same list object is passed to the adapter in initView and filled in refreshData, so the
     * adapter and this field always refer to one list.
     */
    List<SkillUserDetailBean.UserComment> commentBeans = new ArrayList<>();
    CommentAdapter commentAdapter;
    //是否关注
    private boolean isConcern;
    /**
     * Null until a successful response with a non-"0" user id; the chat, order and gift handlers
     * check it before use.
     */
    private SkillUserDetailBean skillUserDetailBean;
    /**
     * These three start empty and are overwritten by the Intent extras in initData.
     */
    private String skill_id = "";
    private String user_id = "";
    private String skill_base_id="";//技能Id
    /**
     * True when refreshData starts playback on its own, so the first progress callback pauses it
     * again and only loads the duration text. A user tap sets it false so playback continues.
     */
    private boolean isInitVidoe;//是否初始化播放音频

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; the page issues its HTTP and socket calls directly.
        return null;
    }

    //获取传过来的用户Id,请求用户主页接口
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            skill_id = intent.getStringExtra("skill_id");
            user_id = intent.getStringExtra("user_id");
            skill_base_id = intent.getStringExtra("skill_base_id");
            // Compares the viewed user with the stored logged-in id "user_ID". On a match the
            // order/chat bar and the follow button are hidden; otherwise both are shown.
            if (user_id.equals(SharepreferencesUtils.getString("user_ID", ""))) {
                mLinearLayout.setVisibility(View.GONE);
                mLlConcern.setVisibility(View.GONE);
            } else {
                mLinearLayout.setVisibility(View.VISIBLE);
                mLlConcern.setVisibility(View.VISIBLE);
            }
        }
        // The socket query asks whether the viewer already follows this user. Its answer arrives
        // later as a ConcernEvent and sets the follow label.
        requestDatas(user_id, skill_id);
        SocketApi.isConcern(user_id);
    }


    //请求接口
    private void requestDatas(String user_id, String skill_id) {
        // The loading shown here is hidden in onFinish, which runs after either outcome of the
        // request.
        showLoading();
        Map<String, String> map = new HashMap<>();
        // userid is the viewer read from preferences; browuserid is the user being viewed.
        map.put("userid", (String) SharepreferencesUtils.get("user_ID", ""));
        map.put("browuserid", user_id);
        map.put("skill_id", skill_id);
        // The signature is computed over the entries already in the map, so it must be the last
        // entry added; any parameter put after this line would not be covered by the sign.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().typeskill(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<SkillUserDetailBean>(MyApp.getAppContext()) {

                    @Override
                    protected void onError(ApiException ex) {
                        // Any transport or API error closes the page instead of leaving it empty.
                        finish();
                    }

                    @Override
                    protected void onSuccess(SkillUserDetailBean skillUserDetailBean) {
                        try {
                            // A user id of "0" is treated as no such user: the page toasts, hides
                            // its content and closes. An exception here, such as a null user id,
                            // takes the same path through the catch below.
                            if (skillUserDetailBean != null && !skillUserDetailBean.getUser_all_id().equals("0")) {
                                SkillUserDetailActivity.this.skillUserDetailBean = skillUserDetailBean;
                                // The main layout becomes visible only once data exists, so the
                                // user never sees empty placeholders.
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                refreshData();
                            } else {
                                toast("获取失败");
                                if (coordinatorLayout != null) {
                                    coordinatorLayout.setVisibility(View.GONE);
                                }
                                finish();
                            }
                        } catch (Exception e) {
                            toast("获取失败");
                            if (coordinatorLayout != null) {
                                coordinatorLayout.setVisibility(View.GONE);
                            }
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                           finish();
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }


    /**
     * Copies every field of skillUserDetailBean into the views. The whole body is in one try
     * block, so a bad field stops the remaining updates without an error shown; views filled
     * before it keep their values.
     */
    private void refreshData() {
        try {
            titleLayout.setTitle(skillUserDetailBean.getSkill_base_id_exp());
            ImageLoader.displayImg(this, skillUserDetailBean.getUser_pic(), imgHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
            ImageLoader.displayImg(this, skillUserDetailBean.getSkill_pic(), img_cover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);

            tvName.setText(skillUserDetailBean.getName_nick());
            // The sex, VIP, charm and treasure icons are only loaded and shown when their URL is
            // non-empty; otherwise they keep their layout visibility.
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_sex_addres())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getUser_sex_addres(), ivSex);
                ivSex.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_vip_pic_addres())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getUser_vip_pic_addres(), ivSkillLevel);
                ivSkillLevel.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_charm_lev_addres())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getUser_charm_lev_addres(), ivCharmLev);
                ivCharmLev.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_treasure_lev_addres())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getUser_treasure_lev_addres(), ivTreasureLev);
                ivTreasureLev.setVisibility(View.VISIBLE);
            }

            tvId.setText("ID号:" + skillUserDetailBean.getUser_all_id());
            tvAbout.setText(skillUserDetailBean.getUser_Signature());
            // login_time is taken as seconds and multiplied by 1000 for milliseconds, e.g.
            // "1700000000" becomes 1700000000000. A non-numeric value throws
            // NumberFormatException, which the catch swallows.
            tvState.setText(skillUserDetailBean.getUser_login_state_exp() + "|" + TimeUtil.getTimeShowString(Long.valueOf(skillUserDetailBean.getLogin_time()) * 1000, false));
            tvSkillName.setText(skillUserDetailBean.getSkill_base_id_exp());
            if (!TextUtils.isEmpty(skillUserDetailBean.getSkill_lev_exp())) {
                ImageLoader.displayImg(this, skillUserDetailBean.getSkill_lev_exp(), imgLevel);
            }
            tvOrderCount.setText("接单" + skillUserDetailBean.getAccpet_order_number() + "次");
            // The cast truncates the score, so a score of 4.8 shows 4 stars out of the fixed 5.
            int star_level = (int) skillUserDetailBean.getUser_score();
            star.setClickAble(false);
            star.setStarCount(5);
            star.setRating(star_level);
            tvSkillPrice.setText(skillUserDetailBean.getSkill_price() + "金币/小时");
            tvDesc.setText(skillUserDetailBean.getSkill_name());
            tvServiceTime.setText("周一至周日｜0" + skillUserDetailBean.getService_time() + "可接单");
            // A voice intro exists, so the player is shown and started with isInitVidoe true. The
            // listener then pauses at the first progress callback, which puts the clip length into
            // tvVoiceLong without actually playing it.
            if (!TextUtils.isEmpty(skillUserDetailBean.getUser_Sig_sound())) {
                linVoice.setVisibility(View.VISIBLE);
                isInitVidoe = true;
                playOrPauseVidoe();
            }
            // Each tag adds a new view to flexBox without clearing it, so tags appear once per
            // call of refreshData; it runs once per successful request.
            for (SkillUserDetailBean.UserTagBean bean : skillUserDetailBean.getUser_tag()) {
                BiaoqianView2 img = new BiaoqianView2(this, bean.getTag_url(), bean.getTag_number());
                flexBox.addView(img);
            }
            // The count label comes from the size of the comment list, and the same comments are
            // appended to the adapter's list before it is refreshed.
            tvCommentCount.setText("评论 (" + skillUserDetailBean.getUser_comment().size() + ")");
            commentBeans.addAll(skillUserDetailBean.getUser_comment());
            commentAdapter.setNewData(commentBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清理馈赠特效
        if (svgaGiftAnimView!=null){
            svgaGiftAnimView.clear();
        }
    }

    @Override
    protected void initListener() {
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                // Only the fully collapsed state switches to the white bar with the dark back
                // icon. The expanded and intermediate states both keep the transparent bar with
                // white title and icon.
                if (state == State.EXPANDED) {
                    //展开状态
                    setTitleState(false);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    setTitleState(true);
                } else {
                    //中间状态
                    setTitleState(false);
                }
            }
        });
    }

    private void setTitleState(boolean isCollapsingToolbarLayoutState) {
        // true gives a white background, #333333 title and icon_back; false gives transparent,
        // white title and the white back icon.
        titleLayout.setLeftIcon(isCollapsingToolbarLayoutState ? R.drawable.icon_back : R.drawable.back);
        titleLayout.setTitleTextColor(isCollapsingToolbarLayoutState ? R.color.color_333333 : R.color.white);
        titleLayout.setBackgroundResource(isCollapsingToolbarLayoutState ? R.color.white : R.color.transparent);
    }

    @Override
    protected void initView() {
        // The translucent status bar is only applied on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setTranslucentForCoordinatorLayout(this, 0);//隐藏状态栏
        }
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.transparent));
        // The title set here is a placeholder; refreshData replaces it with the skill name from
        // the response.
        titleLayout.setTitleBarDividerColor(R.color.transparent)
                .setTitle("和平精英")
                .setTitleTextColor(R.color.white)
                .setLeftTextAndClick(R.string.empty, R.drawable.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        scrollView.setNeedScroll(false);
        commentRecycleView.setHasFixedSize(true);
        commentRecycleView.setLayoutManager(new LinearLayoutManager(this));
        commentRecycleView.addItemDecoration(new RecycleViewDivider(this, 1, 1, R.color.dark_grayf8f8));
        // The adapter wraps commentBeans, which refreshData later fills before calling setNewData.
        commentAdapter = new CommentAdapter(commentBeans, this);
        commentRecycleView.setAdapter(commentAdapter);

        //封装了svga特效和标准礼物特效
        giftAnimUtil = new GiftAnimUtil(this, parent);

    }

    @Override
    protected int getLayoutId() {
        // The layout resource comes from the @LayoutId annotation on this class, here
        // skill_user_detail_activity.
        return getClass().getAnnotation(LayoutId.class).id();
    }


    @OnClick({R.id.btn_send_gift, R.id.btn_chat, R.id.btn_order, R.id.lin_concern, R.id.img_head, R.id.lin_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chat:
                // Chat needs the loaded nickname and avatar, so a tap before the data arrives does
                // nothing.
                if (skillUserDetailBean != null) {
                    Intent intent = new Intent(this, SingleMessageActivity.class);
                    intent.putExtra("send_user_id", user_id);
                    intent.putExtra("send_user_name", skillUserDetailBean.getName_nick());
                    intent.putExtra("send_user_headurl", skillUserDetailBean.getUser_pic());
                    startActivity(intent);
                }
                break;
            case R.id.btn_order://下单
                // Ordering is only allowed when isStart_bit is true; a false flag, or a bean that
                // is not loaded yet, shows the "skill removed" toast instead.
                if (skillUserDetailBean != null && skillUserDetailBean.isStart_bit()) {
                    Intent intent = new Intent(this, XiadanActivity.class);
                    intent.putExtra("userId", user_id);
                    intent.putExtra("skill_type", skillUserDetailBean.getSkill_base_id_exp());
                    intent.putExtra("skill_price", skillUserDetailBean.getSkill_price());
                    intent.putExtra("skillTypeBaseId", skill_base_id + "");
                    intent.putExtra("skill_cover", skillUserDetailBean.getSkill_pic());
                    startActivity(intent);
                } else {
                    toast("该技能已下架");
                }
                break;
            case R.id.btn_send_gift:
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    toast("网络连接异常，请检查您的网络状态");
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (skillUserDetailBean == null) {
                    return;
                }
                // A new gift dialog is created on each tap and kept in the fragment field.
                fragment = new GiftShopDialog();
                Bundle bundle = new Bundle();
                bundle.putString("head_url", skillUserDetailBean.getUser_pic());
                bundle.putString("nick_name", skillUserDetailBean.getName_nick());
                fragment.setArguments(bundle);
                fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {


                    @Override
                    public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean bean, String number, String sendName, String reciverName, boolean isComb) {
                        // The current time, converted by convertStringN, is sent with the gift
                        // command as its timestamp.
                        String timeStap = CommonUtils.convertStringN(System.currentTimeMillis());
                        showLoading();
                        // mIsTimeOut stays true until recBagSendMsgResponce clears it. If no reply
                        // has arrived after 12000 ms, the delayed task hides the loading itself.
                        mIsTimeOut = true;
                        /*点击礼物发送后启动定时器，如果一段时间后socket没有返回是否成功的信息
                         * 会直接去掉loading*/
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsTimeOut) {
                                    hideLoading();
                                    mIsTimeOut = true;
                                }
                            }
                        }, 12000);

                        UserData userData = getUser_2();

                        // The gift details are stored now but read only when the socket reply with
                        // code 300 arrives. A second send before that reply overwrites them, so
                        // the animation shows the latest gift.
                        currentMsgbean.setGiftRecName(skillUserDetailBean.getName_nick());
                        currentMsgbean.setGiftEffect(bean.getGift_effects());
                        currentMsgbean.setGiftCount(number);
                        currentMsgbean.setGiftName(bean.getGift_name());
                        currentMsgbean.setGiftPic(bean.getGfit_pic());
                        currentMsgbean.setHeadUrl(userData.getUser_pic());
                        currentMsgbean.setUserName(userData.getName_nike());
                        currentMsgbean.setUserSendId(userData.getUserid());

                        //发送socket
                        String userId = (String) SharepreferencesUtils.get("user_ID", "");
                        String receiverId = user_id;
                        // A combo send uses state 4 and a single send uses state 2.
                        int giftState = isComb ? 4 : 2;
                        // The gift's gift_id is used when it is non-empty; otherwise the bean's
                        // own id is sent.
                        String multiType = TextUtils.isEmpty(bean.getGift_id()) ? bean.getId() + "" : bean.getGift_id() + "";
                        GiftSendData giftSendData = new GiftSendData(userId, receiverId, timeStap, giftState, multiType, 1);
                        SocketApi.sendGiftCmd(giftSendData);
                    }

                    @Override
                    public void onGiftDisMiss() {

                    }

                    @Override
                    public void charge() {
                        // Top-up opens the recharge page with is_live false and CLEAR_TOP, so an
                        // existing recharge page on the stack is reused.
                        Intent intent = new Intent(SkillUserDetailActivity.this, RechargeActivity.class);
                        intent.putExtra("is_live", false);
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                    @Override
                    public void onShowDialog() {

                    }

                });
                fragment.show(getSupportFragmentManager(), null);
                break;

            case R.id.img_head:
                CommonUtils.goPersonMain(this, user_id);
                break;
            case R.id.lin_concern://关注或取消关注
                // The tap only sends the request. isConcern and the label change later, when a
                // success event with code 200 arrives, so a failed request leaves the button as it
                // was.
                if (!isConcern) {
                    ConcernCmd concernCmd = new ConcernCmd((String) SharepreferencesUtils.get("user_ID", ""), user_id);
                    SocketApi.concern(concernCmd);
                } else {
                    ConcernCmd concernCmd = new ConcernCmd((String) SharepreferencesUtils.get("user_ID", ""), user_id);
                    SocketApi.cancelConcern(concernCmd);
                }
                break;
            case R.id.lin_voice://播放介绍音频
                // A user tap clears the auto-pause flag so the listener does not stop this
                // playback.
                isInitVidoe = false;
                playOrPauseVidoe();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the shared player singleton. While anything is playing the call pauses it. Otherwise,
     * if the player already holds this page's URL, it resumes; if not, it starts this URL and
     * installs a new progress listener.
     */
    private void playOrPauseVidoe() {
        VoicePlayerManger vm=   VoicePlayerManger.getInstance();
        if (vm.isPlaying()){
            vm.pauseAudio();
        }else{
            if (vm.getPlayUrl().equals(skillUserDetailBean.getUser_Sig_sound())){//已经在播放同一个音频
                vm.playAudio();
            }else{//播放其它音频
                vm.playAudio(skillUserDetailBean.getUser_Sig_sound());
                /**
                 * 正在播放时监听
                 */
                vm.setOnPlayerListener(new PlayerController.OnPlayerListener() {
                    @Override
                    public void currentPlay(String allSec, String nowSec, int allTime, int duration) {
                        AppLog.e("allSec = " + allSec + ", nowSec = " + nowSec);
                        if (tvVoiceLong != null && nowSec != null && allSec != null) {
                            // At position 00:00 the label shows the total length; after that it
                            // shows the elapsed time.
                            if (nowSec.equals("00:00")) {
                                tvVoiceLong.setText(allSec + " ″");
                            } else {
                                tvVoiceLong.setText(nowSec + " ″");
                            }
                        }
                        // Pauses on every progress callback while isInitVidoe is true; that is how
                        // the automatic start in refreshData only loads the duration.
                        if (isInitVidoe) {
                            vm.pauseAudio();
                        }
                    }

                    @Override
                    public void completePlay() {

                    }
                });
            }
         }
    }


    @Subscribe
    public void recConcernRsponse(ConcernSuccEvent event) {
        // Only code "200" marks the user as followed; any other code leaves the state and label
        // unchanged.
        if (event.getCode().equals("200")) {
            isConcern = true;
            tvConcern.setText("已关注");
            toast("关注成功");
        }
    }


    @Subscribe
    public void onEventManThread(CancelConcernEvent event) {
        // Unfollow uses the same rule: only code "200" resets the state to not followed.
        if (event.getCode().equals("200")) {
            isConcern = false;
            tvConcern.setText("+关注");
            toast("取消关注成功");
        }
    }

    @Subscribe
    public void onEventManThread(ConcernEvent event) {
        try {
            // Reply to the follow query from initData: code "0" means not followed and any other
            // code means followed. Exceptions, such as a null code, are ignored and leave the
            // label as it was.
            if (event.getCode().equals("0")) {
                isConcern = false;
                tvConcern.setText("+关注");
            } else {
                isConcern = true;
                tvConcern.setText("已关注");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set when the gift dialog opens, and kept so the dialog stays reachable from this page.
     */
    GiftShopDialog fragment;
    /**
     * Shared between the send handler, the 12-second timer and the socket reply; it decides
     * whether the timer still has to hide the loading.
     */
    private boolean mIsTimeOut;
    MsgBean currentMsgbean = new MsgBean();

    @Override
    protected void recBagSendMsgResponce(SocketEvent eventMsg) {
        // Any reply ends the wait: the loading is hidden and mIsTimeOut is cleared, so the pending
        // timer does nothing.
        super.recBagSendMsgResponce(eventMsg);
        hideLoading();
        mIsTimeOut = false;
        switch (eventMsg.getStatusCode()) {
            // Code 300 is success. The page asks for the coin balance again and then plays the
            // SVGA effect if the stored gift has one, or the standard animation if it does not.
            case "300":
                SocketApi.getCoinCmd(new GetCoinCmd(UserManager.getInstance().getUserId(), "0")); //主动获取余额
                if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                    svgaGiftAnimView.showAnim(currentMsgbean);
                    Log.e("zs", "礼物特效" + currentMsgbean.getGiftEffect());
                }else{//如果无特效
                    giftAnimUtil.addCommonData(currentMsgbean);//这里调用标准动画特效
                }
                break;
            case "301":
                toast("用户已不存在");
                break;
            case "307":
                toast("背包余额不足");
                break;
            case "309":
            // Codes 308 and 309 share the same message; any code not listed here shows nothing.
            case "308":
                toast("礼物数量错误");
                break;
            case "311":
                toast("无此礼物信息");
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Audio is tied to the page being visible: the shared player is cleared every time the
        // page stops.
        VoicePlayerManger.getInstance().clear();
    }
}
