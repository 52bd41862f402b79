package com.elderix.cibao.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.cibao.bean.search.SearchHistory;
import com.vocie.yidui.R;

import java.util.List;

/**
 * A past search word that matches what is being typed, one per line.
 */
public class SearchKeyRecyAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchKeyRecyAdapter(List<SearchHistory> data) {
        super(R.layout.item_search_key, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        helper.setText(R.id.tv_content, item.getContent());
    }
}
