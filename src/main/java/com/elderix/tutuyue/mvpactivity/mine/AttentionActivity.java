/*
 * Shows either the followed-user list or the fan list in a pull-to-refresh RecyclerView, chosen by
 * the 'type' intent extra. initView picks the title and endpoint, builds the list and calls
 * loadData. The HTTP callbacks go through finishRefresh and resolveData, which share the datas
 * list handed to the adapter. In the followed list, a long press records clickPosition and asks
 * for confirmation, and OK sends a cancel command over the socket. The later CancelConcernEvent
 * then removes that row from the list.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.CancelConcernEvent;
import com.elderix.project.model.data.ListBottomData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.AttentionResponse;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AttentionActivity extends BaseActivity implements BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ItemListAdapter mAdapter;
    /**
     * Backing list for the adapter: the AttentionResponse rows followed by one ListBottomData
     * footer after each non-empty successful load.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    /**
     * True until a non-empty load succeeds or the first error is handled; it decides whether an
     * error shows the empty page or a toast over the rows already shown.
     */
    private boolean isFirstLoad = true;
    /**
     * 1 selects the followed list; any other value selects fans. It also picks which user id opens
     * a profile and whether long press is allowed.
     */
    private int type;
    private String reqUrl;
    /**
     * Read later by onEventManThread when the socket confirms, so it must still hold the pressed
     * row's index when that event arrives.
     */
    private int clickPosition;//长按 关注列表的 position


    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Enabled so the @Subscribe method onEventManThread receives CancelConcernEvent.
        activityConfig.setOpenEventBus(true);
    }

    /**
     * Requests the current user's list from reqUrl; the initial load, pull-to-refresh and retry
     * all go through here.
     */
    private void loadData() {
        Map params = new HashMap();
        params.put("userid", SharepreferencesUtils.getString("user_ID", ""));

        // The sign is computed over the map as it stands at this point, so any parameter put after
        // this line would not be covered by it.
        params.put("sign", CommonUtils.signAfterMd5(params));

        PPHttp.get(reqUrl).params(params).lifeCycle(this.bindUntilDestroy()).execute(new EduHttpCallBack<List<AttentionResponse>>() {

            public void onHttpSuccess(List<AttentionResponse> response) {
                // finishRefresh(true) clears the old rows first, so resolveData replaces rather
                // than appends: a refresh returning 3 users leaves 3 rows plus the footer.
                AttentionActivity.this.finishRefresh(true);
                AttentionActivity.this.resolveData(response);
            }

            public void onHttpError(String code, String error) {
                AttentionActivity.this.finishRefresh(false);
                // Only the first failed load shows the empty page; later failures keep the current
                // rows and show the error text as a toast.
                if (AttentionActivity.this.isFirstLoad) {
                    AttentionActivity.this.showEmpty();
                    AttentionActivity.this.isFirstLoad = false;
                } else {
                    ToastUtils.showShort(error);
                    AttentionActivity.this.showContent();
                }

            }

            public void onHttpSuccessEmpty() {
                AttentionActivity.this.finishRefresh(false);
                AttentionActivity.this.showEmpty();
            }
        });

    }

    /**
     * A null or empty response shows the empty page without changing isFirstLoad; otherwise the
     * rows plus a trailing footer item are pushed to the adapter.
     */
    private void resolveData(List<AttentionResponse> datas) {
        if (ObjectUtils.isEmpty(datas)) {
            this.showEmpty();
        } else {
            this.isFirstLoad = false;
            this.datas.addAll(datas);
            this.datas.add(new ListBottomData());
            this.mAdapter.setNewData(this.datas);
            this.showContent();
        }
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing 'type' extra defaults to 1, the followed list.
            type = extras.getInt("type", 1);
            if (type == 1) {
                setCenterTitle("关注");
                reqUrl = "http://api-server.example:9001/Api/piaoliupingattention.aspx";
            } else {
                setCenterTitle("粉丝");
                reqUrl = "http://api-server.example:9001/Api/piaoliupingfans.aspx";
            }
        }
        initRecyclerView();

        // The loading state stays until a callback calls showContent or showEmpty.
        showLoading();
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }


    private void initRecyclerView() {

        // The refresh is posted to the layout's queue rather than run directly inside the listener
        // callback.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> {
            refresh();
        }));
        // Adapter
        mAdapter = new ItemListAdapter();
        // 适配
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Only AttentionResponse rows react, so the ListBottomData footer is ignored; the
            // followed list opens getSee_userid and the fan list opens getUserid_see.
            if (adapter.getData().get(position) instanceof AttentionResponse) {
                if (type == 1) {
                    CommonUtils.goPersonMain(this, "" + ((AttentionResponse) adapter.getData().get(position)).getSee_userid());
                } else {
                    CommonUtils.goPersonMain(this, "" + ((AttentionResponse) adapter.getData().get(position)).getUserid_see());
                }
            }
        });
        mAdapter.setOnItemLongClickListener(this);
    }


    private void refresh() {
        loadData();
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Resetting isFirstLoad makes another failure show the empty page again instead of a
        // toast.
        isFirstLoad = true;
        loadData();
    }

    /**
     * Clears datas only on success and only when it has items, so a failed refresh keeps the rows
     * on screen; the spinner stops in both cases.
     */
    private void finishRefresh(boolean isSuccess) {
        if (!ObjectUtils.isEmpty(refreshLayout)) {
            if (!ObjectUtils.isEmpty(datas) && isSuccess) {
                datas.clear();
            }
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only followed-list rows consume the long press and return true; fan rows and the footer
        // return false.
        if (adapter.getData().get(position) instanceof AttentionResponse) {
            if (type == 1) {
                this.clickPosition = position;
                showNoticeDialog(type, "" + ((AttentionResponse) adapter.getData().get(position)).getSee_userid());
                return true;
            }
        }
        return false;
    }

    /**
     * 长按  取消关注
     */
    private void showNoticeDialog(int type, String followUserId) {
        // OK sends cancelConcern with the current user id and the followed id; Cancel does
        // nothing. The list itself is not changed here: removal waits for CancelConcernEvent.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", type == 1 ? "是否取消关注？" : "是否关注TA", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                if (type == 1) {
                    //取消关注
                    SocketApi.cancelConcern(new ConcernCmd(UserManager.getInstance().getUserId(), followUserId));

                }
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    @Subscribe
    public void onEventManThread(CancelConcernEvent event) {
        AppLog.e("CancelConcernEvent");
        ToastUtils.showShort("取消关注成功");
        // Removes the row at the stored long-press index from datas and resubmits the list to the
        // adapter.
        if (ObjectUtils.isNotEmpty(datas)) {
            datas.remove(clickPosition);
            mAdapter.setNewData(datas);
        }
    }

}
