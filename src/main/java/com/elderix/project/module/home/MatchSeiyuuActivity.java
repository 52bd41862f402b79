/*
 * Runs a matching screen: it sends a match request through SocketApi with the matchId from the
 * launching intent, starts a 60-second timeout, keeps SolarSystemView repainting, and fetches a
 * user list whose pictures are laid out and animated over frmImage. Socket results arrive as
 * EventBus events. MatchResultEvent moves the text and the tv_match button between a waiting state
 * and a retry state. CallToSeiyuuEvent ends matching, stores the matched user's details and asks
 * SocketApi.canCall about that user. A CallReCoredEnity then starts an outgoing audio call through
 * AVChatKit and closes the screen, shows a toast, or opens the recharge dialog. packetDisposable,
 * timeSec and isCanMatch are shared by the timer, the event handlers and the click handler, and
 * the handlers that leave matching dispose the timer and call SocketApi.exitMatch.
 */
package com.elderix.project.module.home;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.CallToSeiyuuEvent;
import com.elderix.project.event.MatchResultEvent;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.MatchSeiBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.AVChatKit;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.SolarSystemView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchSeiyuuActivity extends BaseActivity {
    @BindView(R.id.exit)
    ImageView exit;
    @BindView(R.id.img_mine_head)
    ImageView imgMineHead;
    @BindView(R.id.solarSystemView)
    SolarSystemView solarSystemView;
    @BindView(R.id.frm_image)
    FrameLayout frmImage;
    /**
     * Avatar views created in code by initSolView rather than bound; they stay null until the user
     * list arrives. How many exist depends on the list size: imageView alone for one entry,
     * imageView and imageView5 for two to four, all five for five or more.
     */
    CircleImageView imageView;
    CircleImageView imageView1;
    CircleImageView imageView2;
    CircleImageView imageView4;
    CircleImageView imageView5;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_match)
    TextView tvMatch;

    /**
     * Passed to PermissionUtil in initView; only RECORD_AUDIO is asked for.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO,};
    /**
     * Read from the intent extras in initView and sent again on each retry from tv_match; stays
     * null when the intent has no extras.
     */
    private String matchId;
    /**
     * Handle of the running one-second timer, set in onSubscribe; every place that stops the timer
     * first checks that it is non-null and not yet disposed.
     */
    private Disposable packetDisposable;
    /**
     * True in the retry state, where tapping tv_match restarts matching; set by a 201 or 202
     * result or by a tap while waiting, and cleared by a 200 result.
     */
    private boolean isCanMatch = false;
    /**
     * Seconds counted by the timer; reaching 60 resets it and abandons the match.
     */
    private int timeSec;

    /**
     * The matched user's fields parsed from a CallToSeiyuuEvent and later handed to
     * AVChatKit.outgoingCall.
     */
    private String userId;
    private String nickName;
    private String headUrl;
    private String price;

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        activityConfig.setToolbar(false);
        activityConfig.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_A833FF));
        BarUtils.addMarginTopEqualStatusBarHeight(exit);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_match_seiyuu;
    }

    /**
     * Matching starts only when the intent carries extras: the match request is sent and the
     * timeout timer started. Without extras the screen still shows the animation and the pictures,
     * but it never matches or times out.
     */
    @Override
    protected void initView() {

        // The permission result only affects logging: success does nothing and a failure logs the
        // first denied permission, so setup continues either way.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> failPermissions) {
                AppLog.e("onRequestPermissionFailure", failPermissions.get(0));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> failPermissions) {
                AppLog.e("onRequestPermissionFailure", failPermissions.get(0));
            }
        }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), permissions);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            matchId = bundle.getString("matchId");
            SocketApi.sendMatch(matchId);
            initPacketTimer();
        }
        // The Runnable reposts itself every SolarSystemView.time_gap after each invalidate, so the
        // view keeps being redrawn on that fixed interval.
        SolarSystemView solarSystemView = this.findViewById(R.id.solarSystemView);
        solarSystemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                solarSystemView.invalidate();
                solarSystemView.postDelayed(this, SolarSystemView.time_gap);
            }
        }, SolarSystemView.time_gap);

        // The user list is fetched independently of the match request; its pictures only feed the
        // animation.
        requestPushuser();

    }

    /**
     * Builds 35dp avatar views in frmImage and chooses the animation by list size. With five or
     * more entries, list indexes 0, 1, 2, 3 and 4 go to imageView, imageView5, imageView2,
     * imageView4 and imageView1. Entries after the fifth are not shown, and neither are the third
     * and fourth when the list has fewer than five. An empty list matches no branch, so only
     * imgMineHead is set.
     */
    private void initSolView(List<MatchSeiBean> data) {
        // imgMineHead is filled from the logged-in user data on every call, whatever the list
        // size.
        ImageLoader.displayCircleImg(this, UserManager.getInstance().getUserData().getUser_pic(), imgMineHead);
        if (data.size() == 1) {
            imageView = new CircleImageView(this);
            // x is offset from half the screen width. With a 1080 px screen and dip2px(75)
            // returning 225, x = 540 - 225 = 315, and imageView1 mirrors it at 540 + 225 = 765.
            imageView.setX(UiUtil.getScreenWidth() / 2 - UiUtil.dip2px(75));
            imageView.setY(UiUtil.dip2px(40));
            frmImage.addView(imageView, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
            ImageLoader.displayCircleImg(this, data.get(0).getSound_pic(), imageView);
            animOne();
        } else if (data.size() >= 2 && data.size() < 5) {
            imageView = new CircleImageView(this);
            imageView.setX(UiUtil.getScreenWidth() / 2 - UiUtil.dip2px(75));
            imageView.setY(UiUtil.dip2px(40));
            frmImage.addView(imageView, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
            ImageLoader.displayCircleImg(this, data.get(0).getSound_pic(), imageView);

            imageView5 = new CircleImageView(this);
            imageView5.setX(UiUtil.getScreenWidth() / 2);
            imageView5.setY(UiUtil.dip2px(250));
            frmImage.addView(imageView5, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
            ImageLoader.displayCircleImg(this, data.get(1).getSound_pic(), imageView5);
            animtwo();
        } else if (data.size() >= 5) {
            imageView = new CircleImageView(this);
            imageView.setX(UiUtil.getScreenWidth() / 2 - UiUtil.dip2px(75));
            imageView.setY(UiUtil.dip2px(40));
            frmImage.addView(imageView, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
            ImageLoader.displayCircleImg(this, data.get(0).getSound_pic(), imageView);

            imageView5 = new CircleImageView(this);
            imageView5.setX(UiUtil.getScreenWidth() / 2);
            imageView5.setY(UiUtil.dip2px(250));
            frmImage.addView(imageView5, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
            ImageLoader.displayCircleImg(this, data.get(1).getSound_pic(), imageView5);

            imageView1 = new CircleImageView(this);
            imageView1.setX(UiUtil.getScreenWidth() / 2 + UiUtil.dip2px(75));
            imageView1.setY(UiUtil.dip2px(40));
            frmImage.addView(imageView1, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
            ImageLoader.displayCircleImg(this, data.get(4).getSound_pic(), imageView1);

            imageView2 = new CircleImageView(this);
            imageView2.setX(UiUtil.getScreenWidth() / 2 + UiUtil.dip2px(75));
            imageView2.setY(UiUtil.dip2px(190));
            frmImage.addView(imageView2, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
            ImageLoader.displayCircleImg(this, data.get(2).getSound_pic(), imageView2);

            imageView4 = new CircleImageView(this);
            imageView4.setX(UiUtil.getScreenWidth() / 2 - UiUtil.dip2px(95));
            imageView4.setY(UiUtil.dip2px(190));
            frmImage.addView(imageView4, new FrameLayout.LayoutParams(UiUtil.dip2px(35), UiUtil.dip2px(35)));
            ImageLoader.displayCircleImg(this, data.get(3).getSound_pic(), imageView4);

            animThree();
        }
    }


    /**
     * Reveals the avatars in two waves. First imageView and imageView5 scale and fade in while the
     * other three are hidden; then imageView1, imageView2 and imageView4 do the same. When the
     * second wave ends, all five are hidden and frmImage runs a scale set from 1 to 1, which
     * leaves its size as it was. Needs all five views, which initSolView creates only in its
     * five-or-more branch.
     */
    private void animThree() {
        imageView1.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
        imageView4.setVisibility(View.INVISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        //通过动画集AnimatorSet可以设置动画
        animatorSet.play(ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView, View.ALPHA, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView5, View.SCALE_X, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView5, View.SCALE_Y, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView5, View.ALPHA, 0, 1));
        // Each wave and the closing frmImage step lasts 3000 ms, so the whole sequence runs for
        // about 9 seconds.
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // These callbacks run 3000 ms after their wave starts, so each first checks
                // through isImgNull that every view still exists before touching any of them.
                if (isImgNull()) {
                    return;
                }
                imageView1.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                imageView4.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                //通过动画集AnimatorSet可以设置动画
                animatorSet.play(ObjectAnimator.ofFloat(imageView2, View.SCALE_X, 0, 1))
                        .with(ObjectAnimator.ofFloat(imageView2, View.SCALE_Y, 0, 1))
                        .with(ObjectAnimator.ofFloat(imageView2, View.ALPHA, 0, 1))
                        .with(ObjectAnimator.ofFloat(imageView4, View.SCALE_X, 0, 1))
                        .with(ObjectAnimator.ofFloat(imageView4, View.SCALE_Y, 0, 1))
                        .with(ObjectAnimator.ofFloat(imageView4, View.ALPHA, 0, 1))
                        .with(ObjectAnimator.ofFloat(imageView1, View.SCALE_X, 0, 1))
                        .with(ObjectAnimator.ofFloat(imageView1, View.SCALE_Y, 0, 1))
                        .with(ObjectAnimator.ofFloat(imageView1, View.ALPHA, 0, 1));
                animatorSet.setDuration(3000);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isImgNull()) {
                            return;
                        }
                        imageView.setVisibility(View.INVISIBLE);
                        imageView1.setVisibility(View.INVISIBLE);
                        imageView2.setVisibility(View.INVISIBLE);
                        imageView5.setVisibility(View.INVISIBLE);
                        imageView4.setVisibility(View.INVISIBLE);

                        AnimatorSet animatorSet = new AnimatorSet();//组合动画
                        animatorSet.play(ObjectAnimator.ofFloat(frmImage, View.SCALE_X, 1, 1))
                                .with(ObjectAnimator.ofFloat(frmImage, View.SCALE_Y, 1, 1));
                        animatorSet.setDuration(3000);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                });
                // The interpolator is set before start, so the second wave decelerates like the
                // first.
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        animatorSet.start();
    }

    /**
     * Two-avatar version: imageView and imageView5 scale and fade in together over 3000 ms and are
     * then hidden, with each view null-checked in the end callback.
     */
    private void animtwo() {

        AnimatorSet animatorSet = new AnimatorSet();
        //通过动画集AnimatorSet可以设置动画
        animatorSet.play(ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView, View.ALPHA, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView5, View.SCALE_X, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView5, View.SCALE_Y, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView5, View.ALPHA, 0, 1));
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                }
                if (imageView5 != null) {
                    imageView5.setVisibility(View.INVISIBLE);
                }
                if (frmImage != null) {
                    AnimatorSet animatorSet = new AnimatorSet();//组合动画
                    animatorSet.play(ObjectAnimator.ofFloat(frmImage, View.SCALE_X, 1, 1))
                            .with(ObjectAnimator.ofFloat(frmImage, View.SCALE_Y, 1, 1));
                    animatorSet.setDuration(3000);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        animatorSet.start();
    }

    /**
     * Single-avatar version of the same pattern, using only imageView and frmImage.
     */
    private void animOne() {
        AnimatorSet animatorSet = new AnimatorSet();
        //通过动画集AnimatorSet可以设置动画
        animatorSet.play(ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0, 1))
                .with(ObjectAnimator.ofFloat(imageView, View.ALPHA, 0, 1));
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                }
                if (frmImage != null) {
                    AnimatorSet animatorSet = new AnimatorSet();//组合动画
                    animatorSet.play(ObjectAnimator.ofFloat(frmImage, View.SCALE_X, 1, 1))
                            .with(ObjectAnimator.ofFloat(frmImage, View.SCALE_Y, 1, 1));
                    animatorSet.setDuration(3000);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        animatorSet.start();
    }

    /**
     * Returns true if any of the five avatars or frmImage is null; the animThree callbacks return
     * early on true instead of dereferencing a missing view.
     */
    private boolean isImgNull() {
        return (imageView == null || imageView1 == null || imageView2 == null || imageView4 == null || imageView5 == null || frmImage == null);
    }

    /*
     * 请求音墙用户列表
     */
    private void requestPushuser() {
        // The request carries the stored user_ID, page 1, and a userpop chosen from the user's sex
        // flag: true sends "0" and false sends "1".
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        params.put("pageid", "1");
        if (UserManager.getInstance().getUserData().getUser_sex()){
            params.put("userpop", "0");
        }else {
            params.put("userpop", "1");
        }

        // Java evaluates the argument before the put, so the signature covers exactly userid,
        // pageid and userpop and not the sign entry itself.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService()
                .pushuserid(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<MatchSeiBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<MatchSeiBean> baseModel) {
                        // Only a non-empty list is laid out, and any exception from initSolView is
                        // caught and printed so a bad list cannot crash the screen. Errors and
                        // failures are ignored, which leaves the screen without avatars.
                        if (baseModel != null && baseModel.size() > 0) {
                            try {
                                initSolView(baseModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * A null or empty code is ignored. 201 and 202 stop the timer, switch to the retry state with
     * tv_match visible, and leave the match. 200 shows the waiting text and clears isCanMatch. 208
     * shows the low-balance text and the recharge dialog without stopping the timer. Any other
     * code changes nothing.
     */
    @Subscribe
    public void onEventManThread(MatchResultEvent event) {
        if (ObjectUtils.isNotEmpty(event.getCode())) {
            if (event.getCode().equals("201")||event.getCode().equals("202")) {
                if (packetDisposable != null && !packetDisposable.isDisposed()) {
                    packetDisposable.dispose();
                    timeSec = 0;
                }
                isCanMatch = true;
                tvDesc.setText("没能匹配到符合的声优，请稍后重试");
                tvMatch.setVisibility(View.VISIBLE);
                tvMatch.setText("继续匹配");
                SocketApi.exitMatch();
            } else if (event.getCode().equals("200")) {
                tvDesc.setText("正在努力帮你呼叫中！请耐心等待。");
                isCanMatch = false;
            }else if (event.getCode().equals("208")) {
                tvDesc.setText("余额不足，无法匹配");

                showRechargeDialog();
            }
        }
    }

    /**
     * Raises timeSec once per second on the main thread. When timeSec reaches 60, about a minute
     * after starting from zero, the timer stops itself, leaves the match, shows the no-match toast
     * and finishes the activity.
     */
    private void initPacketTimer() {
        // Each call overwrites packetDisposable, so any earlier timer has to be disposed first;
        // the tv_match path disposes any running timer before calling this.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so the event and click handlers can cancel this timer from
                        // outside the observer.
                        packetDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long value) {
                        timeSec++;
                        if (timeSec == 60) {
                            timeSec = 0;
                            // Disposing inside onNext stops any later ticks, so the timeout
                            // actions run only once.
                            if (packetDisposable != null && !packetDisposable.isDisposed()) {
                                packetDisposable.dispose();
                                SocketApi.exitMatch();
                                ToastUtils.showShort("没能匹配到符合的声优，请稍后重试");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                });

    }


    /**
     * Runs when the activity is destroyed, including after a call has started or the timer has
     * timed out, so exitMatch may be sent again. The timer is disposed first so no tick runs after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (packetDisposable != null && !packetDisposable.isDisposed()) {
            packetDisposable.dispose();
        }
        SocketApi.exitMatch();
    }

    /**
     * Called when a match is found. The timer is stopped and matching is left before the message
     * is parsed. The message needs at least four '-'-separated fields in the order userId,
     * nickName, headUrl, price. For example, "12-nick-pic-5" gives userId "12" and price "5";
     * fewer than four fields throw ArrayIndexOutOfBoundsException.
     */
    @Subscribe
    public void onEventManThread(CallToSeiyuuEvent event) {
        if (packetDisposable != null && !packetDisposable.isDisposed()) {
            packetDisposable.dispose();
        }
        SocketApi.exitMatch();
        String[] msgs = event.getSocketEvent().getMsg().split("-");
        userId = msgs[0];
        nickName = msgs[1];
        headUrl = msgs[2];
        price = msgs[3];
        // The stored fields are used by startAudioVideoCall once a CallReCoredEnity with status
        // 200 or 205 arrives.
        SocketApi.canCall(userId);
    }


    /**
     * 通告接听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity enity) {
        // Delivered on the main thread. 200 and 205 start the call and 204 opens the recharge
        // dialog. 201, 202, 203 and 206 only show a toast, and any other status is ignored,
        // leaving the screen open. A null status throws NullPointerException, because a switch on
        // a String dereferences it.
        switch (enity.getStautsCode()) {

            case "200":
            case "205":
                startAudioVideoCall();
                break;
            case "203":
                ToastUtils.showShort("对方开起了请匆打扰");
                break;
            case "201":
                ToastUtils.showShort("格式错误");
                break;
            case "204":
                showRechargeDialog();
                break;
            case "206":
                ToastUtils.showShort("用户正在通话中");
                break;
            case "202":
                ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                break;

        }

    }

    /**
     * Places an outgoing audio call to the user stored from CallToSeiyuuEvent. It passes the
     * caller's own nickname and picture through CommonUtils.isNull, or empty strings when no user
     * data is loaded, together with the stored price.
     */
    public void startAudioVideoCall() {
        try {
            // 主叫发起方时，获取待发起的账号和通话的类型
            UserData data = UserManager.getInstance().getUserData();
            AVChatKit.outgoingCall(this, userId, nickName, headUrl, AVChatType.AUDIO.getValue(), 1,
                    data != null ? CommonUtils.isNull(data.getName_nike()) : "",
                    data != null ? CommonUtils.isNull(data.getUser_pic()) : "", price);
            // The activity closes only after the call was handed off; on an exception the user is
            // told and the screen stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("呼叫失败，请稍后重试");
        }
    }

    /**
     * exit only finishes, leaving cleanup to onDestroy. In the retry state, tv_match disposes any
     * live timer, starts a new one and resends matchId, and isCanMatch stays true until a 200
     * result clears it. While waiting, tv_match does the same stop as a 201 or 202 result.
     */
    @OnClick({R.id.exit, R.id.tv_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;

            case R.id.tv_match:
                if (isCanMatch) {
                    if (packetDisposable != null && !packetDisposable.isDisposed()) {
                        packetDisposable.dispose();
                        timeSec = 0;
                    }
                    initPacketTimer();
                    SocketApi.sendMatch(matchId);
                } else {
                    if (packetDisposable != null && !packetDisposable.isDisposed()) {
                        packetDisposable.dispose();
                        timeSec = 0;
                    }
                    isCanMatch = true;
                    tvDesc.setText("没能匹配到符合的声优，请稍后重试");
                    tvMatch.setVisibility(View.VISIBLE);
                    tvMatch.setText("继续匹配");
                    SocketApi.exitMatch();
                }
                break;
        }
    }

    /**
     * Confirming opens RechargeActivity and cancelling only closes the dialog; the matching state
     * and the timer are left as they were.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(MatchSeiyuuActivity.this, "余额不足"
                , "当前拨打余额不足1分钟，请先充值", "前往", "取消",
                true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }
                }).show();
    }
}
