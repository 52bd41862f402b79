/*
 * Looks up VoiceFragment's four view fields in its inflated layout and sends clicks on iv_rank and
 * tv_search to onClickViewed. It keeps both clicked views so unbind can remove their listeners.
 * unbind then nulls the target and every field, and can run only once.
 */
package com.elderix.cibao.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VoiceFragment_ViewBinding implements Unbinder {
  private VoiceFragment target;

  /**
   * These two are kept only so unbind can detach the click listeners set here.
   */
  private View ivRankView;
  private View tvSearchView;

  @UiThread
  public VoiceFragment_ViewBinding(final VoiceFragment target, View source) {
    this.target = target;

    View view;
    // iv_rank is both a field and a click target, so it is found once, cast to ImageView and given
    // a listener; the lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onClickViewed'");
    target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    ivRankView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself, so a quick double tap
    // calls onClickViewed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvStatusHeight = Utils.findRequiredViewAsType(source, R.id.tv_status_height, "field 'tvStatusHeight'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickViewed'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null. Removing the listeners leaves the views
    // with no reference back to the fragment.
    VoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRank = null;
    target.viewPager = null;
    target.tvStatusHeight = null;
    target.magicIndicator = null;

    ivRankView.setOnClickListener(null);
    ivRankView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
