/*
 * Binds the fragment's tab layout and view pager to its fields by id, failing if either is missing
 * from the layout. unbind clears both fields and the target reference, and throws if called a
 * second time.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.vocie.yidui.R;

public class FindPlayFragment_ViewBinding implements Unbinder {
  private FindPlayFragment target;

  public FindPlayFragment_ViewBinding(FindPlayFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FindPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
