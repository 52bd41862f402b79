/*
 * Shows one type's service skills as a paged list with pull-to-refresh and load-more, and acts on
 * taps in it. getInstance puts the type id in the arguments. initWidget sets up the views and sets
 * isPrepared. lazyLoad then reads the type id and makes the first request, but only once, when the
 * page is visible and the list is empty. loadDatas serves the first load, refresh and load-more
 * alike, and its callbacks share page, isLoadEnd and dataList with the listeners. A row tap opens
 * the skill user detail screen, and a tap on the voice area plays that row's sound in a floating
 * window.
 */
package com.elderix.project.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.SkillDetailAdapter;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPlayChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Passed to the adapter at creation and again through setNewData, so the adapter and this
     * fragment work on the same list.
     */
    private SkillDetailAdapter adapter;
    /**
     * True from initWidget until lazyLoad starts the first load, so the first load runs at most
     * once per view setup.
     */
    private boolean isPrepared;
    private List<ServiceSkill> dataList = new ArrayList<>();

    /**
     * Stays 0 until lazyLoad copies it from the "typeId" argument, so loadDatas must not run
     * before that.
     */
    private int typeId;

    /**
     * The next page to request, starting at 1. It advances only on a non-empty response: page 1
     * returning items makes it 2, and the next load-more asks for pageid 2.
     */
    private int page = 1;
    private boolean isLoadEnd = false;

    /**
     * The "typeId" key written here must match the key lazyLoad reads.
     */
    public static FindPlayChildFragment getInstance(int typeId) {
        FindPlayChildFragment sf = new FindPlayChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initWidget(View rootView) {
        isPrepared = true;

        mRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mRefreshLayout.setColorSchemeResources(R.color.color_activity_blue_bg);
        // The spinner ends 24dp below the top, converted to pixels for the screen density: 48 px
        // at density 2.0.
        mRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mRefreshLayout.setOnRefreshListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkillDetailAdapter(dataList);
        rvContent.setAdapter(adapter);
        // Shown by the adapter whenever dataList has no items, including after a refresh that
        // returns nothing.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // isLoadEnd marks a load-more request in flight. It is set before the request and cleared
        // by a non-empty response or a failure. If a trigger finds it still set, the list is marked
        // as ended instead of requesting again.
        adapter.setOnLoadMoreListener(() -> {
            if (!isLoadEnd) {
                isLoadEnd = true;
                loadDatas();
            } else {
                adapter.loadMoreEnd();
            }
        }, rvContent);

    }

    @Override
    protected View getContentView() {
        return null;
    }


    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class. Both checks are needed because the visibility
        // change can come before the views exist.
        if (!isPrepared || !isVisible) {
            return;
        }
        // 填充各控件的数据
        if (dataList.size() == 0) {
            // Cleared before the request so that later visibility changes do not start a second
            // first load. If the arguments are missing, the flag is still cleared and nothing is
            // ever loaded.
            isPrepared = false;

            Bundle args = getArguments();
            if (args != null) {
                typeId = args.getInt("typeId");
                showLoading();
                loadDatas();
            }
        }
    }

    private void loadDatas() {
        // The sign is computed over the map while it holds only userid, pageid and type_id, and is
        // then added as a fourth entry.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(page));
        map.put("type_id", String.valueOf(typeId));
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .typeData(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(List<ServiceSkill> response) {
                        // A refresh replaces the list only when its spinner is showing and the
                        // network is up. Otherwise the page-1 results are appended after the old
                        // items.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(FindPlayChildFragment.this.getContext())) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (response.size() == 0) {
                            // An empty page during load-more marks the list as ended and leaves
                            // isLoadEnd set, so a later trigger goes straight to loadMoreEnd
                            // without a request.
                            if (isLoadEnd) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            if (isLoadEnd) {
                                adapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            // Appends the new items, then hands the same list back to the adapter
                            // so it redraws with all loaded pages.
                            dataList.addAll(response);
                            page++;
                            adapter.setNewData(dataList);
                        }
                    }

                    // Failures leave the list and page as they are. A failed load-more is reported
                    // to the adapter and isLoadEnd is cleared, so it can be retried.
                    @Override
                    protected void onError(ApiException e) {
                        if (isLoadEnd) {
                            adapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        if (isLoadEnd) {
                            adapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Runs after both success and failure, so the spinner and loading view
                        // close either way. Any exception thrown here is ignored.
                        try {
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            FindPlayChildFragment.this.hideLoading();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Only resets the page. The old items are cleared in onSuccess once page 1 arrives, so the
        // list keeps showing until then.
        page = 1;
        loadDatas();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the row's skill id, base skill id and user id to the detail screen. A position
        // outside dataList throws and is ignored, so nothing opens.
        try {
            Intent intent = new Intent(getContext(), SkillUserDetailActivity.class);
            intent.putExtra("skill_id", dataList.get(position).getSkillId());
            intent.putExtra("skill_base_id", dataList.get(position).getSkill_base_id());
            intent.putExtra("user_id", dataList.get(position).getUser_all_id());

            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The only child view handled. Taps on other child views do nothing.
            case R.id.lin_voice:

                // While roomNames holds anything, a toast is shown and no sound is played.
                if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                    ToastUtils.showShort("当前正在直播间");
                } else {
                    if (ObjectUtils.isNotEmpty(dataList)) {
                        try {
                            // Rows without a sound value are skipped silently.
                            if (TextUtils.isEmpty(dataList.get(position).getUser_Sig_sound()))
                                return;
                            SoundBean seiyuuData = new SoundBean();
                            seiyuuData.setUser_id(dataList.get(position).getUser_all_id());
                            seiyuuData.setUser_name(dataList.get(position).getName_nike());
                            seiyuuData.setUser_pic(dataList.get(position).getUser_pic());
                            seiyuuData.setUser_sound(dataList.get(position).getUser_Sig_sound());
                            seiyuuData.setSkill_base_id(dataList.get(position).getSkill_base_id());
                            seiyuuData.setSkill_id(dataList.get(position).getSkillId());

                            seiyuuData.setType(1);

                            // If the floating player is already showing, it switches to this row's
                            // sound instead of starting a new service.
                            if (WindowVoiceUtil.getInstance().isShowing()) {
                                WindowVoiceUtil.getInstance().changeMusic(seiyuuData);
                            } else {
                                // Without overlay permission the user is only asked for it.
                                // Playback does not start, even after the permission is granted,
                                // until the row is tapped again.
                                if (!FloatWindowManager.checkPermission(ActivityUtils.getTopActivity())) {
                                    FloatWindowManager.applyPermission(ActivityUtils.getTopActivity(), new FloatWindowManager.NotopemFloat() {
                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                } else {
                                    Intent intent = new Intent(ActivityUtils.getTopActivity(), FloatWindowVoiceService.class);
                                    intent.putExtra("SeiyuuData", seiyuuData);
                                    // From Android O, a service that may run in the background has
                                    // to be started with startForegroundService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        ActivityUtils.getTopActivity().startForegroundService(intent);
                                    } else {
                                        ActivityUtils.getTopActivity().startService(intent);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }


                }
                break;
        }
    }


}
