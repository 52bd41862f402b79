/*
 * Binds PersonSkillActivity's recyclerView to the view with id recyclerView inside source when
 * constructed, and unbind() sets the field back to null; a second unbind throws.
 */
package com.elderix.cibao.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class PersonSkillActivity_ViewBinding implements Unbinder {
    private PersonSkillActivity target;

    public PersonSkillActivity_ViewBinding(final PersonSkillActivity target, View source) {
        this.target = target;

        // This layout's id is recyclerView, unlike the recycle_view id used by the gift and photo
        // pages.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonSkillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
