/*
 * Looks up the pager inside source and assigns it to the activity's field, failing at construction
 * if the layout lacks it; unbind clears that field and the stored target.
 */
package com.elderix.project.module.discovery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class IDPhotoActivity_ViewBinding implements Unbinder {
  private IDPhotoActivity target;

  @UiThread
  public IDPhotoActivity_ViewBinding(IDPhotoActivity target, View source) {
    this.target = target;

    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDPhotoActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp2 = null;
  }
}
