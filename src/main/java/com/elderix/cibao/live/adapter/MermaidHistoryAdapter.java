/*
 * Binds MermaidHistoryData entries to item_mermaid_history rows, showing a picture taken from
 * getCreate_sys and the group name.
 */
package com.elderix.cibao.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.MermaidHistoryData;
import com.vocie.yidui.R;

public class MermaidHistoryAdapter extends BaseQuickAdapter<MermaidHistoryData, BaseViewHolder> {


    public MermaidHistoryAdapter() {
        super(R.layout.item_mermaid_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, MermaidHistoryData item) {
     // Only the row at layout position 0 shows the iv_new marker; every other row hides it, which
     // also clears it on recycled views.
     if (helper.getLayoutPosition()==0){
         helper.setGone(R.id.iv_new,true);
     }else {
         helper.setGone(R.id.iv_new,false);
     }
          ImageLoader.displayImg(mContext,item.getCreate_sys(),helper.getView(R.id.iv_gift));
         helper.setText(R.id.tv_name,item.getGroup_name());
    }
}
