/*
 * Fills one item_search_live row per SearchLive: the room name in tv_name, the host's username in
 * tv_id and the room picture in iv_head through ImageLoader.
 */
package com.elderix.cibao.search.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.cibao.bean.search.SearchLive;
import com.elderix.libbase.image.ImageLoader;
import com.vocie.yidui.R;

import java.util.List;

/**
 * A found room: cover, name and its host's name.
 */
public class SearchLiveRecyAdapter extends BaseQuickAdapter<SearchLive, BaseViewHolder> {

    public SearchLiveRecyAdapter(List<SearchLive> data) {
        super(R.layout.item_search_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLive item) {
        helper.setText(R.id.tv_name, item.getRoom_name());
        // tv_id shows the username here, not a numeric id.
        helper.setText(R.id.tv_id, item.getUsername());
        // mContext is the context field that BaseQuickAdapter provides; the cover is drawn with
        // displayImg, not the circle crop the user list uses.
        ImageLoader.displayImg(mContext, item.getRoom_pic(), (ImageView) helper.getView(R.id.iv_head));
    }
}
