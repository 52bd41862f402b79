/*
 * Butter Knife binding for SetRoomMangerFragment. The constructor looks up the count label and the
 * list by id and assigns them to the fragment's fields. It also routes clicks on the back button
 * and the add row to onViewClicked, and unbind reverses all of this.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.SlideRecyclerView;
import com.vocie.yidui.R;

public class SetRoomMangerFragment_ViewBinding implements Unbinder {
  private SetRoomMangerFragment target;

  private View ivBackView;
  private View linAddMangerView;

  public SetRoomMangerFragment_ViewBinding(final SetRoomMangerFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, with the quoted field or method name in the message, if the
    // layout lacks that id.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing listeners drop a second tap that comes in before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_add_manger, "method 'onViewClicked'");
    linAddMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetRoomMangerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linAddMangerView.setOnClickListener(null);
    linAddMangerView = null;
  }
}
