/*
 * Shows a room's charm ranking: a fragment built with a room user id and rank type requests the
 * list from the server, puts the first three entries on a podium and the rest in a list.
 * `initView` reads the arguments stored by `getInstance` and starts `loadData`. `loadData` signs
 * the parameters and fetches the ranking; its callback either passes the entries to `resovleData`
 * or switches to the empty view through `setViewVisible`. `resovleData` fills the podium slots
 * through `setNo1View`, `setNo2View` and `setNo3View`, then builds the list adapter. Each podium
 * slot and each list row opens that user's profile when tapped.
 */
package com.elderix.cibao.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.CharmData;
import com.elderix.project.model.data.ListBottomData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharmFragment extends RankTopFragment {
    /**
     * Containers of podium slots 1 to 3, plus their rank badges and the empty-state text;
     * `setViewVisible` shows or hides them together.
     */
    @BindView(R.id.lin_no1)
    LinearLayout llNo1;
    @BindView(R.id.lin_no2)
    LinearLayout llNo2;
    @BindView(R.id.llNo3)
    LinearLayout llNo3;
    @BindView(R.id.iv_rank1)
    ImageView ivRank1;
    @BindView(R.id.iv_rank2)
    ImageView ivRank2;
    @BindView(R.id.iv_rank3)
    ImageView ivRank3;
    @BindView(R.id.empty_text_title)
    TextView emptyView;

    /**
     * Views of podium slot 1, filled by `setNo1View`: avatar, animated frame, nickname, sex, VIP
     * level, treasure and charm levels, and the charm total with its label.
     */
    @BindView(R.id.iv_user_head1)
    ImageView ivUserHead1;
    @BindView(R.id.iv_head_frmale1)
    SVGAImageView ivHeadFrmale1;
    @BindView(R.id.tv_nick1)
    TextView tvNick1;
    @BindView(R.id.iv_user_sex1)
    ImageView ivUserSex1;
    @BindView(R.id.iv_user_lev1)
    ImageView ivUserLev1;
    @BindView(R.id.iv_treasure_lev1)
    ImageView ivTreasureLev1;
    @BindView(R.id.iv_charm_lev1)
    ImageView ivCharmLev1;
    @BindView(R.id.tv_caifu_count)
    TextView tvCaifuCount1;
    @BindView(R.id.tv_caifu_count_tip)
    TextView tvCaifuCountTip1;

    /**
     * Views of podium slot 2, filled by `setNo2View` in the same way as slot 1.
     */
    @BindView(R.id.iv_user_head2)
    ImageView ivUserHead2;
    @BindView(R.id.iv_head_frmale2)
    SVGAImageView ivHeadFrmale2;
    @BindView(R.id.tv_nick2)
    TextView tvNick2;
    @BindView(R.id.iv_user_lev2)
    ImageView ivUserLev2;
    @BindView(R.id.iv_user_sex2)
    ImageView ivUserSex2;
    @BindView(R.id.iv_treasure_lev2)
    ImageView ivTreasureLev2;
    @BindView(R.id.iv_charm_lev2)
    ImageView ivCharmLev2;
    @BindView(R.id.tv_caifu_count2)
    TextView tvCaifuCount2;
    @BindView(R.id.tv_caifu_count2_tip)
    TextView tvCaifuCount2Tip;

    /**
     * Views of podium slot 3, filled by `setNo3View` in the same way as slot 1.
     */
    @BindView(R.id.iv_user_head3)
    ImageView ivUserHead3;
    @BindView(R.id.iv_head_frmale3)
    SVGAImageView ivHeadFrmale3;
    @BindView(R.id.tv_nick3)
    TextView tvNick3;
    @BindView(R.id.iv_user_sex3)
    ImageView ivUserSex3;
    @BindView(R.id.iv_user_lev3)
    ImageView ivUserLev3;
    @BindView(R.id.iv_treasure_lev3)
    ImageView ivTreasureLev3;
    @BindView(R.id.iv_charm_lev3)
    ImageView ivCharmLev3;
    @BindView(R.id.tv_caifu_count3)
    TextView tvCaifuCount3;
    @BindView(R.id.tv_caifu_count3_tip)
    TextView tvCaifuCount3Tip;

    @BindView(R.id.rank_recycle_view)
    RecyclerView recyclerView;

    /**
     * Sent as `typeid`; keeps 1 only when the fragment has no arguments, because if arguments
     * exist without a "rankType" key, `getInt` gives 0.
     */
    private int rankType = 1;
    private int clickIndex = 0;

    /**
     * Sent as `roomuserid`; stays null when no arguments were set.
     */
    private String roomUserId;

    /**
     * Passes the two values through the fragment arguments rather than fields, so they are read
     * back in `initView`.
     */
    public static CharmFragment getInstance(String roomUserId, int rankType) {
        CharmFragment fragment = new CharmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomUserId", roomUserId);
        bundle.putInt("rankType", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_charm;
    }

    @Override
    protected void initView() {
        // Reads the values before `loadData`, because the request parameters are built from these
        // fields.
        Bundle bundle = getArguments();
        if (null != bundle) {
            roomUserId = bundle.getString("roomUserId");
            rankType = bundle.getInt("rankType");
        }

        loadData();
    }

    private void loadData() {
        String url = "Api/piaoliupingroomrankcharm.aspx";
        Map<String, String> params = new HashMap<>();
        // The current user id comes from shared preferences, with "" when none is stored.
        params.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        params.put("roomuserid", roomUserId);
        params.put("typeid", String.valueOf(rankType));

        // The signature is computed over the three parameters above and only then added, so `sign`
        // is not part of its own input.
        String sign = CommonUtils.signAfterMd5(params);
        params.put("sign", sign);

        PPHttp.get(url)
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<CharmData>>() {
                    @Override
                    public void onHttpSuccess(List<CharmData> data) {
                        // The current user is dropped from the top of the list
                        if (ObjectUtils.isNotEmpty(data) && data.get(0).getUserid().equals(UserManager.getInstance().getUserId())) {
                            data.remove(0);
                        }
                        // If removing the user leaves the list empty, `resovleData` returns at
                        // once and the views keep their previous state.
                        resovleData(data);
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        // A failed request hides the podium and list and shows the empty text, the
                        // same as an empty result but without the toast.
                        setViewVisible(false);
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        ToastUtils.showShort("暂无数据");
                        setViewVisible(false);
                    }
                });
    }

    /**
     * The visibility of `llNo1` is the single source: every other podium and list view copies it,
     * so `llNo1` must be set first.
     */
    public void setViewVisible(boolean isVisible) {
        if (isVisible) {
            llNo1.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            llNo1.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        llNo2.setVisibility(llNo1.getVisibility());
        llNo3.setVisibility(llNo1.getVisibility());
        ivRank1.setVisibility(llNo1.getVisibility());
        ivRank2.setVisibility(llNo1.getVisibility());
        ivRank3.setVisibility(llNo1.getVisibility());
        recyclerView.setVisibility(llNo1.getVisibility());
    }

    private void resovleData(List<CharmData> data) {
        // Empty or null input returns without touching any view.
        if (ObjectUtils.isEmpty(data)) return;

        // Slot 1 is filled before the views are made visible.
        setNo1View(data.get(0));

        setViewVisible(true);

        // Fills only the slots that have an entry: with 2 entries slot 2 is filled and slot 3 is
        // left as it was; with 1 entry neither is filled.
        if (data.size() >= 3) {
            setNo2View(data.get(1));
            setNo3View(data.get(2));
        } else if (data.size() == 2) {
            setNo2View(data.get(1));
        }

        recyclerView.setHasFixedSize(true);
        // The layout manager turns off the `RecyclerView`'s own vertical scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Entries after the top three go into the list, followed by a bottom marker
        List<Object> giftDataList = new ArrayList<>();
        // With 5 entries, indices 3 and 4 are added, each with type 1 set, and the bottom marker
        // makes 3 rows in all; with 3 or fewer entries the list holds only the marker.
        for (int i = 3; i < data.size(); i++){
            data.get(i).setType(1);
            giftDataList.add(data.get(i));
        }
        giftDataList.add(new ListBottomData());
        ItemListAdapter adapter = new ItemListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(giftDataList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only ranking rows react to taps, so the bottom marker does nothing; a failure while
            // opening the profile is caught and shown as a toast.
            if (adapter.getData().get(position) instanceof CharmData) {
                try {
                    CommonUtils.goPersonMain(getContext(), ((CharmData) adapter.getData().get(position)).getUserid());
                } catch (Exception e) {
                    ToastUtils.showShort("获取失败");
                }
            }
        });
    }

    private void setNo1View(CharmData data) {
        ImageLoader.displayCircleImg(getContext(), data.getSend_user_pic(), ivUserHead1);
        // The frame animation is parsed asynchronously and started only on success; on error the
        // frame view is left as it was.
        SVGAAnimUtil.loadAnimation(new SVGAParser(getContext()), data.getSend_user_employ_frame(), new SVGAAnimUtil.SVGAAnimListener() {
            @Override
            public void onSVGASuccess(SVGAVideoEntity entity) {
                ivHeadFrmale1.setVideoItem(entity);
                ivHeadFrmale1.startAnimation();
            }

            @Override
            public void onSVGAError() {

            }
        });
        tvNick1.setText(data.getSend_name_nike());
        ImageLoader.displayImg(getContext(), data.getSend_user_sex_addres(), ivUserSex1);
        // The VIP icon is made visible only for a non-empty address; otherwise its visibility is
        // not changed here.
        if (null != data.getSend_user_vip_pic_addres() && !data.getSend_user_vip_pic_addres().isEmpty()) {
            ivUserLev1.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getSend_user_vip_pic_addres(), ivUserLev1);
        }
        ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev1);
        ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev1);
        tvCaifuCountTip1.setText("魅力值：");
        // The charm total is set from `getMoneyall` under the charm label set just above.
        tvCaifuCount1.setText(data.getMoneyall());
        // A tap anywhere on the slot opens that entry's profile.
        llNo1.setOnClickListener(view -> CommonUtils.goPersonMain(getContext(), data.getUserid()));
    }

    /**
     * Same steps as `setNo1View`, applied to the slot 2 views.
     */
    private void setNo2View(CharmData data) {
        ImageLoader.displayCircleImg(getContext(), data.getSend_user_pic(), ivUserHead2);
        SVGAAnimUtil.loadAnimation(new SVGAParser(getContext()), data.getSend_user_employ_frame(), new SVGAAnimUtil.SVGAAnimListener() {
            @Override
            public void onSVGASuccess(SVGAVideoEntity entity) {
                ivHeadFrmale2.setVideoItem(entity);
                ivHeadFrmale2.startAnimation();
            }

            @Override
            public void onSVGAError() {

            }
        });
        tvNick2.setText(data.getSend_name_nike());
        ImageLoader.displayImg(getContext(), data.getSend_user_sex_addres(), ivUserSex2);
        if (null != data.getSend_user_vip_pic_addres() && !data.getSend_user_vip_pic_addres().isEmpty()) {
            ivUserLev2.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getSend_user_vip_pic_addres(), ivUserLev2);
        }
        ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev2);
        ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev2);
        tvCaifuCount2Tip.setText("魅力值：");
        tvCaifuCount2.setText(data.getMoneyall());
        llNo2.setOnClickListener(view -> CommonUtils.goPersonMain(getContext(), data.getUserid()));
    }

    /**
     * Same steps as `setNo1View`, applied to the slot 3 views.
     */
    private void setNo3View(CharmData data) {
        ImageLoader.displayCircleImg(getContext(), data.getSend_user_pic(), ivUserHead3);
        SVGAAnimUtil.loadAnimation(new SVGAParser(getContext()), data.getSend_user_employ_frame(), new SVGAAnimUtil.SVGAAnimListener() {
            @Override
            public void onSVGASuccess(SVGAVideoEntity entity) {
                ivHeadFrmale3.setVideoItem(entity);
                ivHeadFrmale3.startAnimation();
            }

            @Override
            public void onSVGAError() {

            }
        });
        tvNick3.setText(data.getSend_name_nike());
        ImageLoader.displayImg(getContext(), data.getSend_user_sex_addres(), ivUserSex3);
        if (null != data.getSend_user_vip_pic_addres() && !data.getSend_user_vip_pic_addres().isEmpty()) {
            ivUserLev3.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(getContext(), data.getSend_user_vip_pic_addres(), ivUserLev3);
        }
        ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev3);
        ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev3);
        tvCaifuCount3Tip.setText("魅力值：");
        tvCaifuCount3.setText(data.getMoneyall());
        llNo3.setOnClickListener(view -> CommonUtils.goPersonMain(getContext(), data.getUserid()));
    }
}
