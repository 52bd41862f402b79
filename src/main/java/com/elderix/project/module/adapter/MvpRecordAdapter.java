package com.elderix.project.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.MvpRecordData;
import com.vocie.yidui.R;

import java.util.List;

public class MvpRecordAdapter extends BaseQuickAdapter<MvpRecordData, BaseViewHolder> {
    public MvpRecordAdapter(List<MvpRecordData> datas) {
        super(R.layout.item_mvp_record, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MvpRecordData item) {
        // Each field is read as "name-url": part 0 is the name, part 1 the avatar URL. A field
        // with no hyphen gives its whole text as the name and an empty avatar URL.
        try {
            // Cleared before setting so a throwing read leaves this name blank instead of a
            // recycled row's text; views after the throw keep their old values.
            helper.setText(R.id.tv_name1, "");
            helper.setText(R.id.tv_name1, part(item.getOne(), 0));
            helper.setText(R.id.tv_name2, "");
            helper.setText(R.id.tv_name2, part(item.getTwo(), 0));
            helper.setText(R.id.tv_name3, "");
            helper.setText(R.id.tv_name3, part(item.getThree(), 0));
            ImageLoader.displayCircleImg(mContext, part(item.getOne(), 1), (ImageView) helper.getView(R.id.iv_head1));
            ImageLoader.displayCircleImg(mContext, part(item.getTwo(), 1), (ImageView) helper.getView(R.id.iv_head2));
            ImageLoader.displayCircleImg(mContext, part(item.getThree(), 1), (ImageView) helper.getView(R.id.iv_head3));
        }catch (Exception e){

        }
    }

    private static String part(String field, int index) {
        String[] parts = field.split("-");
        return parts.length > index ? parts[index] : "";
    }

}
