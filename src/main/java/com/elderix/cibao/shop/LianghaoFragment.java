/*
 * Lists purchasable numbers in a three-column grid and buys one through the socket. initWidget
 * builds the grid, then immediately requests the list over HTTP with a signed userid and shows a
 * loading indicator until the request finishes. Tapping an item's buy view sends its number_id
 * with SocketApi.buyLiang. receviceBuyLianghao has no @Subscribe annotation, so its owner must
 * call it with the result.
 */
package com.elderix.cibao.shop;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.shop.adapter.LianghaoAdapter;
import com.elderix.project.dialog.CommonDialogUtils;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.LianghaoResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LianghaoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private LianghaoAdapter mAdapter;

    /**
     * Backing list shared with the adapter; each successful load replaces its contents.
     */
    private List<LianghaoResponse> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lianghao;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initWidget(View root) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(getContext(), 3), false));
        mAdapter = new LianghaoAdapter(dataList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);

        showLoading();
        Map<String, String> map = new HashMap<>();
        // The sign is computed over a map that holds only userid, so it has to be added after
        // userid and is not part of its own input. A missing user_ID is sent as an empty string.
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().getNumberCode(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<LianghaoResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<LianghaoResponse> lianghaoResponses) {
                        // Clearing and then calling addAll keeps the same list instance the
                        // adapter was built with.
                        dataList.clear();
                        dataList.addAll(lianghaoResponses);
                        mAdapter.setNewData(dataList);
                    }

                    // onError and onFail are empty, so a failed load leaves the grid as it was and
                    // shows no message.
                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against taps before any data has arrived.
        if (dataList == null || dataList.size() <= 0)
            return;
        // Only the tv_buy child triggers a purchase; other child clicks are ignored.
        if (view.getId() == R.id.tv_buy) {
            SocketApi.buyLiang(dataList.get(position).getNumber_id());
        }
    }

    /**
     * The L6 answer to a purchase, forwarded by ShoppingActivity: 200 bought, 203 too
     * little balance (recharge dialog), anything else failed.
     */
    public void receviceBuyLianghao(SocketEvent event) {
        // Comparing from the literal side means a null status code falls through to the failure
        // toast.
        if ("200".equals(event.getStatusCode())) {
            ToastUtils.showShort("购买成功！");
        } else if ("203".equals(event.getStatusCode())) {
            CommonDialogUtils.showRechargeDialog();
        } else {
            ToastUtils.showShort("购买失败");
        }
    }
}
