/*
 * Fills EditSignatureActivity's two view fields from the edit_sign and tv_count views of a given
 * root view, and nulls them again in unbind.
 */
package com.elderix.cibao.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class EditSignatureActivity_ViewBinding implements Unbinder {
  private EditSignatureActivity target;

  public EditSignatureActivity_ViewBinding(EditSignatureActivity target, View source) {
    this.target = target;

    target.mEtSign = Utils.findRequiredViewAsType(source, R.id.edit_sign, "field 'mEtSign'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSignatureActivity target = this.target;
    // Because the first unbind sets target to null, a second call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSign = null;
    target.tvCount = null;
  }
}
