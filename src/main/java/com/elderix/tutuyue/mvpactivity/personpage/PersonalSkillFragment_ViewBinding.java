package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

/**
 * Assigns the fragment's RecyclerView from R.id.recycle_view in the source view, failing if it is
 * absent, and sets it to null on unbind. A second unbind throws because target was already
 * cleared.
 */
public class PersonalSkillFragment_ViewBinding implements Unbinder {
    private PersonalSkillFragment target;

    public PersonalSkillFragment_ViewBinding(PersonalSkillFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonalSkillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
