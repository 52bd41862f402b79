/*
 * Shows one user's level page, where the type argument picks which endpoint to query and which
 * footer text to show. getInstance stores the type, initView reads it and builds a three-column
 * icon grid with a header and footer, and onLazyInitView starts the request. A successful reply
 * fills the level views through initLevelData and appends icons to the list shared with the
 * adapter.
 */
package com.elderix.cibao.level;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.elderix.cibao.level.adapter.LevelIconAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.LevelData;
import com.elderix.tutuyue.bean.LevelIcon;
import com.elderix.tutuyue.bean.LevelResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineLevelWealthFragment extends BaseFragment {

    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_up_tip)
    TextView tvUpTip;
    @BindView(R.id.pb_level)
    ProgressBar pbLevel;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rv_icon)
    RecyclerView rvIcon;
    /**
     * The same list instance goes to the adapter and is refilled later, so fragment and adapter
     * share it.
     */
    ArrayList<LevelIcon> list = new ArrayList<>();
    LevelIconAdapter adapter;
    TextView tvContent;
    /**
     * 0 or 1 as passed to getInstance; read in initView and used by getData and getFooterView.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine_level_wealth;
    }

    @Override
    protected void initView() {
        // Requires the arguments set through getInstance, and must be read before getFooterView,
        // which branches on type.
        type = getArguments().getInt("type");
        rvIcon.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new LevelIconAdapter(list);
        // Header and footer are added before the adapter is attached to the list.
        adapter.addHeaderView(getHeadView());
        adapter.addFooterView(getFooterView());
        rvIcon.setAdapter(adapter);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The request starts when the base class runs lazy initialisation, not in initView.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed while the map holds only userid and is added afterwards, so it does
        // not cover itself.
        map.put("sign", CommonUtils.signAfterMd5(map));

        // type 1 queries the first path and any other value the second; bindUntilDestroy ties the
        // request to the fragment's lifetime.
        PPHttp.get(type == 1 ? "Api/piaoliupingUserCharmLevel.aspx" : "Api/piaoliupingUserTreasureLevel.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<LevelResponse>>() {
                    @Override
                    public void onHttpSuccess(List<LevelResponse> data1) {
                        // Element 0 carries user data whose first entry fills the level views, and
                        // element 1 carries icons; each part is skipped when missing, so a
                        // one-element reply updates only the level views.
                        if (data1 != null && data1.size() > 0) {
                            if (data1.get(0).getUserData() != null && data1.get(0).getUserData().size() > 0) {
                                initLevelData(data1.get(0).getUserData().get(0));
                            }
                            if (data1.size() > 1 && data1.get(1).getIconData() != null) {
                                // Icons are appended to the existing list, and that same list is
                                // passed back to the adapter.
                                list.addAll(data1.get(1).getIconData());
                                adapter.setNewData(list);
                            }
                        }

                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // A reply with no data shows the base empty state.
                        showEmpty();
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {

                    }
                });
    }

    private void initLevelData(LevelData data) {
        ImageLoader.displayImg(getContext(), data.getIcon(), ivLevel);
        tvCurrent.setText(data.getCurrentLevelExt());
        tvLevel.setText(data.getCurrentLevelExt());
        tvNext.setText(data.getNextLevelExt());
        // The tip combines the experience still needed with the next level's name.
        tvUpTip.setText("还差" + data.getNeedExp() + "经验升级为“" + data.getNextLevelExt() + "”等级");
        tvCurrentNum.setText(String.valueOf(data.getUserExp()));
        // The bar runs from 0 to maxExp and is filled to userExp; for example max 1000 and exp 250
        // fills a quarter.
        pbLevel.setMax(data.getMaxExp());
        pbLevel.setProgress(data.getUserExp());
        // Measuring with UNSPECIFIED gives the label its natural width even before layout has run.
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tvCurrentNum.measure(spec, spec);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCurrentNum.getLayoutParams();
        // The left margin centres the label over the fill point: bar width 600, progressExt 0.25
        // and label width 81 give 150 - 40 = 110, as the half width uses integer division. If the
        // bar has not been laid out, getWidth is 0 and the margin becomes minus half the label
        // width.
        layoutParams.setMargins((int) (pbLevel.getWidth() * data.getProgressExt() - tvCurrentNum.getMeasuredWidth() / 2), 0, 0, SizeUtils.dp2px(4));
        tvCurrentNum.setLayoutParams(layoutParams);
    }

    /**
     * The only shown path that sets the type argument initView reads.
     */
    public static MineLevelWealthFragment getInstance(int type) {
        MineLevelWealthFragment fragment = new MineLevelWealthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private View getHeadView() {
        // Inflating with no parent leaves the root's layout_ attributes from the XML unapplied.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_mine_level_wealth_header, null);
    }

    private View getFooterView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_mine_level_wealth_footer, null);
        tvContent = view.findViewById(R.id.tv_content);
        // Type 0 gets a two-step text, any other type a single line.
        if (type == 0)
            tvContent.setText("1.许愿瓶许愿；\n2.最快的升级方式还是送礼物给主播哦。");
        else {
            tvContent.setText("1.成为主播礼物收益。");
        }
        return view;

    }
}
