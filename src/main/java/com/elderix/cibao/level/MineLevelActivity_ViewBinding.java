/*
 * Connects MineLevelActivity's fields to views in the inflated layout and routes clicks on the
 * back image to its back method, and unbind undoes both. The constructor must run before the
 * activity touches those fields, and unbind may run only once.
 */
package com.elderix.cibao.level;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.vocie.yidui.R;

public class MineLevelActivity_ViewBinding implements Unbinder {
  private MineLevelActivity target;

  private View ivBackView;

  public MineLevelActivity_ViewBinding(MineLevelActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'xTabLayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    MineLevelActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivBack = null;
    target.xTabLayout = null;

    // The anonymous listener holds the target, so removing it stops the view from keeping the
    // activity alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
