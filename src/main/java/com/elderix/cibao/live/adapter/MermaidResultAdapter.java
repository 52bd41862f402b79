/*
 * Binds MermaidResultData entries to item_mermaid_result rows, each showing the fish picture and a
 * caption built from the single name given to the constructor.
 */
package com.elderix.cibao.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.MermaidResultData;
import com.vocie.yidui.R;

import java.util.List;

public class MermaidResultAdapter extends BaseQuickAdapter<MermaidResultData, BaseViewHolder> {

    private String mName;

    public MermaidResultAdapter(List<MermaidResultData> data, String name) {
        super(R.layout.item_mermaid_result, data);
        this.mName = name;

    }

    @Override
    protected void convert(BaseViewHolder helper, MermaidResultData item) {
        ImageLoader.displayImg(mContext, item.getFish_pic(), helper.getView(R.id.iv), R.drawable.icon_default_cover, R.drawable.icon_default_cover);

        // Every row shares mName; e.g. a name of A with a total of 3 reads A*3, and a null name
        // prints as null.
        helper.setText(R.id.tv,
                mName + "*" + item.getGet_number_all());
    }
}
