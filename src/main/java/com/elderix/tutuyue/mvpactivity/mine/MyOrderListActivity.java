/*
 * Loads the user's order list with one signed request and fills a RecyclerView through
 * MyOrderListAdapter. The adapter and the activity share the same list. A tap passes that order's
 * id to OrderDetailActivity. An empty result shows the empty view, and a failed request shows
 * retry, which reloads the list.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.MyOrderListAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单: the skill orders the user placed or took; a tapped order opens its details.
 */
public class MyOrderListActivity extends BaseActivity {
    /**
     * Handed to the adapter by reference. Changing it and then calling notifyDataSetChanged is how
     * the rows update.
     */
    private final List<OrderListResponse> mList = new ArrayList<>();
    private MyOrderListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initView() {
        setCenterTitle("我的订单");
        RecyclerView rvOrder = findViewById(R.id.rv_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyOrderListAdapter(mList);
        rvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The position indexes mList directly, which only works because the adapter shows this
            // same list.
            bundle.putString("orderId", mList.get(position).getOrder_id());
            ActivityUtils.startActivity(bundle, OrderDetailActivity.class);
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        // Sign is computed over userid alone, before it is added to the map.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().orderList(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<OrderListResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<OrderListResponse> list) {
                        // Cleared first so that a reload after retry replaces the rows rather than
                        // appending to them.
                        mList.clear();
                        // A null body is handled like an empty list and ends in showEmpty().
                        if (list != null) {
                            mList.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Checked after the notify, so the empty view appears for both a null and
                        // a zero-length result.
                        if (mList.isEmpty()) {
                            showEmpty();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Both a transport error and a server-reported failure lead to the same
                        // retry view.
                        showRetry();
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFail(int status, String message) {
                        showRetry();
                    }
                });
    }

    @Override
    protected void onRetry() {
        // Switches back to the content view before reloading, so a second failure can show retry
        // again.
        showContent();
        initData();
    }
}
