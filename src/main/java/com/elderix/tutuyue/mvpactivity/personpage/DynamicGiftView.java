/*
 * A LinearLayout holding one RecyclerView that Butter Knife fills from R.id.recycle_view; its
 * constructor passes a null context upward.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vocie.yidui.R;

public class DynamicGiftView extends LinearLayout {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    protected DynamicGiftView() {
        super(null);
    }
}
