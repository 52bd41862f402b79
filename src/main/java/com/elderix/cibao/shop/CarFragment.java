/*
 * Shows the user's items in a three-column grid, lets one be selected to see its price and
 * preview, and buys it over the socket. initView fills the grid from the local database, or calls
 * CheckVersionService.getCar() when the table is empty. A click marks a single item checked, asks
 * the hosting ShopActivity to play its effect and stores its id in numberId, which the buy button
 * sends with SocketApi.buyCar. The result returns on the main thread as an L8 SocketEvent and
 * becomes a toast or dialog according to its status code.
 */
package com.elderix.cibao.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.cibao.shop.adapter.UserCarAdapter;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.dialog.CommonDialogUtils;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    private UserCarAdapter mAdapter;

    /**
     * Backing list shared with the adapter; it holds only rows whose group_order is not "0".
     */
    private List<ShopUserResponse> dataList = new ArrayList<>();
    /**
     * Id of the selected item; set on item click and sent by the buy button.
     */
    private String numberId;

    @Override
    protected void updateConfig(FragmentConfig config) {
        super.updateConfig(config);
        // Enables the EventBus option so that receviceBuyCar can receive socket results.
        config.setOpenEventBus(true);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns, spaced by 3dp converted to pixels.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(getContext(), 3), false));
        mAdapter = new UserCarAdapter(dataList);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        List<ShopUserResponse> shopitems = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().loadAll();
        // An empty or null result triggers a fetch.
        if (shopitems != null && !shopitems.isEmpty()) {
            dataList.clear();
            for (ShopUserResponse item : shopitems) {
                // Rows whose group_order is "0" are left out of the grid.
                if (!item.getGroup_order().equals("0")) {
                    dataList.add(item);
                }
            }
            mAdapter.setNewData(dataList);
        } else {
            CheckVersionService.getCar();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_employ_frame;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dataList == null || dataList.size() <= 0)
            return;
        // The buy bar appears on the first selection and then stays visible.
        if (llBuy.getVisibility() == View.GONE) llBuy.setVisibility(View.VISIBLE);

        FragmentActivity activity = getActivity();
        // The preview plays only when ShopActivity hosts this fragment; the effect comes from
        // group_values_two of the clicked row.
        if (activity != null && activity instanceof ShopActivity) {
            MsgBean msgBean = new MsgBean();
            msgBean.setGiftEffect(dataList.get(position).getGroup_values_two());
            ((ShopActivity) activity).playAnim(msgBean);
        }

        // Unchecks every row before checking the clicked one, so exactly one item is selected;
        // setNewData then redraws the grid.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChecked(false);
        }
        dataList.get(position).setChecked(true);
        mAdapter.setNewData(dataList);
        // The price label is create_sys, a slash, then group_values_one followed by 天; for "300"
        // and "7" it reads "300/7天".
        String a = dataList.get(position).getCreate_sys() + "/" + dataList.get(position).getGroup_values_one() + "天";
        numberId = dataList.get(position).getId();
        tvPrice.setText(a);
    }

    @OnClick({R.id.tv_buy})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                SocketApi.buyCar(numberId);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceBuyCar(SocketEvent event) {
        if ("L8".equals(event.getCmId())) {
            if (event.getStatusCode().equals("200"))
                ToastUtils.showShort("购买成功！");
            else if (event.getStatusCode().equals("201"))
                ToastUtils.showShort("格式错误");
            else if (event.getStatusCode().equals("202"))
                showNoVipDialog();
            else if (event.getStatusCode().equals("203"))
                CommonDialogUtils.showRechargeDialog();
            else if (event.getStatusCode().equals("204"))
                ToastUtils.showShort("礼物不存在");
        }
    }

    /**
     * OK opens MyVipActivity; the cancel callback takes no action.
     */
    private void showNoVipDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "温馨提示", "VIP才能购买该座驾，前往开通?",
                "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(MyVipActivity.class);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }
}
