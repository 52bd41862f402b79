/*
 * Handles each page of the lucky-list request for BaseLiveNewActivity. On success it advances the
 * activity's page counter, fills the shared adapter and tells it whether more pages may follow.
 */
package com.elderix.cibao.live;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.model.data.HuntingLuckyData;
import com.elderix.project.module.ItemListAdapter;

import java.util.List;

class HuntingLuckyCallback extends EduHttpCallBack<List<HuntingLuckyData>> {
    final BaseLiveNewActivity activity;
    final ItemListAdapter adapter;

    HuntingLuckyCallback(BaseLiveNewActivity baseLiveNewActivity, ItemListAdapter itemListAdapter) {
        activity = baseLiveNewActivity;
        adapter = itemListAdapter;
    }

    public void onHttpSuccess(List<HuntingLuckyData> list) {
        activity.pageNum++;
        // Outside load-more, results are appended to the activity's own list and the adapter is
        // pointed at it; during load-more only the new items are added.
        if (!activity.isLoadMore) {
            activity.huntingLuckyDataList.addAll(list);
            adapter.setNewData(activity.huntingLuckyDataList);
        } else if (list.size() > 0) {
            adapter.addData(list);
        }
        // A page shorter than 20 is taken as the last: 20 items keep load-more open, 19 end it.
        if (list.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void onHttpError(String code, String msg) {
        ToastUtils.showShort(msg);
        adapter.loadMoreFail();
    }

    public void onHttpSuccessEmpty() {
        ToastUtils.showShort("暂无幸运名单哦~");
    }
}
