/*
 * Paged list of gift records for one record type, driven by GiftRecordPresenter, with this
 * fragment acting as the contract's view. getInstance stores the type in the arguments, initView
 * reads it back and builds the adapter with it, and every fetch asks the presenter for the current
 * mPageNum and type. The presenter reports back through bindRechargeData, showErrorData,
 * showEmptyData and showOnCompleteData. onLazyInitView relies on initPresenter and initView having
 * already set the presenter and the type.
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
import com.elderix.cibao.wallet.adapter.GifeRecordAdapter;
import com.elderix.cibao.wallet.contract.GiftRecordContract;
import com.elderix.cibao.wallet.presenter.GiftRecordPresenter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.model.data.GiftRecordData;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordFragment extends BaseFragment implements GiftRecordContract.View {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private GifeRecordAdapter mAdapter;
    List<GiftRecordData> mDataList;
    private int mPageNum = 1;
    private boolean isLoadMore;
    private boolean isFirstLoad=true;
    private GiftRecordPresenter mPresenter;
    /**
     * Record type taken from the arguments. It stays 0 when the fragment has no arguments.
     */
    private int type;

    public static GiftRecordFragment getInstance(int type) {
        GiftRecordFragment fragment = new GiftRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        showLoading();
        // The first fetch uses page 1, since nothing has advanced mPageNum yet.
        mPresenter.getData(mPageNum, type);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new GiftRecordPresenter(this);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::refresh));
        // The adapter receives the type so that how rows are drawn can depend on it.
        mAdapter = new GifeRecordAdapter(type);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            // Sets append mode before the fetch. The flag stays true until refresh clears it.
            mPresenter.getData(mPageNum, type);
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        isLoadMore = false;
        // Puts errors back onto the full-page path and requests page 1 again.
        isFirstLoad=true;
        mPageNum = 1;
        mPresenter.getData(mPageNum, type);
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad=true;
        mPresenter.getData(mPageNum, type);
    }

    @Override
    public void bindRechargeData(List<GiftRecordData> data) {
        // The refresh reset comes before the empty check, so even an empty refresh reply clears
        // mDataList and puts the page back to 1.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            if (!ObjectUtils.isEmpty(mDataList))
                mDataList.clear();
            mPageNum = 1;
        }
        if (ObjectUtils.isEmpty(data))
            return;
        mPageNum++;
        if (!isLoadMore){
            mDataList.addAll(data);
            mAdapter.setNewData(mDataList);
        }else {
            if (data.size()>0)
                mAdapter.addData(data);
        }
        // 20 rows count as a full page. For example, 20 rows move the page from 1 to 2 and allow
        // more loading; 5 rows end the list.
        if (data.size()<20)
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
        showContent();
    }

    @Override
    public void showErrorData(String errCode, String errMsg) {
        // isFirstLoad is only cleared in showOnCompleteData, so the choice here depends on whether
        // a completion has been reported since the last refresh or retry.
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
        if (isFirstLoad){
            showEmpty();
        }else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showOnCompleteData() {
        // All reply types clear the flag in this one place, so later failures and empty pages stay
        // inline instead of replacing the list.
        isFirstLoad=false;
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }
}
