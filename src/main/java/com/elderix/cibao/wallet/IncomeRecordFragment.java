/*
 * Paged list of income records fetched over HTTP into an ItemListAdapter, with pull-to-refresh and
 * scroll-to-load-more. loadData sends the signed request for mPageNum, and its callbacks pass
 * pages to resolveData, which replaces or appends rows and advances the page. isFirstLoad decides
 * whether a failure or empty reply takes over the whole page or only touches the footer or shows a
 * toast. On the first load, error code "302" is shown as the empty state rather than the retry
 * state.
 */
package com.elderix.cibao.wallet;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.IncomeRecordResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeRecordFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ItemListAdapter mAdapter;
    List<MultiItemEntity> mDataList;
    /**
     * Next page to request. It is reset to 1 by refresh and by a refreshing reply, and advanced by
     * resolveData.
     */
    private int mPageNum = 1;
    private boolean isLoadMore;
    private boolean isFirstLoad=true;


    public static IncomeRecordFragment getInstance() {
        return new IncomeRecordFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        showLoading();
        loadData();
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        // Posting runs the reload after the current refresh gesture callback.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::refresh));
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        // Unlike onRetry, refresh leaves isFirstLoad as it is. After the first successful load, a
        // failed refresh therefore shows a toast rather than the retry page.
        isLoadMore = false;
        mPageNum = 1;
        loadData();
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad=true;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Map maps = new HashMap<>();
        maps.put("userid", UserManager.getInstance().getUserId());
        maps.put("pageid", String.valueOf(mPageNum));
        // The sign is computed before it is added to the map, so it covers only userid and pageid.
        String sign = CommonUtils.signAfterMd5(maps);
        maps.put("sign", sign);
        PPHttp.get("http://api.example:9001/Api/piaoliupingassessmoney.aspx")
                .params(maps)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<IncomeRecordResponse>>() {
                    @Override
                    public void onHttpSuccess(List<IncomeRecordResponse> result) {
                        // A running refresh means this reply replaces the list. The page goes back
                        // to 1 before resolveData increments it to 2.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(mDataList))
                                mDataList.clear();
                            mPageNum = 1;
                        }
                        resolveData(result);
                    }

                    @Override
                    public void onHttpError(String errCode, String errMsg) {
                        if (isFirstLoad){
                            // On the first load, code "302" leads to the empty state and any other
                            // code to the retry state. Either way the flag is then cleared.
                            if (errCode.equals("302")){
                                showEmpty();
                            }else {
                                showRetry();
                            }

                            isFirstLoad=false;
                        }else {
                            ToastUtils.showShort(errMsg);
                            if (isLoadMore)
                                mAdapter.loadMoreFail();
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty first reply shows the empty state; an empty later reply just
                        // ends load-more.
                        if (isFirstLoad){
                            isFirstLoad=false;
                            showEmpty();
                        }else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 数据处理
     */
    private void resolveData(List<IncomeRecordResponse> result) {
        // An empty result leaves the list, page number and display state unchanged.
        if (ObjectUtils.isEmpty(result))
            return;
        isFirstLoad=false;
        mPageNum++;
        if (!isLoadMore){
            mDataList.addAll(result);
            mAdapter.setNewData(mDataList);
        }else {
            if (result.size()>0)
                mAdapter.addData(result);
        }
        // Fewer than 20 rows means no further page. For example, 20 rows move the page from 1 to 2
        // and keep load-more active; 12 rows on the next call are appended, set the page to 3 and
        // end load-more.
        if (result.size()<20)
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
        showContent();
    }
}
