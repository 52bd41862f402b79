/*
 * Binds task reward items into item_task_sc. giftType chooses the icon source and decides how the
 * day count and the extra text are shown.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.vocie.yidui.R;

import java.util.List;

public class TaskScAdapter extends BaseQuickAdapter<BaseActivity.TaskGift, BaseViewHolder> {
    public TaskScAdapter(List<BaseActivity.TaskGift> data) {
        super(R.layout.item_task_sc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseActivity.TaskGift item) {
        // A null or empty item leaves the row as it is.
        if (ObjectUtils.isEmpty(item)) return;
        // Types 0, 4 and 5 use a bundled drawable id, while types 1, 2 and 3 load getGiftImg
        // remotely. A type outside 0 to 5 binds nothing.
        switch (item.getGiftType()) {
            // Type 0 shows only the icon and the description; both the day label and the extra
            // label are hidden.
            case 0:
                helper.setImageResource(R.id.iv_task_gift, item.getGiftResId());
                helper.setText(R.id.tv_task_gift_desc, item.getGiftDesc());
                // setGone with false hides the view, and with true shows it.
                helper.setGone(R.id.tv_task_day, false);
                helper.setGone(R.id.tv_task_liang, false);
                break;
            case 1:
                ImageLoader.displayImg(mContext, item.getGiftImg(), (ImageView) helper.getView(R.id.iv_task_gift));
                helper.setText(R.id.tv_task_gift_desc, item.getGiftDesc());
                // Day label formats for 3 days: type 1 gives x3, type 2 gives 3天, and types 3 and
                // 4 give x3天.
                helper.setText(R.id.tv_task_day, "x" + item.getDays());
                helper.setGone(R.id.tv_task_day, true);
                helper.setGone(R.id.tv_task_liang, false);
                break;
            case 2:
                ImageLoader.displayImg(mContext, item.getGiftImg(), (ImageView) helper.getView(R.id.iv_task_gift));
                helper.setText(R.id.tv_task_gift_desc, item.getGiftDesc());
                helper.setText(R.id.tv_task_day, item.getDays() + "天");
                helper.setGone(R.id.tv_task_day, true);
                helper.setGone(R.id.tv_task_liang, false);
                break;
            case 3:
                ImageLoader.displayImg(mContext, item.getGiftImg(), (ImageView) helper.getView(R.id.iv_task_gift));
                helper.setText(R.id.tv_task_gift_desc, item.getGiftDesc());
                helper.setText(R.id.tv_task_day, "x" + item.getDays() + "天");
                helper.setGone(R.id.tv_task_day, true);
                helper.setGone(R.id.tv_task_liang, false);
                break;
            case 4:
                helper.setImageResource(R.id.iv_task_gift, item.getGiftResId());
                helper.setText(R.id.tv_task_gift_desc, item.getGiftDesc());
                helper.setText(R.id.tv_task_day, "x" + item.getDays() + "天");
                helper.setGone(R.id.tv_task_day, true);
                helper.setGone(R.id.tv_task_liang, false);
                break;
            // Type 5 fixes the description text and shows 3 days as 3天. It puts getGiftDesc into
            // the extra label, the only case that shows that label.
            case 5: //靓号
                helper.setImageResource(R.id.iv_task_gift, item.getGiftResId());
                helper.setText(R.id.tv_task_gift_desc,"靓号");
                helper.setText(R.id.tv_task_day, item.getDays()+"天");
                helper.setText(R.id.tv_task_liang, item.getGiftDesc());
                helper.setGone(R.id.tv_task_day, true);
                helper.setGone(R.id.tv_task_liang, true);
                break;
        }
    }
}
