/*
 * Binds six views of MatchSeiyuuActivity to its fields by id and routes clicks on the exit image
 * and the match text to the activity's onViewClicked. The two clickable views are kept in fields
 * so unbind can remove their listeners. unbind then clears every bound field and the target, and
 * throws if the bindings were already cleared.
 */
package com.elderix.project.module.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.SolarSystemView;
import com.vocie.yidui.R;

public class MatchSeiyuuActivity_ViewBinding implements Unbinder {
  private MatchSeiyuuActivity target;

  /**
   * Holds the exit view so unbind can detach its click listener.
   */
  private View view7f090170;

  /**
   * Holds the match text view for the same reason.
   */
  private View view7f0906af;

  public MatchSeiyuuActivity_ViewBinding(final MatchSeiyuuActivity target, View source) {
    this.target = target;

    View view;
    target.solarSystemView = Utils.findRequiredViewAsType(source, R.id.solarSystemView, "field 'solarSystemView'", SolarSystemView.class);
    target.frmImage = Utils.findRequiredViewAsType(source, R.id.frm_image, "field 'frmImage'", FrameLayout.class);
    target.imgMineHead = Utils.findRequiredViewAsType(source, R.id.img_mine_head, "field 'imgMineHead'", ImageView.class);
    // Looked up as a plain View first, so the same reference can get the listener, be cast into
    // the field and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", ImageView.class);
    view7f090170 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'tvMatch' and method 'onViewClicked'");
    target.tvMatch = Utils.castView(view, R.id.tv_match, "field 'tvMatch'", TextView.class);
    view7f0906af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MatchSeiyuuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.solarSystemView = null;
    target.frmImage = null;
    target.imgMineHead = null;
    target.exit = null;
    target.tvDesc = null;
    target.tvMatch = null;

    // Detaching the listeners stops them from calling onViewClicked on an activity whose fields
    // are now null.
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f0906af.setOnClickListener(null);
    view7f0906af = null;
  }
}
