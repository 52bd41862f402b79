/*
 * Renders each BlacktListBean of the block list into an item_black_list row: a circular avatar
 * that falls back to the default head image, the nickname, and the signature.
 */
package com.elderix.cibao.setting.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.BlacktListBean;
import com.vocie.yidui.R;

import java.util.List;

public class BlackPerListAdapter extends BaseQuickAdapter<BlacktListBean, BaseViewHolder> {

    public BlackPerListAdapter(List<BlacktListBean> data) {
        super(R.layout.item_black_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlacktListBean item) {
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) holder.getView(R.id.iv_user_head),
                R.drawable.ic_default_head, R.drawable.ic_default_head);
        holder.setText(R.id.tv_name, item.getName_nike());
        // A null or empty signature is replaced by a fixed placeholder line.
        if (item.getUser_Signature() != null && !item.getUser_Signature().isEmpty())
            holder.setText(R.id.tv_sign, item.getUser_Signature());
        else
            holder.setText(R.id.tv_sign, "这家伙什么都没留下...");

        // Makes the remove button a child click, handled by whatever OnItemChildClickListener the
        // owner sets.
        holder.addOnClickListener(R.id.btn_remove);
    }
}
