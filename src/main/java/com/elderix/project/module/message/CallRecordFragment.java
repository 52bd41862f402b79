/*
 * Shows one tab of paged call records and lets the user open a record, rate a call, or call the
 * other party back. onLazyInitView reads the tab type and requests page 1. resolveData stamps the
 * rows with that type and either replaces the list or appends a page on load-more, while
 * pull-to-refresh resets paging. A tap on a row's state view opens rating when the type is 4.
 * Otherwise it checks the balance and asks the socket whether the call may proceed, and
 * onReceiveCallotherEvent then dials the party saved by that tap.
 */
package com.elderix.project.module.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.CallRecordData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.CallOther;
import com.elderix.tutuyue.mvpactivity.messages.CallDetailActivity;
import com.elderix.tutuyue.mvpactivity.messages.CommentCallActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.AVChatKit;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallRecordFragment extends BaseFragment {
    @BindView(R.id.rv) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;

    private ItemListAdapter mAdapter;
    private int type;
    /**
     * Next page to request. It starts at 1, goes up by one after every non-empty page, and goes
     * back to 1 on refresh.
     */
    private int pageId = 1;
    /**
     * Set by the load-more listener and cleared only by refresh(). It decides whether resolveData
     * appends a page or replaces the whole list.
     */
    private boolean isLoadMore;
    /**
     * While true, a failed request shows the retry screen and an empty response shows the empty
     * state, instead of touching load-more.
     */
    private boolean isFirstLoad = true;
    /**
     * The list handed to the adapter on a load that is not load-more. It is cleared when a
     * pull-to-refresh succeeds.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    /**
     * The callid, nickname, avatar and price of the tapped row are kept here for
     * onReceiveCallotherEvent, which dials from them. callid is cleared once the call is placed.
     */
    private String callid;
    private String calllNickName;
    private String callHeadUrl;
    private String priceCall;

    /**
     * Puts the tab type into the arguments, where onLazyInitView reads it back. Type 4 makes a tap
     * on the state view open rating instead of calling.
     */
    public static CallRecordFragment getInstance(int type) {
        CallRecordFragment recordFragment = new CallRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void updateConfig(FragmentConfig config) {
        // Turns on the event bus option in this fragment's config. onReceiveCallotherEvent needs
        // it to receive CallOther replies.
        config.setOpenEventBus(true);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        showLoading();
        AppLog.e("onLazyInitView");
        Bundle bundle = getArguments();
        // Without arguments no request is made. When arguments exist but have no "type" key, type
        // falls back to 1.
        if (bundle != null) {
            type = bundle.getInt("type", 1);
            loadData();
        }
    }

    private void initRecyclerView() {
        // Posting runs refresh from the view's message queue rather than directly inside the
        // gesture callback.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::refresh));

        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests the current pageId, which resolveData has already moved past the last
        // page shown.
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData();
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only CallRecordData rows open details. The record is passed serialized under the key
            // "enity".
            if (mAdapter.getData().get(position) instanceof CallRecordData) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("enity", (CallRecordData) adapter.getData().get(position));
                ActivityUtils.startActivity(bundle, CallDetailActivity.class);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_state) {
                    // With type 4, rating opens only when the row's userid_see is the signed-in
                    // user. Any other row ignores the tap.
                    if (type == 4) {
                        //评价通话状态
                        if (mAdapter.getData().get(position) instanceof CallRecordData) {
                            if (ObjectUtils.equals(((CallRecordData) adapter.getData().get(position)).getUserid_see(),UserManager.getInstance().getUserId())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("chat_id", ((CallRecordData) adapter.getData().get(position)).getCall_one_id());
                                bundle.putString("accept_userid", ((CallRecordData) adapter.getData().get(position)).getSee_userid());
                                bundle.putString("accept_userheadurl", ((CallRecordData) adapter.getData().get(position)).getUser_pic());
                                bundle.putString("accept_namenick", ((CallRecordData) adapter.getData().get(position)).getAccpet_name_nike());
                                ActivityUtils.startActivity(bundle, CommentCallActivity.class);
                            }
                        }
                    } else {
                        //拨打状态
                        if (mAdapter.getData().get(position) instanceof CallRecordData) {
                            String callId;
                            // Chooses who to dial. When userid_see is the signed-in user, the
                            // row's see_userid is dialed with the acceptor's name and picture.
                            // Otherwise userid_see is dialed with the sender's name and picture.
                            if (ObjectUtils.equals(((CallRecordData) adapter.getData().get(position)).getUserid_see(),UserManager.getInstance().getUserId())) {
                                callId = ((CallRecordData) adapter.getData().get(position)).getSee_userid();
                                calllNickName = ((CallRecordData) adapter.getData().get(position)).getAccpet_name_nike();
                                callHeadUrl = ((CallRecordData) adapter.getData().get(position)).getUser_pic();
                                priceCall = ((CallRecordData) adapter.getData().get(position)).getCall_pric();
                            } else {
                                callId = ((CallRecordData) adapter.getData().get(position)).getUserid_see();
                                calllNickName = ((CallRecordData) adapter.getData().get(position)).getSend_name_nike();
                                callHeadUrl = ((CallRecordData) adapter.getData().get(position)).getSend_user_pic();
                                priceCall = ((CallRecordData) adapter.getData().get(position)).getCall_pric();
                            }
                            // Saved before the socket is asked, so the later CallOther event knows
                            // which party to dial.
                            callid = callId;
                            try {
                                // When the isFuli preference is true, the balance check is skipped
                                // and the call is requested straight away.
                                boolean isFuli = SPUtils.getInstance().getBoolean("isFuli",false);
                                if (isFuli) {
                                    SocketApi.canCall(callId);
                                } else {
                                    // The balance must be strictly greater than the row's price.
                                    // For example, 10 gold against a price of 10 shows the
                                    // recharge dialog. A non-numeric balance or price is logged by
                                    // the catch, which clears callid, so the tap does nothing.
                                    if (Double.parseDouble(SharepreferencesUtils.getString("goldTotal", "0")) <= Double.parseDouble(((CallRecordData) adapter.getData().get(position)).getCall_pric())) {
                                        callid = null;
                                        showRechargeDialog();
                                    } else {
                                        SocketApi.canCall(callId);
                                    }
                                }
                            } catch (Exception e) {
                                // Clearing callid makes any later CallOther event do nothing for
                                // this failed tap.
                                callid = null;
                                AppLog.e(String.valueOf(e));
                            }
                        }
                    }
                }
            }
        });
    }

    //充值提示
    private void showRechargeDialog() {
        // Cancel only closes the dialog. The positive action opens the recharge screen.
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(),
                "余额不足", "当前拨打余额不足1分钟，请立即充值", "前往", "取消",
                true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallOther event) {
        // An event that arrives with no pending tap is ignored.
        if (TextUtils.isEmpty(callid)) return;
        String target = callid;
        // callid is cleared before dialing, so a second CallOther event cannot start a second
        // call.
        callid = null;
        UserData userData = UserManager.getInstance().getUserData();
        // Places an audio call to the saved party with their name, picture and price. It passes
        // the caller's own nickname and picture, or empty strings when no user data is loaded.
        AVChatKit.outgoingCall(getContext(),target, calllNickName, callHeadUrl, AVChatType.AUDIO.getValue(), 1, userData != null ? CommonUtils.isNull(userData.getName_nike()) : "", userData != null ? CommonUtils.isNull(userData.getUser_pic())  : "", priceCall);
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(pageId));
        map.put("typeid", String.valueOf(type));
        // The signature is computed from userid, pageid and typeid before "sign" itself is added
        // to the map.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingsound_call/calltelallbrow.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<CallRecordData>>() {
                    @Override
                    public void onHttpSuccess(List<CallRecordData> listBean) {
                        // A successful pull-to-refresh drops the old rows and resets pageId.
                        // resolveData then rebuilds the list from page 1 and leaves pageId at 2.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(datas)) {
                                datas.clear();
                            }
                            pageId = 1;
                        }
                        resolveData(listBean);
                    }

                    @Override
                    public void onHttpError(String type, String message) {
                        // Only a failure during a first load shows the retry screen. Later
                        // failures show the message as a toast and mark load-more as failed.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(message);
                            mAdapter.loadMoreFail();
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty first response shows the empty state. An empty later page ends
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
                        // Runs after both success and error to stop the refresh spinner. The null
                        // check covers a response that arrives after unbind has cleared the view
                        // fields.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void resolveData(List<CallRecordData> list) {
        // An empty list changes nothing, not even pageId or isFirstLoad.
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        isFirstLoad = false;
        pageId++;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setType(type);
        }
        // Outside load-more, the rows are added to datas and the whole list goes to the adapter.
        // During load-more, only the new page is added.
        if (!isLoadMore) {
            datas.addAll(list);
            mAdapter.setNewData(datas);
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }

        // A page holds up to 20 rows. For example, 15 rows ends load-more, while exactly 20 marks
        // it complete, so the next scroll requests the now higher pageId.
        if (list.size() < 20) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();
    }

    private void refresh() {
        isLoadMore = false;
        // isFirstLoad is set again so that a failed refresh shows the retry screen rather than a
        // toast.
        isFirstLoad = true;
        pageId = 1;
        loadData();
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Retries the same pageId, since a failed request never advances it.
        isFirstLoad = true;
        loadData();
    }
}
