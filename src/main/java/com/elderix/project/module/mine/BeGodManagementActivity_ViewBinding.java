/*
 * Attaches BeGodManagementActivity's RecyclerView from R.id.recycleview in the root view, failing
 * if that id is absent, and clears the field in unbind.
 */
package com.elderix.project.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class BeGodManagementActivity_ViewBinding implements Unbinder {
    private BeGodManagementActivity target;

    public BeGodManagementActivity_ViewBinding(BeGodManagementActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BeGodManagementActivity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
