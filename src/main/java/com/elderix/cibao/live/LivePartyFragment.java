/*
 * Builds the party screen's tab pager from the room types stored in the database, leaving out type
 * 84, so each remaining type becomes one page and one tab. Type 86 is shown with LiveHotFragment
 * and every other type with LiveChildFragment for its type id. Tabs come from a MagicIndicator
 * navigator. Each title uses the type's group_key, changes its background on selection and moves
 * the pager when tapped, and ViewPagerHelper keeps tab and page in step.
 */
package com.elderix.cibao.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.RoomType;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

//派对
public class LivePartyFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Pager and tab data, filled in initView; both adapters read it by index, so page i and tab i
     * always show the same type.
     */
    private List<RoomType> roomTypes = new ArrayList<>();

    /**
     * Attaches an empty Bundle as the fragment's arguments.
     */
    public static LivePartyFragment getInstance() {
        LivePartyFragment fragment = new LivePartyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView()
    {
        //展示直播类型，排除 84
        List<RoomType> list = DbHelper.getInstance().getDaoSession().getRoomTypeDao().loadAll();
        if (ObjectUtils.isNotEmpty(list))
        {
             for (RoomType roomType : list) {
                if(roomType.getType_id() != 84)
                {
                    roomTypes.add(roomType);
                }
            }
        }
        // With no types left, neither the pager adapter nor the tabs are set, so both stay empty.
        if (ObjectUtils.isEmpty(roomTypes)) return;
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                //86 对应热门页
                if (roomTypes.get(position).getType_id()==86){
                    return LiveHotFragment.getInstance();
                }
                // Every other type passes its type id as a string; type 12, for example, becomes
                // "12".
                return LiveChildFragment.getInstance(roomTypes.get(position).getType_id() + "");
            }

            @Override
            public int getCount() {
                return roomTypes.size();
            }
        });
        // The limit uses the unfiltered list size, which is never below the page count, so every
        // page stays loaded; with 5 stored types including 84 there are 4 pages and a limit of 5.
        viewPager.setOffscreenPageLimit(list.size());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return roomTypes == null ? 0 : roomTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_live_pager_textview);
                TextView tv = commonPagerTitleView.findViewById(R.id.tv);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        // Selection is shown only through the title background, because
                        // getIndicator returns no indicator.
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_f56_99));
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_223_99));
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                tv.setText(roomTypes.get(index).getGroup_key());

                // Tapping a title moves the pager to that tab's page.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Marks the first tab as selected at start, so its selected background shows before any
        // page change.
        magicIndicator.onPageSelected(0);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_live_party;
    }
}
