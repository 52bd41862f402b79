/*
 * Shows a personal-center user's gifts as item_live_gift rows, each loading only the gift picture
 * from getGfit_pic into iv_gift; the constructor passes just the layout, so rows come from data
 * set later.
 */
package com.elderix.cibao.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.PersonalCenterData;
import com.vocie.yidui.R;

public class LivePersionGiftAdapter extends BaseQuickAdapter<PersonalCenterData.UserGiftBean, BaseViewHolder> {

    public LivePersionGiftAdapter() {
        super(R.layout.item_live_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterData.UserGiftBean item) {
        ImageLoader.displayImg(mContext, item.getGfit_pic(), helper.getView(R.id.iv_gift));
    }
}
