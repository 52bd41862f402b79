/*
 * Binds MyPersonData items to item_my_sound rows by copying isChecked and isPlay onto the selected
 * state of the check and play icons.
 */
package com.elderix.project.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.MyPersonData;
import com.vocie.yidui.R;

import java.util.List;

public class MySoundAdapter extends BaseQuickAdapter<MyPersonData, BaseViewHolder> {
    public MySoundAdapter(List<MyPersonData> list) {
        super(R.layout.item_my_sound, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyPersonData item) {
        helper.getView(R.id.iv_skill_check).setSelected(item.isChecked());
        helper.getView(R.id.iv_skill_play).setSelected(item.isPlay());
        // Taps on the play icon go to the host's item-child click listener, not to the row click.
        helper.addOnClickListener(R.id.iv_skill_play);
    }

}
