/*
 * Shows the sign-up list for one reward order, which arrives as a serialized "data" extra. It
 * requests the first page of up to 20 sign-ups and stamps each row with the order's user and
 * winner ids. The rows go into an ItemListAdapter, followed by a ListBottomData footer.
 * Pull-to-refresh and retry reissue the same request; on success, finishRefresh clears the shared
 * datas list before resolveData refills it. Row taps play a voice clip in a floating window, open
 * a profile, or send a reward over the socket. The reward result comes back later as a
 * RewardHimEvent, and the handler uses the remembered clickPosition to update that row.
 */
package com.elderix.project.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.elderix.project.event.RewardHimEvent;
import com.elderix.project.model.data.ListBottomData;
import com.elderix.project.model.data.RewardDetailCommentData;
import com.elderix.project.model.data.RewardOrderListData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 报名列表
 */

public class ApplyListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private ItemListAdapter mAdapter;
    /**
     * The one list handed to the adapter; it is cleared and refilled in place, so its indexes
     * match adapter positions, including the footer.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    /**
     * Decides whether an error shows the retry page or only a toast; onRetry sets it to true, and
     * the first success or first error sets it to false.
     */
    private boolean isFirstLoad = true;
    private RewardOrderListData rewardOrderListData;

    /**
     * Adapter position of the last reward tap, read by the event handler; it stays -1 until a
     * reward is tapped, and a later tap overwrites it.
     */
    private int clickPosition = -1;
    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Turns on event bus use, which the RewardHimEvent subscriber below depends on.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected void initView() {
        setCenterTitle("报名列表");
        Bundle bundle = getIntent().getExtras();

        // Without extras or a "data" order, nothing is requested, the list stays empty, and
        // refresh and retry do nothing.
        if(bundle != null) {
            rewardOrderListData = (RewardOrderListData) bundle.getSerializable("data");
            if (rewardOrderListData != null) {
                showLoading();
                // The callbacks use mAdapter, which initRecyclerView sets just below, so results
                // must be delivered after initView returns.
                loadData(rewardOrderListData.getOrderID(), rewardOrderListData.getOrderTypeID());
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView(){
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));
        mAdapter = new ItemListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void loadData(String orderId, String orderTypeId){
        // The request always asks for page 1 with 20 rows, so sign-ups beyond the first 20 are
        // never fetched.
        Map<String, Object>map=new HashMap<>();
        map.put("pageNum",String.valueOf(1));//页码
        map.put("numPerPage",String.valueOf(20));//每页数量
        map.put("OrderID",orderId);
        map.put("OrderTypeID",orderTypeId);
        map.put("IsSignUp",String.valueOf(1));
        // The signature covers the map as filled so far, so any parameter added after this line
        // would be sent unsigned.
        map.put("sign", CommonUtils.signObjectMd5(map));

        PPHttp.get("Api/piaoliupingSignUpUserList.aspx")
                .params((Object) map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<RewardDetailCommentData>>() {
                    @Override
                    public void onHttpSuccess(List<RewardDetailCommentData> data) {
                        AppLog.e("onHttpSuccess");
                        // Clearing first makes a refresh replace the old rows instead of appending
                        // a second copy.
                        finishRefresh(true);
                        resolveData(data);
                    }

                    @Override
                    public void onHttpError(String error, String message) {
                        AppLog.e("onHttpError");
                        // Passing false keeps the rows already shown, so a failed refresh leaves
                        // the list as it was.
                        finishRefresh(false);
                        if(isFirstLoad){
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(message);
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        AppLog.e("onHttpSuccessEmpty");
                        finishRefresh(false);
                        // The old rows stay in datas and in the adapter; only the empty state is
                        // shown over them.
                        showEmpty();
                    }
                });
    }

    private void resolveData(List<RewardDetailCommentData> data){
        // A null or empty result shows the empty state and leaves isFirstLoad unchanged.
        if(ObjectUtils.isEmpty(data)) {
            showEmpty();
            return;
        }
        isFirstLoad = false;
        for(int i= 0;i<data.size();i++){
            // The second assignment overwrites this one, so every row ends up with the order's
            // UserID as its reward user id.
            data.get(i).setRewardUserId(data.get(i).getUserID());
            data.get(i).setRewardUserId(rewardOrderListData.getUserID());
            data.get(i).setRewardWinUserId(rewardOrderListData.getWinUserID());
        }

        datas.addAll(data);
        // The footer is always last, so not every adapter position holds a
        // RewardDetailCommentData; the click handler checks the type for this reason.
        datas.add(new ListBottomData());
        mAdapter.setNewData(datas);
        showContent();
    }

    private void finishRefresh(boolean isSuccess) {
        // On a view, ObjectUtils.isEmpty amounts to a null check.
        if(!ObjectUtils.isEmpty(refreshLayout)){
            if(!ObjectUtils.isEmpty(datas) && isSuccess){
                datas.clear();
            }
            refreshLayout.setRefreshing(false);
        }
    }

    private void refresh(){
        if(rewardOrderListData != null) {
            loadData(rewardOrderListData.getOrderID(), rewardOrderListData.getOrderTypeID());
        }
    }

    @Override
    protected void onRetry() {
        showLoading();
        isFirstLoad = true;
        if(rewardOrderListData != null) {
            loadData(rewardOrderListData.getOrderID(), rewardOrderListData.getOrderTypeID());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Taps on the footer or on any other item type are ignored.
        if (!(adapter.getData().get(position) instanceof RewardDetailCommentData)) {
            return;
        }
        RewardDetailCommentData data = (RewardDetailCommentData) adapter.getData().get(position);

        if (view.getId() == R.id.rl_voice) {
            if (TextUtils.isEmpty(data.getSound())) {
                return;
            }
            SoundBean bean = new SoundBean();
            bean.setUser_id(data.getUserID());
            bean.setUser_name(data.getNickName());
            bean.setUser_pic(data.getUserHeadPic());
            bean.setUser_sound(data.getSound());
            bean.setType(0);
            // If the floating player is already open, only its track changes; otherwise the
            // service is started with the clip.
            if (WindowVoiceUtil.getInstance().isShowing()) {
                WindowVoiceUtil.getInstance().changeMusic(bean);
            } else {
                if (FloatWindowManager.checkPermission(this)) {
                    Intent intent = new Intent(this, FloatWindowVoiceService.class);
                    intent.putExtra("SeiyuuData", bean);
                    // From Android O (API 26), a service the app wants kept running is started as
                    // a foreground service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                } else {
                    // If permission is missing, it is only requested; the clip does not start
                    // afterwards, so the user must tap again, and cancelling does nothing.
                    FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                        @Override
                        public void cancel() {

                        }
                    });
                }
            }

        }else if (view.getId() == R.id.tv_reward_him) {
            // Drops rapid repeat taps so one press does not send the reward twice.
            if(CommonUtils.isFastClick()){
                return;
            }
            clickPosition = position;
            // No result comes back from this call; the outcome arrives later as a RewardHimEvent.
            SocketApi.sendRewardUser(data.getUserID(),data.getOrderID());
        }else if (view.getId() == R.id.iv_head) {
            CommonUtils.goPersonMain(this,data.getUserID());
        }
    }


    @Subscribe
    public void onEventManThread(RewardHimEvent event) {
        // "200" marks the row at clickPosition as received, and the other listed codes show
        // matching toasts; unlisted codes are ignored, and a null message throws.
        if (event.getMsg().equals("200")) {
            ToastUtils.showShort("打赏成功");
            // The cast assumes clickPosition still points at the same sign-up row in datas, as it
            // was when the reward was tapped.
            RewardDetailCommentData data = (RewardDetailCommentData) datas.get(clickPosition);
            data.setIsGet("1");
            datas.set(clickPosition,data);
            // The same list is passed again so the adapter redraws the changed row.
            mAdapter.setNewData(datas);
        }else if(event.getMsg().equals("201")){
            ToastUtils.showShort("格式错误");
        }else if(event.getMsg().equals("202")){
            ToastUtils.showShort("订单状态不对");
        }else if(event.getMsg().equals("203")){
            ToastUtils.showShort("已经给过奖历了");
        }else if(event.getMsg().equals("204")){
            ToastUtils.showShort("用户不在报名列表中");
        }else if(event.getMsg().equals("205")){
            ToastUtils.showShort("自己不能指定自己奖励");
        }else if(event.getMsg().equals("207")){
            ToastUtils.showShort("订单里礼物奖励不存在");
        }
    }
}
