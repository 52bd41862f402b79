/*
 * Shows each SetUserIdActivity.Lianghao entry as a row with its user id and two badges, whose
 * visibility follows isLiang and isChecked.
 */
package com.elderix.cibao.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.cibao.person.SetUserIdActivity;
import com.vocie.yidui.R;

import java.util.List;

public class LianghaoUserIdAdapter extends BaseQuickAdapter<SetUserIdActivity.Lianghao, BaseViewHolder> {

    public LianghaoUserIdAdapter(List<SetUserIdActivity.Lianghao> data) {
        super(R.layout.item_lianghao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetUserIdActivity.Lianghao item) {


        helper.setText(R.id.tv_user_id, item.getUserId());

        helper.setVisible(R.id.iv_lianghao, item.isLiang());

        // Checked state is read only from the item, so a new selection appears after the items
        // change and the adapter is notified.
        helper.setVisible(R.id.iv_check, item.isChecked());
    }

}
