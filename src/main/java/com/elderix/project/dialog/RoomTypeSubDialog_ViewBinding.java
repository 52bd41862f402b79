/*
 * Binds RoomTypeSubDialog's view fields and click handling to views found by id under a root view,
 * and undoes the binding on unbind. Every view is looked up as required. Each of the three
 * clickable views, tv_sure, iv_back and tv_sure2, sends its clicks to target.onClickViewed through
 * a debouncing listener. Those clickable views are also kept here so unbind can detach their
 * listeners; tv_sure2 has no field on the dialog and is held only by this class.
 */
package com.elderix.project.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class RoomTypeSubDialog_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the dialog's fields; it becomes null once unbind has run.
   */
  private RoomTypeSubDialog target;

  private View tvSureView;
  private View ivBackView;
  private View tvSure2View;

  @UiThread
  public RoomTypeSubDialog_ViewBinding(final RoomTypeSubDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClickViewed'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debouncing listener ignores a repeat click until the previous one has been handled, so a
    // quick double tap calls onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickViewed'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure2, "method 'onClickViewed'");
    tvSure2View = view;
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
    RoomTypeSubDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.ivBack = null;
    target.llEdit = null;
    target.etContent = null;

    // Removing the listeners stops the views from referencing the dialog after unbind.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSure2View.setOnClickListener(null);
    tvSure2View = null;
  }
}
