/*
 * Shows avatar frames from the local ShopUserFrameResponse table in a three-column grid and lets
 * the user pick and buy one. Rows whose group_order is "0" are left out, and when the table is
 * empty CheckVersionService.getUserFrameDatas is called while the grid shows its empty view.
 * Tapping an item makes it the only checked entry, previews its frame through
 * ShoppingActivity.notifyHeadFrame, shows its price, and remembers its id for the buy button,
 * which sends SocketApi.buyTouxiang. ShoppingActivity later forwards the socket result to
 * receviceBuyHeadFrame, which shows a toast or offers a VIP or recharge screen.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.cibao.shop.adapter.UserEmployFrameAdapter;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class UserEmployFrameFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    private UserEmployFrameAdapter mAdapter;
    /**
     * The adapter is built on this same list, so the checked flags set in onItemClick are what the
     * grid draws.
     */
    private List<ShopUserFrameResponse> dataList = new ArrayList<>();

    /**
     * Id of the last tapped frame; it stays null until an item is clicked and is the value the buy
     * request sends.
     */
    private String numberId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_employ_frame;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initWidget(View view) {

        mRecyclerView.setHasFixedSize(true);
        // Lays out three columns with a 3dp gap, converted to pixels, between items.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(
                getContext(), 3), false));
        mAdapter = new UserEmployFrameAdapter(dataList);
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        mAdapter.setEmptyView(empty);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Frames are read from the local database; only when nothing is stored does the fragment
        // ask CheckVersionService to fetch them.
        List<ShopUserFrameResponse> userFrameResponses = DbHelper.getInstance()
                .getDaoSession()
                .getShopUserFrameResponseDao()
                .loadAll();
        if (userFrameResponses != null && !userFrameResponses.isEmpty()) {
            for (ShopUserFrameResponse bean : userFrameResponses) {
                // For example, three stored rows with group_order "0", "1" and "2" give a grid of
                // two frames.
                if (!bean.getGroup_order().equals("0"))
                    dataList.add(bean);
            }
            mAdapter.setNewData(dataList);
        } else {
            CheckVersionService.getUserFrameDatas();
        }
    }

    public void receviceBuyHeadFrame(SocketEvent event) {
        // Status codes 200 and 201 only show a toast; 202 offers the VIP screen (dialog type 1)
        // and 203 offers the recharge screen (type 2); any other code is ignored.
        if (event.getStatusCode().equals("200")) {
            ToastUtils.showShort("购买成功");
        } else if (event.getStatusCode().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getStatusCode().equals("202")) {
            showOpenVipDialog(1, "只有vip才能购买该头像,是否前往开通?");
        } else if (event.getStatusCode().equals("203")) {
            showOpenVipDialog(2, "当前余额不足，是否前往充值?");
            
        }
    }


    /**
     * type selects where confirming goes: 1 opens MyVipActivity and 2 opens RechargeActivity;
     * cancelling does nothing.
     */
    private void showOpenVipDialog(int type, String s) {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "提示", s, "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                if (type == 1) {
                    goActivity(MyVipActivity.class);
                } else if (type == 2) {
                    goActivity(RechargeActivity.class);
                }
            }
        }).show();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks that arrive while the list is empty.
        if (dataList != null && dataList.size() > 0) {
            // The buy bar appears on the first selection and is not hidden again by this fragment.
            if (llBuy.getVisibility() == View.GONE)
                llBuy.setVisibility(View.VISIBLE);

            // Clearing every flag before setting the tapped one keeps at most one frame checked,
            // and setNewData then redraws from the same list.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChecked(false);
            }
            notifyHeadFrame(dataList.get(position).getGroup_values());
            dataList.get(position).setChecked(true);
            mAdapter.setNewData(dataList);
            // The price text joins create_sys and group_values_one; for example, "100" and "30"
            // give "100/30天".
            String price = dataList.get(position).getCreate_sys() + "/" + dataList.get(position).getGroup_values_one() + "天";
            numberId = dataList.get(position).getId();
            tvPrice.setText(price);
        }

    }
    @OnClick({R.id.tv_buy})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:

                // Sends the remembered numberId; the outcome comes back later as a SocketEvent
                // through ShoppingActivity, not as a return value.
                SocketApi.buyTouxiang(numberId);
                break;
        }
    }

    private void notifyHeadFrame(String values) {
        // The preview works only when the fragment is hosted by ShoppingActivity; in any other
        // activity, or with no activity, a tap just updates the list.
        if (mActivity != null) {
            if (mActivity instanceof ShoppingActivity) {
                ((ShoppingActivity) mActivity).notifyHeadFrame(values);
            }
        }
    }

}
