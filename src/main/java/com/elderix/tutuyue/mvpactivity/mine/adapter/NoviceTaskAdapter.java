/*
 * Renders one task row with three parts. The description shows progress as name(min/max) for tasks
 * that have a target count. The reward line is chosen by reward type. The action button's text,
 * background and clickability depend on the completion and claim flags. Clicks on tv_operation are
 * reported through the adapter's child-click listener, so the host decides what earning or
 * claiming does.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.TaskData;
import com.elderix.project.utils.GiftUtils;
import com.elderix.tutuyue.bean.Gift;
import com.vocie.yidui.R;

public class NoviceTaskAdapter extends BaseQuickAdapter<TaskData, BaseViewHolder> {
    public NoviceTaskAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskData data) {
        // A max_int of 0 means the task has no progress counter; otherwise, for a name T with
        // min_int 2 and max_int 5, the span reads T(2/5) with only 2 in the accent color.
        if (data.getMax_int() == 0) {
            holder.setText(R.id.tv_desc, data.getTask_name());
        } else {
            //数字颜色处理
            SpanUtils.with(holder.<TextView>getView(R.id.tv_desc))
                    .append(data.getTask_name() + "(")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_272A29))
                    .append(data.getMin_int())
                    .setForegroundColor(ColorUtils.getColor(R.color.color_FFA303))
                    .append("/" + data.getMax_int() + ")")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_272A29)).create();
        }

        //显示奖励
        if (data.getReward_type() == 0) {
            //金币
            holder.setText(R.id.tv_reward, "金币+" + data.getGoods_number());
        } else if (data.getReward_type() == 1) {
            //钻石
            holder.setText(R.id.tv_reward,  "钻石+" + data.getGoods_number());
        } else if (data.getReward_type() == 2) {
            //礼物
            Gift.GiftValueBean giftValueBean = GiftUtils.queryGiftById(data.getGoods_int());
            // An unknown gift id yields null and leaves tv_reward untouched; reward types other
            // than 0, 1 and 2 likewise set no reward text.
            if (giftValueBean != null) {
                holder.setText(R.id.tv_reward, "礼物：" + giftValueBean.getGift_name() + "x" + data.getGoods_number());
            }
        }
        // A reward of 0 shows the earn-now button. A non-zero reward with get_reward 0 shows the
        // claim button. Otherwise the task shows as completed, and no click listener is added in
        // this bind.
        if (data.getReward() == 0) {
            holder.setText(R.id.tv_operation, "立即赚钱");
            holder.setBackgroundRes(R.id.tv_operation, R.drawable.shape_task_normal);
            holder.addOnClickListener(R.id.tv_operation);
            holder.setTextColor(R.id.tv_operation, ColorUtils.getColor(R.color.color_FDC724));
        } else {
            if (data.getGet_reward() == 0) {
                holder.setText(R.id.tv_operation, "领取");
                holder.setBackgroundRes(R.id.tv_operation, R.drawable.shape_task_reward);
                holder.addOnClickListener(R.id.tv_operation);
                holder.setTextColor(R.id.tv_operation, ColorUtils.getColor(R.color.white));
            } else {
                holder.setText(R.id.tv_operation, "已完成");
                holder.setBackgroundRes(R.id.tv_operation, R.drawable.shape_task_finish);
                holder.setTextColor(R.id.tv_operation, ColorUtils.getColor(R.color.white));
            }
        }
    }
}
