/*
 * Binds a list of Micinfo seats to RecyclerView rows, picking a layout and a binding path from
 * each item's getItemType(). The constructor maps types 0 and 1 to item_mic and 2 and 3 to
 * item_mic2; convert sends 0 and 1 to bindTypeOneHolder and every other type to bindTypeTwoHolder.
 * Both paths set the avatar, head frame, seat label, sound icon and love count from the item's
 * fields. The second path also drives position labels, edit counters, marker icons and a blood
 * bar. In the first path, frame and avatar images load asynchronously and are checked against a
 * view tag, so a recycled row drops results meant for its previous item.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.widget.BloodProgressView;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

public class MicAdapter extends BaseMultiItemQuickAdapter<Micinfo, BaseViewHolder> {

    public MicAdapter() {
        // Starts with no data list, so rows appear only after data is handed to the base adapter's
        // setters.
        super(null);
        MultiTypeDelegate<Micinfo> multiTypeDelegate = new MultiTypeDelegate<Micinfo>() {
            @Override
            protected int getItemType(Micinfo micinfo) {
                return micinfo.getItemType();
            }
        };
        // These ids must match what Micinfo.getItemType returns, or the delegate has no layout for
        // that type.
        multiTypeDelegate.registerItemType(0, R.layout.item_mic);
        multiTypeDelegate.registerItemType(1, R.layout.item_mic);
        multiTypeDelegate.registerItemType(2, R.layout.item_mic2);
        multiTypeDelegate.registerItemType(3, R.layout.item_mic2);
        setMultiTypeDelegate(multiTypeDelegate);

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates whichever layout was registered for the view type, so both layouts share the
        // plain BaseViewHolder.
        View itemView = getItemView(getMultiTypeDelegate().getLayoutId(viewType), parent);
        return new BaseViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, Micinfo item) {
        // The default case means any type other than 0 or 1 goes through the second binding path.
        switch (item.getItemType()) {
            case 0:
            case 1:
                bindTypeOneHolder(helper, item);
                break;
            case 2:
            case 3:
            default:
                bindTypeTwoHolder(helper, item);
                break;
        }
    }

    /**
     * Binds an item_mic2 row in fixed steps: size reset, avatar and frame, seat state, sound icon,
     * love count, the position and edit widgets split by seat number, click wiring, then the blood
     * bar. In this helper setGone(id, false) removes the view from layout, while setVisible(id,
     * false) only makes it invisible and keeps its space.
     */
    private void bindTypeTwoHolder(BaseViewHolder helper, Micinfo item) {

        // Resets the root to wrap content on every bind, so a row never keeps a size left over
        // from an earlier bind.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        helper.getView(R.id.rl_parent).setLayoutParams(para);

        ImageView img_mic1 = helper.getView(R.id.img_mic1);
        // With no avatar URL the frame is removed and the circle turns invisible, whatever frame
        // value the item carries.
        if (TextUtils.isEmpty(item.getUserpic())) {
            helper.setGone(R.id.img_head_frame, false);
            helper.setVisible(R.id.circle, false);
        } else {
            helper.setVisible(R.id.circle, true);
            if (!TextUtils.isEmpty(item.getUser_employ_frame())) {
                helper.setGone(R.id.img_head_frame, true);
                CommonUtils.notifyHeadFrame(mContext, item.getUser_employ_frame(), (SVGAImageView) helper.getView(R.id.img_head_frame));
            } else {
                helper.setGone(R.id.img_head_frame, false);
            }
        }

        // Only "0", "1" and "2" are handled; any other state leaves the image and name as the
        // recycled row had them.
        switch (item.getState()) {
            case "0":
                img_mic1.setImageResource(R.drawable.empty_mic);
                if (item.isIsboss()) {
                    img_mic1.setImageResource(R.drawable.boss);
                    helper.setText(R.id.tv_mic1_name, "老板位");
                } else {
                    img_mic1.setImageResource(R.drawable.empty_mic);
                    // Seat "1" gets its own fixed label; every other empty seat shows the invite
                    // text.
                    if (item.getWeizi().equals("1")) {
                        helper.setText(R.id.tv_mic1_name, "主持人");
                    } else {
                        helper.setText(R.id.tv_mic1_name, "邀请");
                    }

                }
                break;
            case "1":
                img_mic1.setImageResource(R.drawable.empty_mic);
                if (ObjectUtils.isEmpty(item.getUserpic())) {
                    img_mic1.setImageResource(R.drawable.empty_mic);
                } else {
                    ImageLoader.displayImg(mContext, item.getUserpic(), img_mic1);
                }
                helper.setText(R.id.tv_mic1_name, item.getUsernmae());
                break;
            case "2":
                img_mic1.setImageResource(R.drawable.empty_mic);
                if (item.isIsboss()) {
                    img_mic1.setImageResource(R.drawable.boss);
                } else {
                    img_mic1.setImageResource(R.drawable.mic_lock);
                }
                helper.setText(R.id.tv_mic1_name, "已锁");
                break;

        }
        // Only "1" hides img_ping; any other value shows it.
        if (item.getMacsound().equals("1")) {
            helper.setGone(R.id.img_ping, false);
        } else {
            helper.setGone(R.id.img_ping, true);
        }
        // The "show_aiyi" preference defaults to true; when it is false the love block is hidden
        // for every seat, and otherwise it shows only for occupied seats (state "1").
        if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
            helper.setGone(R.id.lin_meili, false);
        } else {
            if (item.getState().equals("1")) {
                helper.setGone(R.id.lin_meili, true);
                helper.setText(R.id.tv_meili_count1, item.getLove_int() + "");
            } else {
                helper.setGone(R.id.lin_meili, false);
            }
        }

        // Requires a numeric weizi, since Integer.valueOf throws on anything else. Seats 1 to 4
        // use tv_pos, ll_edit2 and iv_zb, while seats 5 and up use tv_pos_right, ll_edit1 and
        // iv_zb_1, and the unused side is hidden.
        if (Integer.valueOf(item.getWeizi()) <= 4) {
            if (!ObjectUtils.isEmpty(item.getJiaopaiUserId()) && !item.getJiaopaiUserId().equals("-1")) {
                helper.setGone(R.id.tv_pos, true);
                helper.setGone(R.id.tv_pos_right, false);
                helper.setText(R.id.tv_pos, item.getWeizi());
            } else {
                helper.setGone(R.id.tv_pos, false);
                helper.setGone(R.id.tv_pos_right, false);
            }
            helper.setGone(R.id.ll_edit1, false);
            // Game states 4 and 5 show the edit block. It shows the iv_bi icon only in state 4
            // when this seat's user id equals the jiaopai user id; otherwise it shows the number.
            if (item.getGameState() == 4 || item.getGameState() == 5) {
                helper.setGone(R.id.ll_edit2, true);
                if (ObjectUtils.isNotEmpty(item.getJiaopaiUserId()) && item.getUserid().equals(item.getJiaopaiUserId()) && item.getGameState() == 4) {
                    helper.setGone(R.id.iv_bi2, true);
                    helper.setGone(R.id.tv_num2, false);
                } else {
                    helper.setGone(R.id.iv_bi2, false);
                    helper.setGone(R.id.tv_num2, true);
                    // A jiaopai number of "0" makes the block invisible rather than gone, so the
                    // row keeps its layout space.
                    if (item.getJiaopaiNum().equals("0")) {
                        helper.setVisible(R.id.ll_edit2, false);
                    } else {
                        helper.setVisible(R.id.ll_edit2, true);
                        helper.setText(R.id.tv_num2, item.getJiaopaiNum());
                    }

                }
            } else {
                helper.setVisible(R.id.ll_edit2, false);
            }
            // The marker shows only when state_se is 1 and the game state is not 4. For example,
            // state_se 1 with game state 5 on seat 2 shows iv_zb.
            if (item.getGameState() != 4) {
                if (item.getState_se() == 1) {
                    helper.setVisible(R.id.iv_zb, true);
                    helper.setVisible(R.id.iv_zb_1, false);
                } else {
                    helper.setVisible(R.id.iv_zb, false);
                    helper.setVisible(R.id.iv_zb_1, false);
                }
            } else {
                helper.setVisible(R.id.iv_zb, false);
                helper.setVisible(R.id.iv_zb_1, false);
            }

        } else {
            // ll_edit2 belongs to seats 1 to 4, so it is removed here to avoid leftovers from a
            // recycled low-seat row.
            helper.setGone(R.id.ll_edit2, false);
            if (!ObjectUtils.isEmpty(item.getJiaopaiUserId()) && !item.getJiaopaiUserId().equals("-1")) {
                helper.setGone(R.id.tv_pos, false);
                helper.setGone(R.id.tv_pos_right, true);
                helper.setText(R.id.tv_pos_right, item.getWeizi());
            } else {
                helper.setGone(R.id.tv_pos, false);
                helper.setGone(R.id.tv_pos_right, false);
            }
            if (item.getGameState() == 4 || item.getGameState() == 5) {
                helper.setGone(R.id.ll_edit1, true);
                if (ObjectUtils.isNotEmpty(item.getJiaopaiUserId()) && item.getUserid().equals(item.getJiaopaiUserId()) && item.getGameState() == 4) {
                    helper.setGone(R.id.iv_bi1, true);
                    helper.setGone(R.id.tv_num1, false);
                } else {
                    helper.setGone(R.id.iv_bi1, false);
                    helper.setGone(R.id.tv_num1, true);
                    if (item.getJiaopaiNum().equals("0")) {
                        helper.setVisible(R.id.ll_edit1, false);
                    } else {
                        helper.setVisible(R.id.ll_edit1, true);
                        helper.setText(R.id.tv_num1, item.getJiaopaiNum());
                    }

                }
            } else {
                helper.setVisible(R.id.ll_edit1, false);
            }

            if (item.getGameState() != 4) {
                if (item.getState_se() == 1) {
                    helper.setVisible(R.id.iv_zb_1, true);
                    helper.setVisible(R.id.iv_zb, false);
                } else {
                    helper.setVisible(R.id.iv_zb, false);
                    helper.setVisible(R.id.iv_zb_1, false);
                }
            } else {
                helper.setVisible(R.id.iv_zb, false);
                helper.setVisible(R.id.iv_zb_1, false);
            }
        }


        // Repeats the position-label and marker settings from the same inputs as above, so it
        // yields the same tv_pos, tv_pos_right, iv_zb and iv_zb_1 states. The ll_edit views stay
        // as set earlier, apart from ll_edit2 being removed for seats above 4.
        if (Integer.valueOf(item.getWeizi()) <= 4) {
            if (!ObjectUtils.isEmpty(item.getJiaopaiUserId()) && !item.getJiaopaiUserId().equals("-1")) {
                helper.setGone(R.id.tv_pos, true);
                helper.setGone(R.id.tv_pos_right, false);
                helper.setText(R.id.tv_pos, item.getWeizi());
            } else {
                helper.setGone(R.id.tv_pos, false);
                helper.setGone(R.id.tv_pos_right, false);
            }


            if (item.getGameState() != 4) {
                if (item.getState_se() == 1) {
                    helper.setVisible(R.id.iv_zb, true);
                    helper.setVisible(R.id.iv_zb_1, false);
                } else {
                    helper.setVisible(R.id.iv_zb, false);
                    helper.setVisible(R.id.iv_zb_1, false);
                }
            } else {
                helper.setVisible(R.id.iv_zb, false);
                helper.setVisible(R.id.iv_zb_1, false);
            }

        } else {
            helper.setGone(R.id.ll_edit2, false);
            if (!ObjectUtils.isEmpty(item.getJiaopaiUserId()) && !item.getJiaopaiUserId().equals("-1")) {
                helper.setGone(R.id.tv_pos, false);
                helper.setGone(R.id.tv_pos_right, true);
                helper.setText(R.id.tv_pos_right, item.getWeizi());
            } else {
                helper.setGone(R.id.tv_pos, false);
                helper.setGone(R.id.tv_pos_right, false);
            }
        }


        // Routes taps on the head area to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.fl_head);

        // A null blood object removes the bar. Otherwise the bar's maximum is user_blood and its
        // current value is now_blood, drawn in one fixed colour.
        if (item.getBlood() == null) {
            helper.setGone(R.id.blood, false);
        } else {
            helper.setGone(R.id.blood, true);
            BloodProgressView blood = helper.getView(R.id.blood);
            blood.setSectionColor(Color.parseColor("#C7FB0A"));
            blood.setMaxCount(item.getBlood().getUser_blood());
            blood.setCurrentCount(item.getBlood().getNow_blood());

        }

    }


    /**
     * Binds an item_mic row. It tags img_mic1 with the item first, so the SVGA frame callback and
     * the Glide avatar callback can tell whether the row still shows the same item when they
     * finish.
     */
    private void bindTypeOneHolder(BaseViewHolder helper, Micinfo item) {

        ImageView img_mic1 = helper.getView(R.id.img_mic1);
        SVGAImageView svgaFrame = helper.getView(R.id.img_head_frame);
        // Marks which seat this holder currently shows, so late async results can be ignored.
        img_mic1.setTag(R.id.img_mic1, item);

        if (TextUtils.isEmpty(item.getUserpic())) {
            helper.setVisible(R.id.img_head_frame, false);
            helper.setVisible(R.id.circle, false);
        } else {
            helper.setVisible(R.id.circle, true);
            if (!TextUtils.isEmpty(item.getUser_employ_frame())) {
                helper.setVisible(R.id.img_head_frame, true);

                // 加载svga资源
                SVGAParser parser = new SVGAParser(mContext);
                try {
                    // A load that throws only prints the stack trace, and onSVGAError does
                    // nothing, so a failed frame leaves the frame view showing whatever it had
                    // before.
                    SVGAAnimUtil.loadAnimation(parser, item.getUser_employ_frame(), new SVGAAnimUtil.SVGAAnimListener() {
                        @Override
                        public void onSVGASuccess(SVGAVideoEntity videoItem) {
                            // Compares by identity. Once the row is rebound, the tag points to a
                            // different Micinfo instance and the late animation is dropped.
                            if (img_mic1.getTag(R.id.img_mic1) != item) {
                                return;
                            }
                            svgaFrame.setVideoItem(videoItem);
                            svgaFrame.startAnimation();
                        }

                        @Override
                        public void onSVGAError() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                helper.setVisible(R.id.img_head_frame, false);
            }
        }

        // Unlike the second path, this path does not clear the image before the switch, so any
        // state other than "0", "1" or "2" keeps the recycled image.
        switch (item.getState()) {
            case "0":
                if (item.isIsboss()) {
                    img_mic1.setImageResource(R.drawable.boss);
                    helper.setText(R.id.tv_mic1_name, "老板位");
                } else {
                    img_mic1.setImageResource(R.drawable.empty_mic);
                    if (item.getWeizi().equals("1")) {
                        helper.setText(R.id.tv_mic1_name, "主持人");
                    } else {
                        // seat label is one less than weizi
                        int i = Integer.parseInt(item.getWeizi());
                        // For example, weizi "4" becomes 3 and shows "3号位".
                        i--;
                        helper.setText(R.id.tv_mic1_name, i + "号位");
                    }
                }
                break;
            case "1":
                if (ObjectUtils.isEmpty(item.getUserpic())) {
                    img_mic1.setImageResource(R.drawable.empty_mic);
                } else {
                    // A picture URL without a user id still shows the empty-mic image.
                    if (ObjectUtils.isEmpty(item.getUserid())) {
                        img_mic1.setImageResource(R.drawable.empty_mic);
                    } else {
                        ImageLoader.displayImg(mContext, item.getUserpic(), img_mic1);
                        // The second request decodes at 80 px and replaces the image only if the
                        // tag check passes. It then records the seat's weizi under img_pic_id.
                        Glide.with(mContext).asDrawable()
                                .override(80)
                                .load(item.getUserpic())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // Drops the bitmap when the row has been rebound to
                                        // another item before the load finished.
                                        if (img_mic1.getTag(R.id.img_mic1) != item) {
                                            return;
                                        }
                                        img_mic1.setImageDrawable(resource);
                                        img_mic1.setTag(R.id.img_pic_id, item.getWeizi());
                                    }
                                });
                    }
                }
                helper.setText(R.id.tv_mic1_name, item.getUsernmae());
                break;
            case "2":
                if (item.isIsboss()) {
                    img_mic1.setImageResource(R.drawable.boss);
                } else {
                    img_mic1.setImageResource(R.drawable.mic_lock);
                }
                helper.setText(R.id.tv_mic1_name, "已锁");
                break;


        }

        if (item.getMacsound().equals("1")) {
            helper.setGone(R.id.img_ping, false);
        } else {
            helper.setGone(R.id.img_ping, true);
        }

        // This is the same preference gate as the second path, but it acts on the count text alone
        // because item_mic has no separate love container.
        if (!SPUtils.getInstance().getBoolean("show_aiyi", true)) {
            helper.setGone(R.id.tv_meili_count1, false);
        } else {
            if (item.getState().equals("1")) {
                helper.setGone(R.id.tv_meili_count1, true);
                helper.setText(R.id.tv_meili_count1, item.getLove_int() + "");
            } else {
                helper.setGone(R.id.tv_meili_count1, false);
            }
        }

        // Taps on btn_click reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.btn_click);
    }
}
