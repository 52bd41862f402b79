/*
 * Fills LiveEndActivity's six display fields from the inflated layout and sends debounced clicks
 * on the confirm and again buttons to onClickViewed, which tells them apart by view id. The two
 * buttons have no fields in the activity, so their views are kept here only for unbind. unbind
 * clears the six fields, detaches both listeners and throws if called a second time.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveEndActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LiveEndActivity target;

  private View tvSureClick;

  private View tvAgainClick;

  @UiThread
  public LiveEndActivity_ViewBinding(LiveEndActivity target, View source) {
    this.target = target;

    View view;
    // Each display view must exist in source with the given type; otherwise the lookup fails with
    // an error naming the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvGuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_guanzhong, "field 'tvGuanzhong'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvZuanshi = Utils.findRequiredViewAsType(source, R.id.tv_zuanshi, "field 'tvZuanshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickViewed'");
    tvSureClick=view;
    // Debouncing means a quick double tap on confirm opens MainActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'onClickViewed'");
    tvAgainClick=view;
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
    LiveEndActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNick = null;
    target.tvLiveTime = null;
    target.tvGuanzhong = null;
    target.tvFansNum = null;
    target.tvZuanshi = null;

    // The listeners capture the activity, so they are removed before the button references are
    // dropped.
    tvSureClick.setOnClickListener(null);
    tvSureClick = null;
    tvAgainClick.setOnClickListener(null);
    tvAgainClick = null;
  }
}
