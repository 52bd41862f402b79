/*
 * Fills the three view fields of BiaoqianView from views found by id under source, and clears them
 * again on unbind.
 */
package com.elderix.tutuyue.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class BiaoqianView_ViewBinding implements Unbinder {
    private BiaoqianView target;

    public BiaoqianView_ViewBinding(BiaoqianView target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and be castable to the given class; the quoted
        // field name appears in the failure message.
        target.imLeft = Utils.findRequiredViewAsType(source, R.id.im_left, "field 'imLeft'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.linBg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'linBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BiaoqianView target = this.target;
        // The first unbind nulls target before clearing the fields, so any later call throws here
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imLeft = null;
        target.tvContent = null;
        target.linBg = null;
    }
}
