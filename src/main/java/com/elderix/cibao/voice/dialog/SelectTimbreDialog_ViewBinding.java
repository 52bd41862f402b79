/*
 * Binder for SelectTimbreDialog. The constructor looks up the grid and the two buttons in the
 * inflated view, assigns the grid to the dialog and routes clicks on both buttons to
 * onViewClicked. unbind reverses all of this, and it can be called only once.
 */
package com.elderix.cibao.voice.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class SelectTimbreDialog_ViewBinding implements Unbinder {
  private SelectTimbreDialog target;

  /**
   * The two button views are kept only so that unbind can detach their listeners.
   */
  private View view7f090616;

  private View view7f0906df;

  @UiThread
  public SelectTimbreDialog_ViewBinding(SelectTimbreDialog target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090616 = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view7f0906df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimbreDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    view7f090616.setOnClickListener(null);
    view7f090616 = null;
    view7f0906df.setOnClickListener(null);
    view7f0906df = null;
  }
}
