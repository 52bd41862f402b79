/*
 * Connects ShimingrenzhengActivity's annotated fields to its views. The constructor looks each id
 * up in `source` and stores the view in the target's fields. For the two photo views and the
 * submit button it also attaches a listener that forwards clicks to onClickViewed. unbind undoes
 * this: it nulls the fields, detaches the three listeners and throws if it has already been
 * called.
 */
package com.elderix.cibao.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class ShimingrenzhengActivity_ViewBinding implements Unbinder {
  private ShimingrenzhengActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewIvZm;

  private View viewIvFm;

  private View viewBtnSubmit;

  public ShimingrenzhengActivity_ViewBinding(final ShimingrenzhengActivity target, View source) {
    this.target = target;

    View view;
    // In ButterKnife, a missing id throws IllegalStateException. The quoted description names the
    // field in that error.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEtName'", EditText.class);
    target.mEtSFZ = Utils.findRequiredViewAsType(source, R.id.edit_sfz, "field 'mEtSFZ'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_zm_bg, "field 'ivZm' and method 'onClickViewed'");
    target.ivZm = Utils.castView(view, R.id.iv_zm_bg, "field 'ivZm'", ImageView.class);
    viewIvZm = view;
    // ButterKnife's debouncing listener ignores clicks that arrive while a previous click is still
    // being handled, so one double tap does not run onClickViewed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fm_bg, "field 'ivFm' and method 'onClickViewed'");
    target.ivFm = Utils.castView(view, R.id.iv_fm_bg, "field 'ivFm'", ImageView.class);
    viewIvFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'onClickViewed'");
    target.tvSubmit = Utils.castView(view, R.id.btn_submit, "field 'tvSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.gpZm = Utils.findRequiredViewAsType(source, R.id.gp_zm, "field 'gpZm'", Group.class);
    target.gpFm = Utils.findRequiredViewAsType(source, R.id.gp_fm, "field 'gpFm'", Group.class);
  }

  @Override
  public void unbind() {
    ShimingrenzhengActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtSFZ = null;
    target.ivZm = null;
    target.ivFm = null;
    target.tvSubmit = null;
    target.tvTip = null;
    target.gpZm = null;
    target.gpFm = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous classes.
    viewIvZm.setOnClickListener(null);
    viewIvZm = null;
    viewIvFm.setOnClickListener(null);
    viewIvFm = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
