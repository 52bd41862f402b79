/*
 * Connects the activity's list, refresh layout and comment button to their fields, and routes
 * comment-button clicks through a debouncing listener to onClickViewed. unbind clears those fields
 * and removes the listener; calling it a second time throws IllegalStateException.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class RewardDetailActivity_ViewBinding implements Unbinder {
  private RewardDetailActivity target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View view7f0900a9;

  public RewardDetailActivity_ViewBinding(final RewardDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_comment, "field 'button' and method 'onClickViewed'");
    target.button = Utils.castView(view, R.id.btn_comment, "field 'button'", AppCompatButton.class);
    view7f0900a9 = view;
    // Butter Knife's debouncing listener drops further clicks that arrive before the current
    // click's handling has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardDetailActivity target = this.target;
    // The target is cleared first, so a second unbind fails instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.button = null;

    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
