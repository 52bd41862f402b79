/*
 * Loads the signed-in user's relation list in one unpaged request and shows it. A tap on a row
 * picks the other party of the relation: the acceptor when the row's sender is the current user,
 * otherwise the sender. In reward mode that party is posted as a RewardUserEvent and
 * ContactPersonActivity is finished. Otherwise that party's profile opens.
 */
package com.elderix.project.module.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.RewardUserEvent;
import com.elderix.project.model.data.HaremRelationsData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 后宫关系
 */
public class HaremRelationsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ItemListAdapter mAdapter;

    /**
     * Copied from the arguments in initView. It decides whether a tap selects a reward target or
     * opens a profile.
     */
    private boolean isFromReward;

    private List<MultiItemEntity> mDataList = new ArrayList<>();

    /**
     * Decides whether a failed request shows the retry screen or only a toast.
     */
    private boolean isFirstLoad = true;

    public static HaremRelationsFragment getInstance(boolean isFromReward) {
        HaremRelationsFragment fragment = new HaremRelationsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromReward", isFromReward);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_harem_relations;
    }

    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromReward = bundle.getBoolean("isFromReward", false);
        }

        // Pull-to-refresh is switched off. The list loads once here, and again only through
        // onRetry.
        refreshLayout.setEnabled(false);
        mAdapter = new ItemListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        showLoading();
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from preferences. The signature is computed over that one entry before
        // "sign" is added.
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupinguserrelationslist.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<HaremRelationsData>>() {
                    @Override
                    public void onHttpSuccess(List<HaremRelationsData> rowsBeans) {
                        // A null or empty list shows the empty state and leaves isFirstLoad
                        // unchanged.
                        if (ObjectUtils.isEmpty(rowsBeans)) {
                            showEmpty();
                            return;
                        }
                        isFirstLoad = false;
                        // Rows are appended to mDataList, then the full list is given to the
                        // adapter.
                        mDataList.addAll(rowsBeans);
                        mAdapter.setNewData(mDataList);
                        showContent();
                    }

                    @Override
                    public void onHttpError(String type, String message) {
                        // Only the first failure shows the retry screen. Later failures show the
                        // message and keep the current content.
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(message);
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        showEmpty();
                    }
                });
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Sets isFirstLoad again so that another failure shows the retry screen once more.
        isFirstLoad = true;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only HaremRelationsData rows react to a tap.
        if (adapter.getData().get(position) instanceof HaremRelationsData) {

            HaremRelationsData relationsData = (HaremRelationsData) adapter.getData().get(position);

            // Sends the other party's id and name to RewardUserEvent subscribers, then finishes
            // the contacts screen.
            if (isFromReward) {
                if (relationsData.getSend_userid().equals(UserManager.getInstance().getUserId())) {
                    EventBus.getDefault().post(new RewardUserEvent(relationsData.getAccpet_userid(), relationsData.getAccpet_username()));
                } else {
                    EventBus.getDefault().post(new RewardUserEvent(relationsData.getSend_userid(), relationsData.getSend_username()));
                }
                ActivityUtils.finishActivity(ContactPersonActivity.class);
            } else {
                // The same sender check decides which profile to open.
                if (relationsData.getSend_userid().equals(UserManager.getInstance().getUserId())) {
                    CommonUtils.goPersonMain(getContext(), relationsData.getAccpet_userid());
                } else {
                    CommonUtils.goPersonMain(getContext(), relationsData.getSend_userid());
                }
            }
        }
    }
}
