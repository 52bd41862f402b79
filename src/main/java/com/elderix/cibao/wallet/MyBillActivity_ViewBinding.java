/*
 * Binds MyBillActivity's ViewPager and MagicIndicator fields from the root view and requires both
 * to exist with the right types. unbind nulls the fields and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.elderix.cibao.wallet;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  public MyBillActivity_ViewBinding(MyBillActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MyBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding keeps no reference to the activity
    // afterward.
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
