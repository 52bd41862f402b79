/*
 * Lists unread encounter messages sent to the current user and lets them like, dislike or open a
 * profile for each one, or clear the whole list. getData requests the list over HTTP.
 * finishRefresh stops the pull-to-refresh spinner and empties datas after a successful call, and
 * resolveData then refills datas and hands it to ItemListAdapter. The like and dislike handlers
 * report the choice over the socket and drop the row locally. The datas list is shared by all
 * these paths, and resolveData always ends it with a ListBottomData footer row.
 */
package com.elderix.project.module.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.ListBottomData;
import com.elderix.project.model.data.LoveNewData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 邂逅消息
 *
 */
public class LoveNewsActivity extends BaseActivity {
    /**
     * 邂逅消息
     */
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Backing list for the adapter: LoveNewData rows plus a trailing footer item.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    private ItemListAdapter mAdapter;
    /**
     * Decides how a request failure is shown: true shows the retry page, and false shows a toast
     * and keeps the current content. It is set false after the first failure or the first
     * non-empty success, and back to true by onRetry.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {
        setCenterTitle("邂逅消息");
        setToolbarRightText("一键清空");
        initRecyclerView();
        showLoading();
        getData();
    }

    @Override
    protected void setToolbarRightTextClick() {
        // Acts only when something is listed. The socket call goes out first, then the local list
        // is emptied and the empty page is shown, without waiting for any reply.
        if (datas != null && datas.size() > 0) {
            SocketApi.sendLove12();
            if (mAdapter != null) {
                datas.clear();
                mAdapter.setNewData(datas);
                showEmpty();
            }
        }
    }

    /**
     * 获取邂逅消息
     */
    private void getData() {
        Map map = new HashMap();
        // The sign is computed over a map holding only userid and is added afterwards, so it does
        // not cover itself.
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingrelations/user_relations.aspx")
                .params(map)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new EduHttpCallBack<List<LoveNewData>>() {
                    @Override
                    public void onHttpSuccess(List<LoveNewData> responseData) {
                        // finishRefresh(true) empties datas before resolveData refills it, so a
                        // pull-to-refresh replaces rows instead of appending them to the old ones.
                        finishRefresh(true);
                        resolveData(responseData);
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        finishRefresh(false);
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(errorMsg);
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // Passing false keeps the old rows in datas, even though the empty page is
                        // shown.
                        finishRefresh(false);
                        showEmpty();
                    }

                });

    }

    /**
     * 处理返回的数据
     *
     * @param responseData
     */
    private void resolveData(List<LoveNewData> responseData) {
        // An empty response leaves isFirstLoad unchanged, so a later failure still shows the retry
        // page.
        if (ObjectUtils.isEmpty(responseData)) {
            showEmpty();
            return;
        }
        isFirstLoad = false;
        for (LoveNewData data : responseData) {
            // Keeps only unread entries addressed to the current user, calling equals on
            // getAccpet_userid. Example: three entries, one already read and one for another user,
            // give datas = [the remaining entry, footer].
            if (!data.isRead_bit() && data.getAccpet_userid().equals(UserManager.getInstance().getUserId())) {
                datas.add(data);
            }
        }
        // The footer is added even when no entry passes the filter, so the list then shows only
        // the footer rather than the empty page.
        datas.add(new ListBottomData());
        mAdapter.setNewData(datas);
        showContent();
    }

    /**
     * 初始化recycle
     */
    private void initRecyclerView() {
        // post defers the reload to a later main-thread message instead of running it inside the
        // refresh callback.
        refreshLayout.setOnRefreshListener(() ->
                refreshLayout.post(this::refresh)
        );
        mAdapter = new ItemListAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        //点击事件跳转到对方主页
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The instanceof check ignores taps on the footer row.
            if(mAdapter.getData().get(position) instanceof LoveNewData) {
                CommonUtils.goPersonMain(this, ((LoveNewData) adapter.getData().get(position)).getUserid());
            }
        });

        //喜欢或者不喜欢
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_dislike://不喜欢
                    if(mAdapter.getData().get(position) instanceof LoveNewData) {
                        // When the socket is not connected, the tap does nothing and the row
                        // stays.
                        if (SocketManger.getInstance().isConnect()) {
                            SocketApi.sendLove2(((LoveNewData) mAdapter.getData().get(position)).getUserid(), 0);
                            ((LoveNewData) datas.get(position)).setRead_bit(true);
                            // Reading and removing from datas at the adapter position relies on
                            // datas having the same order as the adapter's data, which
                            // setNewData(datas) sets.
                            datas.remove(position);
                            mAdapter.setNewData(datas);
                        }
                    }
                    break;
                case R.id.iv_like:// 喜欢
                    if(mAdapter.getData().get(position) instanceof LoveNewData) {
                        if (SocketManger.getInstance().isConnect()) {
                            // Here 1 is sent for a like and 0 for a dislike. After the flags are
                            // set, the chat screen opens with the sender's id, nickname and
                            // picture, and then the row is removed.
                            SocketApi.sendLove2(((LoveNewData) mAdapter.getData().get(position)).getUserid(), 1);
                            ((LoveNewData) datas.get(position)).setRead_bit(true);
                            ((LoveNewData) datas.get(position)).setIntimacy_bool(true);
                            CommonUtils.goSingleMessage(this, ((LoveNewData) datas.get(position)).getUserid(), ((LoveNewData) datas.get(position)).getUser_nick(), ((LoveNewData) datas.get(position)).getUser_pic());
                            datas.remove(position);
                            mAdapter.setNewData(datas);
                        }
                    }

                    break;
                default:
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        getData();
    }

    /*
     * 当页面是错误页面的时候点击之后重试调用该方法
     */
    @Override
    protected void onRetry() {
        showLoading();
        // Resetting isFirstLoad makes a new failure show the retry page again instead of a toast.
        isFirstLoad = true;
        getData();
    }

    private void finishRefresh(boolean isSuccess) {
        // Returns early if the refresh layout is not bound.
        if (ObjectUtils.isEmpty(refreshLayout)) return;
        if (!ObjectUtils.isEmpty(datas) && isSuccess) {
            datas.clear();
        }
        refreshLayout.setRefreshing(false);
    }

}
