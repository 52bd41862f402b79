/*
 * Fills one item_search_user row per SearchUser: the nickname in tv_name, the login id prefixed
 * with "ID:" in tv_id and the avatar in iv_head.
 */
package com.elderix.cibao.search.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.cibao.bean.search.SearchUser;
import com.elderix.libbase.image.ImageLoader;
import com.vocie.yidui.R;

import java.util.List;

/**
 * A found user: avatar, nickname and the id shown to users.
 */
public class SearchUserRecyAdapter extends BaseQuickAdapter<SearchUser, BaseViewHolder> {

    public SearchUserRecyAdapter(List<SearchUser> data) {
        super(R.layout.item_search_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUser item) {
        helper.setText(R.id.tv_name, item.getName_nike());
        // For a login id of 1024 the row reads ID:1024.
        helper.setText(R.id.tv_id, "ID:" + item.getUserloginid());
        // Avatars go through displayCircleImg, while room covers in the live list use displayImg.
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.iv_head));
    }
}
