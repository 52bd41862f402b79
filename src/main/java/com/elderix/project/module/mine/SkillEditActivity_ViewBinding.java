/*
 * Binds the SkillEditActivity layout's views into the activity and routes clicks on six views to
 * the activity's single onClickViewed handler, using ButterKnife's debouncing listener, which
 * drops rapid repeat clicks. The constructor fills four activity fields by id and keeps each
 * clickable view in its own field so unbind can detach its listener later. unbind clears both the
 * activity fields and these listeners, and may run only once per binding.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class SkillEditActivity_ViewBinding implements Unbinder {
  private SkillEditActivity target;

  /**
   * This field and the five below hold the clicked views only so unbind can remove their
   * listeners; they are not read anywhere else.
   */
  private View view7f0902ef;

  private View view7f0903ef;

  private View view7f09028f;

  private View view7f0907cd;

  private View view7f0906aa;

  private View view7f090332;

  public SkillEditActivity_ViewBinding(final SkillEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view has a different
    // type, and the quoted text names the field in that error.
    target.etSkillPrice = Utils.findRequiredViewAsType(source, R.id.edit_skill_price, "field 'etSkillPrice'", EditText.class);
    target.etSkillDesc = Utils.findRequiredViewAsType(source, R.id.edit_skill_desc, "field 'etSkillDesc'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.swichSkillCover = Utils.findRequiredViewAsType(source, R.id.switch_skill_cover, "field 'swichSkillCover'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_skill_cover, "method 'onClickViewed'");
    view7f0902ef = view;
    // All six click views share one handler, so onClickViewed must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "method 'onClickViewed'");
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jgsm, "method 'onClickViewed'");
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyqm, "method 'onClickViewed'");
    view7f0907cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lzyy, "method 'onClickViewed'");
    view7f0906aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vioce_skill, "method 'onClickViewed'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SkillEditActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSkillPrice = null;
    target.etSkillDesc = null;
    target.tvDesc = null;
    target.swichSkillCover = null;

    // Each listener is removed before its field is dropped, so the view stops calling into the
    // activity once it is unbound.
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f0907cd.setOnClickListener(null);
    view7f0907cd = null;
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
  }
}
