/*
 * Connects MessagesFragment to its view tree with ButterKnife. Three views go into the fragment's
 * fields, and the clear button passes its clicks to onViewClicked. unbind sets those fields to
 * null, removes the button's listener, and throws if it is called a second time.
 */
package com.elderix.cibao.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  /**
   * Held only so unbind can remove the listener, because the fragment keeps no field for this
   * view.
   */
  private View tvClear;

  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvStatusHeight = Utils.findRequiredViewAsType(source, R.id.tv_status_height, "field 'tvStatusHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmpty = null;
    target.tvStatusHeight = null;

    // The listener captures the fragment, so it is removed before this reference is dropped.
    tvClear.setOnClickListener(null);
    tvClear = null;
  }
}
