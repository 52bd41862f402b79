/*
 * Shows a paged list of rooms for one room type and lets the user enter a room. loadData sends a
 * signed GET with the current page and type, and its callback hands results to resolveData, which
 * replaces or extends the adapter data and advances page. The page, isLoadEnd and isFirstLoad
 * fields decide whether a result replaces or extends the list, and whether a failure shows the
 * retry view or a toast. A tapped room either triggers a socket message or goes through joinRoom,
 * which may first ask to leave a room still joined and asks for a password when the room has one.
 */
package com.elderix.cibao.live;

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
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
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
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private LiveRoomAdapter mAdapter;
    /**
     * Backing list handed to the adapter and to setNewData; the click handler indexes it by
     * adapter position, and refresh clears it.
     */
    private List<RoomListResponse> dataList = new ArrayList<>();

    /**
     * Next page to request: starts at 1, reset to 1 on refresh, and incremented only after a
     * non-empty result.
     */
    private int page = 1;
    /**
     * Set true by a load-more request and false only by pull-to-refresh; while true, results are
     * appended instead of replacing the list.
     */
    private boolean isLoadEnd = false;
    private String roomTypeId;
    /**
     * True until the first result or failure arrives; while true, an error shows the retry view
     * and an empty result shows the empty view.
     */
    private boolean isFirstLoad = true;

    /**
     * The room type travels in the arguments Bundle; onLazyInitView reads it back and loads only
     * when arguments exist.
     */
    public static LiveChildFragment getInstance(String roomTypeId) {
        LiveChildFragment liveChildFragment = new LiveChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomTypeId", roomTypeId);
        liveChildFragment.setArguments(bundle);
        return liveChildFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        //设置适配器
        mAdapter = new LiveRoomAdapter(dataList);

        // Footer view that shows the complete, end and fail states set by the callbacks below.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while no rooms are loaded.
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                // The tapped room is stored globally. When the current user is its compere,
                // joinRoom runs. Otherwise, if the socket is connected, only a message with the
                // room id is sent. With no connection, joinRoom runs directly.
                AppContants.mRoomListResponse = dataList.get(position);
                // 房间信息不为空 房主
                if (ObjectUtils.isNotEmpty(AppContants.mRoomListResponse) && ObjectUtils.isNotEmpty(AppContants.mRoomListResponse.getRoom_compere()) && AppContants.mRoomListResponse.getRoom_compere().equals(UserManager.getInstance().getUserId())) {
                    // 进入房间
                    joinRoom(AppContants.mRoomListResponse);
                } else if (SocketManger.getInstance().isConnect()) {
                    SocketApi.sendM127(AppContants.mRoomListResponse.getRoom_id());
                } else {
                    //非房主 进入房间
                    joinRoom(AppContants.mRoomListResponse);
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // page already holds the next number from the last success, so this request
                // fetches the following page in append mode.
                isLoadEnd = true;
                loadData();
            }
        }, recyclerView);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            isFirstLoad = true;
            // A missing key yields an empty string, which is still sent as type_id.
            roomTypeId = mBundle.getString("roomTypeId", "");
            loadData();
        }
    }

    /**
     * 数据加载
     */
    private void loadData() {

        Map<String, String> params = new HashMap<>();

        params.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        params.put("pageid", String.valueOf(page));
        params.put("type_id", roomTypeId);
        // The sign is computed over the map as filled so far, so the three fields above must be
        // put before it.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("http://api.example:9001/Api/piaoliupingroomtypeone.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<RoomListResponse>>() {
                    @Override
                    public void onHttpSuccess(List<RoomListResponse> roomListResponses) {
                        AppLog.e("onHttpSuccess");
                        // A success while the refresh spinner shows counts as a pull-to-refresh:
                        // old rows are cleared so setNewData starts over, and page is set to 1 so
                        // resolveData leaves it at 2.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()){
                            if (!ObjectUtils.isEmpty(dataList)){
                                dataList.clear();
                            }
                            page = 1;
                        }

                        resolveData(roomListResponses);
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        AppLog.e("onHttpError");
                        // Only the first failure after start or retry shows the retry view. Later
                        // failures toast the message and put the footer into its fail state.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(errorMsg);
                            mAdapter.loadMoreFail();
                            showContent();
                        }

                    }

                    @Override
                    public void onHttpSuccessEmpty() {

                        AppLog.e("onHttpSuccessEmpty");
                        // Empty on first load shows the empty view. Later, outside load-more mode,
                        // the list is cleared (e.g. a refresh with no rooms). In every non-first
                        // case the footer shows the end state.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showEmpty();
                        } else {
                            if (!isLoadEnd) {
                                dataList.clear();
                                mAdapter.setNewData(dataList);
                            }
                            mAdapter.loadMoreEnd();
                        }
                    }


                    @Override
                    public void onComplete() {
                        AppLog.e("onComplete");
                        // Stops the spinner only when a pull-to-refresh started it.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void resolveData(List<RoomListResponse> list) {
        // A null or empty list changes nothing: page stays, the footer state is untouched and
        // showContent is not called.
        if (ObjectUtils.isEmpty(list)) {
            return;
        }

        // page advances only here, so a page that failed is requested again with the same number.
        page++;
        isFirstLoad = false;


        if (!isLoadEnd) {
            dataList.addAll(list);
            mAdapter.setNewData(dataList);
        } else {
            //上拉加载
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }

        // Fewer than 10 rooms ends paging: 10 rooms keep load-more open, 9 end it.
        if (list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();

    }

    @Override
    public void onRefresh() {
        // Old rows are not cleared here but in the success callback, so they stay visible if the
        // refresh fails.
        isLoadEnd = false;
        page = 1;
        //刷新数据
        loadData();
    }

    @Override
    protected void onRetry() {
        // Re-arms isFirstLoad so another failure shows the retry view again rather than a toast.
        showLoading();
        isFirstLoad = true;
        loadData();

    }


    /**
     * Decides how to enter the tapped room, using AppContants.roomNames to tell whether an earlier
     * room is still joined.
     */
    private void joinRoom(RoomListResponse entity) {

        boolean isSameRoom = false;

        // A non-empty roomNames means an earlier room was never left; its first entry is compared
        // with this room's sdk id. A different room opens the leave-first dialog and stops here,
        // while the same room only reopens the play screen.
        if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
            // 说明之前的房间还没有退出
            String sdkId = CommonUtils.getFirstOrNull(AppContants.roomNames);
            if (!entity.getRoom_sdk_id().equals(sdkId)) {
                showExitDialogToOther(entity, false);
                return;
            }
            // 现在进入的房间和之前的一模一样
            isSameRoom = true;
        }
        if (isSameRoom) {
            // Re-entering the same room closes the floating window and brings LivePlayNewActivity
            // up without calling startPlayActivity.
            WindowUtil.getInstance().dismissWindow(true);
            ActivityUtils.startActivity(LivePlayNewActivity.class);
        } else {
            // A room whose password equals "0" is opened directly; any other value goes through
            // the password dialog.
            if (entity.getRoom_passwrod().equals("0")) {
                AppUtils.startPlayActivity(getActivity(), entity.getService_ip(), entity.getService_prot(),
                        entity.getService_id(), entity.getRoom_passwrod());
            } else {

                showReportAndBlack(entity);
            }
        }
    }

    /**
     * 房间存在，去加入其他房间
     */
    private void showExitDialogToOther(RoomListResponse entity, boolean isBeforeRoom) {
        // The dialog is shown on the top activity. On OK, the exit message is sent on the
        // chat-room socket before that socket is disconnected. Any open LivePlayNewActivity is
        // finished and the floating window removed, then the new room is entered.
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(),
                "", "进入这个房间将退出之前的房间?",
                false,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        //1.退出当前房间
                        ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData(SharepreferencesUtils.getString("user_ID", ""));
                        ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString());

                        //如果存在,结束播放页面,注销悬浮窗
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        WindowUtil.getInstance().dismissWindow(true);
                        ChatRoomSocketManger.getInstance().disconnect();
                        leaveOtherWangyiRoom(entity, isBeforeRoom);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();

    }

    /**
     * 退出之前所在的房间
     */
    protected void leaveOtherWangyiRoom(RoomListResponse entity, boolean isBeforeRoom) {
        try {
            // Clearing roomNames first makes later joinRoom calls see no joined room. The same "0"
            // password rule as joinRoom then picks a direct start or the dialog. Any exception in
            // these steps is caught and ignored.
            AppContants.roomNames.clear();

            if (entity.getRoom_passwrod().equals("0")) {
                AppUtils.startPlayActivity(getActivity(), entity.getService_ip(), entity.getService_prot(),
                        entity.getService_id(), entity.getRoom_passwrod());
            } else {

                showReportAndBlack(entity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows a centered, cancelable dialog asking for the room password; only an exact match starts
     * the play screen.
     */
    private void showReportAndBlack(final RoomListResponse roomListResponse) {

        final DialogPlus dialogReport = DialogPlus.newDialog(getContext())
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();
        dialogReport.show();
        final EditText editPsd = holderView.findViewById(R.id.edit_room_psd);
        TextView tvSure = holderView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty or wrong input only shows a toast and leaves the dialog open. On a match,
                // any running LivePlayNewActivity is finished before the new one starts, so the
                // old play screen is not left underneath, then the dialog closes.
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                } else if (!roomListResponse.getRoom_passwrod().equals(editPsd.getText().toString())) {
                    ToastUtils.showShort("房间密码错误");
                } else {
                    if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                        ActivityUtils.finishActivity(LivePlayNewActivity.class);
                    }
                    AppUtils.startPlayActivity(getActivity(),roomListResponse.getService_ip(),
                            roomListResponse.getService_prot(),roomListResponse.getService_id(),roomListResponse.getRoom_passwrod());
                    dialogReport.dismiss();
                }
            }
        });
        TextView tvCancel = holderView.findViewById(R.id.tv_cancel);
        // Cancel only closes the dialog; no room is entered.
        tvCancel.setOnClickListener(view -> {
            dialogReport.dismiss();
        });


    }
}
