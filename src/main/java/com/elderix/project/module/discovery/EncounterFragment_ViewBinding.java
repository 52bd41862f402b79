/*
 * Wires an EncounterFragment to its layout: the constructor looks up the required list and two
 * buttons inside source, assigns the list to the fragment and keeps both buttons so unbind can
 * detach them. Both buttons forward their clicks to the same fragment method, which receives the
 * clicked view.
 */
package com.elderix.project.module.discovery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class EncounterFragment_ViewBinding implements Unbinder {
  private EncounterFragment target;

  private View view7f090254;

  private View view7f090295;

  @UiThread
  public EncounterFragment_ViewBinding(final EncounterFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dislike, "method 'onClickViewed'");
    view7f090254 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // rapid double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onClickViewed'");
    view7f090295 = view;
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
    EncounterFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
  }
}
