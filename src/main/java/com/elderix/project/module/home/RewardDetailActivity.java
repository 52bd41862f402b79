/*
 * Shows one reward order as the first list row, followed by a paged list of its comments and
 * sign-ups fetched 20 at a time. The user can add text or voice comments, reply to another user's
 * comment, or sign up for the order. Voice entries go through uploadFile first, and the returned
 * URL is then sent through commit. A successful commit restarts loading from page 1. pageNum,
 * datas and the three flags are shared by the request callbacks, the refresh gesture and the
 * load-more callback, and they decide whether a response replaces or extends the list.
 */
package com.elderix.project.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.cibao.common.ShowOneIamgeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.RewardDetailCommentData;
import com.elderix.project.model.data.RewardOrderListData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.widget.RewardDialog;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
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

public class RewardDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Next page to request. It is reset to 1 by refresh, by a successful commit and by the refresh
     * branch of onSuccess, and it is incremented only after a non-empty page arrives.
     */
    private int pageNum = 1;//页码
    private ItemListAdapter mAdapter;
    /**
     * List given to the adapter. Whenever it is rebuilt from empty, rawardData is added first so
     * the order stays on top.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    /**
     * True once the load-more callback has fired, and false again only after refresh or a
     * successful commit. It selects append instead of replace in resolveData and enables
     * loadMoreFail on errors.
     */
    private  boolean isLoadMore = false;
    /**
     * Decides whether an error shows the retry screen (first load) or only a toast. It is cleared
     * by the first error or the first non-empty page.
     */
    private boolean isFirstLoad = true;
    /**
     * Load-more requests are ignored until the first request's onComplete sets this flag, so
     * scrolling cannot ask for another page before the first answer.
     */
    private boolean isPrepared = false;
    /**
     * Order from the intent extra. It is the header row and supplies OrderID and OrderTypeID to
     * every request, and its comment count is raised locally after each successful commit.
     */
    private RewardOrderListData rawardData;
    /**
     * Last dialog opened. It is kept so that a successful commit or onDestroy can dismiss it.
     */
    private RewardDialog rewardDialog;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    @BindView(R.id.btn_comment)
    AppCompatButton button;

    /**
     * Set just before showCommentDialog, which uses it as the dialog title.
     */
    private String title = "";



    @Override
    protected int getLayout() {
        return R.layout.activity_reward_detail;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {

    }

    @Override
    protected void initView() {
        this.setCenterTitle("悬赏详情");
        // Must run before mAdapter is used below, because initRecyclerView creates the adapter.
        initRecyclerView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without a "data" extra nothing is loaded. loadData reads rawardData, so it is only
            // called once the order is known.
            rawardData = (RewardOrderListData) bundle.getSerializable("data");
            if (rawardData != null) {
                // 23 is the item type of the order row, and resolveData gives comment rows 24; the
                // multi-type adapter tells rows apart by these values.
                rawardData.setType(23);
                datas.add(rawardData);
                mAdapter.setNewData(datas);
                loadData();
            }
        }
    }
    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // The swipe gesture runs refresh through post, so the reload starts from the message queue
        // instead of inside the listener call.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.post(() -> refresh()));
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        //滑动加载
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            if(isPrepared){
                loadData();
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }


    /**
     * Requests page pageNum with 20 rows and IsSignUp 0 for this order. The signature is computed
     * over all earlier parameters, and the response goes to resolveData on success.
     */
    private void loadData() {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("numPerPage", String.valueOf(20));
        map.put("OrderID", rawardData.getOrderID());
        map.put("OrderTypeID", rawardData.getOrderTypeID());
        map.put("IsSignUp", String.valueOf(0));
        // The signature covers only the entries already in the map, so it must stay the last
        // parameter added.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingSignUpUserList.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new HttpCallBack<List<RewardDetailCommentData>>() {

                    @Override
                    public void onError(HttpException e) {

                        // The first failure replaces the screen with the retry view. Later
                        // failures keep the list, show the message and mark a pending load-more as
                        // failed.
                        if (isFirstLoad) {
                            showRetry(); //加载失败
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(e.getMessage());
                            if (isLoadMore) {
                                mAdapter.loadMoreFail();
                            }
                            showContent();
                        }
                    }

                    @Override
                    public void onSuccess(List<RewardDetailCommentData> itemList) {
                        // A pull-to-refresh is in progress, so old rows are dropped. resolveData
                        // then re-adds the order first because datas is empty, and moves pageNum
                        // from 1 to 2 if the page has rows.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            if (!ObjectUtils.isEmpty(datas)) {
                                datas.clear();
                            }
                            pageNum = 1;
                        }
                        resolveData(itemList);
                    }

                    @Override
                    public void onComplete() {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // From this point scrolling to the end may request further pages.
                        isPrepared = true;
                    }

                });
    }


    /**
     * Appends or replaces comment rows and advances paging. For example, a first page of 20 rows
     * gives pageNum 2 and loadMoreComplete, and a later page of 7 rows gives loadMoreEnd, so no
     * further request is made.
     */
    private void resolveData(List<RewardDetailCommentData> itemList) {

        // An empty page stops further loading, and it returns without calling showContent.
        if (ObjectUtils.isEmpty(itemList)) {
            // Keeps the order visible when a refresh cleared the list and the server returned no
            // rows.
            if (ObjectUtils.isEmpty(datas)) {
                datas.add(rawardData);
                mAdapter.setNewData(datas);
            }
            mAdapter.loadMoreEnd();
            return;
        }
        isFirstLoad = false;
        pageNum++;
        if (ObjectUtils.isEmpty(datas)) {
            datas.add(rawardData);
        }
        for (int i = 0; i < itemList.size(); i++) {
            // Tags every row as a comment so the adapter uses the comment layout.
            itemList.get(i).setType(24);
        }
        // A first load or refresh replaces the whole list. A load-more only appends the new rows
        // through the adapter.
        if (!isLoadMore) {
            datas.addAll(itemList);
            mAdapter.setNewData(datas);
        } else {
            if (itemList.size() > 0) {
                mAdapter.addData(itemList);
            }
        }
        // 20 matches numPerPage in loadData, so a shorter page means the last page has been
        // reached.
        if (itemList.size() < 20) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();
    }

    /**
     * Puts paging back to its first-load state before requesting page 1. The swipe spinner is
     * still showing, so onSuccess clears the old rows.
     */
    private void refresh() {
        isLoadMore = false;
        isFirstLoad = true;
        pageNum = 1;
        loadData();
    }

    @OnClick({R.id.btn_comment})
    public void onClickViewed(View v) {
        int id = v.getId();
        if (id == R.id.btn_comment) {
            title = "评论";
            // Opens a top-level comment: dialog mode 2 allows text and voice, and "0" for both
            // reply user and sign-up id marks it as not a reply.
            showCommentDialog(2,"0","0");
        }

    }

    /**
     * Builds a new dialog on each call and replaces rewardDialog. Type 0 commits the text at once;
     * type 1 treats content as a recorded file path and uploads it first. Empty content only shows
     * a toast, and the dialog stays open.
     */
    private void showCommentDialog(final int dialogType,String replyUserID,final String signUpID) {
        rewardDialog = new RewardDialog(this);
        rewardDialog.setTitle(title);
        rewardDialog.setOnRewardComitListener(new RewardDialog.OnRewardComitListener() {
            @Override
            public void commited(int type, String content, long duration) {
                if (ObjectUtils.isEmpty(content)) {
                    ToastUtils.showShort("评论内容不能为空");
                    return;
                }
                switch (type) {
                    case 0:
                        commit(0, 0, content,"0",replyUserID,signUpID);
                        break;
                    case 1:
                        // The voice path commits with the reply and sign-up ids this dialog was
                        // opened for.
                        uploadFile(0, content, duration, replyUserID, signUpID);
                        break;
                }
            }
        });
        rewardDialog.showDialog(dialogType);
    }



    /**
     * typeId 0 sends text and any other value sends a voice URL; IsSignUp 1 marks a sign-up. On a
     * "200" code the order's comment count is raised, the list reloads from page 1 and the dialog
     * closes.
     */
    private void commit(int typeId, int IsSignUp, String content,String soundTimes,String replyUserID,String signUpID) {
        Map<String, String> map = new HashMap<>();
        map.put("UserID", UserManager.getInstance().getUserId()); //评论人
        map.put("ReplyUserID", replyUserID);
        map.put("OrderID", rawardData.getOrderID());
        map.put("OrderTypeID",rawardData.getOrderTypeID());
        map.put("IsSignUp", String.valueOf(IsSignUp)); //0是评论
        map.put("TypeID", String.valueOf(typeId));
        map.put("SignUpID", signUpID);  //0是跟评
        // Text goes in Commentary with no sound. Voice puts the uploaded URL in Sound and its
        // length in seconds in SoundTimes.
        if (typeId == 0) {
            map.put("Commentary", content);
            map.put("Sound", "");
            map.put("SoundTimes", "0");
        } else {
            map.put("Commentary", "");
            map.put("Sound", content);
            map.put("SoundTimes", ""+soundTimes);
        }

        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.post("Api/piaoliupingSignUpUser.aspx")
                .params(map)
                .execute(new EduHttpCallBack<Object>() {

                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        // The server code is compared as the string "200". Any other code shows
                        // the server's message, and the dialog stays open.
                        if (result.getCode().equals("200")) {
                            // The socket notice is sent only for posts that are not replies,
                            // meaning the reply user id is empty or "0".
                            if(ObjectUtils.isEmpty(replyUserID) || replyUserID.equals("0")){
                                SocketApi.sendBaomingReward(rawardData.getOrderID(),IsSignUp);
                            }
                            // getCommentsNumber must hold an integer string. For example, "5"
                            // becomes "6".
                            rawardData.setCommentsNumber((Integer.parseInt(rawardData.getCommentsNumber()) + 1)+"");
                            isLoadMore = false;
                            isFirstLoad = true;
                            // Turning the spinner on sends onSuccess down its clearing branch, so
                            // the reload replaces the list instead of appending to it.
                            refreshLayout.setRefreshing(true);
                            pageNum = 1;
                            loadData();
                            if(rewardDialog!=null){
                                if (rewardDialog.isShowing()) {
                                    rewardDialog.dismiss();
                                }
                            }

                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpError(String errorEvent, String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onHttpSuccess(Object data) {

                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still on screen is closed together with the activity.
        if(rewardDialog!=null){
            if (rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
        }
    }

    /**
     * Finds the row type, then acts on the clicked child view. Order rows handle sign-up, the
     * enrollment list, voice, picture and avatar; comment rows handle voice and avatar. Any
     * exception, such as from Integer.valueOf on a non-numeric sign-up type, is caught and
     * ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if(adapter.getData().get(position) instanceof RewardOrderListData) {
                RewardOrderListData homeRewardVo = (RewardOrderListData) adapter.getData().get(position);
                if (view.getId() == R.id.tv_baoming) {
                    rewardDialog = new RewardDialog(this);
                    rewardDialog.setTitle("报名评论");
                    // Maps the order's sign-up type to a dialog mode: 0 gives mode 1, 1 gives mode
                    // 0 and 2 gives mode 2. Any other value opens nothing.
                    switch (Integer.valueOf(homeRewardVo.getSignUpType())) {
                        case 0:
                            //文字
                            rewardDialog.showDialog(1);
                            break;
                        case 1:
                            //语音
                            rewardDialog.showDialog(0);
                            break;
                        case 2:
                            //文字、语音
                            rewardDialog.showDialog(2);
                            break;
                    }
                    rewardDialog.setOnRewardComitListener(new RewardDialog.OnRewardComitListener() {
                        @Override
                        public void commited(int type, String content, long duration) {
                            if (ObjectUtils.isEmpty(content)) {
                                ToastUtils.showShort("报名内容不能为空");
                                return;
                            }
                            if (type == 0) {
                                // A text sign-up is sent with IsSignUp 1 and "0" for the reply and
                                // sign-up ids.
                                commit(0, 1, content,"0","0","0");
                            } else {
                                // A voice sign-up uses the three-argument uploadFile, which fills
                                // both ids with "0".
                                uploadFile(1, content, duration);
                            }
                        }
                    });
                } else if (view.getId() == R.id.rl_enrollment) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", homeRewardVo);
                    ActivityUtils.startActivity(bundle, ApplyListActivity.class);
                } else if (view.getId() == R.id.rl_voice) {
                    // Rows without a sound ignore taps on the voice area.
                    if (TextUtils.isEmpty(homeRewardVo.getSounds())) {
                        return;
                    }
                    SoundBean bean = new SoundBean();
                    bean.setUser_id(homeRewardVo.getUserID());
                    bean.setUser_name(homeRewardVo.getNickName());
                    bean.setUser_pic(homeRewardVo.getUserHeadPic());
                    bean.setUser_sound(homeRewardVo.getSounds());
                    bean.setType(0);
                    // If the floating player is already on screen it switches to this sound.
                    // Otherwise the player service is started when the overlay permission is
                    // granted, or the permission is requested; cancelling that request does
                    // nothing.
                    if (WindowVoiceUtil.getInstance().isShowing()) {
                        WindowVoiceUtil.getInstance().changeMusic(bean);
                    } else {
                        if (FloatWindowManager.checkPermission(this)) {
                            Intent intent2 = new Intent(this, FloatWindowVoiceService.class);
                            intent2.putExtra("SeiyuuData", bean);
                            // From API 26 the service has to be started as a foreground service.
                            if (Build.VERSION.SDK_INT >= 26) {
                                startForegroundService(intent2);
                            } else {
                                startService(intent2);
                            }
                        } else {
                            FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                } else if (view.getId() == R.id.iv_reward_pic) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", homeRewardVo.getPicture());
                    ActivityUtils.startActivity(bundle, ShowOneIamgeActivity.class);
                } else if (view.getId() == R.id.iv_head) {
                    CommonUtils.goPersonMain(this, homeRewardVo.getUserID());
                }
            }else if(adapter.getData().get(position) instanceof RewardDetailCommentData){
                // Same playback logic as the order row, but it reads the comment's own sound
                // field.
                RewardDetailCommentData homeRewardDetailVo = (RewardDetailCommentData) adapter.getData().get(position);
                if (view.getId() == R.id.rl_voice) {
                    if (TextUtils.isEmpty(homeRewardDetailVo.getSound())) {
                        return;
                    }
                    SoundBean bean = new SoundBean();
                    bean.setUser_id(homeRewardDetailVo.getUserID());
                    bean.setUser_name(homeRewardDetailVo.getNickName());
                    bean.setUser_pic(homeRewardDetailVo.getUserHeadPic());
                    bean.setUser_sound(homeRewardDetailVo.getSound());
                    bean.setType(0);
                    if (WindowVoiceUtil.getInstance().isShowing()) {
                        WindowVoiceUtil.getInstance().changeMusic(bean);
                    } else {
                        if (FloatWindowManager.checkPermission(this)) {
                            Intent intent2 = new Intent(this, FloatWindowVoiceService.class);
                            intent2.putExtra("SeiyuuData", bean);
                            if (Build.VERSION.SDK_INT >= 26) {
                                startForegroundService(intent2);
                            } else {
                                startService(intent2);
                            }
                        } else {
                            FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                } else if(view.getId() == R.id.iv_head){
                    CommonUtils.goPersonMain(this, homeRewardDetailVo.getUserID());
                }
            }

        } catch (Exception e){

        }

    }



    /**
     * @param typeId  0 评论 1报名
     * @param content 文件路径
     */

    private void uploadFile(int typeId, String content, long time) {
        // Used for sign-ups, which are never replies, so both ids are "0".
        uploadFile(typeId, content, time, "0", "0");
    }

    /**
     * Uploads the recorded file as a multipart part, together with a signed contenttype and user
     * id. The server's data field (the audio URL) is then passed to commit as a voice entry.
     * typeId becomes commit's IsSignUp, and time is divided by 1000 with integer division, so 4500
     * gives "4".
     */
    private void uploadFile(int typeId, String content, long time, String replyUserID, String signUpID) {
        AppLog.e("path = " + content);
        File file = new File(content);
        if (ObjectUtils.isEmpty(content)) {
            ToastUtils.showShort("上传文件不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("contenttype", "1");
        map.put("userid", UserManager.getInstance().getUserId());
        // The signature covers only contenttype and userid, not the file.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.postUpload("http://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(map)
                .httpResponseCallBack(new EduHttpResponseCallBack() {

                    @Override
                    public void onHttpResponse(final okhttp3.Request request, Response response, String body) {
                        try {

                            JSONObject jsonObject = new JSONObject(body);
                            // If the response has no data value, nothing is committed and no
                            // message is shown. A body that is not JSON is only logged.
                            if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                                String audioUrl = JsonUtils.getString(jsonObject, "data");
                                // The first argument 1 selects voice in commit, and typeId is
                                // passed on as the sign-up flag.
                                commit(1, typeId, audioUrl, String.valueOf(time/1000), replyUserID, signUpID);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }).execute();
    }

    /**
     * Tapping a comment row opens a reply dialog in mode 0, carrying that user's id and the
     * comment's ID as the sign-up id. Tapping one's own comment only shows a toast, and taps on
     * the order row do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter.getData().get(position) instanceof RewardDetailCommentData){
            RewardDetailCommentData detailCommentData = (RewardDetailCommentData) adapter.getData().get(position);
            if(!detailCommentData.getUserID().equals(UserManager.getInstance().getUserId())){
                title = "回复";
                showCommentDialog(0,detailCommentData.getUserID(),detailCommentData.getID());
            }else{
                ToastUtils.showShort("不能回复自己哦~");
            }
        }
    }
}
