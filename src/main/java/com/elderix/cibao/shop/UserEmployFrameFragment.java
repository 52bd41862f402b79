/*
 * Shows buyable frames in a three-column grid, lets the user pick one, sends a purchase over the
 * socket and reacts to the reply. initView fills dataList from the local database cache, or asks
 * for the data to be fetched when the cache read is empty. A tap marks one item checked, opens a
 * preview dialog, reveals the price bar and stores the item's id in numberId. Both the buy button
 * and the dialog's buy callback send that stored id. Replies arrive later as EventBus socket
 * events, which is why updateConfig turns EventBus on.
 */
package com.elderix.cibao.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.cibao.shop.adapter.UserEmployFrameAdapter;
import com.elderix.cibao.shop.dialog.UserEmployFrameCallBack;
import com.elderix.cibao.shop.dialog.UserEmployFrameDialog;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserEmployFrameFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    private UserEmployFrameAdapter mAdapter;
    /**
     * Id of the most recently tapped frame. It is null until the first tap, and both buy paths
     * send whatever it holds at the moment they run.
     */
    private String numberId;
    /**
     * Single list instance shared with the adapter: the adapter is built on it, and the tap
     * handler changes its items in place before handing it back through setNewData.
     */
    private List<ShopUserFrameResponse> dataList=new ArrayList<>();

    @Override
    protected void updateConfig(FragmentConfig config) {
        super.updateConfig(config);
        // Turned on so that receviceBuyHeadFrame receives socket events while this fragment is
        // active.
        config.setOpenEventBus(true);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_employ_frame;
    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        // Three columns, matching the span count given to the spacing decoration below. There the
        // 3dp gap is converted to pixels and false leaves out spacing at the outer edges.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 3.0F), false));
        mAdapter = new UserEmployFrameAdapter(dataList);
        // The adapter shows this view in place of the grid whenever dataList is empty, for example
        // while a fetch requested below is still pending.
        View emptyView= LayoutInflater.from(getContext()).inflate(R.layout.view_empty1,null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Frames are read from the local database cache. If the read returns nothing, the frame data
        // is requested again instead.
        List<ShopUserFrameResponse> list = DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().loadAll();
        if (list != null && !list.isEmpty())
        {
            dataList.clear();
            for (ShopUserFrameResponse data :list)
            {
                // Entries whose group order is "0" never reach the grid. All other cached entries
                // are kept in database order.
                if (!data.getGroup_order().equals("0"))
                {
                    dataList.add(data);
                }
            }
            mAdapter.setNewData(dataList);
        }
        else
        {
            CheckVersionService.getUserFrameDatas();
        }
    }

    /**
     * Runs on the main thread so it can show toasts and dialogs. Only command id "L16" is handled.
     * Status 200 shows a purchase-success toast and 201 a format-error toast. 202 offers the VIP
     * screen, and 203 offers recharge after a low-balance message. Any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceBuyHeadFrame(SocketEvent event)
    {
        if ("L16".equals(event.getCmId()))
        {
            if (event.getStatusCode().equals("200"))
            {
                ToastUtils.showShort("购买成功");
            }
            else if (event.getStatusCode().equals("201"))
            {
                ToastUtils.showShort("格式错误");
            }
            else if (event.getStatusCode().equals("202"))
            {
                showOpenVipDialog(1,"只有vip才能购买该头像,是否前往开通?");
            }
            else if (event.getStatusCode().equals("203"))
            {
                showOpenVipDialog(2,"当前余额不足，是否前往充值?");
            }
        }
    }

    /**
     * type 1 leads to MyVipActivity and type 2 to RechargeActivity. Any other type, or cancel,
     * starts nothing.
     */
    private void showOpenVipDialog(int type,String msg)
    {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "提示", msg, "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        if (type ==1)
                        {
                            ActivityUtils.startActivity(MyVipActivity.class);
                        }
                        else if (type ==2)
                        {
                            ActivityUtils.startActivity(RechargeActivity.class);
                        }
                    }
                }).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dataList != null && dataList.size()>0)
        {
            // The buy bar is revealed on the first selection and stays visible afterwards.
            if (llBuy.getVisibility()==View.GONE)
            {
                llBuy.setVisibility(View.VISIBLE);
            }
            for (int i = 0;i<dataList.size();i++)
            {
                dataList.get(i).setChecked(false);
            }
            // The dialog is opened before numberId is updated. This is harmless because the
            // dialog's callback reads numberId only when buy is pressed.
            notifyHeadFrame(dataList.get(position));
            dataList.get(position).setChecked(true);
            mAdapter.setNewData(dataList);
            // Built as "<create_sys>/<group_values_one>天", for example "100" and "7" give
            // "100/7天", the same format the adapter shows in the cell.
            String price=dataList.get(position).getCreate_sys()+"/"+dataList.get(position).getGroup_values_one()+"天";
            numberId=dataList.get(position).getId();
            tvPrice.setText(price);
        }
    }

    @OnClick({R.id.tv_buy})
    public void onClickViewed(View view)
    {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Sends the id of the last tapped frame. The outcome comes back asynchronously
                // through receviceBuyHeadFrame, not here.
                SocketApi.buyTouxiang(numberId);
                break;
        }
    }

    private void notifyHeadFrame(ShopUserFrameResponse data) {
        UserEmployFrameDialog employFrameDialog = new UserEmployFrameDialog(data);
        employFrameDialog.setLinstener(callBack);
        // Shown with the child fragment manager, so the dialog is tied to this fragment rather
        // than to the hosting activity.
        employFrameDialog.show(getChildFragmentManager(), "UserEmployFrame");
    }

    /**
     * One callback shared by every preview dialog. It buys whichever frame was tapped last,
     * because numberId is read when buy is invoked.
     */
    UserEmployFrameCallBack callBack = new UserEmployFrameCallBack() {
        @Override
        public void buy() {
            SocketApi.buyTouxiang(numberId);
        }
    };

}
