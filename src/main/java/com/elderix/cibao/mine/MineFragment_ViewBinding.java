/*
 * Binds the views of an inflated "mine" screen layout to fields on a MineFragment and sends clicks
 * on nineteen of those views to its single onClickViewed handler. The constructor does all
 * lookups, casts and listener wiring in one pass over the source view, and unbind later reverses
 * every step. Shared state is the target reference plus the nineteen clickable views, kept only so
 * their listeners can be removed. The object is meant to be built once per inflated layout and
 * unbound exactly once, since a second unbind throws.
 */
package com.elderix.cibao.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.vocie.yidui.R;

/**
 * Implements Unbinder so the fragment can hold this object and call unbind when its view goes
 * away.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses its null value as the sign that
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Each of these nineteen fields keeps one clickable view so unbind can detach its listener;
   * three of them are also stored on the target as llSy, llSyset and tvBeGod.
   */
  private View view7f0903e0;

  private View view7f0903e1;

  private View view7f0905f6;

  private View view7f090715;

  private View view7f0907ba;

  private View view7f090673;

  private View view7f090626;

  private View view7f09064e;

  private View view7f0907b0;

  private View view7f090712;

  private View view7f0905ff;

  private View view7f0902b4;

  private View view7f090699;

  private View view7f0902e5;

  private View view7f0900b2;

  private View view7f0903a0;

  private View view7f0903d8;

  private View view7f09024d;

  private View view7f0906e6;

  /**
   * The source view must contain every id looked up below; any absent view, or one of the wrong
   * class for its field, makes construction fail with an exception instead of leaving a null field
   * to fail later.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Plain field bindings come first. Each call finds the view by id under source and casts it to
    // the given class, and the quoted text names the field in the error message.
    target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvRecentVisitorsNum = Utils.findRequiredViewAsType(source, R.id.tv_recent_visitors_num, "field 'tvRecentVisitorsNum'", TextView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    // Typed as SVGAImageView from the SVGA player library, so the view with this id in the layout
    // must be that class or a subclass.
    target.svgaHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale, "field 'svgaHeadFrame'", SVGAImageView.class);
    target.ivLianghao = Utils.findRequiredViewAsType(source, R.id.iv_lianghao, "field 'ivLianghao'", ImageView.class);
    // A view that is both a field and a click target is found once and then cast. This gives the
    // field and the listener the same instance, and the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_sy, "field 'llSy' and method 'onClickViewed'");
    target.llSy = Utils.castView(view, R.id.ll_sy, "field 'llSy'", LinearLayout.class);
    view7f0903e0 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after an earlier one. Rapid repeated taps therefore reach doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same method with the clicked view, so
        // onClickViewed must tell the views apart itself, for example by the view's id.
        target.onClickViewed(clickedView);
      }
    });
    target.tvSoundState = Utils.findRequiredViewAsType(source, R.id.tv_sound_state, "field 'tvSoundState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sy_set, "field 'llSyset' and method 'onClickViewed'");
    target.llSyset = Utils.castView(view, R.id.ll_sy_set, "field 'llSyset'", LinearLayout.class);
    view7f0903e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    // Status text views placed between the click bindings are fields only and get no listener.
    target.tvCaiwuState = Utils.findRequiredViewAsType(source, R.id.tv_caiwu_state, "field 'tvCaiwuState'", TextView.class);
    target.tvShimingState = Utils.findRequiredViewAsType(source, R.id.tv_shiming_state, "field 'tvShimingState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_be_god, "field 'tvBeGod' and method 'onClickViewed'");
    target.tvBeGod = Utils.castView(view, R.id.tv_be_god, "field 'tvBeGod'", TextView.class);
    view7f0905f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    // From here on the views are click targets only: no field on the target holds them, and they
    // are kept solely in this class's view fields for unbind.
    view = Utils.findRequiredView(source, R.id.tv_recharge_center, "method 'onClickViewed'");
    view7f090715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_center, "method 'onClickViewed'");
    view7f0907ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hdzx, "method 'onClickViewed'");
    view7f090673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concern, "method 'onClickViewed'");
    view7f090626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onClickViewed'");
    view7f09064e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center, "method 'onClickViewed'");
    view7f0907b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recent_visitors, "method 'onClickViewed'");
    view7f090712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_browse, "method 'onClickViewed'");
    view7f0905ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    // Lookups that request no class return a plain View, so these ids may belong to any view type
    // in the layout.
    view = Utils.findRequiredView(source, R.id.iv_person, "method 'onClickViewed'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "method 'onClickViewed'");
    view7f090699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickViewed'");
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_head, "method 'onClickViewed'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_caiwu, "method 'onClickViewed'");
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiming, "method 'onClickViewed'");
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClickViewed'");
    view7f09024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    // The last click binding. Adding another follows the same three steps: look up the view, store
    // it in a new field, attach a listener. A matching clear-and-null pair must also be added in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_cneter, "method 'onClickViewed'");
    view7f0906e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor attached. Call it when the fragment's view is destroyed so
   * the fragment does not keep views of a layout that is gone.
   */
  @Override
  public void unbind() {
    // Reads into a local because the field is cleared on the next lines, before the target's
    // fields are reset.
    MineFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent even if a later step fails.
    this.target = null;

    // Resets all twenty view fields the constructor assigned on the target, including the three
    // that also have listeners. Any field added to the constructor needs a line here too.
    target.tvConcernNum = null;
    target.tvFansNum = null;
    target.tvRecentVisitorsNum = null;
    target.tvBrowseNum = null;
    target.tvUserId = null;
    target.tvSignature = null;
    target.ivHead = null;
    target.ivSex = null;
    target.ivVipLogo = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.tvNickName = null;
    target.svgaHeadFrame = null;
    target.ivLianghao = null;
    target.llSy = null;
    target.tvSoundState = null;
    target.llSyset = null;
    target.tvCaiwuState = null;
    target.tvShimingState = null;
    target.tvBeGod = null;

    // Each anonymous listener captures the target, so removing it breaks the path from a
    // still-living view back to the fragment. The stored reference is then dropped as well.
    view7f0903e0.setOnClickListener(null);
    view7f0903e0 = null;
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
    view7f0905f6.setOnClickListener(null);
    view7f0905f6 = null;
    view7f090715.setOnClickListener(null);
    view7f090715 = null;
    view7f0907ba.setOnClickListener(null);
    view7f0907ba = null;
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f09064e.setOnClickListener(null);
    view7f09064e = null;
    view7f0907b0.setOnClickListener(null);
    view7f0907b0 = null;
    view7f090712.setOnClickListener(null);
    view7f090712 = null;
    view7f0905ff.setOnClickListener(null);
    view7f0905ff = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f09024d.setOnClickListener(null);
    view7f09024d = null;
    // Clears the final listener. After this the binding holds no views and no target, and it
    // cannot be reused.
    view7f0906e6.setOnClickListener(null);
    view7f0906e6 = null;
  }
}
