/*
 * Shows a room's contribution ranking. On creation the fragment reads the room owner's id and a
 * rank type from its arguments, sends a signed GET request and renders the reply. A successful
 * reply first drops the head entry when it is the logged-in user. The next three entries then fill
 * three fixed podium slots, and the rest go into a non-scrolling list that ends with a footer
 * item. Error and empty replies hide the podium and list and show the empty text.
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

//房间贡献排行
public class ContributionFragment extends RankTopFragment {

    /**
     * The view fields below are assigned by ContributionFragment_ViewBinding and set back to null
     * by its unbind. setViewVisible copies llNo1's visibility to the other podium and list views.
     */
    @BindView(R.id.empty_text_title)
    TextView emptyView;
    @BindView(R.id.lin_no1)
    LinearLayout llNo1;
    @BindView(R.id.lin_no2)
    LinearLayout llNo2;
    @BindView(R.id.llNo3)
    LinearLayout llNo3;
    @BindView(R.id.rank_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_rank1)
    ImageView ivRank1;
    @BindView(R.id.iv_rank2)
    ImageView ivRank2;
    @BindView(R.id.iv_rank3)
    ImageView ivRank3;

    /**
     * Views of the first-place slot, filled by setNo1View; the second and third groups have the
     * same shape for setNo2View and setNo3View.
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


    @BindView(R.id.iv_user_head2)
    ImageView ivUserHead2;
    @BindView(R.id.iv_head_frmale2)
    SVGAImageView ivHeadFrmale2;
    @BindView(R.id.tv_nick2)
    TextView tvNick2;
    @BindView(R.id.iv_user_sex2)
    ImageView ivUserSex2;
    @BindView(R.id.iv_user_lev2)
    ImageView ivUserLev2;
    @BindView(R.id.iv_treasure_lev2)
    ImageView ivTreasureLev2;
    @BindView(R.id.iv_charm_lev2)
    ImageView ivCharmLev2;
    @BindView(R.id.tv_caifu_count2)
    TextView tvCaifuCount2;
    @BindView(R.id.tv_caifu_count2_tip)
    TextView tvCaifuCount2Tip;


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

    /**
     * Room owner id taken from the arguments and sent as roomuserid; it stays null if no arguments
     * were set.
     */
    private String roomUserId;


    /**
     * Sent as typeid. The default 1 only survives when there is no arguments bundle at all,
     * because Bundle.getInt returns 0 for a missing key.
     */
    private int rankType = 1;
    private int clickIndex = 0;


    /**
     * Packs both values under the keys that initView reads back, so the keys here and there must
     * match.
     */
    public static ContributionFragment getInstance(String roomId, int rankType) {
        ContributionFragment fragment = new ContributionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("roomUserId", roomId);
        bundle.putInt("rankType", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayout() {
        // Every id bound by ContributionFragment_ViewBinding must exist in this layout, because
        // each one is looked up as a required view.
        return R.layout.fragment_charm;
    }

    @Override
    protected void initView() {
        // Arguments are read before loadData so the request carries the room id and rank type;
        // calling loadData first would send null and the default type.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomUserId = bundle.getString("roomUserId");
            rankType = bundle.getInt("rankType");
        }
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The current user id comes from shared preferences and falls back to an empty string when
        // none is stored.
        String userId = SharepreferencesUtils.getString("user_ID", "");
        params.put("userid", userId);
        params.put("roomuserid", roomUserId);//房间主人id
        params.put("typeid", String.valueOf(rankType));
        // The signature is computed from the map as filled so far, so it covers only userid,
        // roomuserid and typeid; a parameter added after this line is sent but not signed.
        String netSign = CommonUtils.signAfterMd5(params);
        params.put("sign", netSign);
        PPHttp.<List<CharmData>>get("Api/piaoliupingroomranktreasure.aspx")
                .params(params)
                .lifeCycle(this.<List<CharmData>>bindUntilDestroy())
                .execute(new EduHttpCallBack<List<CharmData>>() {
                    @Override
                    public void onHttpSuccess(List<CharmData> data) {

                        // When the head of the list is the logged-in user, that entry is removed
                        // before rendering, so with [me, A, B, C] A lands in the first slot and B
                        // and C follow. If the reply held only that one entry, resovleData gets an
                        // empty list and returns without changing visibility.
                        if (ObjectUtils.isNotEmpty(data)) {
                            if (data.get(0).getUserid().equals(UserManager.getInstance().getUserId())) {
                                data.remove(0);
                            }
                        }
                        resovleData(data);
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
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
     * Sets llNo1 and the empty text to opposite states, then copies llNo1's state to the other two
     * podium rows, the three rank badges and the list, so all of them show or hide together
     * whatever the number of entries.
     */
    public void setViewVisible(boolean visible) {

        if (visible) {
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
        // A null or empty list returns before any view changes, leaving visibility as it was.
        if (ObjectUtils.isEmpty(data)) {
            return;
        }

        // Entry 0 is rendered before the content is made visible. Entries 1 and 2 fill the second
        // and third slots only when present, so with two entries the third slot keeps its layout
        // defaults.
        setNo1View(data.get(0));

        setViewVisible(true);

        if (data.size() >= 3) {
            setNo2View(data.get(1));
            setNo3View(data.get(2));
        } else if (data.size() == 2) {
            setNo2View(data.get(1));
        }
        recyclerView.setHasFixedSize(true);
        // The list's own vertical scrolling is switched off by overriding the layout manager; each
        // call creates a new manager and adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Entries from index 3 on are tagged with type 2 and listed, followed by one
        // ListBottomData footer that is always added. With 5 entries the list holds entries 3 and
        // 4 plus the footer; with 3 or fewer it holds only the footer.
        List<Object> itemList = new ArrayList<>();
        for (int i = 3; i < data.size(); i++) {
            CharmData charmData = data.get(i);
            charmData.setType(2);
            itemList.add(charmData);
        }
        itemList.add(new ListBottomData());
        ItemListAdapter listAdapter = new ItemListAdapter();
        recyclerView.setAdapter(listAdapter);
        listAdapter.setNewData(itemList);

        // The instanceof check skips the footer item; a failure while opening the profile is
        // caught and shown as a short toast.
        listAdapter.setOnItemClickListener(((baseQuickAdapter, view, i) -> {
            //点击进人详细界面
            if (listAdapter.getData().get(i) instanceof CharmData) {
                try {
                    CommonUtils.goPersonMain(getContext(), ((CharmData) listAdapter.getData().get(i)).getUserid());
                } catch (Exception e) {
                    ToastUtils.showShort("获取失败");
                }
            }
        }));

    }

    /**
     * Fills the first-place slot from one entry. Everything runs in one try block whose catch is
     * empty, so an exception part way through leaves the later views and the click listener unset.
     */
    private void setNo1View(CharmData data) {

        try {
            ImageLoader.displayCircleImg(getContext(), data.getSend_user_pic(), ivUserHead1);
            // The frame animation is parsed asynchronously and started only on success; on error
            // the frame view is left unchanged.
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

            // The level badge is made visible only when its image address is non-empty; otherwise
            // its visibility stays as the layout set it.
            if (data.getSend_user_vip_pic_addres() != null && !data.getSend_user_vip_pic_addres().isEmpty()) {
                ivUserLev1.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(getContext(), data.getSend_user_vip_pic_addres(), ivUserLev1);

            }

            ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev1);
            ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev1);
            tvCaifuCountTip1.setText("贡献值：");
            tvCaifuCount1.setText(data.getMoneyall());

            llNo1.setOnClickListener(v -> {
                CommonUtils.goPersonMain(getContext(), data.getUserid());
            });
        } catch (Exception e) {

        }

    }

    /**
     * Same steps as setNo1View for the second-place views, with the same empty catch, so a failure
     * leaves the rest of this slot unfilled.
     */
    private void setNo2View(CharmData data) {

        try {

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

            if (data.getSend_user_vip_pic_addres() != null && !data.getSend_user_vip_pic_addres().isEmpty()) {
                ivUserLev2.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(getContext(), data.getSend_user_vip_pic_addres(), ivUserLev2);
            }

            ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev2);
            ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev2);
            tvCaifuCount2Tip.setText("贡献值：");
            tvCaifuCount2.setText(data.getMoneyall());

            llNo2.setOnClickListener(v -> {
                CommonUtils.goPersonMain(getContext(), data.getUserid());
            });

        } catch (Exception e) {

        }


    }

    /**
     * Same steps as setNo1View for the third-place views; it is called only when the list has at
     * least three entries.
     */
    private void setNo3View(CharmData data) {

        try {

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
            if (data.getSend_user_vip_pic_addres() != null && !data.getSend_user_vip_pic_addres().isEmpty()) {
                ivUserLev3.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(getContext(), data.getSend_user_vip_pic_addres(), ivUserLev3);
            }

            ImageLoader.displayImg(getContext(), data.getSend_user_charm_lev_addres(), ivCharmLev3);
            ImageLoader.displayImg(getContext(), data.getSend_user_treasure_lev_addres(), ivTreasureLev3);
            tvCaifuCount3Tip.setText("贡献值：");
            tvCaifuCount3.setText(data.getMoneyall());

            llNo3.setOnClickListener(v -> {
                CommonUtils.goPersonMain(getContext(), data.getUserid());
            });

        } catch (Exception e) {

        }


    }

}
