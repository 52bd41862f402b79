/*
 * Shows a three-column grid of shop items loaded from the local database, lets the user pick one,
 * and sends a buy request for it over the socket. A click checks exactly one item, reveals the buy
 * bar, asks a hosting ShopActivity to preview the item's effect, and stores its price and id. The
 * buy button then sends that id. The outcome arrives later as a V5Event on the main thread and is
 * shown as a toast or a recharge dialog.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.cibao.shop.adapter.MvpShopAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.dialog.CommonDialogUtils;
import com.elderix.project.event.V5Event;
import com.elderix.project.model.data.MvpShopData;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MvpShopFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;

    private MvpShopAdapter mAdapter;
    /**
     * Backing list shared with the adapter; onItemClick resolves positions against it, so it must
     * hold the same items in the same order as the grid shows.
     */
    private List<MvpShopData> dataList=new ArrayList<>();
    /**
     * Id of the last clicked item as a string; it is set only in onItemClick and is what the buy
     * button sends.
     */
    private String numberId;
    @Override
    protected void updateConfig(FragmentConfig config) {
        super.updateConfig(config);
        //是否开启EventBus
        config.setOpenEventBus(true);
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_user_employ_frame;
    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A spacing of 3dp is converted to pixels for the current screen; false leaves no spacing
        // on the outer edges of the grid.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 3), false));
        mAdapter = new MvpShopAdapter(dataList);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1,null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Items come from the local database rather than the network; if the query returns null,
        // nothing is shown here and the car list is requested through CheckVersionService instead.
        List<MvpShopData> list = DbHelper.getInstance().getDaoSession().getMvpShopDataDao().loadAll();
        if (list!=null){
            // The items are copied into dataList as well as handed to the adapter, so clicks can
            // be resolved by position.
            dataList.addAll(list);
            mAdapter.setNewData(list);
        }else {
            CheckVersionService.getCar();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dataList!=null&&dataList.size()>0){
            // Reveals the buy bar on the first pick; later picks leave it visible.
            if (llBuy.getVisibility() == View.GONE){
                llBuy.setVisibility(View.VISIBLE);
            }
            FragmentActivity activity = getActivity();
            // The preview runs only when the host is ShopActivity; in any other host the selection
            // still happens, just without an animation.
            if (activity != null && activity instanceof ShopActivity){
                MsgBean msgBean=new MsgBean();
                msgBean.setGiftEffect(dataList.get(position).getGroup_values_two());
                ((ShopActivity)activity).playAnim(msgBean);
            }
            // Clearing every checked flag first leaves exactly one item checked after this click.
            for (int i = 0; i <dataList.size() ; i++) {
                dataList.get(i).setChecked(false);
            }
            dataList.get(position).setChecked(true);
            mAdapter.setNewData(dataList);
            // The price is the product of the two group values parsed as integers, so "10" and "3"
            // give "30". A non-numeric value throws NumberFormatException before the price or id
            // is stored.
            String price = "" + Integer.parseInt(dataList.get(position).getGroup_values_two())*
                    Integer.parseInt(dataList.get(position).getGroup_values_one());
            numberId = "" + dataList.get(position).getId();
            tvPrice.setText(price);
        }

    }

    @OnClick({R.id.tv_buy})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Sends whatever id the last click stored; the answer comes back through
                // onEventMainThread.
                SocketApi.sendV5(numberId);
                break;
            default:
                break;

        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(V5Event event) {
        // 200 means bought, 201 a format error, 202 opens the recharge dialog and 203 means the
        // gift does not exist; any other code is ignored.
        if (event.getMsg().equals("200")) {
            ToastUtils.showShort("购买成功！");

        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("202")) {
            CommonDialogUtils.showRechargeDialog();
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("礼物不存在");

        }
    }

    /** ShoppingActivity forwards V5 too; the answer already reached onEventMainThread above. */
    public void receviceBuyChip(V5Event event) {
    }
}
