/*
 * Fetches the current user's exchange records over HTTP once when the screen opens and lists them.
 * initView shows the loading state and calls loadData, which signs the request parameters and
 * hands the results to ItemListAdapter through mDataList. Each callback ends in the content or
 * retry state, and isFirstLoad decides whether a failure replaces the screen with the retry view
 * or only shows a toast.
 */
package com.elderix.project.module.live;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.model.data.UserExchangeListData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuibaoRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar_huibao)
    Toolbar mToolbar;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private ItemListAdapter mAdapter;

    private List<MultiItemEntity> mDataList = new ArrayList<>();

    /**
     * Cleared after the first non-empty success or the first error, so only an error before either
     * of them shows the retry view.
     */
    private boolean isFirstLoad = true;


    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_huibao_record;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_161942));
        BarUtils.addMarginTopEqualStatusBarHeight(mToolbar);
        BarUtils.setStatusBarLightMode(this, false);

    }

    @Override
    protected void initView() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        mAdapter = new ItemListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The adapter shows this view while it has no rows, which covers an empty or failed
        // response.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));

        showLoading();
        loadData();
    }


    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // userid comes from the user_ID preference, and is empty when that preference is absent.
        params.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        // sign is added last so CommonUtils.signAfterMd5 sees every other parameter, here only
        // userid.
        params.put("sign", CommonUtils.signAfterMd5(params));

        PPHttp.get("Api/piaoliupingUserExchangeList.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<UserExchangeListData>>() {
                    @Override
                    public void onHttpSuccess(List<UserExchangeListData> userExchangeListData) {
                        // An empty list shows the content state, which is the empty view, and
                        // leaves isFirstLoad set.
                        if (ObjectUtils.isEmpty(userExchangeListData)) {
                            showContent();
                            return;
                        }
                        isFirstLoad = false;
                        // Rows are appended to mDataList, and the same list is handed back to the
                        // adapter.
                        mDataList.addAll(userExchangeListData);
                        mAdapter.setNewData(mDataList);
                        showContent();
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        if (isFirstLoad) {
                            showRetry();
                            isFirstLoad = false;
                        } else {
                            ToastUtils.showShort(errorMessage);
                            showContent();
                        }

                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        showContent();

                    }
                });
    }

}
