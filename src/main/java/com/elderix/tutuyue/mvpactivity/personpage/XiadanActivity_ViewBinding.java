/*
 * Connects XiadanActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's field, and routes clicks on btn_commit, rl_skill and rl_time to
 * onViewClicked through debouncing listeners. unbind reverses this: it nulls the fields and
 * removes the three listeners, and a second call throws. The three clickable views are kept in
 * fields only so that unbind can reach them.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.AmountView;
import com.vocie.yidui.R;

public class XiadanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private XiadanActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View btnCommitView;
  private View rlSkillView;
  private View rlTimeView;

  public XiadanActivity_ViewBinding(final XiadanActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails with an exception whose message names this field.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.btnSkills = Utils.findRequiredViewAsType(source, R.id.btn_skills, "field 'btnSkills'", ImageView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tvLiuyan'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_skill_name = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tv_skill_name'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    // btn_commit is looked up once, then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The ButterKnife debouncing listener filters rapid repeat clicks across bound views, which
    // keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_skill has no field, only a click route.
    view = Utils.findRequiredView(source, R.id.rl_skill, "method 'onViewClicked'");
    rlSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XiadanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so any later call hits the guard above.
    this.target = null;

    target.tvRemark = null;
    target.tvFontCount = null;
    target.amountView = null;
    target.tvName = null;
    target.tv_price = null;
    target.btnSkills = null;
    target.tvLiuyan = null;
    target.tv_sum = null;
    target.tv_skill_name = null;
    target.ivCover = null;
    target.tvServiceTime = null;
    target.imgWx = null;
    target.btnCommit = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    rlSkillView.setOnClickListener(null);
    rlSkillView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
