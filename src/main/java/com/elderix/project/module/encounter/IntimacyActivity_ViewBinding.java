/*
 * Binds the views of an IntimacyActivity layout to that activity's fields and sends clicks on four
 * text views (tvTip, tvApply1, tvApply2, tvApply3) to its onClickViewed method, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view by resource id
 * inside the source view and casts it to its field's type. It also keeps the four clickable views
 * in private fields so their listeners can be removed later. unbind reverses all of this by
 * nulling every bound field and detaching the four listeners, and it may run only once.
 */
package com.elderix.project.module.encounter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class IntimacyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; unbind sets this to null, which is how it detects a
   * second call.
   */
  private IntimacyActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the next three fields do the
   * same for the other clickable views.
   */
  private View view7f090785;

  private View view7f0905ed;

  private View view7f0905ee;

  private View view7f0905ef;

  /**
   * Each Utils lookup throws IllegalStateException if the id is missing from source or the view
   * has the wrong type, and the quoted text names the field in that message, so the layout must
   * contain every id used here.
   */
  public IntimacyActivity_ViewBinding(final IntimacyActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the four clickable views, each of which needs both a typed field
    // and an untyped handle for its listener.
    View view;
    target.ivRelationBg = Utils.findRequiredViewAsType(source, R.id.iv_relation_bg, "field 'ivRelationBg'", ImageView.class);
    target.rlRelation = Utils.findRequiredViewAsType(source, R.id.rl_relation, "field 'rlRelation'", RelativeLayout.class);
    target.ivHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'textView1'", TextView.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relations, "field 'llRelation'", LinearLayout.class);
    target.ivLoveLevel = Utils.findRequiredViewAsType(source, R.id.iv_love_level, "field 'ivLoveLevel'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.ivBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'ivBg1'", ImageView.class);
    target.ivRelation1 = Utils.findRequiredViewAsType(source, R.id.iv_relation1, "field 'ivRelation1'", ImageView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    target.ivRelation2 = Utils.findRequiredViewAsType(source, R.id.iv_relation2, "field 'ivRelation2'", ImageView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.ivBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg3, "field 'ivBg3'", ImageView.class);
    target.ivRelation3 = Utils.findRequiredViewAsType(source, R.id.iv_relation3, "field 'ivRelation3'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ZzHorizontalProgressBar.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Looked up untyped first, then cast, because the same View object goes into the activity's
    // TextView field and is also kept in view7f090785 for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClickViewed'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view7f090785 = view;
    // DebouncingOnClickListener briefly disables further clicks after one is handled, so rapid
    // repeated taps reach onClickViewed once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself; all four clickable views share onClickViewed, so the
        // activity has to tell them apart from this argument.
        target.onClickViewed(p0);
      }
    });
    // Same lookup, cast, keep and listen sequence as tvTip, repeated for each of the three apply
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_apply1, "field 'tvApply1' and method 'onClickViewed'");
    target.tvApply1 = Utils.castView(view, R.id.tv_apply1, "field 'tvApply1'", TextView.class);
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply2, "field 'tvApply2' and method 'onClickViewed'");
    target.tvApply2 = Utils.castView(view, R.id.tv_apply2, "field 'tvApply2'", TextView.class);
    view7f0905ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply3, "field 'tvApply3' and method 'onClickViewed'");
    target.tvApply3 = Utils.castView(view, R.id.tv_apply3, "field 'tvApply3'", TextView.class);
    view7f0905ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.talkBar = Utils.findRequiredViewAsType(source, R.id.talk_bar, "field 'talkBar'", ZzHorizontalProgressBar.class);
    target.talkProgress = Utils.findRequiredViewAsType(source, R.id.talk_progress, "field 'talkProgress'", TextView.class);
    target.giftBar = Utils.findRequiredViewAsType(source, R.id.gift_bar, "field 'giftBar'", ZzHorizontalProgressBar.class);
    target.giftProgress = Utils.findRequiredViewAsType(source, R.id.gift_progress, "field 'giftProgress'", TextView.class);
    target.lin_today = Utils.findRequiredViewAsType(source, R.id.lin_today, "field 'lin_today'", LinearLayout.class);
    target.tvRzs = Utils.findRequiredViewAsType(source, R.id.tv_renzhengshu, "field 'tvRzs'", TextView.class);
    target.tvQinmiDesc = Utils.findRequiredViewAsType(source, R.id.tv_qinmi_desc, "field 'tvQinmiDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    IntimacyActivity target = this.target;
    // Because target is cleared just below, a second unbind call fails here instead of touching
    // stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the view tree be released even if the activity object is still
    // referenced elsewhere.
    target.ivRelationBg = null;
    target.rlRelation = null;
    target.ivHeadLeft = null;
    target.ivHeadRight = null;
    target.textView1 = null;
    target.llRelation = null;
    target.ivLoveLevel = null;
    target.rl1 = null;
    target.ivBg1 = null;
    target.ivRelation1 = null;
    target.rl2 = null;
    target.ivBg2 = null;
    target.ivRelation2 = null;
    target.rl3 = null;
    target.ivBg3 = null;
    target.ivRelation3 = null;
    target.tv_progress = null;
    target.progress_bar = null;
    target.tvTotalProgress = null;
    target.tvTime = null;
    target.tvTip = null;
    target.tvApply1 = null;
    target.tvApply2 = null;
    target.tvApply3 = null;
    target.talkBar = null;
    target.talkProgress = null;
    target.giftBar = null;
    target.giftProgress = null;
    target.lin_today = null;
    target.tvRzs = null;
    target.tvQinmiDesc = null;

    // Each anonymous listener captures target, so listeners left on the views would keep the
    // activity reachable from them; every stored view is cleared after its listener is removed.
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f0905ee.setOnClickListener(null);
    view7f0905ee = null;
    view7f0905ef.setOnClickListener(null);
    view7f0905ef = null;
  }
}
