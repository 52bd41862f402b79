/*
 * Connects MainActivity to its layout with ButterKnife. The constructor finds ten views in the
 * source hierarchy and stores them in the activity's fields. It then sets listeners on five
 * background image views so that each click is passed to the activity's onClickViewed with the
 * tapped view. This class keeps references to those five views itself, because the activity has no
 * fields for them and unbind needs them to remove the listeners. The constructor runs after the
 * layout exists, and unbind may be called only once, since a second call throws.
 */
package com.elderix.cibao.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same applies to the four view fields
   * below.
   */
  private View ivShengyouBg;

  private View ivLiveBg;

  private View ivBeachBg;

  private View ivMsgBg;

  private View ivMineBg;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the quoted text names the field in that error.
    target.tvShengyou = Utils.findRequiredViewAsType(source, R.id.tv_shengyou, "field 'tvShengyou'", TextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.tvBeach = Utils.findRequiredViewAsType(source, R.id.tv_beach, "field 'tvBeach'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvNewsRed = Utils.findRequiredViewAsType(source, R.id.tv_unred, "field 'tvNewsRed'", TextView.class);
    target.ivBotBg = Utils.findRequiredViewAsType(source, R.id.iv_bot_bg, "field 'ivBotBg'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'frameLayout'", FrameLayout.class);
    target.gpLive = Utils.findRequiredViewAsType(source, R.id.gp_live, "field 'gpLive'", Group.class);
    target.gpSy = Utils.findRequiredViewAsType(source, R.id.gp_sy, "field 'gpSy'", Group.class);
    // All five backgrounds call the same method and pass the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.iv_shengyou_bg, "method 'onClickViewed'");
    ivShengyouBg = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a rapid double tap reaches onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_bg, "method 'onClickViewed'");
    ivLiveBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beach_bg, "method 'onClickViewed'");
    ivBeachBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg_bg, "method 'onClickViewed'");
    ivMsgBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_bg, "method 'onClickViewed'");
    ivMineBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails here instead of working
    // on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShengyou = null;
    target.tvLive = null;
    target.tvBeach = null;
    target.tvMsg = null;
    target.tvMine = null;
    target.tvNewsRed = null;
    target.ivBotBg = null;
    target.frameLayout = null;
    target.gpLive = null;
    target.gpSy = null;

    // Each anonymous listener captures the activity, so removing it means the view no longer
    // refers back to the activity.
    ivShengyouBg.setOnClickListener(null);
    ivShengyouBg = null;
    ivLiveBg.setOnClickListener(null);
    ivLiveBg = null;
    ivBeachBg.setOnClickListener(null);
    ivBeachBg = null;
    ivMsgBg.setOnClickListener(null);
    ivMsgBg = null;
    ivMineBg.setOnClickListener(null);
    ivMineBg = null;
  }
}
