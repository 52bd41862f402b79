/*
 * Binds ShopUserFrameResponse items to grid cells that play an SVGA animation, along with name,
 * price and selection state. Loading is asynchronous, so each bind tags the view with a fresh
 * token. The success callback applies the result only if the view still carries that token.
 */
package com.elderix.cibao.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.vocie.yidui.R;

import java.util.List;

public class UserEmployFrameAdapter extends BaseQuickAdapter<ShopUserFrameResponse, BaseViewHolder> {


    public UserEmployFrameAdapter(List<ShopUserFrameResponse> data) {
        super(R.layout.item_shop_user_employ_frame, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopUserFrameResponse item) {
        // A new parser is made on every bind. The animation source is taken from the item's
        // group_values.
        SVGAParser parser = new SVGAParser(mContext);
        SVGAImageView head = helper.getView(R.id.iv_frame);
        // Recycled cells can be rebound to another item while a load is pending. The token marks
        // the latest bind, so an older load that finishes late is dropped instead of showing
        // another item's animation.
        final Object token = new Object();
        head.setTag(R.id.iv_frame, token);
        try {
            SVGAAnimUtil.loadAnimation(parser, item.getGroup_values(), new SVGAAnimUtil.SVGAAnimListener() {
                @Override
                public void onSVGASuccess(SVGAVideoEntity videoItem) {
                    if (head.getTag(R.id.iv_frame) != token) {
                        return;
                    }
                    head.setVideoItem(videoItem);
                    head.startAnimation();
                }

                @Override
                public void onSVGAError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_desc, item.getGroup_name());
        // Same "<create_sys>/<group_values_one>天" format the fragment shows in its price bar when
        // this item is tapped.
        String price = item.getCreate_sys() + "/" + item.getGroup_values_one() + "天";
        helper.setText(R.id.tv_price, price);
        helper.getView(R.id.ll_bg).setSelected(item.isChecked());
        helper.getView(R.id.ll_bot).setSelected(item.isChecked());
    }
}
