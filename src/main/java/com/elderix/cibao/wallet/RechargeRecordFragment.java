/*
 * Pages through the user's recharge records. The presenter is asked for page mPageNum and answers
 * through the view callbacks: bindRechargeData adds rows and advances the page, and
 * showOnCompleteData ends the first-load phase. isFirstLoad chooses between full-screen retry or
 * empty states and messages inside the list, while isLoadMore chooses between replacing the rows
 * and appending them. Loading starts in onLazyInitView, not at creation.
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
import com.elderix.cibao.wallet.contract.RechargeRecordContract;
import com.elderix.cibao.wallet.presenter.RechargeRecordPresenter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.RechargeRecordResponse;
import com.vocie.yidui.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Paged recharge records, loaded through RechargeRecordPresenter; rows are ItemListAdapter's
 * recharge record type.
 */
public class RechargeRecordFragment extends BaseFragment implements RechargeRecordContract.View {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ItemListAdapter mAdapter;
    private final List<MultiItemEntity> mDataList = new ArrayList<>();
    /**
     * The next page to request; starts at 1 and grows by one for each non-empty page.
     */
    private int mPageNum = 1;
    private boolean isLoadMore;
    /**
     * True until showOnCompleteData runs, and set again by refresh and retry, so errors and empty
     * answers in that phase fill the whole screen.
     */
    private boolean isFirstLoad = true;
    private RechargeRecordPresenter mPresenter;

    public static RechargeRecordFragment getInstance() {
        return new RechargeRecordFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        showLoading();
        mPresenter.getRechargeData(mPageNum);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RechargeRecordPresenter(this);
    }

    @Override
    protected void initView() {
        // The refresh is posted to the layout, so it runs after the current swipe is handled.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::refresh));
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            mPresenter.getRechargeData(mPageNum);
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        isLoadMore = false;
        isFirstLoad = true;
        // Goes back to page 1; bindRechargeData clears the old rows only while the refresh spinner
        // is showing.
        mPageNum = 1;
        mPresenter.getRechargeData(mPageNum);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad = true;
        mPresenter.getRechargeData(mPageNum);
    }

    @Override
    public void bindRechargeData(List<RechargeRecordResponse> data) {
        // A pull-to-refresh answer clears the old rows, so page 1 replaces them instead of being
        // added to them.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            mDataList.clear();
            mPageNum = 1;
        }
        // An empty page changes nothing and does not advance mPageNum.
        if (ObjectUtils.isEmpty(data))
            return;
        mPageNum++;
        if (!isLoadMore) {
            // First and refreshed pages go into mDataList and reset the adapter; load-more pages
            // are appended to the adapter directly.
            mDataList.addAll(data);
            mAdapter.setNewData(mDataList);
        } else {
            mAdapter.addData(data);
        }
        // 20 is taken as the page size: a full page of 20 allows another load, while a page of 13
        // rows ends paging.
        if (data.size() < 20)
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
        showContent();
    }

    @Override
    public void showErrorData(String errCode, String errMsg) {
        // Before the first completion an error gives the retry screen; after that it shows a
        // toast, and a failed load-more marks its footer as failed.
        if (isFirstLoad) {
            showRetry();
        } else {
            ToastUtils.showShort(errMsg);
            if (isLoadMore)
                mAdapter.loadMoreFail();
            showContent();
        }
    }

    @Override
    public void showEmptyData() {
        if (isFirstLoad) {
            showEmpty();
        } else {
            // A later empty answer only ends paging and keeps the rows already shown.
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showOnCompleteData() {
        // Leaves first-load mode and stops the refresh spinner if it is running.
        isFirstLoad = false;
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }
}
