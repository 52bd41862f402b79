/*
 * Shows the logged-in user's consumption records as a paged list with pull-to-refresh and
 * load-more, fetched from the consumption endpoint. initData shows loading and requests page 1,
 * and the load-more listener requests later pages. loadData sends signed user and page parameters,
 * and its callback passes non-empty pages to resolveData, which fills the adapter and decides
 * whether more pages follow. isFirstLoad and isLoadMore are shared between the listeners and the
 * callbacks and select full-screen states or list-footer states.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.model.data.ExpensesRecordData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpensesRecordActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ItemListAdapter mAdapter;
    /**
     * Rows from the first load or a refresh; load-more pages reach the adapter through addData
     * instead.
     */
    List<MultiItemEntity> mDataList;

    /**
     * Page to send next, starting at 1 and raised by one after each non-empty page.
     */
    private int mPageNum = 1;// 当前页码

    /**
     * True until data, an empty result or an error arrives, and set again by onRetry; while true,
     * failures show the retry screen and empty results show the empty screen.
     */
    private boolean isFirstLoad = true;    // 是否首次加载数据
    /**
     * Set when load-more fires and cleared by refresh; it picks appending over replacing in
     * resolveData.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        showLoading();
        loadData();
    }

    @Override
    protected void initView() {
        setCenterTitle("消费记录");
        initRecyclerView();
    }

    /**
     * Pull-to-refresh posts refresh() to the layout's message queue, and load-more sets isLoadMore
     * before requesting the next page.
     */
    private void initRecyclerView() {
        mDataList = new ArrayList<>();


        //刷新
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));

        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        }, mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Resets the page and the load-more mode but not isFirstLoad, so once data has shown, a failed
     * refresh toasts rather than showing the retry screen.
     */
    private void refresh() {
        isLoadMore = false;
        mPageNum = 1;
        loadData();
    }

    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad = true;
        loadData();
    }

    /**
     * Builds parameters from the stored user id (empty when none is saved) and mPageNum, and keeps
     * the request tied to the activity until destroy.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        map.put("pageid", String.valueOf(mPageNum));
        // The signature is computed while the map holds only userid and pageid; sign is added
        // after it.
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);


        PPHttp.get("http://api.server.example:9001/Api/piaoliupingconsumptionmoney.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<ExpensesRecordData>>() {
                    @Override
                    public void onHttpSuccess(List<ExpensesRecordData> list) {

                        // A response that arrives while the spinner is showing belongs to a
                        // refresh, so the old rows are cleared and paging restarts before the new
                        // first page is applied.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(mDataList)) {
                                mDataList.clear();
                            }
                            mPageNum = 1;
                        }

                        resolveData(list);
                    }

                    @Override
                    public void onHttpError(String code, String msg) {


                        // With nothing yet on screen, an error shows the retry screen; otherwise
                        // the message is toasted and a failed load-more is reported to the footer.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(msg);
                            if (isLoadMore) {
                                mAdapter.loadMoreFail();
                            }
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty first response shows the empty screen; later empty responses
                        // end load-more.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showEmpty();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh animation once the request has finished.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });

    }

    /**
     * A null or empty list leaves everything unchanged. Example: 20 rows on page 1 set mPageNum to
     * 2 and keep load-more open; 5 rows on page 2 set it to 3 and call loadMoreEnd, since 5 is
     * less than 20.
     */
    private void resolveData(List<ExpensesRecordData> list) {
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        isFirstLoad = false;
        mPageNum++;

        // In replace mode the rows go through mDataList into setNewData; in load-more mode they go
        // straight to addData.
        if (!isLoadMore) {
            mDataList.addAll(list);

            mAdapter.setNewData(mDataList);
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }

        if (list.size() < 20) {// 不足一页，没有更多数据
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        showContent();
    }
}
