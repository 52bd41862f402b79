/*
 * Shows another user's profile, or the viewer's own, and offers follow, chat, gift, report, block,
 * voice call and joining the room that user is in. initData fetches the profile over HTTP and
 * hands it to refereshDatas, which fills the header, plays the voice signature and builds a
 * photo/video pager. Follow state, live-room info, call permission replies and block notices come
 * back as event-bus events, and those handlers update isConcern, roomInfo and the views. Click
 * handling in onClickViewed reads the loaded mPersonalCenterData and roomInfo, so most actions
 * depend on a load having succeeded first.
 */
package com.elderix.cibao.person;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.common.ShowImageDetailActivity;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.cibao.widget.ScaleCircleNavigator;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.BlackEvent;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.event.ConcernEvent;
import com.elderix.project.event.ConcernSuccEvent;
import com.elderix.project.event.LiveStatusEvent;
import com.elderix.project.event.Love1Event;
import com.elderix.project.model.data.PersonalCenterData;
import com.elderix.project.model.data.VideoPicData;
import com.elderix.project.module.mine.ReportActivity;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.LookPersonCmd;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.AVChatKit;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonCenterActivity extends BaseActivity {
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_sex)
    ImageView ivSex;
    @BindView(R.id.img_vip_lev)
    ImageView ivUserVipLev;
    @BindView(R.id.img_charm_lev)
    ImageView ivCharmLev;
    @BindView(R.id.img_treasure_lev)
    ImageView ivTreasureLev;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_persion_sign)
    TextView tvSign;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_head_frmale)
    SVGAImageView ivHeadFrame;
    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;
    @BindView(R.id.tv_caifu_count)
    TextView tvCharmCount;
    @BindView(R.id.tv_meili_count)
    TextView tvTreasureCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.img_announcer)
    ImageView ivAnnouncer;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.toolbar_person)
    Toolbar detailToolbar;
    /**
     * Dash-separated room description from the last LiveStatusEvent that contained a dash; the
     * ll_genfang click splits it into seven fields.
     */
    private String roomInfo;

    private String userName = "";
    private String mTitle = "";

    /**
     * Mirrors the follow state reported by the concern events; the follow button click only sends
     * a request and leaves this to those handlers.
     */
    private boolean isConcern;
    private boolean isShowConfession = true;
    /**
     * Id of the profile being viewed, taken from the "use_id" intent extra; comparing it with the
     * logged-in id decides own-profile versus other-profile behaviour throughout.
     */
    private String userId;
    @BindView(R.id.iv_add_concern)
    ImageView ivAddConcern;
    /**
     * Stays null until the first successful load, so click actions that read it only work after
     * refereshDatas has run.
     */
    private PersonalCenterData mPersonalCenterData;
    MagicIndicator magicIndicator;
    /**
     * One-shot timer used to repeat the profile request once after an empty response; disposed in
     * its own tick and again in onDestroy if still pending.
     */
    Disposable mAutoTask;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    /**
     * Holds the last play position reported by the voice player; completePlay writes it back into
     * the duration label.
     */
    private String totalSec = "00:00";
    /**
     * Permissions requested before a voice call is attempted.
     */
    private String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};//通话权限
    @BindView(R.id.tv_voice_desc)
    TextView tvVoiceDura;
    @BindView(R.id.ll_genfang)
    LinearLayout llGenfang;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.tv_call_fee)
    TextView tvCallFee;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Supplies the layout that the BindView fields are bound against.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_person_center;
    }

    /**
     * Sets up the screen's own toolbar, reads the target id and arms the one automatic reload used
     * by initData.
     */
    @Override
    protected void initView() {
        setSupportActionBar(detailToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_base_back_white));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Initial call-button visibility; refereshDatas overrides it once the profile arrives.
        if (CommonUtils.isChecked(this)) {
            llCall.setVisibility(View.VISIBLE);
        } else {
            llCall.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("use_id");
        }
        // The gift screen receives whatever mPersonalCenterData holds at click time, which is null
        // before the first successful load.
        llGift.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mPersonalCenterData);
            ActivityUtils.startActivity(bundle, GiftActivity.class);
        });
        // Allows exactly one delayed automatic retry when the server returns an empty profile;
        // initData clears it when that retry is scheduled.
        firstTime = true;
    }

    /**
     * Disables the base class toolbar because initView installs the layout's own, and switches on
     * the event-bus option for this screen's subscriber methods.
     */
    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        config.setToolbar(false);
        config.setOpenEventBus(true);
    }

    /**
     * Makes the status bar transparent and pushes the toolbar down by the status-bar height so the
     * header image can extend behind the bar without the toolbar overlapping it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
        BarUtils.addMarginTopEqualStatusBarHeight(detailToolbar);
    }

    /**
     * Requests the profile with the viewer id and target id, signed by an MD5 over those two
     * entries. The sign entry is added after signAfterMd5 returns, so the signature covers only
     * browuserid and userid.
     */
    @Override
    protected void initData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("browuserid", UserManager.getInstance().getUserId());
        map.put("userid", userId);
        map.put("sign", CommonUtils.signAfterMd5(map));

        PPHttp.get("Api/piaoliupingpersonal.aspx").params(map).lifeCycle(bindUntilDestroy()).execute(new HttpCallBack<PersonalCenterData>() {

            // For 301, 302 and 304 errors it also asks the socket side to refresh the target
            // profile, unless it is the viewer's own; every error ends on the retry view.
            @Override
            public void onError(HttpException error) {
                if (error.getCode().equals("304") || error.getCode().equals("302") || error.getCode().equals("301")) {
                    if (!userId.equals(UserManager.getInstance().getUserId()))
                        SocketApi.refreshPerson(userId);
                }
                showRetry();
            }


            // A response counts as usable only if it is non-empty and carries a userid; anything
            // else is treated as a missing profile.
            @Override
            public void onSuccess(PersonalCenterData personalCenterData) {
                if (ObjectUtils.isNotEmpty(personalCenterData) && ObjectUtils.isNotEmpty(personalCenterData.getUserid())) {
                    rlPerson.setVisibility(View.VISIBLE);
                    refereshDatas(personalCenterData);
                    showContent();
                } else {
                    // An empty profile triggers a socket refresh request for other users, then the
                    // whole request is repeated once after one second on the main thread. If it is
                    // still empty on that second pass, firstTime is already false and the retry
                    // view is shown.
                    if (!userId.equals(UserManager.getInstance().getUserId()))
                        SocketApi.refreshPerson(userId);
                    if (firstTime) {
                        firstTime = false;
                        // interval would keep ticking every second, so the subscriber disposes it
                        // after the first tick; initData runs before dispose, inside that same
                        // tick.
                        mAutoTask = Observable.interval(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        initData();
                                        mAutoTask.dispose();
                                    }
                                });
                    } else {
                        showRetry();
                    }
                }
            }

            @Override
            public void onComplete() {

            }

        });

    }

    /**
     * Manual retry from the base class's retry view simply repeats the request; firstTime stays
     * false, so an empty response now goes straight to the retry view.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        initData();
    }

    /**
     * Copies the loaded profile into the views. For another user it first reports the visit over
     * the socket, sets CLICK_TYPE to 1, which the room-follow click requires, and queries live
     * status. Any exception in the view setup is printed by the inner catch and silently stops the
     * remaining setup steps; the outer catch swallows everything else.
     */
    private void refereshDatas(PersonalCenterData personalCenterData) {
        try {
            mPersonalCenterData = personalCenterData;
            if (!userId.equals(UserManager.getInstance().getUserId())) {
                SocketApi.lookPerson(new LookPersonCmd(UserManager.getInstance().getUserId(), userId));
                SocketApi.sendLove8(userId);
                AppContants.CLICK_TYPE = 1;
                SocketApi.getIsLive(userId);
            }
            // The viewer's own profile hides follow, more, chat and call and shows the
            // edit-profile icon; other profiles do the reverse and query the follow state over the
            // socket.
            try {
                mTitle = personalCenterData.getName_nick() + "的主页";
                if (userId.equals(UserManager.getInstance().getUserId())) {
                    ivAddConcern.setVisibility(View.GONE);
                    ivMore.setVisibility(View.GONE);
                    ivPerson.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.GONE);
                    llChat.setVisibility(View.GONE);
                } else {
                    ivAddConcern.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.VISIBLE);
                    ivPerson.setVisibility(View.GONE);
                    llChat.setVisibility(View.VISIBLE);
                    SocketApi.isConcern(userId);
                    // The call button appears only when sound_user_bit is exactly "1"; in that
                    // case the floating-window permission is checked as well.
                    if (ObjectUtils.isNotEmpty(personalCenterData.getSound_user_bit()) &&
                            personalCenterData.getSound_user_bit().equals("1")) {//语音认证通过
                        llCall.setVisibility(View.VISIBLE);
                        showPermissionDialog();
                    } else {
                        llCall.setVisibility(View.GONE);//语音认证未通过
                    }
                }
                userName = personalCenterData.getName_nick();
                tvName.setText(personalCenterData.getName_nick());
                ImageLoader.displayImg(this, personalCenterData.getUser_sex_addres(), ivSex);
                if (ObjectUtils.isEmpty(personalCenterData.getUser_vip_pic_addres())) {
                    ivUserVipLev.setVisibility(View.GONE);
                } else {
                    ivUserVipLev.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, personalCenterData.getUser_vip_pic_addres(), ivUserVipLev);
                }
                ImageLoader.displayImg(this, personalCenterData.getUser_charm_lev_addres(), ivCharmLev);
                ImageLoader.displayImg(this, personalCenterData.getUser_treasure_lev_addres(), ivTreasureLev);
                // A number flagged by isLianghao is shown with its badge; otherwise the plain
                // userid is shown and the badge hidden.
                if (CommonUtils.isLianghao(personalCenterData.getUserloginid())) {
                    ivLianghao.setVisibility(View.VISIBLE);
                    tvUserId.setText(personalCenterData.getUserloginid());
                } else {
                    tvUserId.setText(personalCenterData.getUserid());
                    ivLianghao.setVisibility(View.GONE);
                }
                // An empty or null signature falls back to a fixed placeholder text after the same
                // prefix.
                if (personalCenterData.getUser_Signature() != null && !personalCenterData.getUser_Signature().isEmpty()) {
                    tvSign.setText("个性签名：" + personalCenterData.getUser_Signature());
                } else {
                    tvSign.setText("个性签名：" + "这家伙什么都没留下...");
                }
                tvState.setText(personalCenterData.getUser_login_state());
                ImageLoader.displayCircleImg(this, personalCenterData.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
                // A non-empty frame address is parsed as an SVGA animation and played on success;
                // a parse error leaves the frame view visible but without content.
                if (!TextUtils.isEmpty(personalCenterData.getCommentuser_employ_frame())) {
                    ivHeadFrame.setVisibility(View.VISIBLE);
                    SVGAAnimUtil.loadAnimation(new SVGAParser(this), personalCenterData.getCommentuser_employ_frame(), new SVGAAnimUtil.SVGAAnimListener() {
                        @Override
                        public void onSVGASuccess(SVGAVideoEntity svgaVideoEntity) {
                            ivHeadFrame.setVideoItem(svgaVideoEntity);
                            ivHeadFrame.startAnimation();
                        }

                        @Override
                        public void onSVGAError() {

                        }
                    });
                } else {
                    ivHeadFrame.setVisibility(View.INVISIBLE);
                }
                // Empty counts fall back to "0"; note that tvCharmCount receives the treasure
                // value and tvTreasureCount the charm value.
                if (!TextUtils.isEmpty(personalCenterData.getUser_treasure())) {
                    tvCharmCount.setText(String.format("财富 %s", personalCenterData.getUser_treasure()));
                } else {
                    tvCharmCount.setText("财富 0");
                }
                if (!TextUtils.isEmpty(personalCenterData.getUser_charm())) {
                    tvTreasureCount.setText(String.format("魅力 %s", personalCenterData.getUser_charm()));
                } else {
                    tvTreasureCount.setText("魅力 0");
                }
                tvFansCount.setText(String.format("粉丝 %s", personalCenterData.getAttention()));
                if (!TextUtils.isEmpty(personalCenterData.getUser_announcer())) {
                    ImageLoader.displayImg(this, personalCenterData.getUser_announcer(), ivAnnouncer);
                }
                // Without a voice signature the voice row is hidden. Otherwise it auto-plays only
                // when roomNames exists and is empty, so it does not start while the viewer is in
                // a room. While playing, the label shows the total time and totalSec tracks the
                // position. For example, ticks ("00:09","00:10") then completion leave "00:09" on
                // the label.
                if (TextUtils.isEmpty(personalCenterData.getUser_Sig_sound())) {
                    llVoice.setVisibility(View.GONE);
                } else {
                    llVoice.setVisibility(View.VISIBLE);
                    if (AppContants.roomNames != null && AppContants.roomNames.size() == 0) {
                        VoicePlayerManger.getInstance().playAudio(personalCenterData.getUser_Sig_sound());
                        VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                            @Override
                            public void completePlay() {
                                if (ObjectUtils.isNotEmpty(totalSec)) {
                                    tvVoiceDura.setText(totalSec);
                                }
                            }

                            @Override
                            public void currentPlay(String playTime, String totalTime, int playBack, int currentposition) {
                                if (ObjectUtils.isNotEmpty(totalTime)) {
                                    totalSec = playTime;
                                    tvVoiceDura.setText(totalTime);
                                }
                            }
                        });
                    }

                }

                // Builds the pager pages: an optional video page (type 0, with the avatar as its
                // picture) first, followed by one picture page (type 1) per user_detail entry.
                List<VideoPicData> videos = new ArrayList<>();
                if (ObjectUtils.isNotEmpty(personalCenterData.getUser_Sig_void())) {
                    VideoPicData data2 = new VideoPicData();
                    data2.setType(0);
                    data2.setVideoUrl(personalCenterData.getUser_Sig_void());
                    data2.setPicUrl(personalCenterData.getUser_pic());
                    videos.add(data2);
                }
                List<PersonalCenterData.UserDetailBean> user_detail = personalCenterData.getUser_detail();
                for (int i = 0; i < user_detail.size(); i++) {
                    VideoPicData data2 = new VideoPicData();
                    data2.setType(1);
                    data2.setPicUrl(user_detail.get(i).getDetail_addres());
                    videos.add(data2);
                }
                // The adapter captures the local videos list, and each page is created from that
                // list's type, picture and video URL at the same position.
                ViewPager viewPager = findViewById(R.id.viewpager);
                if (viewPager != null) {
                    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return AutoPicFragment.getInstance(videos.get(position).getType(), videos.get(position).getPicUrl(), videos.get(position).getVideoUrl());
                        }

                        @Override
                        public int getCount() {
                            return videos.size();
                        }
                    });

                    // Dots are added only for two or more pages; with one page or none, the pager
                    // keeps its layout background and gets no indicator.
                    if (ObjectUtils.isNotEmpty(videos) && videos.size() > 1) {
                        viewPager.setBackgroundResource(0);
                        magicIndicator = findViewById(R.id.indicator);
                        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(this);
                        scaleCircleNavigator.setCircleCount(videos.size());
                        scaleCircleNavigator.setNormalCircleColor(ColorUtils.getColor(R.color.transparent_white_20));
                        scaleCircleNavigator.setSelectedCircleColor(ColorUtils.getColor(R.color.app_white));
                        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
                            @Override
                            public void onClick(int index) {
                                viewPager.setCurrentItem(index);
                            }
                        });
                        magicIndicator.setNavigator(scaleCircleNavigator);
                        ViewPagerHelper.bind(magicIndicator, viewPager);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Single click handler for the bound views; each case relies on state loaded by refereshDatas
     * or delivered by events.
     */
    @OnClick({R.id.iv_person, R.id.iv_add_concern, R.id.iv_head, R.id.tv_user_id, R.id.tv_voice_desc, R.id.ll_genfang, R.id.ll_skill, R.id.iv_copy,
            R.id.ll_call, R.id.ll_chat, R.id.iv_more})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            // Opens the image viewer on a one-element list holding the avatar, starting at index
            // 0.
            case R.id.iv_head:
                ArrayList<String> list = new ArrayList<>();
                list.add(mPersonalCenterData.getUser_pic());
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", 0);
                bundle.putStringArrayList("picUrls", list);
                ActivityUtils.startActivity(bundle, ShowImageDetailActivity.class);
                break;
            case R.id.iv_more:
                showReportAndBlack();
                break;
            case R.id.ll_chat:
                if (mPersonalCenterData != null) {
                    AppUtils.startChat(PersonCenterActivity.this, userId, mPersonalCenterData.getName_nick(), mPersonalCenterData.getUser_pic());
                }
                break;
            // Toggles the voice signature: pauses if playing, resumes if the player already holds
            // this user's sound URL, otherwise starts that URL from the beginning.
            case R.id.tv_voice_desc:
                if (VoicePlayerManger.getInstance().isPlaying()) {
                    VoicePlayerManger.getInstance().pauseAudio();
                } else {
                    if (VoicePlayerManger.getInstance().getPlayUrl().equals(mPersonalCenterData.getUser_Sig_sound())) {
                        VoicePlayerManger.getInstance().playAudio();
                    } else {
                        VoicePlayerManger.getInstance().playAudio(mPersonalCenterData.getUser_Sig_sound());
                    }
                }
                break;
            case R.id.iv_person:
                ActivityUtils.startActivity(EditPersonActivity.class);
                break;
            // Joins the room this user is in. It only works after a visit to another user's
            // profile set CLICK_TYPE to 1. An empty roomInfo hides the entry instead.
            case R.id.ll_genfang:
                if (AppContants.CLICK_TYPE != 1) {
                    return;
                }
                if (ObjectUtils.isEmpty(roomInfo)) {
                    llGenfang.setVisibility(View.GONE);
                    return;
                }
                VoicePlayerManger.getInstance().clear();
                // roomInfo must have at least seven dash-separated fields: play URL, address,
                // port, password, creator id, server id and room name. For example,
                // "u-h-p-0-c-s-r" yields password "0" and room name "r".
                String[] split = roomInfo.split("-");
                String playUrl = split[0];
                String address = split[1];
                String port = split[2];
                String passWord = split[3];
                String createUserId = split[4];
                String serverId = split[5];
                String roomName = split[6];
                // The fast-click guard runs after the voice player is cleared and roomInfo is
                // parsed, so a rejected double tap has still stopped playback.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // If the viewer is already in rooms and the first one has the same name, the live
                // screen is reopened and its floating window closed. A different room name asks
                // for confirmation to leave first. With no current room, password "0" enters
                // directly, and any other value opens the password prompt.
                boolean isJoin = false;
                if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                    if (roomName.equals(CommonUtils.getFirstOrNull(AppContants.roomNames))) {
                        isJoin = true;
                    } else {
                        showExitDialogToOther(passWord, address, port, serverId);
                        return;
                    }
                }
                if (isJoin) {
                    WindowUtil.getInstance().dismissWindow(true);
                    ActivityUtils.startActivity(LivePlayNewActivity.class);
                } else {
                    if (passWord.equals("0")) {
                        AppUtils.startPlayActivity(PersonCenterActivity.this, address, port, serverId, passWord);
                    } else {
                        showReportAndBlack(this, address, port, passWord, serverId);
                    }
                }
                break;
            // Always copies the numeric userid, unlike iv_copy, which prefers the login id; any
            // clipboard exception is swallowed.
            case R.id.tv_user_id:
                try {
                    if (mPersonalCenterData != null) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData2 = ClipData.newPlainText("Label", mPersonalCenterData.getUserid());//文本型数据
                        cmb.setPrimaryClip(clipData2);//设置剪贴板数据
                        ToastUtils.showShort("ID复制成功");
                    }
                } catch (Exception e) {

                }
                break;
            // Sends follow or unfollow depending on the current isConcern; the icon and flag
            // change only when the matching success event arrives.
            case R.id.iv_add_concern:
                if (!isConcern) {
                    SocketApi.concern(new ConcernCmd(UserManager.getInstance().getUserId(), userId));
                } else {
                    SocketApi.cancelConcern(new ConcernCmd(UserManager.getInstance().getUserId(), userId));
                }
                break;
            // After microphone permission is granted, the call is checked with the server. Users
            // flagged "isFuli" skip the balance check. Others need a stored gold balance strictly
            // greater than the call price, so a balance of 10 against a price of 10 opens the
            // recharge dialog. Parse failures are swallowed, and the server's answer arrives as a
            // CallReCoredEnity event.
            case R.id.ll_call://电话
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        try {
                            if (mPersonalCenterData == null)
                                return;
                            if (SPUtils.getInstance().getBoolean("isFuli", false)) {
                                SocketApi.canCall(mPersonalCenterData.getUserid());
                            } else {
                                if (Double.parseDouble(SharepreferencesUtils.getString("goldTotal", "0")) <= Double.parseDouble(mPersonalCenterData.getPrice_sound_call())) {
                                    showRechargeDialog();
                                } else {
                                    SocketApi.canCall(mPersonalCenterData.getUserid());
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        // Both failure callbacks only log the first denied permission; no message
                        // is shown to the user.
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }
                }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), permissions);
                break;
            // The toast is shown before copying; the login id is used unless it is empty or "0",
            // in which case the userid is copied.
            case R.id.iv_copy:
                if (ObjectUtils.isNotEmpty(mPersonalCenterData)) {
                    ToastUtils.showShort("复制成功");
                    if (ObjectUtils.isNotEmpty(mPersonalCenterData.getUserloginid()) && !mPersonalCenterData.getUserloginid().equals("0")) {
                        CommonUtils.copyUserId(this, mPersonalCenterData.getUserloginid());
                    } else {
                        CommonUtils.copyUserId(this, mPersonalCenterData.getUserid());
                    }
                }
                break;
            case R.id.ll_skill:
                Bundle bundle2 = new Bundle();
                bundle2.putString("userId", userId);
                ActivityUtils.startActivity(bundle2, PersonSkillActivity.class);
                break;
        }
    }

    /**
     * Asks before switching rooms. On confirm, the exit message is sent while the chat-room socket
     * is still connected, and any live screen and floating window are closed before disconnecting.
     * It then continues with the same password logic used for a direct entry.
     */
    private void showExitDialogToOther(String passWord, String address, String port, String serverId) {
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "", "进入这个房间将退出之前的房间?", false,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData(SharepreferencesUtils.getString("user_ID", ""));
                        ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString());
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        WindowUtil.getInstance().dismissWindow(true);
                        ChatRoomSocketManger.getInstance().disconnect();

                        leaveOtherWangyiRoom(passWord, address, port, serverId);
                    }
                }).show();
    }

    /**
     * 离开网易房间
     */
    protected void leaveOtherWangyiRoom(String passWord, String address, String port, String serverId) {
        try {
            AppContants.roomNames.clear();
            if (passWord.equals("0")) {
                AppUtils.startPlayActivity(PersonCenterActivity.this, address, port, serverId, passWord);
            } else {
                showReportAndBlack(this, address, port, passWord, serverId);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Centred room-password prompt. An empty entry and a wrong entry each only show a toast and
     * keep the dialog open. A match closes any running live screen, starts playback of the target
     * room and dismisses the dialog. The entered text is compared exactly with psd.
     */
    private static void showReportAndBlack(Activity context, String ip, String port, String psd, String serverId) {
        DialogPlus dialogReport = DialogPlus.newDialog(context)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();

        dialogReport.show();
        EditText editPsd = holderView.findViewById(R.id.edit_room_psd);
        TextView tvSureButton = holderView.findViewById(R.id.tv_sure);
        tvSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                } else {
                    if (psd.equals(editPsd.getText().toString())) {
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        AppUtils.startPlayActivity(context, ip, port, serverId, psd);
                        dialogReport.dismiss();
                    } else {
                        ToastUtils.showShort("房间密码错误");
                    }
                }
            }
        });
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialogReport.dismiss());

    }

    /**
     * Server reply to the canCall request, handled on the main thread: 200 and 205 start the call,
     * 204 opens the recharge dialog, other listed codes only toast, and unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity enity) {
        AppLog.e("onReceiveCallotherEvent");
        switch (enity.getStautsCode()) {
            case "200":
            case "205":
                startAudioVideoCall();
                break;
            case "201":
                ToastUtils.showShort("格式错误");
                break;
            case "202"://语音电话未认证
                ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                break;
            case "203"://声优未开启电话
                ToastUtils.showShort("对方开起了请匆打扰");
                break;
            case "204":
                showRechargeDialog();
                break;
            case "206"://声优忙
                ToastUtils.showShort("用户正在通话中");
                break;

            default:
                break;
        }
    }

    /**
     * Cancelable balance warning whose confirm button opens the recharge screen.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前拨打余额不足1分钟，请先充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }


    /**
     * Debounced outgoing audio call to the viewed user. It passes the viewer's own nickname and
     * picture, or empty strings when no local user data exists, plus the profile's call price.
     */
    public void startAudioVideoCall() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        UserData data = UserManager.getInstance().getUserData();

        AVChatKit.outgoingCall(PersonCenterActivity.this, mPersonalCenterData.getUserid(), mPersonalCenterData.getName_nick(),
                mPersonalCenterData.getUser_pic(), AVChatType.AUDIO.getValue(), 1,
                data != null ? CommonUtils.isNull(data.getName_nike()) : "", data != null ? CommonUtils.isNull(data.getUser_pic()) : "", mPersonalCenterData.getPrice_sound_call());
    }

    /**
     * Stops a pending automatic reload so it cannot fire after the screen is gone, and releases
     * the shared voice player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        VoicePlayerManger.getInstance().clear();
    }

    /**
     * Bottom sheet with block, report and cancel entries; block and report each dismiss the sheet
     * after acting, except that report does nothing at all when userId is "0".
     */
    private void showReportAndBlack() {
        DialogPlus dialogReport = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_report_black))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        holderView.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlackDialog();
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId.equals("0")) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("reportId", "44");
                bundle.putString("reportUserId", userId);
                ActivityUtils.startActivity(bundle, ReportActivity.class);
                dialogReport.dismiss();
            }
        });
        holderView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialogReport.dismiss());
    }

    /**
     * On confirm, sends the block command with the own id read from the "user_ID" preference; the
     * success toast appears immediately rather than after any server reply.
     */
    private void showBlackDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "您确认要拉黑吗?", "拉黑将会取消你们的关注关系且无法私信",
                true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        SocketApi.blcakPerson(new BlackPersonCmd((String) SharepreferencesUtils.get("user_ID", ""), userId + ""));
                        ToastUtils.showShort("拉黑成功");
                    }
                }).show();
    }

    /**
     * Subscribers without a thread mode run on whatever thread posts the event. A follow-state
     * code of "0" means not following, and any other code means following; exceptions such as a
     * null code are swallowed.
     */
    @Subscribe
    public void onEventManThread(ConcernEvent concernEvent) {
        try {
            if (concernEvent.getCode().equals("0")) {
                isConcern = false;
                ivAddConcern.setImageResource(R.drawable.ic_add_concern);
            } else {
                isConcern = true;
                ivAddConcern.setImageResource(R.drawable.ic_no_concern);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only a "200" code counts as a successful unfollow; other codes leave the icon and flag
     * unchanged.
     */
    @Subscribe
    public void onEventManThread(CancelConcernEvent cancelConcernEvent) {
        AppLog.e("CancelConcernEvent");
        if (cancelConcernEvent.getCode().equals("200")) {
            isConcern = false;
            ivAddConcern.setImageResource(R.drawable.ic_add_concern);
            ToastUtils.showShort("取消关注成功");
        }
    }

    /**
     * Same rule as the unfollow handler: only "200" marks the user as followed and switches the
     * icon.
     */
    @Subscribe
    public void onEventManThread(ConcernSuccEvent cancelConcernEvent) {
        AppLog.e("ConcernSuccEvent");
        if (cancelConcernEvent.getCode().equals("200")) {
            isConcern = true;
            ivAddConcern.setImageResource(R.drawable.ic_no_concern);
            ToastUtils.showShort("关注成功");
        }
    }

    /**
     * Initialised false here; initView sets it to true, and initData turns it off once the delayed
     * reload is scheduled.
     */
    private boolean firstTime = false;

    /**
     * Requests the floating-window permission only when it is not already granted; cancelling the
     * request does nothing.
     */
    private void showPermissionDialog() {
        if (!FloatWindowManager.checkPermission(this)) {
            FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * A "200" message turns off isShowConfession; any other message leaves it as it was.
     */
    @Subscribe
    public void onEventManThread(Love1Event love1Event) {
        if (love1Event.getMsg().equals("200"))
            isShowConfession = false;
    }

    /**
     * A message containing a dash is taken as room info and reveals the room entry; otherwise the
     * entry is hidden, while the previously stored roomInfo is kept.
     */
    @Subscribe
    public void onEventManThread(LiveStatusEvent liveStatusEvent) {
        if (liveStatusEvent.getMsg().contains("-")) {
            llGenfang.setVisibility(View.VISIBLE);
            roomInfo = liveStatusEvent.getMsg();
        } else {
            llGenfang.setVisibility(View.GONE);
        }

    }

    /**
     * Being blocked by the viewed user hides the profile, shows a notice and closes the screen.
     */
    @Subscribe
    public void onEventManThread(BlackEvent blackEvent) {
        rlPerson.setVisibility(View.GONE);
        ToastUtils.showShort("已被对方加入黑名单");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventX16(SocketEvent event) {
        if ("X16".equals(event.getStatusCode())) {

        }
    }
}
