/*
 * Shows a user's profile summary tab: online state, constellation, signature, and short previews
 * of medals, intimate relations and received gifts, each with a link to a full page. initView
 * takes the PersonalCenterData passed under the "data" argument key and sets up three four-column
 * grids. It then hands that object to resolveData. resolveData fills the text views, merges the
 * locally stored medal catalogue with the medals the user owns, and pushes at most four items into
 * each grid. Without that argument no adapter is created and nothing is filled.
 */
package com.elderix.project.module.common.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.person.GiftActivity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.data.PersonalCenterData;
import com.elderix.project.model.data.UserRelationsIconData;
import com.elderix.project.module.encounter.MyIntimacyActivity;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.elderix.tutuyue.mvpactivity.adapter.PerDecorateRecyAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.PerRelationAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.PergiftRecyAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the item-click callback only for the medal grid; the relation grid uses its own
 * anonymous listener.
 */
public class InfoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.gift_recycle_view)
    RecyclerView giftRecycleView;//礼物View
    @BindView(R.id.decoration_recycle_view)
    RecyclerView decorationRecycleView;//装饰View

    @BindView(R.id.tv_state)
    TextView tvState;//在线状态
    @BindView(R.id.tv_star)
    TextView tvStar;//星座
    @BindView(R.id.tv_sign)
    TextView tvSign;//个性签名
    @BindView(R.id.tv_relation)
    TextView tvRelation;//亲密关系
    @BindView(R.id.recycle_view_relation)
    RecyclerView rvRelation;
    @BindView(R.id.tv_gift)
    TextView tvGift;//礼物墙
    @BindView(R.id.tv_medal)
    TextView tvMedal;//勋章

    @BindView(R.id.ll_relation_none)
    LinearLayout llRelationNone;

    @BindView(R.id.iv_head_frame1)
    ImageView ivFrame1;
    @BindView(R.id.iv_head_frame2)
    ImageView ivFrame2;
    @BindView(R.id.iv_head_frame3)
    ImageView ivFrame3;
    @BindView(R.id.tv_relation_name1)
    TextView tvRelationName1;
    @BindView(R.id.tv_relation_name2)
    TextView tvRelationName2;
    @BindView(R.id.tv_relation_name3)
    TextView tvRelationName3;
    /**
     * Adapters are created once in initView and later refilled through setNewData, so resolveData
     * must only run after they exist.
     */
    private PergiftRecyAdapter pergiftRecyAdapter;
    private PerDecorateRecyAdapter perDecorateRecyAdapter;
    /**
     * These lists are handed to the adapter constructors; resolveData never writes to them and
     * passes new lists to setNewData instead.
     */
    private List<PersonalCenterData.UserGiftBean> pergifts;
    private List<UserMedalBean> decorBeans;
    /**
     * Kept so the relation click listener can tell which side of a relation is the shown user.
     */
    private PersonalCenterData personalCenterData;

    @Override
    protected int getLayout() {
        return R.layout.fragment_info;
    }

    private List<PersonalCenterData.UserRelationsBean> userRelationsBeans;
    private PerRelationAdapter perRelationAdapter;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            personalCenterData = (PersonalCenterData) bundle.getSerializable("data");
            if (personalCenterData != null) {
                // Each grid shows four items per row and never scrolls vertically itself;
                // resolveData caps each grid at four items, so one row holds them all.
                giftRecycleView.setHasFixedSize(true);
                giftRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                pergiftRecyAdapter = new PergiftRecyAdapter(pergifts, getContext());
                giftRecycleView.setAdapter(pergiftRecyAdapter);

                decorationRecycleView.setHasFixedSize(true);
                decorationRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                perDecorateRecyAdapter = new PerDecorateRecyAdapter(decorBeans, getContext());
                decorationRecycleView.setAdapter(perDecorateRecyAdapter);
                // Medal taps go to onItemClick below, which shows the tapped medal's create_sys
                // text.
                perDecorateRecyAdapter.setOnItemClickListener(this);
                //亲密关系
                rvRelation.setHasFixedSize(true);
                rvRelation.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                perRelationAdapter = new PerRelationAdapter(userRelationsBeans, personalCenterData.getUserid());
                rvRelation.setAdapter(perRelationAdapter);
                perRelationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the profile of the other party. If the shown user sent the
                        // relation, it opens the accepter; otherwise it opens the sender. Example:
                        // for shown user 10, both relation 10→25 and relation 25→10 open user 25.
                        if (adapter.getData().get(position) instanceof PersonalCenterData.UserRelationsBean) {
                            if (personalCenterData != null && ((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getSend_userid().equals(personalCenterData.getUserid())) {
                                CommonUtils.goPersonMain(getContext(), (((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getAccpet_userid()));
                            } else {
                                CommonUtils.goPersonMain(getContext(), (((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getSend_userid()));
                            }

                        }
                    }
                });
                // Must come after all three adapters are created, because resolveData writes into
                // them.
                resolveData(personalCenterData);
            }
        }

    }

    /**
     * Every step is inside one try. An exception at any point leaves the remaining sections and
     * click handlers unset, and the exception is discarded without any report.
     */
    private void resolveData(PersonalCenterData personInfoBean) {
        try {
            tvState.setText(String.format("在线状态：%s", personInfoBean.getUser_login_state()));
            tvStar.setText(String.format("星座：%s", personInfoBean.getUser_constellation()));
            tvSign.setText(String.format("签名：%s", personInfoBean.getUser_Signature()));
            //勋章
            List<UserMedalBean> list = DbHelper.getInstance().getDaoSession().getUserMedalBeanDao().loadAll();
            if (list != null && list.size() > 0) {
                if (personInfoBean.getUser_medal() != null) {
                    if (personInfoBean.getUser_medal().size() > 0) {
                        // For each catalogue medal, the inner loop sets have to false on every
                        // mismatch until a match sets it true and stops. The final flag is
                        // therefore true exactly when some xu_id matches. Example: catalogue ids 3
                        // and 7, owned xu_id "7" leaves medal 3 false and medal 7 true with
                        // orderNum 100. Unmatched medals keep their stored orderNum, and if the
                        // user has no medals the flags stay as loaded.
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < personInfoBean.getUser_medal().size(); j++) {
                                if (String.valueOf(list.get(i).getId()).equals(personInfoBean.getUser_medal().get(j).getXu_id())) {
                                    list.get(i).setHave(true);
                                    list.get(i).setOrderNum(100);
                                    break;
                                } else {
                                    list.get(i).setHave(false);
                                }
                            }
                        }
                    }
                }
                if (ObjectUtils.isNotEmpty(list)) {
                    // With more than four medals, the list is sorted by UserMedalBean's own
                    // ordering and only the first four are shown. Four or fewer are shown in load
                    // order, unsorted.
                    if (list.size() > 4) {
                        Collections.sort(list);
                        perDecorateRecyAdapter.setNewData(list.subList(0, 4));
                    } else {
                        perDecorateRecyAdapter.setNewData(list);
                    }
                }
            }

            //亲密关系
            if (personInfoBean.getUser_relations() != null && personInfoBean.getUser_relations().size() > 0) {
                llRelationNone.setVisibility(View.GONE);
                // A fresh list receives at most the first four relations, so the grid is capped at
                // four and never gets a subList view of the profile's list.
                List<PersonalCenterData.UserRelationsBean> userRelationsBeans = new ArrayList<>();
                if (personInfoBean.getUser_relations().size() > 4) {
                    userRelationsBeans.addAll(personInfoBean.getUser_relations().subList(0, 4));
                } else {
                    userRelationsBeans.addAll(personInfoBean.getUser_relations());
                }
                perRelationAdapter.setNewData(userRelationsBeans);
            } else {
                // With no relations, the placeholder is shown. Its three fixed slots are filled
                // from stored icon rows whose group key equals one of three labels; a label with
                // no matching row leaves its slot as laid out.
                llRelationNone.setVisibility(View.VISIBLE);
                List<UserRelationsIconData> userRelationsIconData = DbHelper.getInstance().getDaoSession().getUserRelationsIconDataDao().loadAll();
                for (int icon = 0; icon < userRelationsIconData.size(); icon++) {
                    if (userRelationsIconData.get(icon).getGroup_key().equals("处CP")) {
                        tvRelationName1.setText("处CP");
                        ImageLoader.displayImg(getContext(), userRelationsIconData.get(icon).getGroup_values(), ivFrame1);
                    } else if (userRelationsIconData.get(icon).getGroup_key().equals("基友")) {
                        tvRelationName2.setText("基友");
                        ImageLoader.displayImg(getContext(), userRelationsIconData.get(icon).getGroup_values(), ivFrame2);
                    } else if (userRelationsIconData.get(icon).getGroup_key().equals("闺蜜")) {
                        tvRelationName3.setText("闺蜜");
                        ImageLoader.displayImg(getContext(), userRelationsIconData.get(icon).getGroup_values(), ivFrame3);
                    }
                }
            }

            // The relation, gift and medal links each pass the same profile object under the
            // "data" key. MedalActivity reads it back from its intent extras under that key.
            tvRelation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", personInfoBean);
                    ActivityUtils.startActivity(bundle, MyIntimacyActivity.class);
                }
            });
            //礼物
            if (personInfoBean.getUser_gift() != null && personInfoBean.getUser_gift().size() > 0) {
                // Gifts are capped at four; when there are none, the gift adapter keeps the list
                // it was built with.
                if (personInfoBean.getUser_gift().size() > 4) {
                    pergiftRecyAdapter.setNewData(personInfoBean.getUser_gift().subList(0, 4));
                } else {
                    pergiftRecyAdapter.setNewData(personInfoBean.getUser_gift());
                }
            }
            tvGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", personInfoBean);
                    ActivityUtils.startActivity(bundle, GiftActivity.class);
                }
            });
            tvMedal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", personInfoBean);
                    ActivityUtils.startActivity(bundle, MedalActivity.class);
                }
            });
        } catch (Exception ignored) {
        }
    }


    /**
     * Only the medal grid registers this listener. The instanceof check skips items of any other
     * type, and any exception while reading the item is discarded.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (adapter.getData().get(position) instanceof UserMedalBean) {
                ToastUtils.showShort(((UserMedalBean) adapter.getData().get(position)).getCreate_sys());
            }
        } catch (Exception ignored) {
        }
    }
}
