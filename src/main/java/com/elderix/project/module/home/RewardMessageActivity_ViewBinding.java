/*
 * Sets RewardMessageActivity's rv field from the R.id.rv view in the source view, which must exist
 * as a RecyclerView. unbind() nulls the field and the target, so calling it twice throws.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class RewardMessageActivity_ViewBinding implements Unbinder {
    private RewardMessageActivity target;

    public RewardMessageActivity_ViewBinding(final RewardMessageActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RewardMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
