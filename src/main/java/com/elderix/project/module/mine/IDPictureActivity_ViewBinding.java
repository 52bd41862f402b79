/*
 * Binds the ID image and the submit button to the activity's fields by id, and routes clicks on
 * both to onClickViewed. The clicked views are kept so unbind can detach their listeners; it also
 * nulls the activity's fields. Binding fails if a view is missing or has the wrong type.
 */
package com.elderix.project.module.mine;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.RoundImageView;
import com.vocie.yidui.R;

public class IDPictureActivity_ViewBinding implements Unbinder {
  private IDPictureActivity target;

  /**
   * Held only so unbind can remove this view's click listener; it is nulled afterwards.
   */
  private View picturesClickView;
  private View authClickView;

  public IDPictureActivity_ViewBinding(IDPictureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_id_picture, "field 'ivPictures' and method 'onClickViewed'");
    target.ivPictures = Utils.castView(view, R.id.iv_id_picture, "field 'ivPictures'", RoundImageView.class);
    picturesClickView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClickViewed, which
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_authentication, "field 'btnAT' and method 'onClickViewed'");
    target.btnAT = Utils.castView(view, R.id.btn_authentication, "field 'btnAT'", AppCompatButton.class);
    authClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IDPictureActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPictures = null;
    target.btnAT = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    picturesClickView.setOnClickListener(null);
    picturesClickView = null;
    authClickView.setOnClickListener(null);
    authClickView = null;
  }
}
