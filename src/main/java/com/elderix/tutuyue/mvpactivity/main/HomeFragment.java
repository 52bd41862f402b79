/*
 * Home screen fragment with a horizontal row of tag shortcuts, a three-page ViewPager linked to a
 * tab bar, and a corner button whose role follows the current page. initView builds the tag list,
 * tracks the selected page in currentPosition and swaps the corner icon, and installs the page
 * adapter. onClickViewed reads currentPosition to decide whether the corner button opens the
 * publish dialog or a web page, while onItemClick maps a tag's type to a game event or an
 * activity.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.search.SearchActivity;
import com.elderix.cibao.web.LotteryActivity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.JumpToGameEvent;
import com.elderix.project.model.data.HomeTagData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.module.discovery.IDPhotosActivity;
import com.elderix.project.module.home.DynamicFragment;
import com.elderix.project.module.home.EncounterHallActivity;
import com.elderix.project.module.home.FindPlayFragment;
import com.elderix.tutuyue.mvpactivity.publish.PublishPictureActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishVideoActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishVoiceActivity;
import com.elderix.tutuyue.utils.DialogUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.iv_rank)
    ImageView ivRank;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.rvTag)
    RecyclerView rvTag;


    @BindView(R.id.tv_status_height)
    TextView tvStatusHeight;

    private String[] titles;
    private List<MultiItemEntity> homeTagDataList = new ArrayList<>();
    /**
     * Index of the selected page, written by onPageSelected and read by onClickViewed; it starts
     * at 0.
     */
    private int currentPosition;

    @Override
    protected int getLayout() {
        return R.layout.new_home_fragment;
    }


    @Override
    protected void initView() {
        // The spacer view is sized to the status bar height so content starts below it.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        tvStatusHeight.setHeight(statusBarHeight);

        // Clearing first keeps the list from gaining duplicate tags if initView runs again.
        homeTagDataList.clear();

        // Only one tag is created, with type 1, which onItemClick turns into a JumpToGameEvent.
        HomeTagData homeTagData = new HomeTagData(R.drawable.ic_play_with, 1);
        homeTagDataList.add(homeTagData);

        rvTag.setHasFixedSize(true);
        rvTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemListAdapter listAdapter = new ItemListAdapter();
        rvTag.setAdapter(listAdapter);
        listAdapter.setNewData(homeTagDataList);
        listAdapter.setOnItemClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                // Page 2 is the DynamicFragment page; there the corner button shows the publish
                // icon, and onClickViewed opens the publish dialog for the same index.
                if (i == 2) {
                    ivRank.setImageResource(R.drawable.icon_publish);
                } else {
                    ivRank.setImageResource(R.drawable.rank_new);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Index 0 gives SubFragment, 1 gives FindPlayFragment, and any other index falls
                // through to DynamicFragment.
                switch (i) {
                    case 0:
                        return SubFragment.getInstance();
                    case 1:
                        return FindPlayFragment.getInstance();
                    default:
                        return DynamicFragment.getInstance();
                }


            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.iv_rank, R.id.tv_search})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.iv_rank:
                // Uses the same index test as onPageSelected, so the action matches the icon
                // currently shown.
                if (currentPosition == 2) {
                    showFabuDialog();
                } else {
                    // The current user's id is appended as the userid query parameter, and the
                    // page opens in LotteryActivity with its title bar shown.
                    String url = "http://rank.example:9001/Api/Rank/index.html" + "?userid="
                            + UserManager.getInstance().getUserId();

                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", url);
                    bundle.putBoolean("showTitle", true);
                    ActivityUtils.startActivity(bundle, LotteryActivity.class);
                }

                break;
            case R.id.tv_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * 发布
     */
    private void showFabuDialog() {
        // Each button starts its screen and then the dialog is dismissed; img_back and any
        // unmatched id only dismiss.
        DialogPlus dialog1 = DialogUtils.getDialog40(getContext(), R.layout.dialog_fabu, Gravity.BOTTOM, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.img_video:
                        ActivityUtils.startActivity(PublishVideoActivity.class);
                        break;
                    case R.id.img_picture:
                        ActivityUtils.startActivity(PublishPictureActivity.class);
                        break;
                    case R.id.img_back:

                        break;
                    case R.id.image_voice:
                        ActivityUtils.startActivity(PublishVoiceActivity.class);
                        break;

                }
                dialog.dismiss();
            }
        });
        dialog1.getHolderView();
        dialog1.show();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only HomeTagData items react; types 2 and 4 and types outside 1 to 5 do nothing.
        if (adapter.getData().get(position) instanceof HomeTagData) {
            HomeTagData homeTagData = (HomeTagData) adapter.getData().get(position);
            if (homeTagData.getType() == 1) {
                EventBus.getDefault().post(new JumpToGameEvent());
            } else if (homeTagData.getType() == 2) {

            } else if (homeTagData.getType() == 3) {
                ActivityUtils.startActivity(EncounterHallActivity.class);
            } else if (homeTagData.getType() == 4) {

            } else if (homeTagData.getType() == 5) {
                ActivityUtils.startActivity(IDPhotosActivity.class);
            }
        }
    }
}
