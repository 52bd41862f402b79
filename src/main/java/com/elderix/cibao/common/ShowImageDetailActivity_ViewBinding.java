/*
 * Connects ShowImageDetailActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields, and routes clicks on more, back and download to onClickViewed. The
 * three clicked views are also kept here so unbind can detach their listeners. unbind works only
 * once.
 */
package com.elderix.cibao.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class ShowImageDetailActivity_ViewBinding implements Unbinder {
  private ShowImageDetailActivity target;

  private View ivMoreView;

  private View ivBackView;

  private View ivDownView;

  @UiThread
  public ShowImageDetailActivity_ViewBinding(final ShowImageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is absent from the
    // layout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickViewed'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // posted, so a quick double tap runs onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    // The back and download buttons are only click sources, not fields, so they are kept only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClickViewed'");
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvCount = null;
    target.ivMore = null;
    target.tvHeight = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
