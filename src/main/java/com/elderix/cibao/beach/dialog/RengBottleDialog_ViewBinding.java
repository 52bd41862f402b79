/*
 * Connects RengBottleDialog's layout to its fields and click handler. The constructor looks up
 * each view by id, assigns the six annotated fields, and hooks each clickable view to
 * onClickViewed through a debouncing listener. It keeps references to the clicked views so that
 * unbind can detach their listeners and then null out both the target's fields and its own. After
 * that, a second unbind fails.
 */
package com.elderix.cibao.beach.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.project.widget.TimeImageView;
import com.elderix.project.widget.VoiceBottlePlayView;
import com.vocie.yidui.R;

public class RengBottleDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the bindings as already cleared.
   */
  private RengBottleDialog target;

  /**
   * These are kept only so that unbind can remove the listener set on each view.
   */
  private View rlVoiceClickView;
  private View ivRecordCancelClickView;
  private View tvChangeClickView;
  private View ivHuatongClickView;
  private View ivCloseClickView;
  private View tvRengClickView;

  public RengBottleDialog_ViewBinding(RengBottleDialog target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout, and the description string
    // names the field in that error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'etContent'", EditText.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimeImageView.class);
    View view;
    // This view is both a field and a click source, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onClickViewed'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceClickView = view;
    // All six click listeners call the same method, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", VoiceBottlePlayView.class);
    view = Utils.findRequiredView(source, R.id.iv_record_cancel, "field 'ivRecordCancle' and method 'onClickViewed'");
    target.ivRecordCancle = Utils.castView(view, R.id.iv_record_cancel, "field 'ivRecordCancle'", ImageView.class);
    ivRecordCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClickViewed'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    // iv_huatong, iv_close and tv_reng get only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.iv_huatong, "method 'onClickViewed'");
    ivHuatongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickViewed'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reng, "method 'onClickViewed'");
    tvRengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RengBottleDialog target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.timeView = null;
    target.rlVoice = null;
    target.vp = null;
    target.ivRecordCancle = null;
    target.tvChange = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the dialog.
    rlVoiceClickView.setOnClickListener(null);
    rlVoiceClickView = null;
    ivRecordCancelClickView.setOnClickListener(null);
    ivRecordCancelClickView = null;
    tvChangeClickView.setOnClickListener(null);
    tvChangeClickView = null;
    ivHuatongClickView.setOnClickListener(null);
    ivHuatongClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvRengClickView.setOnClickListener(null);
    tvRengClickView = null;
  }
}
