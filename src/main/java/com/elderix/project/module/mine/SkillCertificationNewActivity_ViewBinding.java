/*
 * Connects a SkillCertificationNewActivity to its inflated layout. The constructor looks up each
 * required view under source and stores the typed ones in the activity's fields. It also attaches
 * debounced click listeners, all of which forward to the activity's onClickViewed. Each view that
 * got a listener is kept in a field here so unbind can detach it later. unbind reverses all of
 * this and may run only once per binding, since a second call finds target already null and
 * throws.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class SkillCertificationNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private SkillCertificationNewActivity target;

  /**
   * Only views that received a click listener are remembered, so unbind can remove those
   * listeners; views bound purely as fields get no entry.
   */
  private View view7f090761;

  private View view7f0907bc;

  private View view7f090330;

  private View view7f0903ef;

  private View view7f090142;

  private View view7f0902ef;

  private View view7f090760;

  public SkillCertificationNewActivity_ViewBinding(final SkillCertificationNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error; castView then checks that the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_skill_type, "field 'mTvSkillType' and method 'onClickViewed'");
    target.mTvSkillType = Utils.castView(view, R.id.tv_skill_type, "field 'mTvSkillType'", TextView.class);
    view7f090761 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has moved past the
    // first one, so a rapid double tap reaches onClickViewed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_qq, "field 'mtvWechatOrQQ' and method 'onClickViewed'");
    target.mtvWechatOrQQ = Utils.castView(view, R.id.tv_wechat_qq, "field 'mtvWechatOrQQ'", TextView.class);
    view7f0907bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // These two views only fill fields; they get no listener and so have no saved view entry to
    // undo in unbind.
    target.mEtZwjs = Utils.findRequiredViewAsType(source, R.id.edit_zwjs, "field 'mEtZwjs'", EditText.class);
    target.tvVpvDesc = Utils.findRequiredViewAsType(source, R.id.tv_vpv_desc, "field 'tvVpvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_up, "field 'ivVideoCover' and method 'onClickViewed'");
    target.ivVideoCover = Utils.castView(view, R.id.iv_video_up, "field 'ivVideoCover'", ImageView.class);
    view7f090330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // From here on the views only receive a listener and the activity keeps no field for them; all
    // seven listeners call the same onClickViewed, which must tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.ll_voice, "method 'onClickViewed'");
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_price, "method 'onClickViewed'");
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skill_cover, "method 'onClickViewed'");
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_rule, "method 'onClickViewed'");
    view7f090760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkillCertificationNewActivity target = this.target;
    // A second unbind lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of a layout that is going away.
    target.mTvSkillType = null;
    target.mtvWechatOrQQ = null;
    target.mEtZwjs = null;
    target.tvVpvDesc = null;
    target.ivVideoCover = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener, and then the saved view reference is dropped.
    view7f090761.setOnClickListener(null);
    view7f090761 = null;
    view7f0907bc.setOnClickListener(null);
    view7f0907bc = null;
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f090760.setOnClickListener(null);
    view7f090760 = null;
  }
}
