/*
 * Binds the background screen's grid and gallery button into LiveBgActivity and sends debounced
 * clicks on the button to onClickViewed. unbind clears both fields and detaches the listener, and
 * a second call throws IllegalStateException.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveBgActivity_ViewBinding implements Unbinder {
  private LiveBgActivity target;

  /**
   * The button view is kept only so unbind can remove its click listener.
   */
  private View tvChooseBgClick;

  @UiThread
  public LiveBgActivity_ViewBinding(LiveBgActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // Both lookups are required; a missing id fails with an error naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_choose_bg, "field 'tvChooseBg' and method 'onClickViewed'");
    target.tvChooseBg = Utils.castView(view, R.id.tv_choose_bg, "field 'tvChooseBg'", TextView.class);
    tvChooseBgClick=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.tvChooseBg = null;

    tvChooseBgClick.setOnClickListener(null);
    tvChooseBgClick = null;
  }
}
