/*
 * Sets the two view fields of BiaoqianView2 from views found by id under source. unbind clears
 * them again, and only one unbind is allowed per binding.
 */
package com.elderix.tutuyue.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class BiaoqianView2_ViewBinding implements Unbinder {
    private BiaoqianView2 target;

    public BiaoqianView2_ViewBinding(BiaoqianView2 target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the id is missing or the view has
        // the wrong type.
        target.imLeft = Utils.findRequiredViewAsType(source, R.id.im_left, "field 'imLeft'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        BiaoqianView2 target = this.target;
        // target is nulled first, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imLeft = null;
        target.tvContent = null;
    }
}
