/*
 * A view that queues gift messages and plays their SVGA effects one at a time, with a sender and
 * receiver banner. showAnim appends to giftInfos and calls showGiftAnim. When isStart is false,
 * showGiftAnim fills the banner from the head item, picks a scale type and starts loading the
 * effect through SVGAAnimUtil. Load results come back as handler messages: 2 plays svgaData, and 1
 * calls finishAndNext. finishAndNext also runs when the single-loop animation ends; it drops the
 * head item and starts the next one. isStart and onPause are static, so their values are shared by
 * every instance.
 */
package com.elderix.cibao.widget.giftanim;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.config.AppConfig;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class SvgaGiftAnimView extends FrameLayout {
    private SVGAImageView svgaImg;
    private SVGAParser svgaParser;
    private Handler handler;
    private ImageView ivHead;
    private TextView tvNick;
    private TextView tvDesc;
    private RelativeLayout rlGiftInfo;
    /**
     * Queue of pending gifts; index 0 is the item being loaded or played and stays there until
     * finishAndNext or stop removes it.
     */
    private List<MsgBean> giftInfos;
    private SVGAVideoEntity svgaData;
    private Context sCtx;
    /**
     * Because this is static, a running animation in one instance makes showGiftAnim in every
     * other instance only queue.
     */
    public static boolean isStart;
    private static boolean onPause;

    public SvgaGiftAnimView(Context context) {
        super(context);
        sCtx = context;
        initSvga();
    }

    public SvgaGiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sCtx = context;
        initSvga();
    }

    public SvgaGiftAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sCtx = context;
        initSvga();
    }

    /**
     * With effects off, the new gift is dropped and the queue is emptied, but a playing animation
     * is not stopped.
     */
    public void showAnim(MsgBean giftInfo) {
        if (giftInfo == null) {
            return;
        }
        if (AppConfig.isOpenEffect()) {
            giftInfos.add(giftInfo);
            showGiftAnim();
        } else {
            if (ObjectUtils.isNotEmpty(giftInfos)) {
                giftInfos.clear();
                isStart = false;
            }
        }
    }

    private void initSvga() {
        View rootView = LayoutInflater.from(sCtx).inflate(R.layout.dialog_svga_gift, this);
        svgaImg = rootView.findViewById(R.id.iv_svga);
        rlGiftInfo = rootView.findViewById(R.id.rl_gift_info);
        ivHead = rootView.findViewById(R.id.iv_head);
        tvNick = rootView.findViewById(R.id.tv_nick_name);
        tvDesc = rootView.findViewById(R.id.tv_desc);
        giftInfos = new ArrayList<>();
        // 1: move on to the next gift, 2: play the loaded animation
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The Handler was built without a Looper, so this runs on the thread that created
                // the view, whichever thread the load callback fired on.
                switch (msg.what) {
                    case 1:
                        finishAndNext();
                        break;
                    case 2:
                        try {
                            if (svgaImg != null && svgaData != null) {
                                svgaImg.setVideoItem(svgaData);
                                AppLog.e("svgAnim", "view showAnim");
                                svgaImg.setVisibility(VISIBLE);
                                svgaImg.startAnimation();
                            } else {
                                // The head item is not removed here, so the next showGiftAnim call
                                // loads that same item again.
                                isStart = false;
                            }
                        } catch (Exception e) {
                            isStart = false;
                        }
                        break;
                }
                return false;
            }
        });

        // One loop means onFinished fires after a single pass, and that callback is what moves the
        // queue forward.
        svgaImg.setLoops(1);
        svgaImg.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                finishAndNext();
            }

            @Override
            public void onRepeat() {
                AppLog.e("onRepeat");
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        // The animation is sized to the full screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiUtil.getScreenWidth(), UiUtil.getScreenHeight());
        svgaImg.setLayoutParams(layoutParams);
        svgaImg.setVisibility(GONE);

        svgaParser = new SVGAParser(sCtx);

        giftInfos = new ArrayList<>();

    }

    /**
     * isStart is cleared first; otherwise showGiftAnim would return without starting the next
     * item. Exceptions are caught and ignored, so a failure ends the chain silently.
     */
    private void finishAndNext() {
        try {
            isStart = false;
            if (giftInfos != null && !giftInfos.isEmpty()) {
                giftInfos.remove(0);
            }
            svgaImg.setVisibility(GONE);
            rlGiftInfo.setVisibility(GONE);
            showGiftAnim();
        } catch (Exception e) {
        }
    }

    /**
     * Removes the head item and hides both views but does not call showGiftAnim itself. For
     * example, stopping while A plays from the queue A, B leaves B waiting until the next showAnim
     * call.
     */
    public void stop() {
        if (svgaImg!=null&&svgaImg.isAnimating()){
            svgaImg.stopAnimation();
        }
        isStart=false;
        if (giftInfos != null && !giftInfos.isEmpty()) {
            giftInfos.remove(0);
        }
        if (svgaImg!=null) {
            svgaImg.setVisibility(GONE);
        }
        rlGiftInfo.setVisibility(GONE);

    }

    private void showGiftAnim() {
        if (giftInfos == null || giftInfos.isEmpty()) {
            return;
        }
        // isStart is set before the asynchronous load begins, so showAnim calls made during
        // loading only append to the queue.
        if (!isStart) {
            MsgBean giftInfo = giftInfos.get(0);
            if (giftInfo == null) {
                return;
            }
            // While onPause is true, the banner is not refreshed for this item.
            if (!onPause) {
                setGiftUserInfo(giftInfo);
            }
            AppLog.e("svgAnim", "view loadAnim = " + giftInfo.getGiftEffect());
            // playType 0 fits the whole animation inside the view; any other value crops it to
            // fill the view.
            if (giftInfo.getPlayType() == 0) {
                if (svgaImg != null) {
                    svgaImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            } else {
                if (svgaImg != null) {
                    svgaImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
            isStart = true;

            // The callbacks only store the result and post a message, leaving all view work to the
            // handler.
            SVGAAnimUtil.loadAnimation(svgaParser, giftInfo.getGiftEffect(), new SVGAAnimUtil.SVGAAnimListener() {
                @Override
                public void onSVGASuccess(SVGAVideoEntity videoItem) {
                    svgaData = videoItem;
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                }


                @Override
                public void onSVGAError() {
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        }
    }


    private void setGiftUserInfo(MsgBean giftInfo) {

        rlGiftInfo.setVisibility(VISIBLE);
        tvNick.setText(giftInfo.getUserName());
        ImageLoader.displayImg(sCtx, giftInfo.getHeadUrl(), ivHead);
        // Fills the receiver name, then the gift name, into a template meaning "gave %s one %s".
        tvDesc.setText(String.format("送给%s一个%s", giftInfo.getGiftRecName(), giftInfo.getGiftName()));
    }

    /**
     * Drops the queue, view and parser references; isStart is reset only when the queue still
     * existed.
     */
    public void clear() {
        if (giftInfos != null) {
            giftInfos.clear();
            giftInfos = null;
            isStart = false;
        }

        if (svgaImg != null) {
            svgaImg.stopAnimation();
            svgaImg = null;
            svgaParser = null;
        }
    }

}
