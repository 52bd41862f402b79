/*
 * Butter Knife binding for EncounterHallActivity. The constructor looks up the recycler view and
 * the two like/dislike buttons from the source view, assigns the recycler view to the activity and
 * sends clicks on both buttons to onClickViewed. unbind reverses this, and a second call throws.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class EncounterHallActivity_ViewBinding implements Unbinder {
  private EncounterHallActivity target;

  /**
   * The dislike button is kept so unbind can detach its listener.
   */
  private View view2131296852;

  /**
   * The like button is kept for the same reason.
   */
  private View view2131296917;

  public EncounterHallActivity_ViewBinding(final EncounterHallActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dislike, "method 'onClickViewed'");
    view2131296852 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, adding to the
    // isFastClick check in onClickViewed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onClickViewed'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EncounterHallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.recyclerView = null;

    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
