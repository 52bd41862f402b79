/*
 * Connects LiveFragment to its inflated layout. The constructor fills the magicIndicator and
 * viewPager fields and gives each of the three toolbar views a debounced click listener that calls
 * onClickViewed. Those views are kept in fields so that unbind can detach their listeners.
 */
package com.elderix.cibao.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View view7f0902bf;

  private View view7f0902e0;

  private View view7f0902c6;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup fail, and the description string
    // names the field in the error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_publish_live, "method 'onClickViewed'");
    view7f0902bf = view;
    // DebouncingOnClickListener ignores clicks that arrive straight after one it has just handled,
    // so rapid taps call onClickViewed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickViewed'");
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClickViewed'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // Unbinding can happen only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing each listener drops that listener's reference to the fragment, so the views no
    // longer keep it reachable.
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
  }
}
