/*
 * Shows the user's withdrawal history as a paged list. Each page is fetched by an HTTP GET
 * carrying the user id, the page number and an MD5 sign over both. The first request runs on lazy
 * init, pull-to-refresh restarts at page 1, and scrolling to the end requests the next page.
 * mPageNum advances only after a non-empty page and isLoadMore picks between replacing and
 * appending rows. isFirstLoad decides whether errors and empty results use the full-screen retry
 * and empty views or the adapter's load-more footer.
 */
package com.elderix.cibao.wallet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.wallet.adapter.WithdrawRecordAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.WithdrawResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawRecordFragment extends BaseFragment{

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Next page to request, starting at 1; resolveData increments it after each non-empty page.
     */
    private int mPageNum = 1;
    /**
     * True until the first non-empty page or the first error or empty reply; while it is set,
     * errors show the retry view instead of a toast.
     */
    private boolean isFirstLoad = true;
    private boolean isLoadMore;
    private WithdrawRecordAdapter mAdapter;
    /**
     * Backing list shared with the adapter; refreshed page-1 rows are added here after a
     * successful refresh clears it.
     */
    private List<WithdrawResponse> mDataList = new ArrayList<>();

    public static WithdrawRecordFragment getInstance(){
        return new WithdrawRecordFragment();
    }
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        showLoading();
        loadData();

    }



    private void refresh() {
        isLoadMore = false;
        mPageNum = 1;
        loadData();
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Sets isFirstLoad again so that a failure of the retried request shows the retry view
        // rather than a toast.
        isFirstLoad = true;
        loadData();
    }

    private void loadData(){
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(mPageNum));
        // The sign is computed from userid and pageid before it is added, so it does not cover
        // itself.
        map.put("sign",CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingdrawmoney.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<WithdrawResponse>>() {
                    @Override
                    public void onHttpSuccess(List<WithdrawResponse> data) {
                     // Old rows are cleared only once refreshed data arrives, so the list stays
                     // visible during the pull; a failed refresh keeps them.
                     if(refreshLayout!=null&&refreshLayout.isRefreshing()){
                         if(!ObjectUtils.isEmpty(mDataList))
                             mDataList.clear();
                         mPageNum = 1;
                     }
                        resolveData(data);
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        if(isFirstLoad){
                            showRetry();
                            isFirstLoad = false;
                        }else {
                            ToastUtils.showShort(msg);
                            if (isLoadMore) {
                                mAdapter.loadMoreFail();
                            }
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        if(isFirstLoad){
                            isFirstLoad = false;
                            showEmpty();
                        }else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(refreshLayout!=null&&refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void initView() {
        // The refresh is posted to the layout's queue, so it runs on a later UI-thread pass rather
        // than inside the listener call.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::refresh));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WithdrawRecordAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        } , mRecyclerView);
    }

    private void resolveData(List<WithdrawResponse> dataList){
        try {
            if (ObjectUtils.isEmpty(dataList))
                return;
            isFirstLoad = false;
            mPageNum++;
            if (!isLoadMore){
                 mDataList.addAll(dataList);
                mAdapter.setNewData(mDataList);
            }else {
                if (dataList.size() > 0) {
                    mAdapter.addData(dataList);
                }
            }
            // A page shorter than 20 rows is taken as the last one: 20 rows leave load-more open
            // for the next page, while 7 rows end it.
            if (dataList.size() < 20) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            showContent();
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }
}
