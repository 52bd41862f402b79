/*
 * Binds PhotoActivity's recyclerView to the recycle_view view inside source when constructed, and
 * unbind() sets that field back to null; a second unbind throws.
 */
package com.elderix.cibao.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class PhotoActivity_ViewBinding implements Unbinder {
    private PhotoActivity target;

    public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
        this.target = target;

        // Throws with the field named in the message if the id is absent or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
