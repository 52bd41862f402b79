/*
 * Connects SingleMessageActivity to its layout with ButterKnife. The constructor finds fourteen
 * views and stores them in the activity's fields: the title bar, the relation panel with its
 * avatars, level image and progress views, and the message list. Only the scroll-to-last text view
 * gets a click handler, which passes clicks to onViewClicked. unbind clears every field and the
 * handler, and rejects a second call.
 */
package com.elderix.cibao.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.TitleLayout;
import com.vocie.yidui.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SingleMessageActivity_ViewBinding implements Unbinder {
  private SingleMessageActivity target;

  /**
   * The same view as target.tvScrollLast, kept here so unbind can still reach it to remove the
   * listener after that field is set to null.
   */
  private View tvScrollLastView;

  public SingleMessageActivity_ViewBinding(final SingleMessageActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'parent'", LinearLayout.class);
    target.rel_anim = Utils.findRequiredViewAsType(source, R.id.rel_anim, "field 'rel_anim'", RelativeLayout.class);
    target.rlRelation = Utils.findRequiredViewAsType(source, R.id.rl_relation, "field 'rlRelation'", RelativeLayout.class);
    target.ivRelationBg = Utils.findRequiredViewAsType(source, R.id.iv_relation_bg, "field 'ivRelationBg'", ImageView.class);
    target.ivHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'textView1'", TextView.class);
    target.ivLoveLevel = Utils.findRequiredViewAsType(source, R.id.iv_love_level, "field 'ivLoveLevel'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast; the cast throws if the layout gives it a type other than TextView.
    view = Utils.findRequiredView(source, R.id.tv_scroll_last, "field 'tvScrollLast' and method 'onViewClicked'");
    target.tvScrollLast = Utils.castView(view, R.id.tv_scroll_last, "field 'tvScrollLast'", TextView.class);
    tvScrollLastView = view;
    // ButterKnife's debouncing listener ignores a second tap while the first is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two lookups come after the listener is set; since each lookup stands on its own, their
    // position does not matter.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ZzHorizontalProgressBar.class);
    target.content_recycle = Utils.findRequiredViewAsType(source, R.id.content_recycle, "field 'content_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.titleLayout = null;
    target.parent = null;
    target.rel_anim = null;
    target.rlRelation = null;
    target.ivRelationBg = null;
    target.ivHeadLeft = null;
    target.ivHeadRight = null;
    target.textView1 = null;
    target.ivLoveLevel = null;
    target.tv_progress = null;
    target.tvTotalProgress = null;
    target.tvScrollLast = null;
    target.progress_bar = null;
    target.content_recycle = null;

    // Uses the stored view because the activity's tvScrollLast was set to null just above.
    tvScrollLastView.setOnClickListener(null);
    tvScrollLastView = null;
  }
}
