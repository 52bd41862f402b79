/*
 * Connects SettingActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id, puts the typed views into the activity's fields, and routes clicks from six
 * views to onClickViewed. Views that have listeners are also kept in this object so unbind can
 * detach them; unbind may run only once.
 */
package com.elderix.cibao.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the click listeners; tv_zhuxiao and tv_young_mode have no
   * activity field, so these are their only references here.
   */
  private View hmdView;
  private View feedBackView;
  private View aboutView;
  private View exitAppView;
  private View zhuxiaoView;
  private View youngModeView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
   this.target = target;

   View view;
   // findRequiredView throws if the id is missing from the layout, and its message names the field
   // and method that needed it. The debouncing listener drops clicks that come right after an
   // accepted one.
   view = Utils.findRequiredView(source, R.id.tv_hmd, "field 'tvHmd' and method 'onClickViewed'");
   target.tvHmd = Utils.castView(view, R.id.tv_hmd, "field 'tvHmd'", TextView.class);
   hmdView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
     target.onClickViewed(p0);
    }
   });
   view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack' and method 'onClickViewed'");
   target.tvFeedBack = Utils.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'", TextView.class);
   feedBackView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
     target.onClickViewed(p0);
    }
   });
   view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClickViewed'");
   target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
   aboutView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
     target.onClickViewed(p0);
    }
   });
   view = Utils.findRequiredView(source, R.id.btn_exit_app, "field 'btnExitApp' and method 'onClickViewed'");
   target.btnExitApp = Utils.castView(view, R.id.btn_exit_app, "field 'btnExitApp'", TextView.class);
   exitAppView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
     target.onClickViewed(p0);
    }
   });
   // The switches and the row are bound to fields only; their behaviour is set up in
   // SettingActivity.initListener, not here.
   target.switchMessageSend = Utils.findRequiredViewAsType(source, R.id.switch_message_send, "field 'switchMessageSend'", Switch.class);
   target.switchAcceptPhone = Utils.findRequiredViewAsType(source, R.id.switch_accept_phone, "field 'switchAcceptPhone'", Switch.class);
   target.llAcceptPhone = Utils.findRequiredViewAsType(source, R.id.ll_accept_phone, "field 'llAcceptPhone'", LinearLayout.class);
   view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "method 'onClickViewed'");
   zhuxiaoView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
     target.onClickViewed(p0);
    }
   });
   view = Utils.findRequiredView(source, R.id.tv_young_mode, "method 'onClickViewed'");
   youngModeView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
     target.onClickViewed(p0);
    }
   });
  }

  @Override
  public void unbind() {
   SettingActivity target = this.target;
   // Clearing target first makes a second unbind throw instead of nulling views that are already
   // cleared.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.tvHmd = null;
   target.tvFeedBack = null;
   target.tvAbout = null;
   target.btnExitApp = null;
   target.switchMessageSend = null;
   target.switchAcceptPhone = null;
   target.llAcceptPhone = null;

   // Detaching the listeners stops a late click from calling onClickViewed on an activity whose
   // fields are now null.
   hmdView.setOnClickListener(null);
   hmdView = null;
   feedBackView.setOnClickListener(null);
   feedBackView = null;
   aboutView.setOnClickListener(null);
   aboutView = null;
   exitAppView.setOnClickListener(null);
   exitAppView = null;
   zhuxiaoView.setOnClickListener(null);
   zhuxiaoView = null;
   youngModeView.setOnClickListener(null);
   youngModeView = null;
  }
 }
