/*
 * initView reads the post from the intent and shows it alone as row 0. initData fetches its
 * comments and replaces the rows. Sending a comment posts it, clears the box, refetches the list
 * and sends a socket notice. initData and initListener repeat initView's null check, so a missing
 * extra ends the screen without touching the adapter or the post.
 */
package com.elderix.project.module.common.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.cibao.common.ShowImageDetailActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.DynamicDetailData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.module.common.VideoActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.DynamicCommentBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One post (the "data" extra, a DynamicDetailData) as the head row of ItemListAdapter, its
 * comments below it, and a box to write a comment (Comments, then the X4 notice to the author).
 */
public class DynamicDetailActivity extends BaseActivity {

    /**
     * Set once in initView and read by every later step; it is both the head row and the source of
     * every id sent to the server.
     */
    private DynamicDetailData detail;
    private ItemListAdapter adapter;
    private EditText etComment;

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initView() {
        setCenterTitle("动态详情");
        // A missing extra yields null and ends the screen; an extra of another type would throw on
        // this cast instead.
        detail = (DynamicDetailData) getIntent().getSerializableExtra("data");
        if (detail == null) {
            ToastUtils.showShort("获取失败");
            finish();
            return;
        }
        etComment = findViewById(R.id.et_comment);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemListAdapter();
        recyclerView.setAdapter(adapter);
        // Shows the post at once with no comments, so the head row is visible before the network
        // reply arrives.
        showRows(new ArrayList<>());
    }

    @Override
    protected void initData() {
        if (detail == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The post is identified to the server by its order_id.
        params.put("dynamicID", detail.getOrder_id());
        // signAfterMd5 gets the map as it stands here, so every other param must be put before
        // this line.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.<List<DynamicCommentBean>>get("Api/piaoliupingCommentsList.aspx")
                .params(params)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new EduHttpCallBack<List<DynamicCommentBean>>() {
                    @Override
                    public void onHttpSuccess(List<DynamicCommentBean> result) {
                        // A reply replaces all rows, post first, so each refetch after commenting
                        // redraws the list rather than appending to it.
                        showRows(result);
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        // On failure the rows already shown stay; only the message is shown.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Puts the post at index 0 and the comments after it, so adapter position 0 is always the
     * post. An empty list leaves just the head row; a null list would make addAll throw.
     */
    private void showRows(List<DynamicCommentBean> comments) {
        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(detail);
        rows.addAll(comments);
        adapter.setNewData(rows);
    }

    @Override
    protected void initListener() {
        if (detail == null) {
            return;
        }
        // The handler never reads position; each branch uses the post, so only the clicked view's
        // id picks the action.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_head) {
                CommonUtils.goPersonMain(this, detail.getUserId());
            } else if (id == R.id.lin_voice) {
                // A null or empty sound URL makes the tap do nothing.
                if (!TextUtils.isEmpty(detail.getSkill_vod_sound())) {
                    VoicePlayerManger.getInstance().playAudio(detail.getSkill_vod_sound());
                }
            } else if (id == R.id.iv_cover) {
                Bundle bundle = new Bundle();
                // A non-empty video_pic sends the tap to VideoActivity with skill_video. Otherwise
                // skill_pic opens in the image viewer as a one-item list.
                if (!TextUtils.isEmpty(detail.getVideo_pic())) {
                    bundle.putString("videoUrl", detail.getSkill_video());
                    ActivityUtils.startActivity(bundle, VideoActivity.class);
                } else {
                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(detail.getSkill_pic());
                    bundle.putStringArrayList("picUrls", pics);
                    ActivityUtils.startActivity(bundle, ShowImageDetailActivity.class);
                }
            } else if (id == R.id.ll_skill) {
                // Opens the skill screen with the post author's user_id and the post's skill_id.
                Intent intent = new Intent(this, SkillUserDetailActivity.class);
                intent.putExtra("user_id", detail.getUserId());
                intent.putExtra("skill_id", detail.getSkill_id());
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> comment());
    }

    /**
     * Sends the typed text as a comment on this post, with the current user as commentID. On
     * success it clears the box, reloads the rows through initData and notifies the post's author
     * over the socket.
     */
    private void comment() {
        String msg = etComment.getText().toString().trim();
        // Trimmed first, so input of only spaces counts as empty and no request is sent.
        if (msg.isEmpty()) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("dynamicID", detail.getOrder_id());
        data.put("labelID", "0");
        data.put("commentID", UserManager.getInstance().getUserId());
        data.put("gradeSum", "0");
        data.put("commentBodyCont", msg);
        // As in initData, the sign is computed last, over the map already filled.
        data.put("sign", CommonUtils.signAfterMd5(data));
        Http.getHttpService().Comments(data)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showShort("评论成功，等待审核！");
                        etComment.setText("");
                        // Refetches the comments; showRows then rebuilds every row with the post
                        // first.
                        initData();
                        // Sent after the local UI updates, with the sender's id, the post author's
                        // id and the post's order_id.
                        SocketApi.sendCommetSucc(UserManager.getInstance().getUserId(), detail.getUserId(), detail.getOrder_id());
                    }

                    @Override
                    protected void onFail(int status, String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        ToastUtils.showShort("评论失败");
                    }

                    // Nothing re-enables or disables the send button, so each tap while a request
                    // is pending sends another request.
                    @Override
                    protected void onFinish() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // VoicePlayerManger is reached through getInstance and is not tied to this activity;
        // pausing it here stops the post's sound when the screen goes away.
        VoicePlayerManger.getInstance().pauseAudio();
        super.onDestroy();
    }
}
