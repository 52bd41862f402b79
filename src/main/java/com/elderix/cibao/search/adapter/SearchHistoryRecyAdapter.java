/*
 * Shows each SearchHistory as an item_search_history row whose tv_content holds the entry's
 * content text.
 */
package com.elderix.cibao.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.cibao.bean.search.SearchHistory;
import com.vocie.yidui.R;

import java.util.List;

/**
 * A past search word as a tag.
 */
public class SearchHistoryRecyAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryRecyAdapter(List<SearchHistory> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        // convert runs for every row that is bound, so a recycled holder gets its text replaced.
        helper.setText(R.id.tv_content, item.getContent());
    }
}
