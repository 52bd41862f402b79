/*
 * Lets the user rate a finished call. initView reads the call id and the other user's id, avatar
 * and nickname from the launching Intent, then sets up a five-star rating bar and a three-column
 * grid of tags loaded from the local database. The submit button checks that a star mark and a tag
 * were chosen, sends a CallCommentBean through SocketApi and shows a loading indicator. The reply
 * arrives in receviceCallComment, which hides the loading and reports the status code. A timer
 * hides the loading after six seconds unless a reply has already cleared isTimeOut, and onDestroy
 * disposes that timer.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.LablesTextData;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.CallCommentBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.TagallAdapter;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.StarBar;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 聊天评分
 *
 */

public class CommentCallActivity extends BaseActivity {
    @BindView(R.id.img_head_url)
    CircleImageView imgHeadUrl;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.star)
    StarBar star;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    TagallAdapter adapter;
    /**
     * Pending six-second timeout; it is replaced on each submit and disposed after its first tick
     * or in onDestroy.
     */
    private Disposable mAutoTask;
    /**
     * Set true on submit and cleared when a reply arrives, so the timeout hides the loading only
     * if no reply came first.
     */
    private boolean isTimeOut;
    /**
     * Id of the single selected tag; it stays null until a grid item is tapped, and while it is
     * null submission is refused.
     */
    private String themeID;
    /**
     * These start empty but are overwritten from the Intent, so a missing extra leaves them null.
     */
    String chatId = "";
    String accept_userid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.call_comment_activity;
    }

    @Override
    protected void initView() {
        Intent in = getIntent();
        if (in != null) {
            chatId = in.getStringExtra("chat_id");
            accept_userid = in.getStringExtra("accept_userid");
            String accept_userheadurl = in.getStringExtra("accept_userheadurl");
            String accept_namenick = in.getStringExtra("accept_namenick");

            ImageLoader.displayImg(this, accept_userheadurl, imgHeadUrl);
            tvNickName.setText(accept_namenick);
            star.setClickAble(true);
            // Whole-number marks matter here: the listener compares against 1f, 2f and 3f exactly,
            // and submit casts the mark to int.
            star.setIntegerMark(true);
            star.setStarCount(5);
            tvLike.setText("请评分");
            star.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float past) {
                    String str = "很喜欢";
                    // Maps the mark to a label: 1 or 2 gives 不喜欢, 3 gives 喜欢, and anything else
                    // such as 4 or 5 keeps 很喜欢; for example 4.0 displays as "4.0分" followed by
                    // 很喜欢.
                    if (past == 1f || past == 2f) {
                        str = "不喜欢";
                    } else if (past == 3f) {
                        str = "喜欢";
                    }
                    SpanUtils.with(tvLike)
                            .append(past + "分")
                            .setForegroundColor(getResources().getColor(R.color.color_F8BA35))
                            .setFontSize(13, true)
                            .append(str)
                            .setFontSize(13, true)
                            .create();
                }
            });


            //标签表
            mRecyclerView.setHasFixedSize(true);
            //禁止滚动
            mRecyclerView.setNestedScrollingEnabled(false);
            // Vertical scrolling is turned off so the grid lays out every tag inside the page
            // instead of scrolling on its own.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Tags come from the local database, not the server; if the table is empty nothing can
            // be picked, and submit never passes the tag check.
            List<LablesTextData> datas = DbHelper.getInstance().getDaoSession().getLablesTextDataDao().loadAll();
            adapter = new TagallAdapter(datas, this);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection: clear every tag, mark the tapped one, remember its id,
                    // then refresh the adapter with the same list.
                    for (LablesTextData labData : datas) {
                        labData.setChecked(false);
                    }
                    datas.get(position).setChecked(true);
                    themeID = datas.get(position).getId();
                    adapter.setNewData(datas);
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // A zero mark means no star has been chosen yet.
        if (star.getStarMark() == 0) {
            toast("请评分");
            return;
        }
        if (TextUtils.isEmpty(themeID)) {
            toast("请选择标签");
            return;
        }
        CallCommentBean bean = new CallCommentBean();
        bean.setCall_one_id(chatId);
        bean.setGrade_user(UserManager.getInstance().getUserId());
        // The float mark is truncated to an int and sent as a string, for example 4.0 becomes "4".
        bean.setUser_grade("" + (int) star.getStarMark());
        bean.setUserid(accept_userid);
        bean.setUser_grade_lable_id(themeID);
        SocketApi.commentCall(bean);
        showLoading();
        isTimeOut = true;
        // Cancels a timer left from an earlier submit so only one timeout is pending.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        // interval would fire every six seconds, but the consumer disposes the subscription on its
        // first tick, so it acts as a one-shot six-second timeout delivered on the main thread.
        mAutoTask = Observable.interval(6, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isTimeOut) {
                            hideLoading();
                        }
                        mAutoTask.dispose();
                    }
                });
    }

    @Override
    public void receviceCallComment(SocketEvent event) {
        super.receviceCallComment(event);
        // Marks the reply as received so the pending timer only disposes itself when it ticks.
        isTimeOut = false;
        hideLoading();
        if (event == null) {
            return;
        }
        String code = event.getStatusCode();
        // Only 200 closes the screen; 201 to 203 show a message and keep it open, and any other
        // code is ignored silently.
        switch (code) {
            case "200":// 操作成功
                toast("评论成功");
                finish();
                break;
            case "201":// 操作失败 格式错误
                toast("格式错误");
                break;
            case "202":// 操作失败 数据错误
                toast("数据错误");
                break;
            case "203":
                toast("无权评论");//无权评论
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the timer so its callback does not run against a destroyed activity.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
    }


}
