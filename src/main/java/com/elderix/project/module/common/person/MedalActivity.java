/*
 * Full medal page for one user: it shows the nickname, the avatar, the number of medals owned, and
 * a three-column grid of the whole stored medal catalogue with owned medals marked. initView
 * installs the layout's toolbar as the action bar and reads the PersonalCenterData sent under the
 * "data" extra. It marks ownership by matching catalogue ids against the user's xu_id values,
 * sorts the catalogue and hands it to PersonMedalAdapter. Tapping a medal shows its create_sys
 * text, and onAttachedToWindow makes the status bar transparent and moves the toolbar below it.
 */
package com.elderix.project.module.common.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.data.PersonalCenterData;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.vocie.yidui.R;

import java.util.Collections;
import java.util.List;

public class MedalActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_person)
    Toolbar detailToolbar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private PersonMedalAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_medal;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // Turns off the base activity's toolbar option; the layout's own toolbar is set up in
        // initView instead.
        config.setToolbar(false);
    }

    /**
     * Number of catalogue medals the user owns; it starts at zero and is only raised inside
     * initView's matching loop.
     */
    private int medalCount = 0;

    @Override
    protected void initView() {
        //设置toolBar
        setSupportActionBar(detailToolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_base_back_white));
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            PersonalCenterData personalCenterData = (PersonalCenterData) bundle.getSerializable("data");
            if (personalCenterData != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                List<UserMedalBean> list = DbHelper.getInstance().getDaoSession().getUserMedalBeanDao().loadAll();

                if (list != null && list.size() > 0) {
                    if (personalCenterData.getUser_medal() != null) {
                        if (personalCenterData.getUser_medal().size() > 0) {
                            // Same matching as the profile tab, plus counting. The break after a
                            // match means each catalogue medal adds at most one, even if its id
                            // appears twice among the owned medals. Example: five stored medals
                            // and owned xu_ids "2", "2", "4" that match two of them give
                            // medalCount 2.
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < personalCenterData.getUser_medal().size(); j++) {
                                    if (String.valueOf(list.get(i).getId()).equals(personalCenterData.getUser_medal().get(j).getXu_id())) {
                                        list.get(i).setHave(true);
                                        list.get(i).setOrderNum(100);
                                        medalCount++;
                                        break;
                                    } else {
                                        list.get(i).setHave(false);
                                    }
                                }
                            }
                        }
                    }
                }
                // The whole list is sorted here, whatever its size, unlike the four-item preview
                // on the profile tab.
                if (list != null) {
                    Collections.sort(list);
                }
                mAdapter = new PersonMedalAdapter(list);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);
                tvNick.setText(personalCenterData.getName_nick());
                // A name_color of 1 picks the color_name color; any other value uses color_333333.
                if (personalCenterData.getName_color() == 1) {
                    tvNick.setTextColor(ColorUtils.getColor(R.color.color_name));
                } else {
                    tvNick.setTextColor(ColorUtils.getColor(R.color.color_333333));
                }
                ImageLoader.displayCircleImg(this, personalCenterData.getUser_pic(), ivHead);
                // Shows the count found above, for example 获得2枚勋章 when two medals are owned.
                tvGiftCount.setText("获得" + medalCount + "枚勋章");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (adapter.getData().get(position) instanceof UserMedalBean) {
                ToastUtils.showShort(((UserMedalBean) adapter.getData().get(position)).getCreate_sys());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The status bar is made transparent with light mode off. A top margin equal to the status
        // bar height is added to the toolbar so it does not sit underneath the bar.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.addMarginTopEqualStatusBarHeight(detailToolbar);
    }
}
