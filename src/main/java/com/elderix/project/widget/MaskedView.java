/*
 * Shows one seat of a masked mic area. The layout is inflated once, and updateMaskedMicInfo then
 * switches between an empty placeholder and an occupied seat with avatar, name, vote count, up to
 * three badge slots with countdowns, and a pop-up action menu. Each badge slot owns one RxTimer
 * field: timer1, timer2 and timer3 replace, run or cancel that slot's timer, and cancelTimers
 * stops all of them when the seat empties or the view leaves the window. Taps on another user's
 * avatar and menu buttons go out through the onClickMicPosition listener. startVoiceAnim plays an
 * SVGA animation over the seat, picked by whether the id belongs to the current user.
 */
package com.elderix.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.MicMaskedData;
import com.elderix.project.utils.RxTimer;
import com.vocie.yidui.R;

public class MaskedView extends RelativeLayout {
    private ImageView iv1;
    private ImageView iv2;
    private ImageView ivHead;
    private TextView tvNick;
    private LinearLayout llSb1;
    private LinearLayout llSb3;
    private LinearLayout llSb6;

    private RelativeLayout rlMore;
    private ImageView ivXiehou;
    private ImageView ivSiben;
    private ImageView ivGIft;
    private ImageView ivUnLike;

    private SVGAImageView svgaImageView;

    private TextView tvPiao;

    private ImageView ivRenwu1;
    private ImageView ivRenwu3;
    private ImageView ivRenwu4;

    private TextView tvOclock1;
    private TextView tvOclock2;
    private TextView tvOclock3;

    /**
     * One countdown timer per badge slot (1 drives tvOclock1, 2 drives tvOclock2, 3 drives
     * tvOclock3). Each stays null until its slot first gets a positive time, and is kept so a
     * later update or a detach can cancel it.
     */
    private RxTimer rxTimer1;
    private RxTimer rxTimer2;
    private RxTimer rxTimer3;

    /**
     * May stay null. In that case the avatar tap still opens the menu, but the menu buttons
     * neither report anything nor close it.
     */
    private onClickMicPosition onClickMicPosition;

    public void setOnClickMicPosition(MaskedView.onClickMicPosition onClickMicPosition) {
        this.onClickMicPosition = onClickMicPosition;
    }

    public MaskedView(Context context) {
        super(context);
        initView();
    }

    public MaskedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaskedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout under this view and returns this view
        // itself, so the lookups below search the inflated children. Every later method assumes
        // these fields are set.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_masked, this, true);
        iv1 = view.findViewById(R.id.iv_1);
        iv2 = view.findViewById(R.id.iv_2);
        ivHead = view.findViewById(R.id.iv_head);
        tvNick = view.findViewById(R.id.tv_nick);
        llSb1 = view.findViewById(R.id.ll_sb1);
        llSb3 = view.findViewById(R.id.ll_sb3);
        llSb6 = view.findViewById(R.id.ll_sb6);

        rlMore = view.findViewById(R.id.rl_more);
        ivXiehou = view.findViewById(R.id.iv_xieh);
        ivSiben = view.findViewById(R.id.iv_siben);
        ivGIft = view.findViewById(R.id.iv_gift);
        ivUnLike = view.findViewById(R.id.iv_unlike);
        svgaImageView = view.findViewById(R.id.svga);
        tvPiao = view.findViewById(R.id.tv_piao);

        ivRenwu1 = view.findViewById(R.id.iv_renwu1);
        ivRenwu3 = view.findViewById(R.id.iv_renwu3);
        ivRenwu4 = view.findViewById(R.id.iv_renwu4);

        tvOclock1 = view.findViewById(R.id.tv_oclock1);
        tvOclock2 = view.findViewById(R.id.tv_oclock2);
        tvOclock3 = view.findViewById(R.id.tv_oclock3);
    }

    /**
     * Applies one seat snapshot. All work sits in a try block with an empty catch, so a null state
     * or user id, or a marriage time that Integer.parseInt rejects, stops the update at that
     * point. Steps already done stay in place; for example, the first badge's timer keeps running
     * when the second time fails to parse.
     */
    public void updateMaskedMicInfo(MicMaskedData micMaskedData) {
        try {
            // Placeholder case: state "0", or any get_married_userid other than "0", hides
            // everything but iv2 and stops all countdowns. A state that is neither "0" nor "1"
            // with get_married_userid "0" skips both branches and leaves the view as it was.
            if (micMaskedData.getState().equals("0") || !micMaskedData.getGet_married_userid().equals("0")) {
                iv2.setVisibility(VISIBLE);
                ivHead.setVisibility(GONE);
                tvNick.setVisibility(GONE);
                llSb1.setVisibility(GONE);
                llSb3.setVisibility(GONE);
                llSb6.setVisibility(GONE);
                rlMore.setVisibility(GONE);
                svgaImageView.setVisibility(GONE);
                tvPiao.setVisibility(GONE);
                cancelTimers();
            } else {
                if (micMaskedData.getState().equals("1")) {
                    iv2.setVisibility(GONE);
                    ivHead.setVisibility(VISIBLE);
                    tvNick.setVisibility(VISIBLE);
                    // Badges start hidden here. If getMarryDataList() is null they stay hidden and
                    // the switch below is skipped.
                    llSb1.setVisibility(GONE);
                    llSb3.setVisibility(GONE);
                    llSb6.setVisibility(GONE);
                    // A vote of 0 hides the label; any other value is shown with a leading plus,
                    // so 5 reads "+5".
                    if (micMaskedData.getVote() == 0) {
                        tvPiao.setVisibility(GONE);
                    }else {
                        tvPiao.setVisibility(VISIBLE);
                        tvPiao.setText("+" + micMaskedData.getVote());
                    }
                    svgaImageView.setVisibility(VISIBLE);
                    ImageLoader.displayImg(getContext(), micMaskedData.getUserpic(), ivHead);

                    // The own seat gets a distinct background and a "(我)" suffix. This call
                    // clears the head's click listener and hides the menu for it.
                    if (micMaskedData.getUserid().equals(UserManager.getInstance().getUserId())) {
                        tvNick.setBackgroundResource(R.drawable.shape_tv_name_bg);
                        tvNick.setText(micMaskedData.getUsernmae() + "(我)");
                        ivHead.setOnClickListener(null);
                        rlMore.setVisibility(GONE);
                    } else {
                        tvNick.setBackgroundResource(R.drawable.pusher_info_background);
                        tvNick.setText(micMaskedData.getUsernmae());

                        // Each non-own update installs fresh listeners that capture this call's
                        // micMaskedData, so menu actions report the data passed to the latest
                        // non-own update. The avatar tap notifies onClickMore first, then opens
                        // the menu even when no listener is set.
                        ivHead.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClickMicPosition != null) {
                                    onClickMicPosition.onClickMore();
                                }
                                rlMore.setVisibility(VISIBLE);
                            }
                        });

                        // The four menu buttons share one pattern: forward the captured seat data,
                        // then close the menu. Both steps are skipped when no listener is set.
                        ivXiehou.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClickMicPosition != null) {
                                    onClickMicPosition.onClickXiehou(micMaskedData);
                                    rlMore.setVisibility(GONE);
                                }
                            }
                        });
                        ivSiben.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClickMicPosition != null) {
                                    onClickMicPosition.onClickSiben(micMaskedData);
                                    rlMore.setVisibility(GONE);
                                }
                            }
                        });
                        ivGIft.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClickMicPosition != null) {
                                    onClickMicPosition.onClickSendGift(micMaskedData);
                                    rlMore.setVisibility(GONE);
                                }
                            }
                        });
                        ivUnLike.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClickMicPosition != null) {
                                    onClickMicPosition.onClickUnLike(micMaskedData);
                                    rlMore.setVisibility(GONE);
                                }
                            }
                        });
                    }

                    // The list size picks the badge layout. Size 0 hides all three and stops every
                    // countdown. Size 1 uses llSb1, ivRenwu1 and timer1. Size 2 uses llSb1 and
                    // llSb6 with frames in ivRenwu1 and ivRenwu4, counted down by timer1 and
                    // timer3. The default covers three or more. Timers a case does not use are
                    // cancelled, so an old countdown stops writing to a hidden label.
                    if (micMaskedData.getMarryDataList() != null) {
                        switch (micMaskedData.getMarryDataList().size()) {
                            case 0:
                                //隐藏 任务组件
                                llSb1.setVisibility(GONE);
                                llSb3.setVisibility(GONE);
                                llSb6.setVisibility(GONE);
                                cancelTimers();
                                break;
                            case 1:
                                llSb1.setVisibility(VISIBLE);
                                llSb3.setVisibility(GONE);
                                llSb6.setVisibility(GONE);
                                ImageLoader.displayImg(getContext(), micMaskedData.getMarryDataList().get(0).getUser_employ_frame(), ivRenwu1);
                                // The time string is parsed to an int and handed to timer1 as its
                                // starting count. A non-numeric or null value throws here and ends
                                // the update through the catch below.
                                timer1(Integer.parseInt(micMaskedData.getMarryDataList().get(0).getGet_married_time()));
                                if (rxTimer2 != null) {
                                    rxTimer2.cancel();
                                }
                                if (rxTimer3 != null) {
                                    rxTimer3.cancel();
                                }
                                break;
                            case 2:
                                llSb1.setVisibility(VISIBLE);
                                llSb3.setVisibility(GONE);
                                llSb6.setVisibility(VISIBLE);
                                ImageLoader.displayImg(getContext(), micMaskedData.getMarryDataList().get(0).getUser_employ_frame(), ivRenwu1);
                                ImageLoader.displayImg(getContext(), micMaskedData.getMarryDataList().get(1).getUser_employ_frame(), ivRenwu4);
                                timer1(Integer.parseInt(micMaskedData.getMarryDataList().get(0).getGet_married_time()));
                                timer3(Integer.parseInt(micMaskedData.getMarryDataList().get(1).getGet_married_time()));
                                if (rxTimer2 != null) {
                                    rxTimer2.cancel();
                                }
                                break;
                            // With three or more entries only the first three are used. The second
                            // entry's frame goes to ivRenwu3 and its countdown to timer2
                            // (tvOclock2). The third entry's frame goes to ivRenwu4 and its
                            // countdown to timer3 (tvOclock3).
                            default:
                                llSb1.setVisibility(VISIBLE);
                                llSb3.setVisibility(VISIBLE);
                                llSb6.setVisibility(VISIBLE);
                                ImageLoader.displayImg(getContext(), micMaskedData.getMarryDataList().get(0).getUser_employ_frame(), ivRenwu1);
                                ImageLoader.displayImg(getContext(), micMaskedData.getMarryDataList().get(1).getUser_employ_frame(), ivRenwu3);
                                ImageLoader.displayImg(getContext(), micMaskedData.getMarryDataList().get(2).getUser_employ_frame(), ivRenwu4);
                                timer1(Integer.parseInt(micMaskedData.getMarryDataList().get(0).getGet_married_time()));
                                timer2(Integer.parseInt(micMaskedData.getMarryDataList().get(1).getGet_married_time()));
                                timer3(Integer.parseInt(micMaskedData.getMarryDataList().get(2).getGet_married_time()));
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Exposes the action menu so callers can show or hide it apart from the avatar and button
     * taps.
     */
    public RelativeLayout getRlMore() {
        return rlMore;
    }

    /**
     * Stops the countdowns before the view is detached, so their callbacks stop writing to its
     * labels.
     */
    @Override
    protected void onDetachedFromWindow() {
        cancelTimers();
        super.onDetachedFromWindow();
    }

    /**
     * The null checks skip slots whose timer was never created.
     */
    private void cancelTimers() {
        if (rxTimer1 != null) {
            rxTimer1.cancel();
        }
        if (rxTimer2 != null) {
            rxTimer2.cancel();
        }
        if (rxTimer3 != null) {
            rxTimer3.cancel();
        }
    }

    /**
     * Stops any running animation first, then parses the asset by name with a new SVGAParser on
     * each call. The animation starts only in the completion callback; a parse error is ignored
     * and leaves the view stopped. A null userid picks the other-user asset.
     */
    public void startVoiceAnim(String userid) {
        if (svgaImageView != null) {
            if (svgaImageView.isAnimating()) {
                svgaImageView.stopAnimation();
            }
            String fileName = "other.svga";
            if (userid != null && userid.equals(UserManager.getInstance().getUserId())) {
                fileName = "me.svga";
            }
            SVGAParser parser = new SVGAParser(getContext());
            parser.parse(fileName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Callbacks for a non-own seat. onClickMore fires on the avatar tap that opens the menu. The
     * other four fire from the menu buttons with the seat data of the update that installed them.
     */
    public interface onClickMicPosition {
        void onClickMore();

        void onClickXiehou(MicMaskedData micMaskedData);

        void onClickSiben(MicMaskedData micMaskedData);

        void onClickSendGift(MicMaskedData micMaskedData);

        void onClickUnLike(MicMaskedData micMaskedData);
    }

    /**
     * Starts or clears the slot-1 countdown on tvOclock1. A positive time cancels any earlier
     * slot-1 timer and starts a new one whose ticks show time minus the tick number. Once that
     * difference is 0 or less, the label shows "0" and the timer cancels itself. With time 3, tick
     * numbers 1 and 2 show "2" and "1", and tick 3 shows "0" and stops. Zero or a negative time
     * cancels the timer and shows "0" at once.
     */
    private void timer1(int time) {
        if (time > 0) {
            if (rxTimer1 != null) {
                rxTimer1.cancel();
            }
            rxTimer1 = new RxTimer();
            rxTimer1.interval(1000, new RxTimer.RxAction() {
                @Override
                public void action(long number) {
                    if (time - number > 0) {
                        if (tvOclock1 != null)
                            tvOclock1.setText(String.valueOf(time - number));
                    } else {
                        if (tvOclock1 != null)
                            tvOclock1.setText("0");
                        if (rxTimer1 != null) {
                            rxTimer1.cancel();
                        }
                    }
                }
            });
        } else {
            if (rxTimer1 != null) {
                rxTimer1.cancel();
            }
            if (tvOclock1 != null) {
                tvOclock1.setText("0");
            }
        }

    }

    /**
     * Same countdown as timer1 for slot 2, on rxTimer2 and tvOclock2. It is used only when the
     * list has three or more entries.
     */
    private void timer2(int time) {
        if (time > 0) {
            if (rxTimer2 != null) {
                rxTimer2.cancel();
            }
            rxTimer2 = new RxTimer();
            rxTimer2.interval(1000, new RxTimer.RxAction() {
                @Override
                public void action(long number) {
                    if (time - number > 0) {
                        if (tvOclock2 != null)
                            tvOclock2.setText(String.valueOf(time - number));
                    } else {
                        if (tvOclock2 != null)
                            tvOclock2.setText("0");
                        if (rxTimer2 != null) {
                            rxTimer2.cancel();
                        }
                    }
                }
            });
        } else {
            if (rxTimer2 != null) {
                rxTimer2.cancel();
            }
            if (tvOclock2 != null) {
                tvOclock2.setText("0");
            }
        }
    }

    /**
     * Same countdown as timer1 for slot 3, on rxTimer3 and tvOclock3. The two-entry case uses it
     * for the second entry, and the default case for the third.
     */
    private void timer3(int time) {
        if (time > 0) {
            if (rxTimer3 != null) {
                rxTimer3.cancel();
            }
            rxTimer3 = new RxTimer();
            rxTimer3.interval(1000, new RxTimer.RxAction() {
                @Override
                public void action(long number) {
                    if (time - number > 0) {
                        if (tvOclock3 != null)
                            tvOclock3.setText(String.valueOf(time - number));
                    } else {
                        if (tvOclock3 != null)
                            tvOclock3.setText("0");
                        if (rxTimer3 != null) {
                            rxTimer3.cancel();
                        }
                    }
                }
            });
        } else {
            if (rxTimer3 != null) {
                rxTimer3.cancel();
            }
            if (tvOclock3 != null) {
                tvOclock3.setText("0");
            }
        }
    }
}
