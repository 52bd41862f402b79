/*
 * Binds ReportActivity's text field and upload image from source and routes taps on the image to
 * selectPicture through a debounced listener. unbind clears both fields and the listener, and a
 * second call throws.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View ivUploadView;

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'iv' and method 'selectPicture'");
    target.iv = Utils.castView(view, R.id.iv_upload, "field 'iv'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because selectPicture takes no argument.
        target.selectPicture();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.iv = null;

    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
  }
}
