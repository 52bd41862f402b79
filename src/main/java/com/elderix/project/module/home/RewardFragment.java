/*
 * Shows a paged list of reward orders for the current user, plus a card on top for the leading
 * reward, and lets the user sign up for an order by text or voice. initWidget marks the view ready
 * and wires the list. lazyLoad then fires loadRewardTop and loadData once, and both make signed
 * GET requests. loadData, resolveData and the list callbacks share mPageNum, isLoadMore and
 * isFirstLoad; refresh and rewardTypeChanged reset these before fetching again. A voice sign-up
 * goes through uploadFile before commit, and a text sign-up goes straight to commit.
 */
package com.elderix.project.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.cibao.common.ShowOneIamgeActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.RewardOrderListData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.widget.RewardDialog;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.vocie.yidui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏界面
 */
public class RewardFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.iv_no_reward)
    ImageView ivNoReward;

    @BindView(R.id.ll_reward_top)
    LinearLayout llRewardTop;

    @BindView(R.id.iv_left_head)
    ImageView ivLeftHead;

    @BindView(R.id.tv_left_name)
    TextView tvLeftName;

    @BindView(R.id.iv_user_lev_left)
    ImageView ivLeftUserVip;

    @BindView(R.id.iv_charm_lev_left)
    ImageView ivLeftCharmLev;

    @BindView(R.id.iv_treasure_lev_left)
    ImageView ivLeftTreasureLev;

    @BindView(R.id.iv_right_head)
    ImageView ivRightHead;

    @BindView(R.id.tv_right_name)
    TextView tvRightName;

    @BindView(R.id.iv_user_lev_right)
    ImageView ivRightUserVip;

    @BindView(R.id.iv_charm_lev_right)
    ImageView ivRightCharmLev;

    @BindView(R.id.iv_treasure_lev_right)
    ImageView ivRightTreasureLev;

    @BindView(R.id.iv_gift_top)
    ImageView ivGiftTop;

    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;

    @BindView(R.id.tv_price)
    TextView tvGiftPrice;

    @BindView(R.id.tv_reward_top_content)
    TextView tvRewardTopContent;


    private ItemListAdapter mAdapter;
    /**
     * Holds the most recently opened sign-up dialog, so that commit's onComplete can dismiss it
     * once the request ends.
     */
    private RewardDialog rewardDialog;

    /**
     * Rows for a fresh (non-load-more) page are added here and handed to the adapter with
     * setNewData. It is cleared on refresh replies and on empty fresh replies.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    /**
     * The next page to request. It starts at 1 and is advanced only in resolveData, and only when
     * a non-empty page arrives.
     */
    private int mPageNum = 1;
    /**
     * Set by the load-more listener and cleared only by refresh and rewardTypeChanged. It decides
     * whether a page replaces the rows or is appended to them.
     */
    private boolean isLoadMore;
    /**
     * Cleared by the first reply of any kind after a reset. While it is set, an error or empty
     * reply shows no toast and does not end load-more.
     */
    private boolean isFirstLoad = true; //是否是第一次加载数据
    /**
     * Set when the view is built and cleared when lazyLoad starts fetching, so the initial load
     * runs at most once per view creation.
     */
    private boolean isPrepard = false;
    /**
     * Filter sent as the OrderState parameter on every list request. It starts as "4" and is
     * replaced only through rewardTypeChanged.
     */
    private String OrderState = "4"; //列表类型

    /**
     * Attaches an empty Bundle, so getArguments is non-null on the new instance.
     */
    public static RewardFragment getInstance() {
        RewardFragment fragment = new RewardFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    protected void initWidget(View root) {
        // Must be set before lazyLoad can fetch; otherwise the visibility check there never
        // passes.
        isPrepard = true;
        initRecyclerView();
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        // The refresh is posted to the layout's queue, so it runs after the current gesture
        // callback returns.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // isLoadMore is set before loadData so that resolveData appends the page instead of
        // replacing the rows. The page number used is whatever the last non-empty page left in
        // mPageNum.
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            loadData(OrderState);
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is shown whenever the adapter holds no rows, for example after an empty
        // fresh reply.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Requests page mPageNum of the current filter, 10 rows per page. The sign is computed over
     * every parameter put before it, so it must stay last.
     */
    private void loadData(String orderState) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageNum));
        // The 10 here matches the threshold in resolveData that decides whether more pages exist.
        params.put("numPerPage", String.valueOf(10));
        params.put("OrderID", "");
        params.put("OrderTypeID", "");
        params.put("OrderState", orderState);
        params.put("MyUserID", UserManager.getInstance().getUserId());
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("Api/piaoliupingRewardOrderList.aspx").params(params)
                .execute(new EduHttpCallBack<List<RewardOrderListData>>() {
                    @Override
                    public void onHttpSuccess(List<RewardOrderListData> dayListData) {
                        // A reply that lands while the swipe spinner shows is treated as page 1.
                        // The rows are cleared and the counter is set back to 1, and resolveData
                        // then moves it to 2.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(mDataList)) {
                                mDataList.clear();
                            }
                            mPageNum = 1;
                        }
                        resolveData(dayListData);
                        isFirstLoad = false;
                    }

                    @Override
                    public void onHttpError(String errorCode, String msg) {
                        // isFirstLoad is reset by refresh() and rewardTypeChanged(), and it is
                        // cleared by any reply. So an error or empty reply that is the first reply
                        // after a reset is swallowed, and only later ones show a toast or
                        // end load-more.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(msg);
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // A fresh load that comes back empty wipes stale rows, for example those
                        // left from the previous filter, so the empty view appears. An empty
                        // load-more keeps the existing rows.
                        if (!isLoadMore) {
                            mDataList.clear();
                            mAdapter.setNewData(mDataList);
                        }
                        if (isFirstLoad) {
                            isFirstLoad = false;
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after success, error and empty replies alike. It hides the loading
                        // shown by lazyLoad and stops the swipe spinner.
                        hideLoading();
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void resolveData(List<RewardOrderListData> dayListData) {
        // An empty page returns early, leaving mPageNum and the load-more state untouched.
        if (ObjectUtils.isEmpty(dayListData)) {
            return;
        }
        mPageNum++;
        if (!isLoadMore) {
            mDataList.addAll(dayListData);
            mAdapter.setNewData(mDataList);
        } else {
            if (dayListData.size() > 0) {
                mAdapter.addData(dayListData);
            }
        }
        // A short page ends paging. Example: 7 rows moves mPageNum from 1 to 2 and calls
        // loadMoreEnd. Exactly 10 rows calls loadMoreComplete, so the next scroll requests page 2;
        // if that page is empty, onHttpSuccessEmpty ends paging.
        if (dayListData.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches only when the view is ready, the fragment is visible and no rows are loaded.
        // Clearing isPrepard means that an empty first result is not retried on later visibility
        // changes.
        if (isPrepard && isVisible) {
            //防止反复执行此逻辑
            if (mDataList.size() == 0) {
                isPrepard = false;
                // This loading indicator is hidden in loadData's onComplete, not in loadRewardTop.
                showLoading();
                loadRewardTop();
                loadData(OrderState);
            }
        }
    }

    /**
     * Fetches the top reward for the current user into the card. An error leaves the card exactly
     * as it was.
     */
    private void loadRewardTop() {
        Map<String, String> params = new HashMap<>();
        params.put("userID", UserManager.getInstance().getUserId());
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("Api/piaoliupingRewardOrderTopList.aspx").params(params)
                .execute(new EduHttpCallBack<List<RewardOrderListData>>() {
                    @Override
                    public void onHttpSuccess(List<RewardOrderListData> dayListData) {
                        ivNoReward.setVisibility(View.GONE);
                        llRewardTop.setVisibility(View.VISIBLE);
                        // Only the first returned item is shown, even when the list holds several.
                        setRewardTopView(dayListData.get(0));
                    }

                    @Override
                    public void onHttpError(String errorCode, String msg) {

                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty reply swaps the card for the no-reward image.
                        ivNoReward.setVisibility(View.VISIBLE);
                        llRewardTop.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * The left side shows the order's poster and the right side shows the winner. Each badge image
     * is shown only when its icon URL is non-empty, and is otherwise GONE.
     */
    private void setRewardTopView(RewardOrderListData rewardTopData) {
        ImageLoader.displayCircleImg(getContext(), rewardTopData.getUserHeadPic(), ivLeftHead);
        tvLeftName.setText(rewardTopData.getNickName());
        if (ObjectUtils.isNotEmpty(rewardTopData.getUserVIPIcon())) {
            ivLeftUserVip.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), rewardTopData.getUserVIPIcon(), ivLeftUserVip);
        } else {
            ivLeftUserVip.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(rewardTopData.getUserCharmVevIcon())) {
            ivLeftCharmLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), rewardTopData.getUserCharmVevIcon(), ivLeftCharmLev);
        } else {
            ivLeftCharmLev.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(rewardTopData.getUserTreasureLevIcon())) {
            ivLeftTreasureLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), rewardTopData.getUserTreasureLevIcon(), ivLeftTreasureLev);
        } else {
            ivLeftTreasureLev.setVisibility(View.GONE);
        }

        if (rewardTopData.getWinUserID().equals("0")) { //还没有人赢得打赏
            // The placeholder hides the winner badges with INVISIBLE rather than GONE, so they
            // keep their space in the layout; the winner branch below collapses empty ones.
            ivRightHead.setImageResource(R.drawable.ic_xwyd);
            tvRightName.setText("虚位以待");
            ivRightUserVip.setVisibility(View.INVISIBLE);
            ivRightCharmLev.setVisibility(View.INVISIBLE);
            ivRightTreasureLev.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.displayCircleImg(getContext(), rewardTopData.getWinUserHeadPic(), ivRightHead);
            tvRightName.setText(rewardTopData.getWinNickName());
            if (ObjectUtils.isNotEmpty(rewardTopData.getWinUserVIPIcon())) {
                ivRightUserVip.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(getContext(), rewardTopData.getWinUserVIPIcon(), ivRightUserVip);
            } else {
                ivRightUserVip.setVisibility(View.GONE);
            }

            if (ObjectUtils.isNotEmpty(rewardTopData.getWinUserCharmVevIcon())) {
                ivRightCharmLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(getContext(), rewardTopData.getWinUserCharmVevIcon(), ivRightCharmLev);
            } else {
                ivRightCharmLev.setVisibility(View.GONE);
            }

            if (ObjectUtils.isNotEmpty(rewardTopData.getWinUserTreasureLevIcon())) {
                ivRightTreasureLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(getContext(), rewardTopData.getWinUserTreasureLevIcon(), ivRightTreasureLev);
            } else {
                ivRightTreasureLev.setVisibility(View.GONE);
            }
        }

        // With a gift icon, the name reads as gift name, "x", then count (for example "Rosex3"),
        // and the price shows the total in coins. Without one, a gold-coin image is shown, the
        // total goes into the name field, and the price field is hidden.
        if (ObjectUtils.isNotEmpty(rewardTopData.getGiftIcon())) {
            ImageLoader.displayImg(getContext(), rewardTopData.getGiftIcon(), ivGiftTop);
            tvGiftName.setText(rewardTopData.getGiftName() + "x" + rewardTopData.getGiftNumber());
            tvGiftPrice.setText(String.format("%s金币", rewardTopData.getTotalGiftMoney()));
            tvGiftName.setVisibility(View.VISIBLE);
            tvGiftPrice.setVisibility(View.VISIBLE);
        } else {
            ivGiftTop.setImageResource(R.drawable.ic_reward_gold);
            tvGiftName.setText(String.format("%s金币", rewardTopData.getTotalGiftMoney()));
            tvGiftName.setVisibility(View.VISIBLE);
            tvGiftPrice.setVisibility(View.GONE);
        }


        if (ObjectUtils.isNotEmpty(rewardTopData.getHintNickName())) {
            // The "@nickname" part is drawn in the accent color, with the content text appended
            // after it in white.
            SpanUtils.with(tvRewardTopContent)
                    .append("@" + rewardTopData.getHintNickName())
                    .setForegroundColor(ColorUtils.getColor(R.color.color_8B76F7))
                    .append(rewardTopData.getContentText())
                    .setForegroundColor(ColorUtils.getColor(R.color.white))
                    .create();
        } else {
            tvRewardTopContent.setText(rewardTopData.getContentText());
        }

        // The listener is reset on every update, so a tap opens the detail screen with the latest
        // top item under "data".
        llRewardTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", rewardTopData);
                ActivityUtils.startActivity(bundle, RewardDetailActivity.class);
            }
        });

    }

    /**
     * 刷新
     */
    private void refresh() {
        // Resets paging before both requests. The list is not cleared here; loadData's success
        // clears it because the spinner is showing. The first error or empty reply after this is
        // silent.
        isLoadMore = false;
        isFirstLoad = true;
        mPageNum = 1;
        loadData(OrderState);
        loadRewardTop();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only reward-order rows open the detail screen; taps on other entity types in the adapter
        // are ignored.
        if (adapter.getData().get(position) instanceof RewardOrderListData) {
            RewardOrderListData data = (RewardOrderListData) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            ActivityUtils.startActivity(bundle, RewardDetailActivity.class);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter.getData().get(position) instanceof RewardOrderListData) {
            RewardOrderListData rewardOrderListData = (RewardOrderListData) adapter.getData().get(position);

            if (view.getId() == R.id.tv_baoming) { //报名评论
                // Each tap builds a new dialog and overwrites the field, so only the latest dialog
                // is dismissed by commit.
                rewardDialog = new RewardDialog(getActivity());
                rewardDialog.setTitle("报名评论");
                // Maps SignUpType to the dialog mode: 0 gives 1, 1 gives 0 and 2 gives 2. Any
                // other value creates the dialog but never shows it.
                switch (Integer.valueOf(rewardOrderListData.getSignUpType())) {
                    case 0:
                        rewardDialog.showDialog(1);
                        break;
                    case 1:
                        rewardDialog.showDialog(0);
                        break;
                    case 2:
                        rewardDialog.showDialog(2);
                        break;
                }

                rewardDialog.setOnRewardComitListener(new RewardDialog.OnRewardComitListener() {
                    @Override
                    public void commited(int type, String s, long voiceTime) {
                        //voiceTime单位为毫秒
                        if (ObjectUtils.isEmpty(s)) {
                            ToastUtils.showShort("内容不能为空");
                        } else {
                            // Type 0 carries the typed text and is posted directly. Any other type
                            // carries a local recording path, which is uploaded first.
                            if (type == 0) { //文字
                                commit(0, s, "0", rewardOrderListData);
                            } else { //语音类型
                                uploadFile(s, voiceTime, rewardOrderListData);
                            }
                        }
                    }
                });

            } else if (view.getId() == R.id.dav || view.getId() == R.id.tv_enrollment) { //跳转报名列表
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", rewardOrderListData);
                ActivityUtils.startActivity(bundle, ApplyListActivity.class);
            } else if (view.getId() == R.id.rl_voice) { //播放语音
                // Rows with no sound URL do nothing on tap.
                if (TextUtils.isEmpty(rewardOrderListData.getSounds())) {
                    return;
                }
                SoundBean soundBean = new SoundBean();
                soundBean.setUser_id(rewardOrderListData.getUserID());
                soundBean.setUser_name(rewardOrderListData.getNickName());
                soundBean.setUser_pic(rewardOrderListData.getUserHeadPic());
                soundBean.setUser_sound(rewardOrderListData.getSounds());
                soundBean.setType(0);
                // If the floating player is already showing, only its track is swapped; otherwise
                // the player service is started with the sound under "SeiyuuData".
                if (WindowVoiceUtil.getInstance().isShowing()) {
                    WindowVoiceUtil.getInstance().changeMusic(soundBean);
                } else {
                    if (FloatWindowManager.checkPermission(getBaseActivity())) {
                        final Intent intent = new Intent(getContext(), FloatWindowVoiceService.class);
                        intent.putExtra("SeiyuuData", soundBean);
                        // From Android O on, the service is started with startForegroundService,
                        // because background service starts are restricted there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            getBaseActivity().startForegroundService(intent);
                        } else {
                            getBaseActivity().startService(intent);
                        }
                    } else {
                        // Without overlay permission, the permission is requested instead and
                        // nothing plays; the user must tap again after granting it. Cancelling
                        // does nothing.
                        FloatWindowManager.applyPermission(getBaseActivity(), new FloatWindowManager.NotopemFloat() {
                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }
            } else if (view.getId() == R.id.iv_reward_pic) {
                Bundle bundle = new Bundle();
                bundle.putString("imgUrl", rewardOrderListData.getPicture());
                ActivityUtils.startActivity(bundle, ShowOneIamgeActivity.class);
            } else if (view.getId() == R.id.iv_head) {
                // Tapping the avatar opens the poster's profile page.
                CommonUtils.goPersonMain(getContext(), rewardOrderListData.getUserID());
            }
        }
    }

    /**
     * 上传文件
     *
     * @param audioPath 文件存放的路径
     */
    private void uploadFile(String audioPath, long voiceTime, RewardOrderListData rewardOrderListData) {
        AppLog.e("path = " + audioPath);
        File f = new File(audioPath);
        // An empty path stops here with a toast, before any request is made.
        if (ObjectUtils.isEmpty(audioPath)) {
            ToastUtils.showShort("上传文件不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Sends the recording as a multipart file part, with signed content-type and user fields.
        params.put("contenttype", "1");
        params.put("userid", UserManager.getInstance().getUserId());
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.postUpload("http://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", f)
                .params(params).httpResponseCallBack(new EduHttpResponseCallBack() {
            @Override
            public void onHttpResponse(okhttp3.Request request, Response response, String data) {
                try {
                    // A non-empty "data" field is taken as the uploaded file URL. The duration is
                    // sent in whole seconds, truncated: 4500 ms becomes "4". Bad JSON or a missing
                    // "data" posts nothing, and the dialog stays open.
                    JSONObject jsonObject = new JSONObject(data);
                    if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                        String url = JsonUtils.getString(jsonObject, "data");
                        commit(1, url, String.valueOf(voiceTime / 1000), rewardOrderListData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Posts a sign-up comment for the order. Text goes in Commentary with SoundTimes "0"; voice
     * goes in Sound with its duration.
     */
    private void commit(int commentType, String commentaryOrSound, String SoundTimes, RewardOrderListData rewardOrderListData) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", UserManager.getInstance().getUserId());
        params.put("ReplyUserID", "0");
        params.put("OrderID", rewardOrderListData.getOrderID());
        params.put("OrderTypeID", rewardOrderListData.getOrderTypeID());
        params.put("IsSignUp", "1"); //报名评论
        params.put("TypeID", String.valueOf(commentType));
        if (commentType == 0) {  //文字类型
            params.put("Commentary", commentaryOrSound);
            params.put("Sound", "");
            params.put("SoundTimes", "0");
        } else { //语音类型，commentaryOrSound 为语音地址
            params.put("Commentary", "");
            params.put("Sound", commentaryOrSound);
            params.put("SoundTimes", SoundTimes);
        }

        // Signed last, as in the other requests, so that the signature covers every field above.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.post("Api/piaoliupingSignUpUser.aspx").params(params).execute(new EduHttpCallBack<Object>() {
            @Override
            public void onHttpError(String errorCode, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onHttpSuccess(Object result) {

            }

            // The outcome is decided by the result code. 200 confirms the sign-up and notifies the
            // socket with the order id, 308 prompts for skill certification, and any other code
            // shows the server message.
            @Override
            public void onHttpSuccess(ApiResult<Object> result) {
                if (result.getCode().equals("200")) {
                    ToastUtils.showShort("报名成功");
                    SocketApi.sendBaomingReward(rewardOrderListData.getOrderID(), 1);

                } else if (result.getCode().equals("308")) {
                    showNoticeDialog();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                // The dialog is dismissed whatever the outcome, including errors.
                super.onComplete();
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
            }
        });

    }


    private void showNoticeDialog() {
        // Both actions are empty, so the dialog only informs and either button just closes it.
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "温馨提示", "你还未认证该技能，是否前往认证", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
            }

        }).show();
    }


    public void rewardTypeChanged(String t) {
        // A call with the current filter is ignored. Otherwise paging is reset, the new filter is
        // stored and a fresh page is requested; the top card is not reloaded.
        if (!String.valueOf(OrderState).equals(t)) {
            isLoadMore = false;
            isFirstLoad = true;
            mPageNum = 1;
            OrderState = t;
            if (refreshLayout != null) {
                // Turning the spinner on makes the next successful reply clear the old rows in
                // loadData before the new page is added.
                refreshLayout.setRefreshing(true);
            }
            loadData(OrderState);
        }
    }

}
