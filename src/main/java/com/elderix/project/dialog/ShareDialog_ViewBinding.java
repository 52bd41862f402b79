/*
 * Wires five views, rb1 to rb5, to ShareDialog.onClickViewed and undoes the wiring on unbind. None
 * of them is stored on the dialog; this class keeps each view only so unbind can remove its
 * listener. All five share the same handler, and each passes its own view as the argument.
 */
package com.elderix.project.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View rb1View;
  private View rb2View;
  private View rb3View;
  private View rb4View;
  private View rb5View;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Required lookup, so a layout without rb1 makes binding fail here when the object is
    // constructed.
    view = Utils.findRequiredView(source, R.id.rb1, "method 'onClickViewed'");
    rb1View = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "method 'onClickViewed'");
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "method 'onClickViewed'");
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb4, "method 'onClickViewed'");
    rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb5, "method 'onClickViewed'");
    rb5View = view;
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
    ShareDialog target = this.target;
    // A second unbind throws; the first clears target and removes the listener from each stored
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    rb4View.setOnClickListener(null);
    rb4View = null;
    rb5View.setOnClickListener(null);
    rb5View = null;
  }
}
