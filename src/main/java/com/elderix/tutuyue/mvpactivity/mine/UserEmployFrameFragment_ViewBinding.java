/*
 * Binds UserEmployFrameFragment's recycler, price text and buy bar from source, and routes
 * debounced tv_buy clicks to onClickViewed. The tv_buy view is kept so that unbind can detach its
 * listener; unbind clears the fragment's fields and throws if called a second time.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class UserEmployFrameFragment_ViewBinding implements Unbinder {
    private UserEmployFrameFragment target;

    private View view7f090591;

    public UserEmployFrameFragment_ViewBinding(final UserEmployFrameFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        // tv_buy is click-only and has no field in the fragment; findRequiredView throws if the
        // layout lacks it.
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickViewed'");
        view7f090591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserEmployFrameFragment target = this.target;
        // A null target means bindings were already cleared, so a repeated call fails instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvPrice = null;
        target.llBuy = null;

        view7f090591.setOnClickListener(null);
        view7f090591 = null;
    }
}
