/*
 * Connects LoginActivity to its layout. The constructor fills twelve activity fields with views
 * looked up by id in source. It routes clicks on seven views (tv_login, tv_jump, tv_get_code,
 * tv_forget_psd, iv_wechat, iv_qq and view_select_protocol) to the single method onViewClicked,
 * which receives the clicked view. Each clickable view is also held in one of this object's seven
 * view fields, which unbind uses to remove the listeners before nulling everything.
 */
package com.elderix.cibao.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090809;

  private View view7f09065c;

  private View view7f090661;

  private View view7f09033a;

  private View view7f0902c1;

  private View view7f090691;

  private View view7f0906a4;

  /**
   * Binding order has no effect on behaviour. Each clickable view gets its field assigned, where
   * it has one, then is stored here, then gets its listener.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEditPsd'", EditText.class);
    // findRequiredView throws if the id is absent. castView then checks the found view's type
    // against the field before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f0906a4 = view;
    // Each listener wraps the call in DebouncingOnClickListener, so rapid repeated clicks are
    // filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    view7f090691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_protocol, et_code, gp_code, tv_login_type, iv_select_protocol, cl_login_type and cl_Mian
    // are bound as fields only, with no click handling here.
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view7f090661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // gpCode is a ConstraintLayout Group, so the activity can show or hide every view it
    // references in one call.
    target.gpCode = Utils.findRequiredViewAsType(source, R.id.gp_code, "field 'gpCode'", Group.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    target.ivSelectProtocol = Utils.findRequiredViewAsType(source, R.id.iv_select_protocol, "field 'ivSelectProtocol'", ImageView.class);
    target.clLoginType = Utils.findRequiredViewAsType(source, R.id.cl_login_type, "field 'clLoginType'", ConstraintLayout.class);
    target.clMian = Utils.findRequiredViewAsType(source, R.id.cl_Mian, "field 'clMian'", ConstraintLayout.class);
    // tv_forget_psd, iv_wechat, iv_qq and view_select_protocol have no activity fields. The fields
    // in this class are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "method 'onViewClicked'");
    view7f09065c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks go to view_select_protocol, not to ivSelectProtocol, even though the activity holds a
    // field for the ImageView.
    view = Utils.findRequiredView(source, R.id.view_select_protocol, "method 'onViewClicked'");
    view7f090809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mEditPsd = null;
    target.tvLogin = null;
    target.tvJump = null;
    target.tvProtocol = null;
    target.mTvGetCode = null;
    target.etCode = null;
    target.gpCode = null;
    target.tvLoginType = null;
    target.ivSelectProtocol = null;
    target.clLoginType = null;
    target.clMian = null;

    // Detaching each listener before dropping the view reference stops the views from keeping the
    // anonymous listeners, and through them target, reachable.
    view7f0906a4.setOnClickListener(null);
    view7f0906a4 = null;
    view7f090691.setOnClickListener(null);
    view7f090691 = null;
    view7f090661.setOnClickListener(null);
    view7f090661 = null;
    view7f09065c.setOnClickListener(null);
    view7f09065c = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f090809.setOnClickListener(null);
    view7f090809 = null;
  }
}
