/*
 * Paged list of exchange records fetched over HTTP into an ItemListAdapter, with pull-to-refresh
 * and scroll-to-load-more. Every request goes through loadData, which sends the current mPageNum.
 * The success callback passes the page to resolveData, which replaces or appends rows and advances
 * the page. isLoadMore and isFirstLoad decide how results and failures appear: while isFirstLoad
 * is true, an error or empty reply replaces the whole page with the retry or empty state;
 * afterwards it only affects the load-more footer or shows a toast.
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
import com.elderix.tutuyue.bean.ExchangeMoneyResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeMoneyFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ItemListAdapter mAdapter;
    /**
     * Backing list that is handed to the adapter for non-append results. A refresh clears it once
     * new data arrives.
     */
    List<MultiItemEntity> mDataList;
    /**
     * Next page to request, starting at 1. resolveData advances it after each non-empty page.
     */
    private int mPageNum = 1;
    private boolean isLoadMore;
    private boolean isFirstLoad=true;


    public static ExchangeMoneyFragment getInstance() {
        return new ExchangeMoneyFragment();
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
        // Posting defers the reload until after the refresh gesture callback returns.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::refresh));
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            // Marks the request as an append so that resolveData adds rows instead of replacing
            // them. The flag stays set until refresh clears it.
            isLoadMore = true;
            loadData();
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        isLoadMore = false;
        // Goes back to page 1 and to full-page error handling. The old rows are only cleared when
        // the new reply arrives.
        isFirstLoad=true;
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
        // The sign is computed over userid and pageid before it is added itself, so it never
        // covers its own value.
        String sign = CommonUtils.signAfterMd5(maps);
        maps.put("sign", sign);
        PPHttp.get("http://api.example:9001/Api/piaoliupingexchangemoney.aspx")
                .params(maps)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<ExchangeMoneyResponse>>() {
                    @Override
                    public void onHttpSuccess(List<ExchangeMoneyResponse> result) {
                        // While a refresh is running, the reply replaces the list. mPageNum goes
                        // back to 1 here, and resolveData then moves it to 2.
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
                            showRetry();
                            // After the first failure, later errors only show a toast. onRetry
                            // sets the flag back.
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
    private void resolveData(List<ExchangeMoneyResponse> result) {
        // An empty page changes nothing, including the loading or content state.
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
        // Fewer than 20 rows marks the last page. For example, a first page of 20 sets the page to
        // 2 and allows more loading; a following page of 7 is appended, sets the page to 3 and
        // shows the end footer.
        if (result.size()<20)
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
        showContent();
    }
}
