/*
 * Shows the hot live rooms: pages of rooms are fetched from the server, the first three rooms of a
 * fresh load go into a three-column header grid, the rest go into a vertical list, and later pages
 * are appended through load-more. Swipe-to-refresh, retry and the lazy first load all call
 * loadData, whose callback passes non-empty pages to resolveData. The fields page, isLoadEnd and
 * isFirstLoad are shared by these paths and decide whether results replace or extend the list and
 * which state view shows. Tapping a room in either list goes through onItemClick, which either
 * sends a socket request or calls joinRoom. joinRoom checks the global room state and then asks to
 * leave a different room, asks for a password, or starts playback.
 */
package com.elderix.cibao.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.live.adapter.LiveHotRoomAdapter;
import com.elderix.cibao.live.adapter.LiveRoomAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.dialog.LiveMatchDialog;
import com.elderix.project.model.data.RoomTypeData;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.RoomType;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;
import com.elderix.tutuyue.utils.AppContants;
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

/**
 * Serves as the refresh listener and as the click handler for both the room list and the header
 * grid, so onItemClick must work with whichever adapter fires.
 */
public class LiveHotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Adapter for the rows below the header; a fresh load sets its data from dataList and
     * load-more extends it directly.
     */
    private LiveRoomAdapter mAdapter;
    /**
     * Holds the rooms from the fourth onward of a fresh load; it is cleared when a refresh
     * succeeds or comes back empty.
     */
    private List<RoomListResponse> dataList = new ArrayList<>();
    /**
     * Next page number to request; it starts at 1, is reset on refresh and goes up once per
     * non-empty response, so after a first page it is 2.
     */
    private int page = 1;
    /**
     * Set to true once a load-more is triggered and stays true until the next refresh; while true,
     * results are appended instead of being split between header and list.
     */
    private boolean isLoadEnd = false; //加载更多
    /**
     * While true, an error or empty result shows the full-page retry or empty view instead of a
     * toast or a list update; the first response clears it and onRetry sets it again.
     */
    private boolean isFirstLoad = true;
    private View headerView;
    private LiveHotRoomAdapter liveHotRoomAdapter;
    private RecyclerView rvHeader;
    /**
     * Room types without ids 84 and 86, carrying live counts, passed to the match dialog.
     */
    private RoomTypeData mRoomTypeData;
    LiveMatchDialog matchDialog;

    /**
     * The empty Bundle matters because onLazyInitView only starts the first load when getArguments
     * is non-null.
     */
    public static LiveHotFragment getInstance() {
        LiveHotFragment fragment = new LiveHotFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView()
    {
        List<RoomType> list = new ArrayList<>();
        //获取全部直播类型，排除 84 和 86
        List<RoomType> roomTypes = DbHelper.getInstance().getDaoSession().getRoomTypeDao().loadAll();
        // A null or empty table leaves list empty, so the match dialog gets no types.
        if (ObjectUtils.isNotEmpty(roomTypes))
        {
            list.clear();
            for (RoomType roomType : roomTypes) {
                if(roomType.getType_id() != 84&&roomType.getType_id()!=86)
                {
                    list.add(roomType);
                }
            }
        }
        // The live counts arrive as a JSON array kept in a global. Each entry whose id equals a
        // type_id copies its group_values_two onto that type as the live count, and types with no
        // match are left unchanged.
        if (ObjectUtils.isNotEmpty(AppContants.liveCountJson))
        {
            TypeToken<List<RoomTypeBean>> mRoomPeopleCount = new TypeToken<List<RoomTypeBean>>() {
            };
            List<RoomTypeBean> fromJson = new Gson().fromJson(AppContants.liveCountJson, mRoomPeopleCount.getType());
            for (int i = 0; i < fromJson.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getType_id() == fromJson.get(i).getId()) {
                        list.get(j).setLiveCount(fromJson.get(i).getGroup_values_two());
                    }
                }
            }
        }
        mRoomTypeData = new RoomTypeData();
        mRoomTypeData.setRoomTypes(list);

        recyclerView.setHasFixedSize(true);
        mAdapter = new LiveRoomAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The header is built once by getHeader and added before any data arrives, so the grid and
        // the list scroll as one view.
        mAdapter.addHeaderView(getHeader());
        // Load-more switches to append mode and then requests the current page value, which
        // resolveData has already moved past the last page shown.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadEnd = true;
                loadData();
            }
        }, recyclerView);
    }

    /**
     * Inflates the header only once and caches it in headerView, so repeated calls return the same
     * view and adapter; the grid uses three columns to match the three rooms resolveData puts
     * there.
     */
    private View getHeader() {
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_hot_top, null);
            liveHotRoomAdapter = new LiveHotRoomAdapter();
            liveHotRoomAdapter.setOnItemClickListener(this);
            rvHeader = headerView.findViewById(R.id.recycle_view);
            rvHeader.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvHeader.setAdapter(liveHotRoomAdapter);
        }
        return headerView;
    }

    //加入房间
    private void joinRoom(RoomListResponse response)
    {
        // Rapid repeated taps are ignored, so only one join attempt starts.
        if (CommonUtils.isFastClick()) return;
        boolean isRoomExist = false;  //标识已在该房间中
        // A non-empty roomNames means the user is already in a room; only its first entry is
        // compared with the tapped room's SDK id.
        if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
            String room_sdk_id = CommonUtils.getFirstOrNull(AppContants.roomNames);
            // The return hands the rest of the flow to the dialog's OK action.
            if (!response.getRoom_sdk_id().equals(room_sdk_id)) {//点了不同的房间，提示退出之前的房间
                showExitDialogToOther(response, false);
                return;
            }
            isRoomExist = true;
        }

        // Tapping the same room again only dismisses the floating window and brings the play
        // screen forward; playback is not started again.
        if (isRoomExist) {
            WindowUtil.getInstance().dismissWindow(true);
            ActivityUtils.startActivity(LivePlayNewActivity.class);
        } else {
            // A password equal to "0" skips the password dialog and starts playback directly.
            if (response.getRoom_passwrod().equals("0")) {
                AppUtils.startPlayActivity(getActivity(), response.getService_ip(),
                        response.getService_prot(), response.getService_id(),
                        response.getRoom_passwrod());
            } else {
                showReportAndBlack(response);
            }
        }


    }

    /**
     * Asks the user to confirm leaving the current room before entering roomListResponse; cancel
     * does nothing and the user stays where they are.
     */
    private void showExitDialogToOther(RoomListResponse roomListResponse,
                                       boolean isBeforeRoom) {
        //显示是否退出原来已经在的房间进入选择房间
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "",
                "进入这个房间将退出之前的房间?", false,
                new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doOkAction() {
                        // The exit message carries the stored user ID and must go out before the
                        // disconnect below closes the socket.
                        ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData(SharepreferencesUtils.getString("user_ID", ""));
                        ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString());
                        //关闭房间展示页面
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }

                        WindowUtil.getInstance().dismissWindow(true);
                        ChatRoomSocketManger.getInstance().disconnect();
                        // Playback for the new room starts only after the old room's screen,
                        // floating window and socket have been torn down.
                        leaveOtherWangyiRoom(roomListResponse, isBeforeRoom);
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    /**
     * Clears the global room list first so the user no longer counts as being in a room, then
     * applies the same password rule as joinRoom to the chosen room. Any exception in these steps
     * is caught, and the method then returns with no further action.
     */
    protected void leaveOtherWangyiRoom(RoomListResponse mHomeMyRoomBean,
                                        boolean isBeforeRoom) {
        try {
            AppContants.roomNames.clear();

            if (mHomeMyRoomBean.getRoom_passwrod().equals("0")) {
                AppUtils.startPlayActivity(getActivity(), mHomeMyRoomBean.getService_ip(),
                        mHomeMyRoomBean.getService_prot(), mHomeMyRoomBean.getService_id(),
                        mHomeMyRoomBean.getRoom_passwrod());
            } else {
                showReportAndBlack(mHomeMyRoomBean);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 房间密码输入弹框
     *
     * @param roomListResponse
     */

    private void showReportAndBlack(RoomListResponse roomListResponse) {
        // The dialog can be cancelled and stays open on empty or wrong input; it closes only on a
        // match or on cancel.
        DialogPlus dialogReport = DialogPlus.newDialog(getContext())
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View viewReport = dialogReport.getHolderView();
        dialogReport.show();
        EditText edit_psd_pw = viewReport.findViewById(R.id.edit_room_psd);
        viewReport.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(edit_psd_pw.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                } else if (!roomListResponse.getRoom_passwrod().equals(edit_psd_pw.getText().toString())) {
                    ToastUtils.showShort("房间密码错误");
                } else {
                    // Any play screen already on the stack is finished before playback for this
                    // room starts.
                    if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                        ActivityUtils.finishActivity(LivePlayNewActivity.class);
                    }
                    AppUtils.startPlayActivity(getActivity(), roomListResponse.getService_ip(),
                            roomListResponse.getService_prot(), roomListResponse.getService_id(),
                            roomListResponse.getRoom_passwrod());
                    dialogReport.dismiss();
                }
            }
        });

        viewReport.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialogReport.dismiss();
        });

    }

    /**
     * Requests the page held in page for the stored user; the callback then uses the refresh
     * state, isFirstLoad and isLoadEnd to decide how to apply the result.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        params.put("pageid", String.valueOf(page));
        // The signature is computed over userid and pageid before it is added, so it does not sign
        // itself.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("http://api.example:9001/Api/piaoliupingroomtype.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<RoomListResponse>>() {
                    @Override
                    public void onHttpSuccess(List<RoomListResponse> roomListResponses) {
                        // A successful refresh discards the old list and restarts at page 1, and
                        // resolveData then moves page on to 2.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(dataList)) {
                                dataList.clear();
                            }
                            page = 1;
                        }
                        resolveData(roomListResponses);
                    }

                    @Override
                    public void onHttpError(String s, String msg) {
                        // The first failure replaces the screen with the retry view; later
                        // failures only show a toast, mark a pending load-more as failed and keep
                        // the current content.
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
                        // An empty first load shows the empty view; after that, an empty refresh
                        // clears both the header and the list, and every empty result closes
                        // load-more.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            showEmpty();
                        } else {
                            if (!isLoadEnd) {
                                dataList.clear();
                                liveHotRoomAdapter.setNewData(new ArrayList<>());
                                mAdapter.setNewData(dataList);
                            }
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh spinner if a refresh started this request.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });


    }

    /**
     * Applies a non-empty page. On a fresh load the first three rooms fill the header grid and the
     * rest are added to dataList; on load-more every room is appended to the list. For example, 12
     * rooms on page 1 give 3 in the header, 9 in the list, page set to 2 and load-more left open,
     * while 2 rooms all go to the header with an empty list and load-more closed.
     */
    private void resolveData(List<RoomListResponse> roomListResponses) {
        // A null or empty list changes nothing here, not even page or isFirstLoad.
        if (ObjectUtils.isEmpty(roomListResponses)) {
            return;
        }
        isFirstLoad = false;
        page++;
        //首次加载或刷新：前三个放入头部，其余放入列表
        if (!isLoadEnd) {
            if (roomListResponses.size() > 3) {
                // subList returns views backed by the response list, not copies.
                liveHotRoomAdapter.setNewData(roomListResponses.subList(0, 3));
                dataList.addAll(roomListResponses.subList(3, roomListResponses.size()));
            } else {
                liveHotRoomAdapter.setNewData(roomListResponses);
            }

            mAdapter.setNewData(dataList);
        } else {
            if (roomListResponses.size() > 0)
                mAdapter.addData(roomListResponses);
        }
        // Fewer than 10 rooms is treated as the last page and closes load-more; 10 or more keeps
        // it open for the next page.
        if (roomListResponses.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();
    }

    @Override
    public void onRefresh() {
        // Leaves append mode and restarts at page 1, so the next success splits rooms between
        // header and list again.
        isLoadEnd = false;
        page = 1;
        loadData();
    }

    @Override
    protected void onRetry() {
        // Setting isFirstLoad again means another failure or empty result shows the full-page view
        // rather than a toast.
        showLoading();
        isFirstLoad = true;
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only instances that have arguments, such as those from getInstance, start their first
        // load here.
        if (getArguments() != null) {
            showLoading();
            loadData();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both the list and the header grid use this listener, so the room is read from whichever
        // adapter was clicked and also stored in the global AppContants.mRoomListResponse.
        AppContants.mRoomListResponse = (RoomListResponse) adapter.getData().get(position);
        //判断当前用户是否是该房间的房主
        if(ObjectUtils.isNotEmpty(AppContants.mRoomListResponse)&&ObjectUtils.isNotEmpty(AppContants.mRoomListResponse.getRoom_compere())&&AppContants.mRoomListResponse.getRoom_compere().equals(UserManager.getInstance().getUserId())){
            joinRoom(AppContants.mRoomListResponse);
        }else if(SocketManger.getInstance().isConnect()){
            SocketApi.sendM127(AppContants.mRoomListResponse.getRoom_id());
        }else {
            joinRoom(AppContants.mRoomListResponse);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the room-type icon opens the dialog; each tap creates a new LiveMatchDialog from
        // the type data built in initView.
        if (view.getId() == R.id.iv_show_room_type) {
            //展示语聊分类选项
            matchDialog = new LiveMatchDialog(mRoomTypeData);
            matchDialog.show(getChildFragmentManager(), "liveMacth");
        }
    }
}
