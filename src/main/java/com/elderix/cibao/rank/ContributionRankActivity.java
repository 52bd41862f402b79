/*
 * Hosts two rank lists for one room and switches between them with two tabs. It reads the room
 * owner's id from the intent extras and closes at once when it is missing. Otherwise it creates
 * two RankTopFragment instances for rank types 0 and 1 and loads both into one container with the
 * first shown. Each tab click updates the selected state and shows its fragment.
 */
package com.elderix.cibao.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.vocie.yidui.R;

//房间贡献排行
public class ContributionRankActivity extends BaseActivity {

    @BindView(R.id.status_bar_color_view)
    View statusBarColorView;
    @BindView(R.id.tv_meili)
    TextView tvMeili;//魅力
    @BindView(R.id.tv_gongxian)
    TextView tvGongxian;//贡献


    /**
     * Both are created in initView and stay null if the activity finishes early there.
     */
    private RankTopFragment contributionFragment, charmFragment;

    private String roomUserId;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        config.setToolbar(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.contri_rank_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            roomUserId = bundle.getString("roomUserId");
        }

        // ObjectUtils.isEmpty treats both null and an empty string as missing, so either one ends
        // the activity before any fragment is created.
        if (ObjectUtils.isEmpty(roomUserId)) {
            finish();
            return;
        }

        BarUtils.setStatusBarColor(statusBarColorView, ColorUtils.getColor(R.color.white));

        charmFragment = RankTopFragment.getInstance(roomUserId, 0);
        contributionFragment = RankTopFragment.getInstance(roomUserId, 1);

        // Index 0 makes charmFragment the one shown first, which is why tvMeili starts selected
        // below.
        loadMultipleRootFragment(R.id.fl_fragment_container, 0, charmFragment, contributionFragment);

        tvMeili.setSelected(true);
        tvGongxian.setSelected(false);
    }

    /**
     * Back finishes the activity whichever fragment is showing.
     */
    @Override
    public void onBackPressedSupport() {
        finish();
    }

    /**
     * Each tab click marks one tab selected and the other not, keeping the tab state in step with
     * the fragment passed to showHideFragment.
     */
    @OnClick({R.id.iv_back, R.id.tv_meili, R.id.tv_gongxian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.tv_meili:
                tvMeili.setSelected(true);
                tvGongxian.setSelected(false);
                showHideFragment(charmFragment);
                break;
            case R.id.tv_gongxian:
                tvMeili.setSelected(false);
                tvGongxian.setSelected(true);
                showHideFragment(contributionFragment);
                break;
        }
    }
}
