/*
 * Connects each view field of MineLevelWealthFragment to the view with the matching id inside the
 * given root, and unbind clears them. The constructor fills all eight fields at once, so a missing
 * or wrongly typed view makes it throw before the fragment uses any of them. There are no click
 * bindings here, so unbind only clears references.
 */
package com.elderix.cibao.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class MineLevelWealthFragment_ViewBinding implements Unbinder {
  private MineLevelWealthFragment target;

  /**
   * source must be the fragment's inflated root, since every id is looked up inside it.
   */
  public MineLevelWealthFragment_ViewBinding(MineLevelWealthFragment target, View source) {
    this.target = target;

    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    target.tvUpTip = Utils.findRequiredViewAsType(source, R.id.tv_up_tip, "field 'tvUpTip'", TextView.class);
    target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'pbLevel'", ProgressBar.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rvIcon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineLevelWealthFragment target = this.target;
    // A second call throws; the target reference is cleared first so later calls detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a destroyed layout.
    target.ivLevel = null;
    target.tvCurrentNum = null;
    target.tvUpTip = null;
    target.pbLevel = null;
    target.tvCurrent = null;
    target.tvNext = null;
    target.tvLevel = null;
    target.rvIcon = null;
  }
}
