/*
 * Shows one tab of voice cards in a paged list and lets the user open a profile, play a voice clip
 * or check whether a user is live. The position argument picks the endpoint: 2 is the city list, 1
 * is soundcallman, and anything else uses the default list. The first page loads lazily once the
 * view is built and visible. Pull-to-refresh restarts at page 1, and the adapter's load-more
 * requests the next page; page and isLoadEnd are shared between these paths and the response
 * callback. Non-empty responses are appended to dataList, the same list the adapter displays.
 */
package com.elderix.project.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.voice.adapter.VoiceAdapter;
import com.elderix.project.common.help.ItemHomeDecoration;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.SeiyuuData;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.MyContentLinearLayoutManager;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页Fragment
 */
public class SeiyuuFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Shared with VoiceAdapter: onSuccess appends to it, a refresh response clears it, and click
     * handlers index into it by adapter position.
     */
    private List<SeiyuuData> dataList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, rises by one after each non-empty response and is
     * reset to 1 on refresh.
     */
    private int page = 1;
    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private VoiceAdapter mAdapter;
    /**
     * Set when initWidget wires the widgets and cleared by the first lazyLoad that passes its
     * checks, so the lazy first load runs at most once per initWidget call.
     */
    private boolean isPrepared;
    /**
     * Tab index read from the arguments in lazyLoad; it selects the endpoint in loadDatas and
     * stays 0 until then.
     */
    private int position;
    /**
     * True while a load-more request is in flight. It also stays true after a load-more page comes
     * back empty, so later load-more requests end at once without a network call.
     */
    private boolean isLoadEnd = false;

    /**
     * Creates the fragment with its tab index stored in the arguments, where lazyLoad reads it
     * back under key position.
     */
    public static SeiyuuFragment getInstance(int i) {
        SeiyuuFragment fragment = new SeiyuuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        isPrepared = true;
        mRefreshLayout.setOnRefreshListener(SeiyuuFragment.this);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new MyContentLinearLayoutManager(getContext(), 2));
        rvContent.addItemDecoration(new ItemHomeDecoration());
        mAdapter = new VoiceAdapter(dataList);
        rvContent.setAdapter(mAdapter);
        mAdapter.setEmptyView( LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        // Load-more only starts a request when none is pending; otherwise the adapter is told
        // there is nothing more. Example: after page 1 loads, page is 2, so the first load-more
        // sets isLoadEnd and requests page 2.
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
        // Skips the load unless the widgets exist, the fragment is visible and the list is still
        // empty, so returning to a tab that already has data does not reload it.
        if (!isPrepared || !isVisible || dataList.size() != 0) {
            return;
        }
        isPrepared = false;
        Bundle bundle = getArguments();
        // Without arguments, nothing loads and no loading indicator is shown.
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            showLoading();
            loadDatas(page);
        }
    }

    private void loadDatas(int pageId) {
        String url;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(pageId));
        if (position == 2) {
            url = "Api/piaoliupingsound_call/soundcallcity.aspx";
            String city = UserManager.getInstance().getUserData().getCity_like();
            // An empty or null preferred city falls back to 深圳.
            map.put("city", ObjectUtils.isEmpty(city) ? "深圳" : city);
        } else if (position == 1) {
            url = "Api/piaoliupingsound_call/soundcallman.aspx";
        } else {
            url = "Api/sound_call/piaoliupingsoundcall.aspx";
        }
        // Added last so the signature covers userid, pageid and, for the city tab, city.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .getSeryuuData(url, map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<SeiyuuData>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<SeiyuuData> data) {
                        // A response during pull-to-refresh replaces the list by clearing the old
                        // items first. This only happens when the network is reported available;
                        // otherwise the new items are appended to the old ones.
                        if (mRefreshLayout != null &&
                                mRefreshLayout.isRefreshing()
                                && NetworkUtil.isNetworkAvailable(getContext())) {
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        // An empty page adds nothing and leaves page unchanged. If it answered a
                        // load-more, the adapter is told the list has ended and isLoadEnd stays
                        // true.
                        if (data.size() == 0) {
                            if (isLoadEnd) {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // A non-empty load-more page finishes the load-more state and allows
                            // the next request.
                            if (isLoadEnd) {
                                mAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            dataList.addAll(data);
                            // Example: page 1 returns items and page becomes 2, so the next
                            // load-more asks for page 2.
                            page++;
                            // dataList is passed again as the new data so the adapter redraws the
                            // whole list.
                            mAdapter.setNewData(dataList);
                        }
                    }

                    // Errors and failures show no message; a pending load-more is marked failed.
                    @Override
                    protected void onError(ApiException e) {
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        if (isLoadEnd) {
                            mAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Exceptions from stopping the refresh spinner are ignored so hideLoading
                        // below still runs.
                        try {
                            if (mRefreshLayout != null &&
                                    mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                        }
                        // Hides the indicator that lazyLoad shows; it also runs after refresh and
                        // load-more requests.
                        hideLoading();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Only the page counter is reset here; the old items are cleared when the response
        // arrives, in onSuccess.
        page = 1;
        loadDatas(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        try {
            // The click index is used directly on dataList; any exception, such as an index out of
            // range, is ignored and nothing opens.
            CommonUtils.goPersonMain(getContext(), dataList.get(i).getUserid());
        } catch (Exception e) { }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the voice area plays the card's clip unless a live room is open.
        if (view.getId() == R.id.lin_voice) {
            // A non-empty roomNames list refuses playback with a toast.
            if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                ToastUtils.showShort("当前正在直播间");
            } else if(ObjectUtils.isNotEmpty(dataList)){
                try {
                    // Cards without a clip URL do nothing.
                    if (TextUtils.isEmpty(dataList.get(position).getSound_sy_sing())) {
                        return;
                    }
                    SoundBean data = new SoundBean();
                    data.setUser_id(dataList.get(position).getUserid());
                    data.setUser_name(dataList.get(position).getUsername());
                    data.setUser_pic(dataList.get(position).getSound_pic());
                    data.setUser_sound(dataList.get(position).getSound_sy_sing());
                    data.setType(0);
                    // If the floating player is already showing, it switches to this clip.
                    // Otherwise the player service is started, or the overlay permission is
                    // requested first when it is missing.
                    if (WindowVoiceUtil.getInstance().isShowing()) {
                        WindowVoiceUtil.getInstance().changeMusic(data);
                    } else {
                        if (FloatWindowManager.checkPermission(ActivityUtils.getTopActivity())) {
                            Intent intent = new Intent(ActivityUtils.getTopActivity(), FloatWindowVoiceService.class);
                            intent.putExtra("SeiyuuData", data);
                            // From Android 8 (API 26), a service started while the app may be in
                            // the background has to be started as a foreground service.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ActivityUtils.getTopActivity().startForegroundService(intent);
                            } else {
                                ActivityUtils.getTopActivity().startService(intent);
                            }
                        } else {
                            //若没有权限，提示获取.
                            FloatWindowManager.applyPermission(ActivityUtils.getTopActivity(), new FloatWindowManager.NotopemFloat() {
                                // Declining the permission prompt does nothing.
                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                }catch (Exception e ){
                    // Any failure while building or starting playback is logged and otherwise
                    // ignored.
                    AppLog.e("e = " + e.getMessage());
                }
            }
        } else if (view.getId() == R.id.iv_status) {
            // Tapping the status icon checks whether that user is live.
            if (adapter.getData().get(position) instanceof SeiyuuData) {
                SeiyuuData data = (SeiyuuData) adapter.getData().get(position);
                AppLog.e("正在直播 userId = " + data.getUserid());
                // This runs only when a user is signed in and the tapped card belongs to someone
                // else, so the user's own card does nothing. CLICK_TYPE is set to 2 before
                // SocketApi.getIsLive sends the query.
                if(ObjectUtils.isNotEmpty(UserManager.getInstance().getUserId()) && !UserManager.getInstance().getUserId().equals(data.getUserid())){
                    AppContants.CLICK_TYPE = 2;
                    SocketApi.getIsLive(data.getUserid());
                }
            }
        }
    }

}
