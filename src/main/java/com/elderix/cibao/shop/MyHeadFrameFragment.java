/*
 * Shows the user's own avatar frames in a three-column grid and lets them wear or remove the
 * highlighted one, all over a socket whose replies arrive as EventBus SocketEvents. initView reads
 * the shop's frame catalogue from the local database and asks the socket for the owned frames. The
 * L17 reply fills the list and triggers the L22 query for the frame being worn, and the L18 and
 * L19 replies confirm a wear or a removal. dataList, frameId and isSelect are shared by the click
 * handler and these replies, so each handler rewrites all three before refreshing the adapter.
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
import com.elderix.cibao.shop.adapter.MyEmployFrameAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.MyUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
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

public class MyHeadFrameFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Each item keeps two flags: checked marks the item highlighted in the grid, and selected
     * marks the frame currently worn.
     */
    private MyEmployFrameAdapter mAdapter;
    /**
     * True when the highlighted frame is already worn, so the button removes it instead of wearing
     * it.
     */
    private boolean isSelect = false;
    /**
     * Holds the only list handed to the adapter; the handlers change it in place and call
     * setNewData with this same list.
     */
    private List<MyUserFrameResponse> dataList = new ArrayList<>();
    /**
     * Shop catalogue from the local database, used to add a picture URL and a name to each owned
     * frame by matching ids.
     */
    private List<ShopUserFrameResponse> shopUserFrameResponses;

    /**
     * Have_base_id of the highlighted frame; it stays empty until something is highlighted, and
     * the button refuses to act while it is empty.
     */
    private String frameId = "";

    @BindView(R.id.tv_check)
    TextView tvCheck;

    public static Fragment getInstance() {
        MyHeadFrameFragment fragment = new MyHeadFrameFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (dataList!=null&&dataList.size()>0){
                // Clearing every checked flag first leaves exactly one item highlighted.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(false);
                }
                dataList.get(position).setChecked(true);
                if (dataList.get(position).isSelected()) {
                    tvCheck.setText("取消装扮");
                    isSelect = true;
                } else {
                    tvCheck.setText("装扮");
                    isSelect = false;
                }
                frameId = dataList.get(position).getHave_base_id();
                mAdapter.setNewData(dataList);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        shopUserFrameResponses = DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().loadAll();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 3), false));
        mAdapter = new MyEmployFrameAdapter(dataList);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.base_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        SocketApi.getAllHeadFrame();

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_head_frame;
    }

    @Override
    protected void updateConfig(FragmentConfig config) {
        super.updateConfig(config);
        config.setOpenEventBus(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceSocket(SocketEvent event) {
        switch (event.getCmId()) {
            case "L17":
                receviceAllHeadFrame(event);
                break;
            case "L22":
                receviceCurrentFrame(event);
                break;
            case "L18":
                receviceUpdateFrame(event);
                break;
            case "L19":
                receviceDeleteFrame(event);
                break;
        }
    }

    /**
     * Handles the owned-frame list. The status code carries "200-" followed by JSON, so
     * "200-[{...}]" splits into "200" and "[{...}]".
     */
    public void receviceAllHeadFrame(SocketEvent event) {
        try {
            // The limit of 2 splits only at the first hyphen, so hyphens inside the JSON stay in
            // the payload.
            String[] strings = event.getStatusCode().split("-", 2);
            if (strings[0].equals("200")) {
                String json1 = strings[1];
                Type type = new TypeToken<List<MyUserFrameResponse>>() {
                }.getType();
                List<MyUserFrameResponse> data = new Gson().fromJson(json1, type);

                dataList.clear();
                dataList.addAll(data);
                // For each owned frame, this scans the whole catalogue and copies the picture URL
                // and name from the entry whose id equals have_base_id; a frame with no match
                // keeps whatever URL and name it had.
                for (int i = 0; i < dataList.size(); i++) {
                    for (int j = 0; j < shopUserFrameResponses.size(); j++) {
                        if (dataList.get(i).getHave_base_id().equals(shopUserFrameResponses.get(j).getId())) {

                            dataList.get(i).setFrameUrl(shopUserFrameResponses.get(j).getGroup_values_two());
                            dataList.get(i).setFrameName(shopUserFrameResponses.get(j).getGroup_name());
                            AppLog.e("getHave_base_id = " + shopUserFrameResponses.get(j).getId() +
                                    "\nsetFrameUrl = " + shopUserFrameResponses.get(j).getGroup_values() +
                                    "\nsetFrameName = " + shopUserFrameResponses.get(j).getGroup_name());

                        }
                    }

                }
                // The current-frame handler reads item 0, so the L22 query is only sent when at
                // least one frame is owned.
                if (dataList.size() > 0) {
                    SocketApi.getCurrentFrame();
                }
                mAdapter.setNewData(dataList);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_check})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                if (TextUtils.isEmpty(frameId)) {
                    ToastUtils.showShort("请选择要操作的物品");
                } else {
                    if (isSelect) {
                        if (CommonUtils.isFastClick()) {
                            return;
                        }
                        SocketApi.deleteCurrentFrame(frameId);
                    } else {
                        if (CommonUtils.isFastClick()) {
                            return;
                        }
                        SocketApi.updateCurrentFrame(frameId);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 查询装扮的数据
     *
     * @param event
     */
    public void receviceCurrentFrame(SocketEvent event) {
        try {

            // Unlike the L17 handler, this split has no limit, so only the first two pieces are
            // read.
            String[] data = event.getStatusCode().split("-");
            if (data[0].equals("200")) {
                dataList.get(0).setChecked(true);
                frameId = dataList.get(0).getHave_base_id();
                if (dataList.get(0).isSelected()) {
                    tvCheck.setText("取消装扮");
                    isSelect = true;
                } else {
                    tvCheck.setText("装扮");
                    isSelect = false;
                }
                if (!data[1].equals("0")) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getHave_base_id().equals(data[1])) {
                            dataList.get(i).setSelected(true);
                            dataList.get(0).setChecked(false);
                            dataList.get(i).setChecked(true);
                            frameId = dataList.get(i).getHave_base_id();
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

    /**
     * After a successful wear, only the item whose id equals frameId is marked worn. Status 201
     * and 202 show failure toasts, and any other status is ignored.
     */
    public void receviceUpdateFrame(SocketEvent event) {
        if (event.getStatusCode().equals("200")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (frameId.equals(dataList.get(i).getHave_base_id())) {
                    dataList.get(i).setSelected(true);
                } else {
                    dataList.get(i).setSelected(false);
                }
            }
            tvCheck.setText("取消装扮");
            isSelect = true;
            mAdapter.setNewData(dataList);

        } else if (event.getStatusCode().equals("201")) {
            ToastUtils.showShort("修改失败");
        } else if (event.getStatusCode().equals("202")) {
            ToastUtils.showShort("修改失败，头像框不存在");
        }

    }


    /**
     * After a successful removal, every frame is marked not worn and the button goes back to wear
     * mode; status 201 and 202 show the same toasts as the wear reply.
     */
    public void receviceDeleteFrame(SocketEvent event) {
        if (event.getStatusCode().equals("200")) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(false);
            }
            tvCheck.setText("装扮");
            isSelect = false;
            mAdapter.setNewData(dataList);

        } else if (event.getStatusCode().equals("201")) {
            ToastUtils.showShort("修改失败");
        } else if (event.getStatusCode().equals("202")) {
            ToastUtils.showShort("修改失败，头像框不存在");
        }

    }
}
