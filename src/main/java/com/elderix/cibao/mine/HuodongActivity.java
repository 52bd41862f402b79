/*
 * Lists announcements page by page in a pull-to-refresh RecyclerView and opens an item's jump_http
 * link in LotteryActivity. initView shows the loading state and requests the first page.
 * Pull-to-refresh, load-more and retry all funnel into loadData, and the mode flags they set
 * decide how resolveData merges the response. page is the next page to request, ggNews backs both
 * the adapter and the click lookup, and isFirstLoad chooses full-page empty or retry states over
 * toasts and footer updates.
 */
package com.elderix.cibao.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.mine.adapter.HuodongAdapter;
import com.elderix.cibao.web.LotteryActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.GGNews;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuodongActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    HuodongAdapter adapter;
    /**
     * True while appending a further page; false for the first load and for refresh, when results
     * go into ggNews and replace the adapter data.
     */
    private boolean isLoadMore;
    /**
     * Moves forward only when resolveData receives a non-empty page.
     */
    int page = 1;
    List<GGNews> ggNews = new ArrayList<>();
    private boolean isFirstLoad = true;

    @Override
    protected void initView() {
        setCenterTitle("活动中心");
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HuodongAdapter();
        rv.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // position indexes ggNews; any exception here is dropped, so a failed lookup opens
                // nothing.
                try {
                    Bundle bundle=new Bundle();
                    bundle.putString("web_url", ggNews.get(position).getJump_http());
                    bundle.putBoolean("showTitle", true);
                    ActivityUtils.startActivity(bundle, LotteryActivity.class);
                } catch (Exception e) {
                }
            }
        });
        showLoading();
        loadData();
    }

    private void refresh() {
        isLoadMore = false;
        page = 1;
        loadData();
    }

    /**
     * Resetting isFirstLoad lets another failure show the retry page again instead of a toast.
     */
    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad = true;
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", page + "");
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("http://api.example:9001/Api/piaoliupingannouncement.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<GGNews>>() {
                    @Override
                    public void onHttpSuccess(List<GGNews> data) {
                        // A pull-to-refresh starts the list over from the first page
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            // Emptying ggNews first keeps resolveData, which appends in refresh
                            // mode, from duplicating the old rows.
                            if (!ObjectUtils.isEmpty(ggNews)) {
                                ggNews.clear();
                            }
                            page = 1;
                        }
                        resolveData(data);
                    }

                    @Override
                    public void onHttpError(String errCode, String msg) {
                        // Only the first failure swaps in the retry page; later failures show the
                        // message and, while loading more, mark the footer as failed.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(msg);
                            if (isLoadMore) adapter.loadMoreFail();
                            showContent();
                        }

                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty answer on the first load shows the empty page; after that, an
                        // empty refresh clears the list, and every later empty answer ends paging.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showEmpty();
                        } else {
                            if (!isLoadMore) {
                                ggNews.clear();
                                adapter.setNewData(ggNews);
                            }
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * For example, page 1 returning 20 items sets page to 2 and keeps load-more open; a later
     * load-more returning 7 sets page to 3 and ends paging, because any page with fewer than 20
     * items is taken as the last.
     */
    private void resolveData(List<GGNews> data) {
        if (ObjectUtils.isEmpty(data)) return;
        isFirstLoad = false;
        page++;

        if (!isLoadMore) {
            ggNews.addAll(data);
            adapter.setNewData(ggNews);
        } else {
            if (data.size() > 0) {
                adapter.addData(data);
            }
        }
        if (data.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        showContent();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }
}
