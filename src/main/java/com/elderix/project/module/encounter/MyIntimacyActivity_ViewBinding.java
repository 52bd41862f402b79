/*
 * Sets MyIntimacyActivity's recyclerView field from the R.id.recycle_view view inside the source
 * view, which must exist and be a RecyclerView. unbind() clears the field and drops the target, so
 * a second unbind() throws.
 */
package com.elderix.project.module.encounter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class MyIntimacyActivity_ViewBinding implements Unbinder {
    private MyIntimacyActivity target;

    public MyIntimacyActivity_ViewBinding(final MyIntimacyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyIntimacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
