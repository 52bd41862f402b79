/*
 * Binds CaiwuRZActivity's views for Butterknife: the constructor looks up each required id in the
 * source view, casts it to the field's type and assigns it to the activity, and it routes clicks
 * on the submit button to onClickViewed. unbind nulls every bound field and detaches the click
 * listener.
 */
package com.elderix.cibao.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class CaiwuRZActivity_ViewBinding implements Unbinder {
  private CaiwuRZActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's btnSubmit field is cleared.
   */
  private View btnSubmitView;

  public CaiwuRZActivity_ViewBinding(CaiwuRZActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEtAddress'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEtAccount'", EditText.class);
    target.radioBank = Utils.findRequiredViewAsType(source, R.id.radio_bank, "field 'radioBank'", RadioButton.class);
    target.radioAlipay = Utils.findRequiredViewAsType(source, R.id.radio_alipay, "field 'radioAlipay'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // findRequiredView throws if the id is absent from the layout, and this description names the
    // field and the method in that error.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickViewed'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CaiwuRZActivity target = this.target;
    // A second call throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.mEtAddress = null;
    target.mEtAccount = null;
    target.radioBank = null;
    target.radioAlipay = null;
    target.rg = null;
    target.btnSubmit = null;
    target.llAddress = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
