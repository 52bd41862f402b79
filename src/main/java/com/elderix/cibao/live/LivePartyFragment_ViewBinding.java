/*
 * Binds the party fragment's tab indicator and view pager from the inflated layout by id, failing
 * at once if either required view is missing, and sets both fields back to null on unbind.
 */
package com.elderix.cibao.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePartyFragment_ViewBinding implements Unbinder {
  private LivePartyFragment target;

  public LivePartyFragment_ViewBinding(LivePartyFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LivePartyFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
