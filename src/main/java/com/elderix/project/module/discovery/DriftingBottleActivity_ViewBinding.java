/*
 * Binds DriftingBottleActivity to its layout. The constructor finds the three views and routes
 * clicks on ll_reng and ll_lao through debouncing listeners to onClickViewed. unbind clears all of
 * them; the two click views are kept in fields so their listeners can be detached.
 */
package com.elderix.project.module.discovery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.vocie.yidui.R;

public class DriftingBottleActivity_ViewBinding implements Unbinder {
  private DriftingBottleActivity target;

  private View view2131297216;

  private View view2131297229;

  public DriftingBottleActivity_ViewBinding(final DriftingBottleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.tvRengCount = Utils.findRequiredViewAsType(source, R.id.tv_reng_count, "field 'tvRengCount'", TextView.class);
    target.tvLaoCount = Utils.findRequiredViewAsType(source, R.id.tv_lao_count, "field 'tvLaoCount'", TextView.class);
    target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgaImg2, "field 'svgaGiftAnimView'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reng, "method 'onClickViewed'");
    view2131297229 = view;
    // Both buttons share onClickViewed, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lao, "method 'onClickViewed'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriftingBottleActivity target = this.target;
    // A second unbind fails fast; target is nulled right after the check, so every later call hits
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRengCount = null;
    target.tvLaoCount = null;
    target.svgaGiftAnimView = null;

    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
  }
}
