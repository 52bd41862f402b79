/*
 * Shows medal decorations, each with a cover image and its group name.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.vocie.yidui.R;

import java.util.List;

public class PerDecorateRecyAdapter extends BaseQuickAdapter<UserMedalBean, BaseViewHolder> {

    private Context context;

    public PerDecorateRecyAdapter(List<UserMedalBean> data, Context context) {
        super(R.layout.item_per_decor, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMedalBean item) {

        // Owned medals load their image from group_values_two and unowned ones from group_values,
        // so the same medal can look different depending on ownership. Both calls pass
        // icon_default_cover for the two drawable arguments.
        if (item.isHave()) {
            ImageLoader.displayImg(context, item.getGroup_values_two(), (ImageView) helper.getView(R.id.img_cover), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        } else {
            ImageLoader.displayImg(context, item.getGroup_values(), (ImageView) helper.getView(R.id.img_cover), R.drawable.icon_default_cover, R.drawable.icon_default_cover);

        }
        helper.setText(R.id.tv_xun_name, item.getGroup_name());
    }
}
