/*
 * Runs a drifting-bottle screen where the user throws a bottle (text directly, or a media file
 * after an HTTP upload) or fishes one by tapping one of six bottle images. It talks to a socket
 * server through SocketApi and reacts to the replies, which arrive as the EventBus events P20Event
 * to P23Event. Fields carry state between the click handlers and the event handlers. isPrepared
 * holds back throwing and fishing until a P21Event has filled in the counts and prices.
 * canClickLao blocks fishing while the throw animation plays. currentClickBottle remembers which
 * image to hide once a fishing result arrives. When a count is zero the flow goes through
 * showFreeOver, where the user can pay or open the VIP screen instead.
 */
package com.elderix.cibao.beach;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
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
import com.elderix.cibao.beach.dialog.LaoBottleDialog;
import com.elderix.cibao.beach.dialog.RengBottleDialog;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.project.RandomActivity;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.dialog.CommonDialogUtils;
import com.elderix.project.event.P20Event;
import com.elderix.project.event.P21Event;
import com.elderix.project.event.P22Event;
import com.elderix.project.event.P23Event;
import com.elderix.project.model.data.DriftingBottleData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BeachFragment extends BaseFragment {
    @BindView(R.id.tv_reng_count)
    TextView tvRengCount;
    @BindView(R.id.svgaImg2)
    SVGAImageView svgaGiftAnimView;
    @BindView(R.id.iv_bottle_a)
    ImageView ivBottleA;
    @BindView(R.id.iv_bottle_b)
    ImageView ivBottleB;
    @BindView(R.id.iv_bottle_c)
    ImageView ivBottleC;
    @BindView(R.id.iv_bottle_d)
    ImageView ivBottleD;
    @BindView(R.id.iv_bottle_e)
    ImageView ivBottleE;
    @BindView(R.id.iv_bottle_f)
    ImageView ivBottleF;
    @BindView(R.id.gp_refresh)
    Group gpRefresh;
    private RengBottleDialog rengBottleDialog;
    private LaoBottleDialog laoBottleDialog;
    /**
     * These count and price fields hold the raw text fields of the last P21 reply and stay "0"
     * until the first reply. Zero is tested by string equality with "0", so only that exact text
     * counts as zero.
     */
    private String laoCount = "0";//捞瓶子次数
    private String rengCount = "0";//扔瓶子次数

    private String rengPrice = "0";//扔瓶子价格
    private String laoPrice = "0";//捞瓶子价格

    /**
     * Set to false at the start of reng() and back to true in rengCallBack.onFinished; laoBottle
     * refuses to fish while it is false.
     */
    private boolean canClickLao = true;
    /**
     * Set in bottleClick and read by laoEndRefshBottle, which hides this image after a successful
     * fishing reply.
     */
    private ImageView currentClickBottle;//当前点击的瓶子

    /**
     * Only onFinished does anything here; reng() sets one loop, so it fires after a single
     * playthrough and re-enables fishing.
     */
    SVGACallback rengCallBack = new SVGACallback() {
        @Override
        public void onFinished() {
            canClickLao = true;
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }
    };

    /**
     * Set to true by the first P21Event and never set back to false here; until then, tapping
     * throw or a bottle re-requests P21 instead of acting.
     */
    private boolean isPrepared;//是否已收到P21返回的扔/捞次数和价格

    /**
     * Passes the price-button choice from the free-over dialog's click listener to its dismiss
     * listener, because the paid throw dialog is opened only after the free-over dialog has
     * closed. showFreeOver resets it on each call.
     */
    private boolean isClickPrice = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_beach;
    }

    @Override
    protected void updateConfig(FragmentConfig fragmentConfig) {
        super.updateConfig(fragmentConfig);
        // Turning on the event bus is what lets the four @Subscribe handlers below receive the
        // server replies.
        fragmentConfig.setOpenEventBus(true);
    }

    @Override
    protected void initView() {
        // The Handler posts to the looper of the thread that calls initView, so the P21 and M117
        // requests are sent 1500 ms later on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//延迟获取
                SocketApi.sendP21();
                SocketApi.sendM117();
            }
        }, 1500);
    }

    @OnClick({R.id.iv_reng, R.id.iv_masked, R.id.iv_bottle_bg, R.id.iv_bottle_a, R.id.iv_bottle_b, R.id.iv_bottle_c, R.id.iv_bottle_d, R.id.iv_bottle_e, R.id.iv_bottle_f})
    public void onClickViewed(View v) {
        // All nine ids in the annotation reach this method through the debouncing listeners set up
        // in BeachFragment_ViewBinding.
        switch (v.getId()) {
            case R.id.iv_masked:
                ActivityUtils.startActivity(RandomActivity.class);
                break;
            case R.id.iv_reng://扔
                // The request is sent again and the user has to tap once more after the P21Event
                // arrives; nothing is queued.
                if (!isPrepared) {
                    SocketApi.sendP21();
                    ToastUtils.showShort("获取失败");
                    return;
                }
                // A count of null or "0" leads to the paid/VIP dialog with type 0. Any other count
                // opens the throw dialog marked as free.
                if (rengCount == null || rengCount.equals("0")) {
                    showFreeOver(0);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFree", true);
                    rengBottleDialog = new RengBottleDialog(ActivityUtils.getTopActivity());
                    rengBottleDialog.setArguments(bundle);
                    rengBottleDialog.show(_mActivity.getSupportFragmentManager(), "");
                    rengBottleDialog.setThrowBottleListener(new RengBottleDialog.throwBottleListener() {
                        @Override
                        public void throwBottle(int flowType, String path, boolean isFree) {
                            // For flowType 0, path holds the text itself, and hyphens are removed
                            // before it is sent. The hyphen is the same character that the P21
                            // reply uses to separate its fields.
                            if (flowType == 0) {//发送扔漂流瓶指令
                                SocketApi.sendP20(flowType, path.replaceAll("-", ""), isFree ? 0 : 1);

                            } else {//上传文件到服务器  上传成功后发送扔漂流瓶指令
                                // Type 1 tells uploadFile to send P20 with the uploaded URL; the
                                // flowId is empty because a throw has none.
                                uploadFile(path, isFree, 1, "");
                            }
                        }
                    });
                }
                break;
            case R.id.iv_bottle_bg:
                initBottle();
                break;
            case R.id.iv_bottle_a://捞
                // Only a visible bottle starts a fishing attempt. An image turns INVISIBLE after
                // it has been fished, and only initBottle brings it back.
                if (ivBottleA.getVisibility() == View.VISIBLE)
                    laoBottle(ivBottleA);
                break;
            case R.id.iv_bottle_b://捞
                if (ivBottleB.getVisibility() == View.VISIBLE)
                    laoBottle(ivBottleB);
                break;
            case R.id.iv_bottle_c://捞
                if (ivBottleC.getVisibility() == View.VISIBLE)
                    laoBottle(ivBottleC);
                break;
            case R.id.iv_bottle_d://捞
                if (ivBottleD.getVisibility() == View.VISIBLE)
                    laoBottle(ivBottleD);
                break;
            case R.id.iv_bottle_e://捞
                if (ivBottleE.getVisibility() == View.VISIBLE)
                    laoBottle(ivBottleE);
                break;
            case R.id.iv_bottle_f://捞
                if (ivBottleF.getVisibility() == View.VISIBLE)
                    laoBottle(ivBottleF);
                break;
        }
    }

    /**
     * Disables all six images so a second fishing request cannot start. laoEndRefshBottle
     * re-enables them when a P22 reply arrives or when the free-over dialog is dismissed.
     */
    private void bottleClick(ImageView view) {
        this.currentClickBottle = view;
        ivBottleA.setEnabled(false);
        ivBottleB.setEnabled(false);
        ivBottleC.setEnabled(false);
        ivBottleD.setEnabled(false);
        ivBottleE.setEnabled(false);
        ivBottleF.setEnabled(false);
    }

    /**
     * isRemove is true only for a successful P22 reply that carries bottle data. Only images still
     * visible are re-enabled. For example, after six successful fishes all six are INVISIBLE, so
     * none is enabled and the refresh group is shown.
     */
    private void laoEndRefshBottle(boolean isRemove) {
        if (isRemove) {//消失的是当前点击的瓶子
            if (currentClickBottle != null) {
                currentClickBottle.setVisibility(View.INVISIBLE);
            }
        }
        if (ivBottleA.getVisibility() == View.VISIBLE)
            ivBottleA.setEnabled(true);//可以点击
        if (ivBottleB.getVisibility() == View.VISIBLE)
            ivBottleB.setEnabled(true);
        if (ivBottleC.getVisibility() == View.VISIBLE)
            ivBottleC.setEnabled(true);
        if (ivBottleD.getVisibility() == View.VISIBLE)
            ivBottleD.setEnabled(true);
        if (ivBottleE.getVisibility() == View.VISIBLE)
            ivBottleE.setEnabled(true);
        if (ivBottleF.getVisibility() == View.VISIBLE)
            ivBottleF.setEnabled(true);
        if (ivBottleA.getVisibility() != View.VISIBLE && ivBottleB.getVisibility() != View.VISIBLE &&
                ivBottleC.getVisibility() != View.VISIBLE && ivBottleD.getVisibility() != View.VISIBLE &&
                ivBottleE.getVisibility() != View.VISIBLE && ivBottleF.getVisibility() != View.VISIBLE) {
            gpRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on a tap of iv_bottle_bg and restores all six images to enabled and visible, undoing
     * both bottleClick and laoEndRefshBottle.
     */
    private void initBottle() {
        ivBottleA.setEnabled(true);
        ivBottleB.setEnabled(true);
        ivBottleC.setEnabled(true);
        ivBottleD.setEnabled(true);
        ivBottleE.setEnabled(true);
        ivBottleF.setEnabled(true);
        ivBottleA.setVisibility(View.VISIBLE);
        ivBottleB.setVisibility(View.VISIBLE);
        ivBottleC.setVisibility(View.VISIBLE);
        ivBottleD.setVisibility(View.VISIBLE);
        ivBottleE.setVisibility(View.VISIBLE);
        ivBottleF.setVisibility(View.VISIBLE);
        gpRefresh.setVisibility(View.GONE);
    }

    /**
     * The checks run in a fixed order: data ready, animation finished, count left. The two early
     * returns leave the images enabled. Both other paths end in bottleClick, so the images are
     * disabled until a reply comes or the dialog is dismissed.
     */
    private void laoBottle(ImageView view) {
        if (!isPrepared) {
            SocketApi.sendP21();
            ToastUtils.showShort("啥也没捞到~");
            return;
        }
        if (!canClickLao) {
            ToastUtils.showShort("请不要捞得太快~");
            return;
        }
        if (laoCount == null || laoCount.equals("0")) {
            showFreeOver(1);
        } else {// 发送捞漂流瓶指令
            // Sends argument 0 when a free fishing count remains; the paid path in showFreeOver
            // sends 1 instead.
            SocketApi.sendP22(0);
        }
        bottleClick(view);
    }

    /**
     * 发送扔瓶子返回结果
     *
     * @param eventMessage
     */
    @Subscribe
    public void onEventManThread(P20Event eventMessage) {
        // On success, P21 is requested again so that tvRengCount and the cached counts reflect the
        // throw, and then the throw animation plays. Code "201" leaves the throw dialog open so
        // the user can edit and retry. Codes other than these four are ignored.
        if (eventMessage.getMsg().equals("200")) {//成功
            SocketApi.sendP21();
            if (rengBottleDialog != null) {
                rengBottleDialog.dismiss();
            }
            reng();
        } else if (eventMessage.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (eventMessage.getMsg().equals("202")) {//没有扔的机会了
            if (rengBottleDialog != null) {
                rengBottleDialog.dismiss();
            }
            showFreeOver(0);
        } else if (eventMessage.getMsg().equals("203")) {//余额不足
            if (rengBottleDialog != null) {
                rengBottleDialog.dismiss();
            }
            CommonDialogUtils.showRechargeDialog();
        }
    }

    /**
     * canClickLao is cleared before the asset is parsed, so fishing is blocked while parsing and
     * playback are still pending. This also runs when a fishing dialog is dismissed.
     */
    private void reng() {//扔
        canClickLao = false;
        svgaGiftAnimView.setLoops(1);
        SVGAParser parser = new SVGAParser(ActivityUtils.getTopActivity());
        parser.parse("reng.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaGiftAnimView.setImageDrawable(drawable);
                svgaGiftAnimView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
        svgaGiftAnimView.setCallback(rengCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取到扔了还有捞了多少次
     *
     * @param eventMessage
     */
    @Subscribe
    public void onEventManThread(P21Event eventMessage) {
        // For example, the message "3-5-10-20" gives 3 throws, 5 fishes, a throw price of 10 and a
        // fishing price of 20. Only the throw count is shown on screen; the prices are used later
        // by showFreeOver.
        isPrepared = true;
        String[] split = eventMessage.getMsg().split("-");
        //0-扔的次数 1-捞的次数 2-扔一次钻石数 3-捞一次钻石数
        rengCount = split[0];
        laoCount = split[1];
        rengPrice = split[2];
        laoPrice = split[3];
        tvRengCount.setText(rengCount);
    }

    /**
     * 返回捞结果
     *
     * @param eventMessage
     */
    @Subscribe
    public void onEventManThread(P22Event eventMessage) {
        if (ObjectUtils.isEmpty(eventMessage.getMsg()))
            return;
        // The status codes are three characters long, so a message longer than ten characters is
        // parsed as a JSON list of DriftingBottleData. For example, "204" has length 3 and reaches
        // the status branches. Only the first element of the list is shown.
        if (eventMessage.getMsg().length() > 10) {//比较长说明数据是json
            SocketApi.sendP21();//刷新次数
            Type listTypeToken = new TypeToken<List<DriftingBottleData>>() {
            }.getType();
            List<DriftingBottleData> bottleData = new Gson().fromJson(eventMessage.getMsg(), listTypeToken);
            try {
                if (ObjectUtils.isNotEmpty(bottleData)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) bottleData.get(0));
                    laoBottleDialog = new LaoBottleDialog(_mActivity);
                    laoBottleDialog.setArguments(bundle);
                    laoBottleDialog.show(_mActivity.getSupportFragmentManager(), "");
                    laoBottleDialog.setFishingBottleListener(new LaoBottleDialog.LaoBottleListener() {
                        @Override
                        public void fishingBottle(int type, String flowId, String content) {
                            if (type == 0) {//文字或语音回复
                                SocketApi.sendP23(flowId, content.replaceAll("-", ""));
                            } else {//上传文件到服务器 成功后发送P23指令
                                // Here content is a local file path. isFree is always true and
                                // type 0, so after the upload the callback sends P23 with this
                                // flowId and the file URL.
                                uploadFile(content, true, 0, flowId);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // Closing the fishing dialog plays the throw animation, which blocks
                            // fishing again until it finishes.
                            reng();
                        }
                    });
                }
            } catch (Exception e) {

            }
            // Runs even when the list is empty or building the dialog threw an exception, so the
            // tapped bottle is hidden in every JSON case.
            laoEndRefshBottle(true);
        } else if (eventMessage.getMsg().equals("201")) {//格式错误，不能有数字
            ToastUtils.showShort("这里啥也没有~");
            AppLog.e("P22:格式错误，不能有数字");
            // Every failure code re-enables the visible bottles without hiding the tapped one, so
            // the user can try the same bottle again.
            laoEndRefshBottle(false);
        } else if (eventMessage.getMsg().equals("202")) {//没有钻石或免费次数
            ToastUtils.showShort("没有免费次数咯~");
            laoEndRefshBottle(false);
        } else if (eventMessage.getMsg().equals("203")) {//余额不足
            CommonDialogUtils.showRechargeDialog();
            laoEndRefshBottle(false);
        } else if (eventMessage.getMsg().equals("204")) {//漂流瓶被捞完了
            ToastUtils.showShort("捞了个寂寞~");
            laoEndRefshBottle(false);
        }
    }

    /**
     * 回复捞的漂流瓶返回结果
     *
     * @param eventMessage
     */
    @Subscribe
    public void onEventManThread(P23Event eventMessage) {
        // Codes "200" and "203" close the fishing dialog. Codes "201" and "202" only show a
        // message and leave the dialog open for another reply.
        if (eventMessage.getMsg().equals("200")) {//成功
            if (laoBottleDialog != null) {
                laoBottleDialog.dismiss();
            }
        } else if (eventMessage.getMsg().equals("201")) {
            ToastUtils.showShort("回复的文本或声音地址不能为空或者不能有数字");
        } else if (eventMessage.getMsg().equals("202")) {
            ToastUtils.showShort("格式错误");
        } else if (eventMessage.getMsg().equals("203")) {
            ToastUtils.showShort("数据不存在");
            if (laoBottleDialog != null) {
                laoBottleDialog.dismiss();
            }
        }
    }

    /**
     * 用完免费次数时弹窗
     *
     * @param type
     */
    private void showFreeOver(int type) {//扔 还是 捞 0-扔 1-捞
        // type 0 is for throwing and 1 for fishing. For fishing, the price area sends the paid P22
        // at once. For throwing, it only sets isClickPrice, and the paid throw dialog opens once
        // this dialog is dismissed.
        isClickPrice = false;
        DialogPlus dialog = DialogUtils.getDialog40(ActivityUtils.getTopActivity(), R.layout.dialog_free_over, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.ll_operation:
                    case R.id.tv_desc:
                    case R.id.tv_price:
                        if (type == 0) {
                            isClickPrice = true;
                        } else {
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
                try {
                    if (type == 0 && isClickPrice) {//扔
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFree", false);
                        rengBottleDialog = new RengBottleDialog(_mActivity);
                        rengBottleDialog.setArguments(bundle);
                        rengBottleDialog.show(_mActivity.getSupportFragmentManager(), "");
                        rengBottleDialog.setThrowBottleListener(new RengBottleDialog.throwBottleListener() {
                            @Override
                            public void throwBottle(int flowType, String path, boolean isFree) {
                                if (flowType == 0) {//发送扔漂流瓶指令
                                    SocketApi.sendP20(flowType, path.replaceAll("-", ""), isFree ? 0 : 1);
                                } else {//上传文件到服务器  上传成功后发送扔漂流瓶指令
                                    AppLog.e("path = " + path);
                                    uploadFile(path, isFree, 1, "");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
                // Runs on every dismissal, which re-enables the bottles that laoBottle disabled.
                // After a paid fishing request the bottles become clickable before the P22 reply
                // arrives, but currentClickBottle still points to the tapped one, so that reply
                // hides it.
                laoEndRefshBottle(false);
            }
        });
        View view = dialog.getHolderView();
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        // The labels are set through the holder view after the dialog is built and before it is
        // shown. The prices come from the last P21 reply.
        if (type == 0) {
            tvPrice.setText(rengPrice);
            tvDesc.setText("扔一个");
        } else {
            tvPrice.setText(laoPrice);
            tvDesc.setText("捞一个");
        }
        dialog.show();
    }

    /**
     * 上传文件
     */
    public static void uploadFile(String path, boolean isFree, final int type, String flowId) {
        File file = new File(path);
        if (ObjectUtils.isEmpty(path)) {
            ToastUtils.showShort("上传文件不能为空");
            return;
        }
        Map<String, String> paramss = new HashMap<>();
        paramss.put("contenttype", "1");
        paramss.put("userid", UserManager.getInstance().getUserId());
        // The signature is computed over the two entries already in the map, before sign itself is
        // added.
        paramss.put("sign", CommonUtils.signAfterMd5(paramss));
        PPHttp.postUpload("http://files.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file).params(paramss).httpResponseCallBack(new EduHttpResponseCallBack() {

                    @Override
                    public void onHttpResponse(Request request, Response response, String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A non-empty "data" string is used as the uploaded file's URL. If it
                            // is missing or empty, nothing is sent and no message is shown.
                            if (ObjectUtils.isNotEmpty(JsonUtils.getString(object, "data"))) {
                                String url = JsonUtils.getString(object, "data");
                                if (type == 0) {//回复
                                    SocketApi.sendP23(flowId, url);
                                } else {//扔
                                    // The boolean is mapped to 0 for a free throw and 1 for a paid
                                    // one, the same mapping the direct text path uses.
                                    SocketApi.sendP20(1, url, isFree ? 0 : 1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).execute();
    }
}
