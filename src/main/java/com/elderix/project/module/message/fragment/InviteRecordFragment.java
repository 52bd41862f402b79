/*
 * Shows the current user's invite records in a list and opens a user's profile when a record row
 * is tapped. initView builds the adapter, shows the loading state and calls loadData. The loadData
 * callback switches between the empty, retry and content states, and onRetry reruns the same
 * request. The isFirstLoad flag is shared by the callback and onRetry, and it decides whether a
 * failure shows the retry page or only a toast.
 */
package com.elderix.project.module.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.InviteRecordData;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请记录的fragment
 */

public class InviteRecordFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The arguments are an empty Bundle, and nothing in this class reads them back.
     */
    public static InviteRecordFragment getInstance() {
        InviteRecordFragment myItemFragment = new InviteRecordFragment();
        Bundle bundle = new Bundle();
        myItemFragment.setArguments(bundle);
        return myItemFragment;
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private ItemListAdapter mAdapter;
    private List<MultiItemEntity> mDataList = new ArrayList<>();

    /**
     * Stays true until the first success or the first error. While it is true, an error shows the
     * retry page instead of a toast.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_invite_record;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is turned off, so requests run only from initView and onRetry.
        refreshLayout.setEnabled(false);
        mAdapter = new ItemListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        showLoading();
        loadData();
    }

    private void loadData() {
        Map map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        // The sign is put last, so signAfterMd5 receives a map that holds only userid.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("http://api.example:9001/Api/piaoliupinguser_referrer/user_referrer.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<InviteRecordData>>() {
                    @Override
                    public void onHttpSuccess(List<InviteRecordData> data) {
                        // A null or empty list shows the empty page and leaves isFirstLoad
                        // unchanged.
                        if (ObjectUtils.isEmpty(data)) {
                            showEmpty();
                        } else {
                            isFirstLoad = false;
                            // The records are appended to mDataList, which is not cleared first.
                            mDataList.addAll(data);
                            mAdapter.setNewData(mDataList);
                            showContent();
                        }
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(msg);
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
        // Resetting the flag makes another failure show the retry page again instead of a toast.
        isFirstLoad = true;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only InviteRecordData entries open a profile; other item types in the list are ignored.
        if (adapter.getData().get(position) instanceof InviteRecordData) {
            InviteRecordData data = (InviteRecordData) adapter.getData().get(position);
            CommonUtils.goPersonMain(getContext(), data.getUserid());
        }
    }
}
