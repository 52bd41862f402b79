/*
 * Binds and releases the RecyclerView field of a DynamicGiftView. The constructor looks up
 * R.id.recycle_view in the source view and stores it in the target, and unbind clears it again.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class DynamicGiftView_ViewBinding implements Unbinder {
    private DynamicGiftView target;

    public DynamicGiftView_ViewBinding(DynamicGiftView target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DynamicGiftView target = this.target;
        // Target is set to null by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
