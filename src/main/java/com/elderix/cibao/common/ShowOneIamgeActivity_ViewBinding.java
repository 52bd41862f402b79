/*
 * Wires ShowOneIamgeActivity to its layout. The photo view and rl container are looked up and
 * stored in the activity, and taps on the photo and back button reach onClickViewed through
 * debouncing listeners. unbind clears those fields and listeners once and throws if called again.
 */
package com.elderix.cibao.common;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.vocie.yidui.R;

public class ShowOneIamgeActivity_ViewBinding implements Unbinder {
  private ShowOneIamgeActivity target;

  private View photoViewView;

  private View ivBackView;

  @UiThread
  public ShowOneIamgeActivity_ViewBinding(final ShowOneIamgeActivity target, View source) {
    this.target = target;

    View view;
    // The photo view is both a field and a click source, so it is found once, cast for the field
    // and kept in photoViewView for unbind.
    view = Utils.findRequiredView(source, R.id.photoView, "field 'mPhotoView' and method 'onClickViewed'");
    target.mPhotoView = Utils.castView(view, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    photoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRelativeLayout'", RelativeLayout.class);
    // The back button is only a click source, not a field, so its view is kept only here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
    ivBackView = view;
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
    ShowOneIamgeActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mRelativeLayout = null;

    // Clearing both listeners stops taps from reaching the activity after unbind.
    photoViewView.setOnClickListener(null);
    photoViewView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
