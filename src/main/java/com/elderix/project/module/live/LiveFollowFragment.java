/*
 * Shows a paged, pull-to-refresh list of live rooms of one fixed room type and opens the room the
 * user taps. loadData signs and sends the request for the current page, and its callback passes
 * results to resolveData. resolveData either adds them to dataList, the list the adapter was built
 * on, or appends them through the adapter. The page counter and the isLoadEnd and isFirstLoad
 * flags are shared by the refresh, load-more, retry and callback paths. They decide whether data
 * is replaced or appended, and which error or empty view appears. A tapped room is entered
 * directly, through a password dialog, or after a dialog that leaves the room recorded in
 * AppContants.roomNames.
 */
package com.elderix.project.module.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveRoomAdapter;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The adapter is built on this list and is given it again through setNewData after each first
     * page. A refresh clears it in place rather than replacing it.
     */
    private List<RoomListResponse> dataList = new ArrayList<>();

    private LiveRoomAdapter mAdapter;

    /**
     * Next page to request, starting at 1. Each non-empty result increments it, and a refresh
     * resets it to 1.
     */
    private int page = 1;

    /**
     * True while results are appended through the adapter, which load-more sets. False while they
     * are added to dataList and re-set on the adapter, as on the initial load and on refresh.
     */
    private boolean isLoadEnd = false;
    /**
     * Stays true until the first response is resolved or fails. The first failure then shows the
     * retry view and the first empty reply shows the empty view, rather than a toast or the end of
     * load-more.
     */
    private boolean isFirstLoad = true;

    private String roomTypeId = "84";

    /**
     * The empty Bundle matters because onLazyInitView only loads data when getArguments() is
     * non-null.
     */
    public static LiveFollowFragment getInstance() {
        LiveFollowFragment fragment = new LiveFollowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LiveRoomAdapter(dataList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores taps on an empty list and repeated taps in quick succession.
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // When roomNames holds a room, its first entry is compared with the tapped room's
                // SDK id. A different room needs the leave dialog first, while the same room only
                // reopens the player.
                boolean inWangyiRoom = false;
                if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                    String roomId = CommonUtils.getFirstOrNull(AppContants.roomNames);
                    if (!dataList.get(position).getRoom_sdk_id()
                            .equals(roomId)) {
                        showExitDialogToOther(position, false);
                        return;
                    } else {
                        inWangyiRoom = true;
                    }
                }

                if (!inWangyiRoom) {
                    // A password of "0" marks an open room, which is started directly with its
                    // service ip, port and id. Any other value goes through the password dialog.
                    if (dataList.get(position).getRoom_passwrod().equals("0")) {
                        AppUtils.startPlayActivity(getActivity(),
                                dataList.get(position).getService_ip(),
                                dataList.get(position).getService_prot(),
                                dataList.get(position).getService_id(),
                                dataList.get(position).getRoom_passwrod());
                    } else {
                        showReportAndBlack(position);
                    }
                } else {
                    // Already in this room, so close the floating window and bring the player
                    // activity back.
                    WindowUtil.getInstance().dismissWindow(true);
                    ActivityUtils.startActivity(LivePlayNewActivity.class);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switches resolveData into append mode; onRefresh switches it back.
                isLoadEnd = true;
                loadData();
            }
        }, recyclerView);
    }

    private void showExitDialogToOther(int pos, boolean isBeforeRoom) {

        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "", "进入这个房间将退出之前的房间?", false, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                // The exit message is sent before the socket is disconnected, because it goes out
                // over that connection. The player and the floating window are closed before the
                // new room opens.
                ExitChatRoomSendData data = new ExitChatRoomSendData(SharepreferencesUtils.getString("user_ID", ""));
                ChatRoomSocketManger.getInstance().send(data.toString());
                if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                    ActivityUtils.finishActivity(LivePlayNewActivity.class);
                }
                WindowUtil.getInstance().dismissWindow(true);
                ChatRoomSocketManger.getInstance().disconnect();
                leaveOtherWangyiRoom(pos, isBeforeRoom);
            }
        }).show();

    }

    protected void leaveOtherWangyiRoom(int position, boolean isBeforeRoom) {
        try {
            // Clearing roomNames makes later taps take the no-current-room path. Any exception
            // while opening the room is logged and shown as a toast instead of propagating.
            AppContants.roomNames.clear();
            if (dataList.get(position).getRoom_passwrod().equals("0")) {
                AppUtils.startPlayActivity(getActivity(),
                        dataList.get(position).getService_ip(),
                        dataList.get(position).getService_prot(),
                        dataList.get(position).getService_id(),
                        dataList.get(position).getRoom_passwrod());
            } else {
                showReportAndBlack(position);
            }
        } catch (Exception e) {
            AppLog.e("leaveOtherWangyiRoom: " + e.getMessage());
            ToastUtils.showShort("进入房间失败");
        }
    }

    /**
     * The entered text must be non-empty and exactly equal to the room's password field. Otherwise
     * a toast is shown and the dialog stays open. On a match, any running player is finished, the
     * new room starts, and then the dialog is dismissed.
     */
    private void showReportAndBlack(int position) {
        final DialogPlus dialogReport = DialogPlus.newDialog(getContext())
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true).create();
        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        EditText editPsd = (EditText) holderView.findViewById(R.id.edit_room_psd);
        TextView sure = (TextView) holderView.findViewById(R.id.tv_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                    return;
                }
                if (!dataList.get(position).getRoom_passwrod().equals(editPsd.getText().toString())) {
                    ToastUtils.showShort("房间密码错误");
                    return;
                }
                if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                    ActivityUtils.finishActivity(LivePlayNewActivity.class);
                }
                AppUtils.startPlayActivity(getActivity(),
                        dataList.get(position).getService_ip(),
                        dataList.get(position).getService_prot(),
                        dataList.get(position).getService_id(),
                        dataList.get(position).getRoom_passwrod());
                dialogReport.dismiss();
            }
        });
        View cancel = holderView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(view -> dialogReport.dismiss());
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        AppLog.e("onLazyInitView");
        super.onLazyInitView(savedInstanceState);
        if (getArguments() != null) {
            if (isFirstLoad) {
                loadData();
            }
        }
    }

    private void loadData() {
        Map<String , String > map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        map.put("pageid", String.valueOf(page));
        map.put("type_id", roomTypeId);
        // The sign covers userid, pageid and type_id and is added to the map afterwards, so it is
        // not part of its own input.
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign",sign);

        PPHttp.get("http://api.example:9001/Api/piaoliupingroomtypeone.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<RoomListResponse>>() {
                    @Override
                    public void onHttpSuccess(List<RoomListResponse> roomListResponses) {
                        AppLog.e("onHttpSuccess");
                        // On a pull-to-refresh the old rows are dropped and page is reset before
                        // the new first page is resolved. For example, after two pages page is 3;
                        // it becomes 1 here and resolveData moves it to 2.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(dataList)) {
                                dataList.clear();
                            }
                            page = 1;
                        }

                        resolveData(roomListResponses);
                    }

                    @Override
                    public void onHttpError(String error, String msg) {
                        AppLog.e("onHttpError");
                        // A failure on the first load swaps the whole view to retry. Later
                        // failures only toast, mark a pending load-more as failed and keep the
                        // content showing.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(msg);
                            if (isLoadEnd) {
                                mAdapter.loadMoreFail();
                            }
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        AppLog.e("onHttpSuccessEmpty");
                        // An empty first reply shows the empty view, and an empty later page ends
                        // load-more.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showEmpty();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        AppLog.e("onComplete");
                        // The null check covers the case where the view binding has already
                        // cleared mRefreshLayout.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void resolveData(List<RoomListResponse> roomListResponses) {
        // An empty list leaves page and isFirstLoad unchanged.
        if (ObjectUtils.isEmpty(roomListResponses)) {
            return;
        }
        isFirstLoad = false;
        page++;
        if (!isLoadEnd) {
            dataList.addAll(roomListResponses);
            mAdapter.setNewData(dataList);
        } else {
            if (roomListResponses.size() > 0) {
                mAdapter.addData(roomListResponses);
            }
        }

        // A page shorter than 10 counts as the last one. For example, 7 rooms end load-more, while
        // 10 rooms leave it open.
        if (roomListResponses.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        showContent();
    }

    @Override
    public void onRefresh() {
        // Leaving append mode and going back to page 1 makes the reply replace the list.
        isLoadEnd = false;
        page = 1;
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Restoring isFirstLoad lets a repeated failure show the retry view again.
        isFirstLoad = true;
        loadData();
    }
}
