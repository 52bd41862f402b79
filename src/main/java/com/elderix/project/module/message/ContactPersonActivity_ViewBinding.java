/*
 * Binds the viewpager and tabLayout views to ContactPersonActivity's fields, and fails if a view
 * is missing or has the wrong type. unbind sets them to null and throws IllegalStateException if
 * it is called twice.
 */
package com.elderix.project.module.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.vocie.yidui.R;

public class ContactPersonActivity_ViewBinding implements Unbinder {
  private ContactPersonActivity target;

  public ContactPersonActivity_ViewBinding(ContactPersonActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'xTabLayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    ContactPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.xTabLayout = null;
  }
}
