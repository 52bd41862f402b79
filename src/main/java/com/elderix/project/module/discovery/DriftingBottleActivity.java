/*
 * Runs the drifting-bottle screen over the socket. On start, and after each successful throw or
 * catch, it sends P21. The P21 reply fills the free counts and diamond prices that gate the throw
 * and catch buttons. A throw opens RengBottleDialog, whose listener sends P20 for text or uploads
 * a recording. A catch sends P22, and its JSON reply plays an SVGA animation and then shows the
 * first bottle in LaoBottleDialog, where replies go out as P23. Replies arrive through the
 * @Subscribe handlers as status strings. When free uses run out, showFreeOver offers a paid throw
 * or catch, or a jump to the VIP screen.
 */
package com.elderix.project.module.discovery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.elderix.cibao.beach.BeachFragment;
import com.elderix.cibao.beach.dialog.LaoBottleDialog;
import com.elderix.cibao.beach.dialog.RengBottleDialog;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.event.P20Event;
import com.elderix.project.event.P21Event;
import com.elderix.project.event.P22Event;
import com.elderix.project.event.P23Event;
import com.elderix.project.model.data.DriftingBottleData;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 漂流瓶子
 */
public class DriftingBottleActivity extends BaseActivity {


    /**
     * Shows the free throw count from the latest P21 reply.
     */
    @BindView(R.id.tv_reng_count)
    TextView tvRengCount;
    /**
     * Shows the free catch count from the latest P21 reply.
     */
    @BindView(R.id.tv_lao_count)
    TextView tvLaoCount;


    /**
     * Plays the one-shot throw and catch animations; for a catch, the end of this animation is
     * what opens the fished bottle.
     */
    @BindView(R.id.svgaImg2)
    SVGAImageView svgaGiftAnimView;

    /**
     * All four values come as strings from the P21 reply, split on "-". Only the exact string "0",
     * the initial value, counts as no free uses left; any other string counts as free.
     */
    private String laoCount = "0"; // 捞的免费数量
    private String rengCount = "0"; // 扔的免费数量
    private String rengPrice = "0"; // 扔的钻石消耗
    private String laoPrice = "0"; // 捞的钻石消耗


    /**
     * Set only when the price option of the free-over dialog is tapped for a throw. That dialog's
     * dismiss listener reads it to decide whether to open the paid throw dialog.
     */
    private boolean isClickPrice = false; // 点了钻石
    /**
     * False until the first P21 reply arrives. Until then, both buttons re-request P21 and show a
     * failure toast instead of acting.
     */
    private boolean isPrepared; // 获取到扔捞的数据

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        activityConfig.setToolbar(false);
        activityConfig.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_drifting_bottle;
    }

    @Override
    protected void initView() {

        // Requests the counts and prices up front; the P21 reply is what sets isPrepared.
        SocketApi.sendP21();
    }


    @OnClick({R.id.ll_reng, R.id.ll_lao})
    public void onClickViewed(View v) {
        // Throw: with free throws left, the throw dialog opens with isFree true, otherwise the
        // free-over dialog opens as type 0. Catch: with free catches left, P22(0) is sent at once,
        // otherwise the free-over dialog opens as type 1. For example, rengCount "3" opens a free
        // throw, while "0" takes the paid path.
        switch (v.getId()) {
            case R.id.ll_reng:
                if (!isPrepared) {
                    SocketApi.sendP21();
                    ToastUtils.showShort("获取失败");
                    return;
                }
                if (rengCount != null && !rengCount.equals("0")) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isFree",true);
                    showRengBottle(bundle2);
                } else {
                    showFreeOver(0);

                }

                break;


            case R.id.ll_lao:
                if (!isPrepared) {
                    SocketApi.sendP21();
                    ToastUtils.showShort("获取失败");
                    return;
                }

                if (laoCount != null && !laoCount.equals("0")) {
                    // No dialog opens here; the catch result comes back as a P22Event, which plays
                    // the animation and opens the bottle.
                    SocketApi.sendP22(0);
                } else {
                    showFreeOver(1);
                }
                break;
            default:
                break;
        }


    }

    /**
     * 扔返回
     */
    @Subscribe
    public void onEventManThread(P20Event event) {
        // "200" refreshes the counts through P21 and plays reng.svga once. "202" reopens the
        // free-over offer for a throw, and "203" shows the recharge prompt. Any other status does
        // nothing.
        if (event.getMsg().equals("200")) {
            ToastUtils.showShort("扔瓶子成功");
            SocketApi.sendP21();
            // Loops are set before parsing because playback only starts inside the parse
            // completion callback.
            svgaGiftAnimView.setLoops(1);
            SVGAParser svgaParser = new SVGAParser(this);
            svgaParser.parse("reng.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaGiftAnimView.setImageDrawable(drawable);
                    svgaGiftAnimView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });

            // Every callback here is empty: unlike the catch path, nothing follows the throw
            // animation.
            svgaGiftAnimView.setCallback(new SVGACallback() {
                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onRepeat() {
                }
            });

        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("202")) {
            showFreeOver(0);
        } else if (event.getMsg().equals("203")) {
            showRechargeDialog();
        }
    }


    /**
     * 请求扔和捞
     */
    @Subscribe
    public void onEventManThread(P21Event event) {
        // The message is four values joined by "-": free throws, free catches, throw price, catch
        // price. For example, "2-1-10-20" gives two free throws, one free catch, a throw price of
        // 10 and a catch price of 20. It also marks the screen ready so the buttons act.
        isPrepared = true;
        String[] s = event.getMsg().split("-");
        rengCount = s[0];
        laoCount = s[1];
        rengPrice = s[2];
        laoPrice = s[3];
        tvLaoCount.setText(laoCount);
        tvRengCount.setText(rengCount);

    }

    /**
     * 捞返回
     */
    @Subscribe
    public void onEventManThread(P22Event event) {
        // Status codes are short strings, so a message longer than 10 characters is taken as the
        // JSON list of caught bottles. Shorter messages are matched against the status codes in
        // the branches below.
        if (ObjectUtils.isEmpty(event.getMsg())) {
            return;
        }
        if (event.getMsg().length() > 10) {
            SocketApi.sendP21();
            Type listType = new TypeToken<List<DriftingBottleData>>() {
            }.getType();
            // Parsed before the animation starts so that the finish callback, which captures this
            // list, can read it.
            List<DriftingBottleData> bottleDataList = new Gson().fromJson(event.getMsg(), listType);
            svgaGiftAnimView.setLoops(1);
            SVGAParser svgaParser = new SVGAParser(this);
            svgaParser.parse("lao.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaGiftAnimView.setImageDrawable(drawable);
                    svgaGiftAnimView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });

            svgaGiftAnimView.setCallback(new SVGACallback() {
                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onFinished() {
                    // The bottle opens only after the animation finishes. An empty list shows
                    // nothing, and only the first bottle is ever shown.
                    if (ObjectUtils.isNotEmpty(bottleDataList)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) bottleDataList.get(0));
                        showLaoBottle(bundle);
                    }

                }

                @Override
                public void onRepeat() {
                }
            });


        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("无免费次数");
        } else if (event.getMsg().equals("203")) {
            showRechargeDialog();
        } else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("捞空了");
        }
    }

    /**
     * Shown for status "203" on a throw or a catch. OK opens RechargeActivity, and cancel only
     * closes the prompt.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }
                }).show();
    }

    /**
     * 回复返回
     */
    @Subscribe
    public void onEventManThread(P23Event event) {
        // Each reply status maps to its own toast; unknown statuses are ignored.
        if (event.getMsg().equals("200")) {
            ToastUtils.showShort("回复成功");
        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("回复的文本或声音地址不能为空");
        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("数据不存在");
        }
    }

    /**
     * type 0 is a throw and 1 is a catch. Tapping the price row catches at once with P22(1). For a
     * throw it only sets isClickPrice and dismisses, so the paid throw dialog opens from the
     * dismiss listener after this dialog is gone. The VIP button dismisses without setting the
     * flag, so nothing else opens.
     */
    private void showFreeOver(int type) {
        // Reset on every show so that a paid choice from an earlier dialog cannot reopen the throw
        // dialog when this one is dismissed another way.
        isClickPrice = false;
        DialogPlus dialogPlus = DialogUtils.getDialog40(DriftingBottleActivity.this, R.layout.dialog_free_over, Gravity.CENTER, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.ll_operation:
                    case R.id.tv_desc:
                    case R.id.tv_price:
                        if (type == 0) {
                            // 钻石扔
                            isClickPrice = true;
                        } else {
                            // 钻石捞
                            SocketApi.sendP22(1);
                        }
                        dialog.dismiss();
                        break;
                    case R.id.tv_right:
                        ActivityUtils.startActivity(MyVipActivity.class);
                        dialog.dismiss();
                        break;
                }
            }
        }, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                if (type == 0 && isClickPrice) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isFree",false);
                    showRengBottle(bundle2);
                }
            }
        });
        // The price and label are filled from the latest P21 values before the dialog is shown.
        View holderView = dialogPlus.getHolderView();
        TextView tvPrice = holderView.findViewById(R.id.tv_price);
        TextView tvDesc = holderView.findViewById(R.id.tv_desc);
        if (type == 0) {
            tvPrice.setText(rengPrice);
            tvDesc.setText("扔一个");
        } else {
            tvPrice.setText(laoPrice);
            tvDesc.setText("捞一个");
        }
        dialogPlus.show();
    }

    /**
     * The throw dialog with its arguments: a text goes out as P20, a recording is uploaded first.
     */
    private void showRengBottle(Bundle bundle) {
        RengBottleDialog dialog = new RengBottleDialog(this);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setThrowBottleListener((type, content, isFree) -> {
            if (type == 0) {
                // Dashes are removed from the text before sending. The last argument is 0 for a
                // free throw and 1 for a paid one.
                SocketApi.sendP20(type, content.replaceAll("-", ""), isFree ? 0 : 1);
            } else {
                // A non-text throw hands the content to BeachFragment.uploadFile with the free
                // flag and 1.
                BeachFragment.uploadFile(content, isFree, 1, "");
            }
            // The dialog closes after either path; a P20 reply comes back as a P20Event.
            dialog.dismiss();
        });
    }

    /**
     * The fished bottle (its "data" argument); a text reply goes out as P23, a recording is
     * uploaded first.
     */
    private void showLaoBottle(Bundle bundle) {
        LaoBottleDialog dialog = new LaoBottleDialog(this);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setFishingBottleListener(new LaoBottleDialog.LaoBottleListener() {
            @Override
            public void fishingBottle(int type, String flowId, String content) {
                if (type == 0) {
                    // Dashes are removed from the reply text, which goes out with the bottle's
                    // flowId; the result returns as a P23Event. Unlike the throw listener, this
                    // one does not dismiss the dialog.
                    SocketApi.sendP23(flowId, content.replaceAll("-", ""));
                } else {
                    // A non-text reply is uploaded with free true, 0 and the bottle's flowId.
                    BeachFragment.uploadFile(content, true, 0, flowId);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }
}
