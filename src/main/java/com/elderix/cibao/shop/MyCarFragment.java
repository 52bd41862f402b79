/*
 * Lists the mounts the user owns and lets them equip or unequip one, with all data exchanged as
 * socket messages. initView loads frame records from the database and requests the owned list. The
 * L11 reply fills the grid, adds a matching frame url and name to each entry, and, if anything
 * came back, requests the current mount. The L20 reply marks which entry is equipped and checks
 * it. The action button then sends an unequip or an equip for carId, and the L9 and L10 replies
 * update the equipped flags. Checked means highlighted in the grid; selected means equipped.
 */
package com.elderix.cibao.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.cibao.shop.adapter.MyCarAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.MyCarResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCarFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;


    @BindView(R.id.tv_check)
    TextView tvCheck;

    /**
     * True when the checked entry is currently equipped, so the action button unequips it; false
     * makes the button equip.
     */
    private boolean isSelect = false;
    private MyCarAdapter mAdapter;
    private List<MyCarResponse> dataList = new ArrayList<>();
    /**
     * Used by receviceAllCar to look up display data by id, so it must be loaded before the L11
     * reply arrives.
     */
    private List<ShopUserResponse> shopUserResponses;
    /**
     * The have_base_id of the checked entry; it stays empty until a click or an L20 reply sets it.
     */
    private String carId = "";


    public static Fragment getInstance() {
        Fragment fragment = new MyCarFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void updateConfig(FragmentConfig config) {
        super.updateConfig(config);
        config.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_head_frame;
    }

    @Override
    protected void initView() {
        // Loaded before the socket request below so that the lookup table is ready when the reply
        // is handled.
        shopUserResponses = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().loadAll();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 3), false));
        mAdapter = new MyCarAdapter(dataList);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.base_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        /**
         *
         * 获取已购买
         */
        SocketApi.getAllCar();
    }

    @Override
    protected void lazyLoad() {
    }

    @OnClick({R.id.tv_check})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                // Without a checked entry there is nothing to send.
                if (TextUtils.isEmpty(carId)) {
                    ToastUtils.showShort("请选择要操作的物品");
                    return;
                }
                if (isSelect) {
                    // isFastClick gates repeated taps so that only one request goes out per quick
                    // burst.
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    SocketApi.deleteCurrentCar(carId);
                } else {
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    SocketApi.updateCurrentCar(carId);

                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(false);
                }
                dataList.get(position).setChecked(true);
                // The button label and isSelect follow whether the tapped entry is equipped.
                if (dataList.get(position).isSelected()) {
                    tvCheck.setText("取消装扮");
                    isSelect = true;
                } else {
                    tvCheck.setText("装扮");
                    isSelect = false;
                }
                // carId follows the tapped entry whether or not that entry is equipped.
                carId = dataList.get(position).getHave_base_id();

                mAdapter.setNewData(dataList);
            }
        } catch (Exception e) {

        }

    }

    /**********
     * 收到socket消息，然后各自处理是哪个接口返回的请求
     ****************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceSocket(SocketEvent mEvent) {

        // Messages with any other command id are ignored.
        switch (mEvent.getCmId()) {


            //收到到当先车载
            case "L20":

                receviceCurrentCar(mEvent);
                break;


            //修改当前车载
            case "L9":

                receviceUpdateCar(mEvent);
                break;


            //删除当前车载
            case "L10":
                receviceDeleteCar(mEvent);
                break;

            case "L11":

                receviceAllCar(mEvent);
                break;
        }
    }

    //返回已购买
    public void receviceAllCar(SocketEvent mEvent) {
        try {
            // The status has the form code-json. The limit of 2 splits only at the first hyphen,
            // so hyphens inside the JSON stay intact; "200-[{...}]" gives "200" and the array
            // text.
            String[] strs = mEvent.getStatusCode().split("-", 2);

            if (strs[0].equals("200")) {
                String json = strs[1];
                AppLog.e("json = " + json);

                Type type = new TypeToken<List<MyCarResponse>>() {
                }.getType();

                List<MyCarResponse> list = new Gson().fromJson(json, type);
                // Replaces the whole list rather than appending, so repeated replies do not
                // duplicate entries.
                dataList.clear();
                dataList.addAll(list);


                for (int i = 0; i < dataList.size(); i++) {
                    // Matches each entry's have_base_id against the frame record id; an entry with
                    // no match keeps its existing url and name.
                    for (int j = 0; j < shopUserResponses.size(); j++) {
                        if (dataList.get(i).getHave_base_id().equals(shopUserResponses.get(j).getId())) {
                            dataList.get(i).setFrameUrl(shopUserResponses.get(j).getGroup_values());
                            dataList.get(i).setFrameName(shopUserResponses.get(j).getGroup_name());
                        }
                    }
                }
                if (dataList.size() > 0) {
                    // The current mount is requested only when something is owned, which keeps the
                    // index 0 access in receviceCurrentCar on a non-empty list.
                    SocketApi.getCurrentCar();
                }
                mAdapter.setNewData(dataList);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //返回当前车载
    public void receviceCurrentCar(SocketEvent mEvent) {
        try {
            // The status has the form code-id, where an id of "0" means nothing is equipped; for
            // example, "200-15" marks the entry whose have_base_id is 15.
            String[] strs = mEvent.getStatusCode().split("-");

            if (strs[0].equals("200")) {

                // The first entry is checked by default, so the button has a target even when
                // nothing is equipped.
                dataList.get(0).setChecked(true);

                //判断是否已装扮，如果有显示取消装扮，如果没有则显示装扮
                if (dataList.get(0).isSelected()) {
                    tvCheck.setText("取消装扮");
                    isSelect = true;

                } else {
                    tvCheck.setText("装扮");
                    isSelect = false;
                }
                carId = dataList.get(0).getHave_base_id();
                //如果有车载
                if (!strs[1].equals("0")) {
                    // Equips the matching entry, moves the check onto it and clears the equipped
                    // flag on every other entry; if no entry matches, the defaults taken from the
                    // first entry remain.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getHave_base_id().equals(strs[1])) {
                            dataList.get(i).setSelected(true);
                            dataList.get(0).setChecked(false);

                            dataList.get(i).setChecked(true);
                            carId = dataList.get(i).getHave_base_id();


                            tvCheck.setText("取消装扮");
                            isSelect = true;
                        } else {
                            dataList.get(i).setSelected(false);
                        }
                    }
                }
                mAdapter.setNewData(dataList);

            }

        } catch (Exception e) {

        }


    }

    //修改当前车载
    public void receviceUpdateCar(SocketEvent mEvent) {
        if (mEvent.getStatusCode().equals("200")) {//修改成功
            for (int i = 0; i < dataList.size(); i++) {
                // Marks only the entry with carId as equipped, since a successful equip replaces
                // any previous one.
                if (carId.equals(dataList.get(i).getHave_base_id())) {
                    dataList.get(i).setSelected(true);
                } else {
                    dataList.get(i).setSelected(false);
                }
            }

            tvCheck.setText("取消装扮");
            isSelect = true;
            mAdapter.setNewData(dataList);

        } else if (mEvent.getStatusCode().equals("201")) {
            // 201 and 202 show failure toasts, the second one saying the frame does not exist; any
            // other code changes nothing.
            ToastUtils.showShort("修改失败");

        } else if (mEvent.getStatusCode().equals("202")) {
            ToastUtils.showShort("修改失败，头像框不存在");

        }
    }

    //删除当前车载
    public void receviceDeleteCar(SocketEvent mEvent) {
        if (mEvent.getStatusCode().equals("200")) {//修改成功
            // After a successful unequip no entry is equipped, whichever one was checked.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(false);
            }

            tvCheck.setText("装扮");
            isSelect = false;
            mAdapter.setNewData(dataList);

        } else if (mEvent.getStatusCode().equals("201")) {
            ToastUtils.showShort("修改失败");

        } else if (mEvent.getStatusCode().equals("202")) {
            ToastUtils.showShort("修改失败，头像框不存在");

        }
    }
}
