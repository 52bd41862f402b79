/*
 * Shows a centered reward popup over the current top activity and sets its image, label and amount
 * from a reward type code before displaying it. The dialog's click listener reacts only to the
 * close icon, which dismisses the dialog. Clicks on any other view in the layout do nothing. The
 * image, name and amount views are found through the dialog's holder view, so the
 * dialog_task_reward layout must contain all three ids.
 */
package com.elderix.project.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.utils.GiftUtils;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.utils.DialogUtils;
import com.vocie.yidui.R;

public class TaskRewardDialogUtils {

    /**
     * @param type  1-金币 2-钻石 3-礼物
     */
    public static void showGoldDialog(int type, String value) {
        // The listener compares the clicked view's id with iv_close, so tapping the close icon is
        // the only way this code itself dismisses the dialog.
        DialogPlus showGoldDialog = DialogUtils.getDialog40(ActivityUtils.getTopActivity(), R.layout.dialog_task_reward, Gravity.CENTER, true, new com.orhanobut.dialogplus.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                if (view.getId() == R.id.iv_close) {
                    dialog.dismiss();
                }
            }
        });
        View holderView = showGoldDialog.getHolderView();
        ImageView iv_reward = holderView.findViewById(R.id.iv_reward);
        TextView tv_name = holderView.findViewById(R.id.tv_name);
        TextView tv_num = holderView.findViewById(R.id.tv_num);
        // For types 1 and 2, value is shown as given after a plus sign, e.g. "50" becomes "+50". A
        // type other than 1, 2 or 3 keeps the layout's default views and still shows the dialog.
        if (type == 1) {
            iv_reward.setImageResource(R.drawable.ic_task_gold);
            tv_name.setText("金币");
            tv_num.setText("+" + value);
        } else if (type == 2) {
            iv_reward.setImageResource(R.drawable.ic_task_zuans);
            tv_name.setText("钻石");
            tv_num.setText("+" + value);
        } else if (type == 3) {
            tv_name.setText("礼物");
            tv_num.setText("x1");
            Gift.GiftValueBean bean = GiftUtils.queryGiftById(value);
            if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getGfit_pic())) {
                ImageLoader.displayImg(ActivityUtils.getTopActivity(), bean.getGfit_pic(), iv_reward);
            }
        }
        // show runs last, so every view is filled before the dialog appears.
        showGoldDialog.show();
    }
}
