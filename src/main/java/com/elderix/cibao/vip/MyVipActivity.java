/*
 * Shows one pager page per VIP level, and the buy button opens payment for the level on the page
 * in view. initData first fetches the user's VIP data and, only if that succeeds, fetches all
 * levels with the same signed map. Each level becomes a VipEntity holding the level's fields plus
 * that user data, then the pager is told to update. Until both calls succeed, mVips is empty, the
 * pager has no pages and the button does nothing; failures show nothing.
 */
package com.elderix.cibao.vip;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.VipData;
import com.elderix.project.model.data.VipEntity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.UserVipAllResponse;
import com.elderix.tutuyue.bean.UserVipDataResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的VIP: one card page per VIP level, each showing the user's VIP data against that level; the
 * button buys the level of the page shown.
 */
public class MyVipActivity extends BaseActivity {
    /**
     * Shared by the pager adapter, which builds pages from it, and by the buy button, which reads
     * the level at the current page.
     */
    private final List<VipEntity> mVips = new ArrayList<>();
    private ViewPager vpVip;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void initView() {
        setCenterTitle("我的VIP");
        vpVip = findViewById(R.id.vp_vip);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the state adapter
        // can destroy off-screen pages and rebuild them through getItem.
        vpVip.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // Each page gets its index and its level, stored as Serializable.
                bundle.putSerializable("data", mVips.get(position));
                MemberVipPicFragment fragment = new MemberVipPicFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mVips.size();
            }
        });
        findViewById(R.id.tv_open).setOnClickListener(v -> {
            // Guards a tap before levels have loaded, when the current item 0 would not exist in
            // the empty list.
            if (!mVips.isEmpty()) {
                VipEntity vip = mVips.get(vpVip.getCurrentItem());
                // The amount paid is getVipMoney, taken from group_values_two, not the displayed
                // price; a level with id 3 is ordered with money set to that amount and vipid 3.
                RechargeActivity.payOrder(this, vip.getVipMoney(), vip.getVipId());
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        // The map is signed over userid once and reused unchanged for the levels call.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().getUserVipData(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserVipDataResponse>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(UserVipDataResponse user) {
                        // Levels load only after the user data arrives, because every VipEntity
                        // carries that user object.
                        loadLevels(map, user);
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFail(int status, String message) {
                    }
                });
    }

    /**
     * A level row: group_key is the VIP id, group_name its name, group_values the price shown,
     * group_values_one the card picture and group_values_two the amount paid.
     */
    private void loadLevels(Map<String, String> map, UserVipDataResponse user) {
        Http.getHttpService().getUserVipAll(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserVipAllResponse>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(UserVipAllResponse all) {
                        // Cleared first so a repeated load replaces the levels instead of adding
                        // to them.
                        mVips.clear();
                        for (VipData level : all.getUser_privileged()) {
                            VipEntity vip = new VipEntity();
                            vip.setVipId(level.getGroup_key());
                            vip.setVipName(level.getGroup_name());
                            vip.setVipPrice(level.getGroup_values());
                            vip.setVipBg(level.getGroup_values_one());
                            vip.setVipMoney(level.getGroup_values_two());
                            vip.setUserVipDataResponse(user);
                            mVips.add(vip);
                        }
                        // Makes the pager read getCount again and add pages for the new levels.
                        vpVip.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFail(int status, String message) {
                    }
                });
    }
}
