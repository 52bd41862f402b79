/*
 * Wires the fragment's grid and action button to their layout views, and routes button clicks
 * through ButterKnife's debouncing listener to onClickViewed. unbind reverses this.
 */
package com.elderix.cibao.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class MyHeadFrameFragment_ViewBinding implements Unbinder {
    private MyHeadFrameFragment target;

    /**
     * Keeps the button view so unbind can detach its click listener after the fragment's own
     * fields are cleared.
     */
    private View view7f090619;

    public MyHeadFrameFragment_ViewBinding(final MyHeadFrameFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClickViewed'");
        target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
        view7f090619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyHeadFrameFragment target = this.target;
        // A second unbind fails here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvCheck = null;

        view7f090619.setOnClickListener(null);
        view7f090619 = null;
    }
}
