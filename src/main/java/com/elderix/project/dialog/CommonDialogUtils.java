/*
 * Shows two pop-ups on whichever activity is on top: a low-balance prompt and a reward notice. The
 * low-balance prompt opens the recharge screen only from its confirm button. The reward notice
 * takes a dash-separated info string and uses its first field to pick both what it shows and which
 * screen its confirm button opens before dismissing. Neither method takes a context; both call
 * ActivityUtils.getTopActivity() when they run, so they depend on an activity being in the
 * foreground.
 */
package com.elderix.project.dialog;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.cibao.person.SetUserIdActivity;
import com.elderix.cibao.shop.MyDressActivity;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbDadaManage;
import com.elderix.project.model.data.McvIconData;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.vocie.yidui.R;

public class CommonDialogUtils {
    public static void showRechargeDialog() {
        // doCancelAction is empty, so cancelling only closes the prompt; only the confirm path
        // starts an activity.
        EasyAlertDialogHelper.OnDialogActionListener onDialogActionListener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                ActivityUtils.startActivity(RechargeActivity.class);
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, onDialogActionListener).show();
    }

    /**
     * Expects info as "type-id-days", for example "1-42-7": type 1 looks up shop item 42 and shows
     * its image and its name followed by x7天. Type 2 looks up a VIP icon by id the same way. Types
     * 3 and 4 do no lookup and show the second field itself as text in tvLianghao.
     */
    public static void showInviteReward(String info) {
        // Any exception, such as fewer than three fields for types 1 to 4 or a non-numeric first
        // field, is swallowed by the catch below, so the dialog is never shown.
        try {
            final Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_invite_reward);
            Display display = ActivityUtils.getTopActivity().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Only the width is forced, to the full display width in pixels; the height comes from
            // the theme and layout.
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);
            ImageView ivGoods = dialog.findViewById(R.id.iv_goods);
            TextView tvDesc = dialog.findViewById(R.id.tv_desc);
            TextView tvSubTitle = dialog.findViewById(R.id.tv_sub_title);
            TextView tvLianghao = dialog.findViewById(R.id.tv_lianghao);
            TextView tvSure = dialog.findViewById(R.id.tv_sure);
            ImageView ivClose = dialog.findViewById(R.id.iv_close);
            RelativeLayout rlParent = dialog.findViewById(R.id.rl_parent);
            String[] infos = info.split("-");
            // The parsed type is kept for the click handler, while the branches below compare the
            // raw string. For example, "01-5-3" parses to 1 but matches no branch, so the views
            // keep their layout defaults while the button still opens the type-1 screen.
            final int type = Integer.parseInt(infos[0]);
            if (infos[0].equals("1")) {
                String goodsId = infos[1];
                String days = infos[2];
                ShopUserResponse bean = DbDadaManage.queryShopUserById(goodsId);
                // If the id isn't in the local table, the views keep their layout defaults and the
                // dialog is still shown.
                if (bean != null) {
                    ivGoods.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(ActivityUtils.getTopActivity(), bean.getGroup_values(), ivGoods);
                    tvDesc.setText(bean.getGroup_name() + "x" + days + "天");
                    tvSubTitle.setText("快去“我的装扮”看看吧");
                    tvLianghao.setVisibility(View.GONE);
                }
            } else if (infos[0].equals("2")) {
                String vipId = infos[1];
                String days = infos[2];
                McvIconData mcvIconData = DbDadaManage.queryVipIconById(vipId);
                if (mcvIconData != null) {
                    ivGoods.setVisibility(View.VISIBLE);
                    tvLianghao.setVisibility(View.GONE);
                    ImageLoader.displayImg(ActivityUtils.getTopActivity(), mcvIconData.getGroup_key(), ivGoods);
                    tvDesc.setText(mcvIconData.getGroup_name() + "x" + days + "天");
                    tvSubTitle.setText("快去“会员中心”看看吧");
                }
            } else if (infos[0].equals("3") || infos[0].equals("4")) {
                String lianghao = infos[1];
                String days = infos[2];
                // No database lookup here, so these types always fill the text views whenever the
                // string has three fields.
                ivGoods.setVisibility(View.GONE);
                tvLianghao.setVisibility(View.VISIBLE);
                tvLianghao.setText(lianghao);
                tvDesc.setText("靓号" + "x" + days + "天");
                tvSubTitle.setText("快去“我的资料”看看吧");
            }
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type outside 1 to 4 matches no case, so the button only dismisses.
                    switch (type) {
                        case 1:
                            ActivityUtils.startActivity(MyDressActivity.class);
                            break;
                        case 2:
                            ActivityUtils.startActivity(MyVipActivity.class);
                            break;
                        case 3:
                        case 4:
                            ActivityUtils.startActivity(SetUserIdActivity.class);
                            break;
                    }
                    dialog.dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Besides the close icon and the root layout's click handler, back presses and touches
            // outside the window also close it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {

        }

    }
}
