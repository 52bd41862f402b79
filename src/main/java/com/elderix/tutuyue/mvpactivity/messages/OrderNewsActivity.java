/*
 * Lists the logged-in user's order notifications from the local database, newest first, and opens
 * the order detail screen when a row is tapped. initListener attaches its click listener to the
 * adapter that initView creates, so it depends on initView having run first. EventBus is switched
 * on through the activity config, so an OrderNewsTip event reloads the list from the database on
 * the main thread. Opening the screen also resets the stored unread order-tip count to zero.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.OrderNews;
import com.elderix.tutuyue.bean.eventbus.OrderNewsTip;
import com.elderix.tutuyue.mvpactivity.adapter.OrderNewsRecyAdapter;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;
import com.bralaren.gen.OrderNewsDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderNewsActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    OrderNewsRecyAdapter adapter;

    /**
     * This holds the list most recently passed to setNewData. Click positions index into it, so it
     * has to be replaced together with the adapter's data.
     */
    private List<OrderNews> datas = new ArrayList<>();


    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The order id is taken from datas at the clicked position and passed to
                // OrderDetailActivity under the key "orderId".
                bundle.putSerializable("orderId", datas.get(position).getOrderid());
                ActivityUtils.startActivity(bundle, OrderDetailActivity.class);
            }
        });

    }

    @Override
    protected void initView() {
        setCenterTitle("订单消息");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Filters rows by the UserManager user id and sorts them by Time, descending. list() runs
        // the query synchronously on the calling thread.
        datas = DbHelper.getInstance().getDaoSession().getOrderNewsDao().queryBuilder().where(OrderNewsDao.Properties.UserId.eq(UserManager.getInstance().getUserId())).orderDesc(OrderNewsDao.Properties.Time).list();
        adapter = new OrderNewsRecyAdapter();
        // The adapter shows this view when the query returns no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty1, null);
        adapter.setEmptyView(view);
        mRecyclerView.setAdapter(adapter);

        adapter.setNewData(datas);
        // 进入页面后清零订单消息提示数
        SharepreferencesUtils.put(AppContants.recentOrdersTipCount,0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderNewsTip bean) {
        // An event that arrives before initView has created the adapter is ignored.
        if(adapter!=null){
            // Clearing empties the old list, which the adapter still holds, before the new query
            // result replaces it.
            datas.clear();
            // This reload takes the user id from the "user_ID" preference, with "" as the default,
            // instead of from UserManager.
            datas = DbHelper.getInstance().getDaoSession().getOrderNewsDao().queryBuilder().where(OrderNewsDao.Properties.UserId.eq(SharepreferencesUtils.get("user_ID", ""))).orderDesc(OrderNewsDao.Properties.Time).list();
            adapter.setNewData(datas);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.ordernews_activity;
    }
}
