/*
 * Binds MyDressActivity's tab bar, pager and animation view from its layout and nulls them on
 * unbind, which may run only once. It binds no click handlers, so there are no listeners to
 * remove.
 */
package com.elderix.cibao.shop;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.vocie.yidui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDressActivity_ViewBinding implements Unbinder {
  private MyDressActivity target;

  public MyDressActivity_ViewBinding(MyDressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
  }

  @Override
  public void unbind() {
    MyDressActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.svgaGiftAnimView = null;
  }
}
