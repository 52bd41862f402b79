/*
 * Binds the fragment's two text views by id and sends their clicks to click through debouncing
 * listeners. unbind clears the fields, detaches both listeners, and may be called only once.
 */
package com.elderix.cibao.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class YoungModeFragment_ViewBinding implements Unbinder {
  private YoungModeFragment target;

  private View actionView;
  private View pwdTipView;

  public YoungModeFragment_ViewBinding(final YoungModeFragment target, View source) {
   this.target = target;

   View view;
   // Each view is both a field and a click source, so one lookup serves both, and the view is kept
   // for unbind.
   view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'click'");
   target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
   actionView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
     target.click(p0);
    }
   });
   view = Utils.findRequiredView(source, R.id.tv_pwd_tip, "field 'tvPwdTip' and method 'click'");
   target.tvPwdTip = Utils.castView(view, R.id.tv_pwd_tip, "field 'tvPwdTip'", TextView.class);
   pwdTipView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
     target.click(p0);
    }
   });
  }

  @Override
  public void unbind() {
   YoungModeFragment target = this.target;
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.tvAction = null;
   target.tvPwdTip = null;

   // Removing the listeners stops a late click from reaching click after tvAction and tvPwdTip
   // have been set to null.
   actionView.setOnClickListener(null);
   actionView = null;
   pwdTipView.setOnClickListener(null);
   pwdTipView = null;
  }
 }
