/*
 * Wires a VoiceDialogFragment to its inflated layout: the constructor looks up the five TextView
 * fields, failing if an id is missing or of the wrong type, and routes clicks on retry, begin,
 * save and close to the single onClickViewed handler through debouncing listeners. unbind reverses
 * this once, clearing the fields and detaching the listeners; a second call throws
 * IllegalStateException.
 */
package com.elderix.cibao.person.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class VoiceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private VoiceDialogFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; close has no field in
   * the fragment, so this is its only reference.
   */
  private View tvRetryView;

  private View tvBeginView;

  private View tvSaveView;

  private View ivCloseView;

  @UiThread
  public VoiceDialogFragment_ViewBinding(final VoiceDialogFragment target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step; the quoted description names the field in the error thrown
    // when the view is missing.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClickViewed'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onClickViewed'");
    target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    tvBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickViewed'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickViewed'");
    ivCloseView = view;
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
    VoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.tvTime = null;
    target.tvTimeDesc = null;
    target.tvRetry = null;
    target.tvBegin = null;
    target.tvSave = null;

    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvBeginView.setOnClickListener(null);
    tvBeginView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
