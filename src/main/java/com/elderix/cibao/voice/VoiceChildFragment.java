/*
 * Shows a paged list of SeiyuuData rows loaded from the server, with pull-to-refresh, load-more,
 * row taps that open a user's profile and a status tap that asks the socket layer about that user.
 * initView wires the list and its listeners. lazyLoad issues the first request once the fragment
 * is prepared and visible and holds no rows. onRefresh and the load-more listener also go through
 * loadDatas. Each response is appended to dataList, which the adapter shares, and the page counter
 * moves on only after a page of at least 10 items.
 */
package com.elderix.cibao.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.voice.adapter.VoiceAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.help.ItemHomeDecoration;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.SeiyuuData;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.MyContentLinearLayoutManager;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceChildFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private VoiceAdapter mAdapter;
    /**
     * The adapter is created with this list, so rows added or cleared here are what the list
     * shows; onItemClick also reads users from it by position.
     */
    private List<SeiyuuData> dataList = new ArrayList<>();
    /**
     * Next page number to request; it starts at 1, is reset by onRefresh and is incremented only
     * after a full page arrives.
     */
    private int page = 1;
    /**
     * Also serves as an in-flight guard. It is set before a load-more request so a second trigger
     * ends loading instead of requesting again, and only a full page or a failed request clears it.
     */
    private boolean isLoadEnd = false;
    /**
     * Set by initView and cleared by lazyLoad when it starts the first load, so lazyLoad fetches
     * at most once per initView.
     */
    private boolean isPrepared;

    /**
     * Each call returns a new instance with an empty arguments Bundle.
     */
    public static VoiceChildFragment getInstance() {
        VoiceChildFragment sf = new VoiceChildFragment();
        sf.setArguments(new Bundle());
        return sf;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initView() {
        isPrepared = true;
        mRefreshLayout.setOnRefreshListener(this);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new MyContentLinearLayoutManager(getContext(), 2));
        rvContent.addItemDecoration(new ItemHomeDecoration());
        mAdapter = new VoiceAdapter(dataList);
        rvContent.setAdapter(mAdapter);
        // The adapter shows this view while dataList has no rows.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        // isLoadEnd decides between requesting the current page and telling the adapter there is
        // nothing more. After a 10-item page the flag is false and page is 2, so the next trigger
        // sets the flag and requests page 2. After a 4-item page the flag stays true, and
        // loadMoreEnd is called instead.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadDatas(page);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The load starts only when views are bound, the fragment is visible and no rows are held;
        // showLoading stays until onComplete calls showContent.
        if (isPrepared && isVisible) {
            if (dataList.size() == 0) {
                isPrepared = false;
                showLoading();
                loadDatas(page);
            }
        }
    }

    /**
     * Builds the query from the current user id and the given page, adds a sign, and issues a GET
     * tied to the fragment through bindUntilDestroy.
     */
    private void loadDatas(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(page));
        // The sign is computed while the map holds only userid and pageid, before it is added
        // itself.
        String token = CommonUtils.signAfterMd5(map);
        map.put("sign", token);
        PPHttp.get("Api/sound_call/piaoliupingsoundcall.aspx").params(map).lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<SeiyuuData>>() {

                    @Override
                    public void onHttpSuccess(List<SeiyuuData> s) {
                        // When this response answers a pull-to-refresh and NetworkUtil reports a
                        // network, old rows are cleared so page 1 replaces them instead of being
                        // appended.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            if (NetworkUtil.isNetworkAvailable(getContext())) {
                                dataList.clear();
                            }
                        }
                        // A page size of 10 is assumed. An empty page, or one with fewer than 10
                        // items, ends paging. With 10 or more, isLoadEnd stays false and page
                        // moves on. Example: 10 items on page 1 set page to 2; 7 items on page 2
                        // are appended and further loads stop.
                        if (s.size() == 0) {
                            isLoadEnd = true;
                            mAdapter.loadMoreEnd();
                        } else if (s.size() > 0 && s.size() < 10) {
                            dataList.addAll(s);
                            isLoadEnd = true;
                            mAdapter.loadMoreEnd();
                        } else {
                            dataList.addAll(s);
                            isLoadEnd = false;
                            VoiceChildFragment.this.page++;
                            mAdapter.loadMoreComplete();
                        }
                        // setNewData gets the same dataList the adapter was built with, so it
                        // redraws from the updated rows.
                        mAdapter.setNewData(dataList);
                    }

                    // Errors clear isLoadEnd and mark the load-more as failed so that it can be
                    // requested again.
                    @Override
                    public void onHttpError(String errorCode, String msg) {
                        isLoadEnd = false;
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {
                            // The spinner is stopped only if a refresh is running; any exception
                            // from this is ignored, and showContent then leaves the loading state
                            // entered in lazyLoad.
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                        }
                        showContent();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1; isLoadEnd is left unchanged until the response sets it again.
        page = 1;
        loadDatas(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes dataList directly; any exception, such as a position with no row,
        // is swallowed and nothing opens.
        try {
            String userId = dataList.get(position).getUserid();
            CommonUtils.goPersonMain(getContext(), userId);
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on ll_status act. When a user is signed in and the row belongs to someone
        // else, CLICK_TYPE is set to 2 before SocketApi.getIsLive is called with that row's user
        // id.
        if (view.getId() == R.id.ll_status) {
            if (adapter.getData().get(position) instanceof SeiyuuData) {
                SeiyuuData info = (SeiyuuData) adapter.getData().get(position);
                AppLog.e("正在直播 userId = " + info.getUserid());
                if (ObjectUtils.isNotEmpty(UserManager.getInstance().getUserId()) && !UserManager.getInstance().getUserId().equals(info.getUserid())) {
                    AppContants.CLICK_TYPE = 2;
                    SocketApi.getIsLive(info.getUserid());
                }
            }
        }
    }
}
