/*
 * Shows the current user's system messages from the local database as a newest-first list with
 * pull-to-refresh and load-more. loadDatas reads one page of pageSize rows at offset (page - 1) *
 * pageSize, appends them to datas and advances page. isLoadEnd marks a load-more request in
 * flight, so the adapter can be told whether that request completed or reached the end. A refresh
 * resets page and the list before reloading. A SystemNewsTip event on the main thread loads
 * another page.
 */
package com.elderix.cibao.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.message.adapter.SystemMessageRecyAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.bean.eventbus.SystemNewsTip;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;
import com.bralaren.gen.SystemNewsDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    SystemMessageRecyAdapter adapter;
    /**
     * page is 1-based: with page 3 and pageSize 20 the query skips 40 rows.
     */
    int page = 1;
    int pageSize = 20;


    private List<SystemNews> datas = new ArrayList<>();
    /**
     * Set when a load-more starts and cleared once that load returns rows; after an empty load it
     * stays true, so later load-more requests only end the list.
     */
    private boolean isLoadEnd = false;


    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        loadDatas();
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        //设置event接收信息
        activityConfig.setOpenEventBus(true);

    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas, the same list the adapter shows; items whose cmd is "16"
                // do not open the order screen.
                if (view.getId() == R.id.tv_bottom && !datas.get(position).getCmd().equals("16")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderId", datas.get(position).getSkipId());
                    ActivityUtils.startActivity(bundle, OrderDetailActivity.class);
                }

            }
        });
    }

    @Override
    protected void initView() {
        setCenterTitle("系统消息");
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SystemMessageRecyAdapter(datas);
        // The adapter shows this view while datas is empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
        mRecyclerView.setAdapter(adapter);
        //清空通知
        SharepreferencesUtils.put(AppContants.recentGuanfangTipCount, 0);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only one load-more query runs per request; repeated triggers after an empty page
                // go straight to loadMoreEnd.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadDatas();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRecyclerView);
    }

    private void loadDatas() {
        // Rows are filtered by the user id kept in preferences and sorted newest first, so each
        // call reads the next slice after those already shown.
        List<SystemNews> mlist = DbHelper.getInstance().getDaoSession().getSystemNewsDao().queryBuilder()
                .where(SystemNewsDao.Properties.UserId.eq((String) SharepreferencesUtils.get("user_ID", "")))
                .orderDesc(SystemNewsDao.Properties.Time)
                .limit(pageSize)
                .offset((page - 1) * pageSize)
                .list();
        // An empty result from a refresh or an event leaves the list as it is; only a pending
        // load-more is closed.
        if (mlist.size() == 0) {
            if (isLoadEnd) {
                //没有更多数据
                adapter.loadMoreEnd();
            }
        } else {
            if (isLoadEnd) {
                //本次加载完成
                adapter.loadMoreComplete();
                isLoadEnd = false;
            }
            datas.addAll(mlist);
            // page moves on only when rows came back, so an empty read is retried at the same
            // offset next time.
            page++;
            adapter.setNewData(datas);

        }
        // The refresh spinner is stopped whatever the query returned, and any exception here is
        // ignored.
        try {
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                mRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemNewsTip cmd) {
        // This reads the next page rather than starting again from the first, and does nothing
        // while the adapter is still null.
        if (adapter != null)
            loadDatas();
    }

    @Override
    public void onRefresh() {
        // page goes back to 1 before loadDatas, so the reload starts at offset 0 into the emptied
        // list.
        page = 1;
        datas.clear();
        adapter.notifyDataSetChanged();
        loadDatas();
    }
}
