/*
 * Looks up the dialog's views in its inflated layout, stores them in the dialog's fields and
 * routes taps on the buy view to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.elderix.cibao.shop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.vocie.yidui.R;

public class UserEmployFrameDialog_ViewBinding implements Unbinder {
  private UserEmployFrameDialog target;

  private View viewTvBuy;

  @UiThread
  public UserEmployFrameDialog_ViewBinding(UserEmployFrameDialog target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivHeadFrmale = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale, "field 'ivHeadFrmale'", SVGAImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Only the click target is kept, so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    viewTvBuy = view;
    // The debouncing listener drops further clicks until the main thread has moved past the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserEmployFrameDialog target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivHeadFrmale = null;
    target.tvPrice = null;

    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
