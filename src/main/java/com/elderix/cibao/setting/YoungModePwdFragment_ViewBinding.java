/*
 * Connects YoungModePwdFragment's two text views and six password boxes to the views in a given
 * root by id, and releases them again. The constructor fails if any required id is missing or has
 * the wrong type. unbind sets every bound field to null.
 */
package com.elderix.cibao.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class YoungModePwdFragment_ViewBinding implements Unbinder {
  private YoungModePwdFragment target;

  public YoungModePwdFragment_ViewBinding(YoungModePwdFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    target.etPwd3 = Utils.findRequiredViewAsType(source, R.id.et_pwd3, "field 'etPwd3'", EditText.class);
    target.etPwd4 = Utils.findRequiredViewAsType(source, R.id.et_pwd4, "field 'etPwd4'", EditText.class);
    target.etPwd5 = Utils.findRequiredViewAsType(source, R.id.et_pwd5, "field 'etPwd5'", EditText.class);
    target.etPwd6 = Utils.findRequiredViewAsType(source, R.id.et_pwd6, "field 'etPwd6'", EditText.class);
  }

  @Override
  public void unbind() {
    YoungModePwdFragment target = this.target;
    // A null target means the bindings were already released, so a second unbind throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.etPwd1 = null;
    target.etPwd2 = null;
    target.etPwd3 = null;
    target.etPwd4 = null;
    target.etPwd5 = null;
    target.etPwd6 = null;
  }
}
