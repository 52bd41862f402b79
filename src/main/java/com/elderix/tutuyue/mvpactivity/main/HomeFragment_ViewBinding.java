/*
 * Binds HomeFragment's tab bar, corner button, pager, tag list and status bar spacer from the root
 * view and sends clicks on the corner button and the search view to onClickViewed. The clickable
 * views are kept in fields so unbind can detach their listeners after clearing the fragment's
 * fields. Any missing or wrongly typed view makes the constructor throw, so the layout must
 * contain every id used here.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.vocie.yidui.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Held only for unbind; tvSearchView has no matching field in the fragment because the search
     * view is bound for its click alone.
     */
    private View ivRankView;
    private View tvSearchView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onClickViewed'");
        target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
        ivRankView = view;
        // Debouncing drops rapid repeat taps, so one burst cannot open the publish dialog or web
        // page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
        target.tvStatusHeight = Utils.findRequiredViewAsType(source, R.id.tv_status_height, "field 'tvStatusHeight'", TextView.class);
        // Only a click handler is attached here, so the fragment keeps no reference to this view.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickViewed'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.ivRank = null;
        target.viewPager = null;
        target.rvTag = null;
        target.tvStatusHeight = null;

        // Removing the listeners stops late clicks from calling onClickViewed on a fragment whose
        // view fields are now null.
        ivRankView.setOnClickListener(null);
        ivRankView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
