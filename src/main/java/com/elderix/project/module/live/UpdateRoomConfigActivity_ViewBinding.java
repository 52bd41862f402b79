/*
 * Connects UpdateRoomConfigActivity to its layout. The constructor looks up each view by id and
 * stores it in the matching activity field, and it sends clicks on the cover image and the submit
 * button to onClickViewed through DebouncingOnClickListener. unbind reverses this by nulling the
 * fields and removing both listeners, and it can run only once.
 */
package com.elderix.project.module.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class UpdateRoomConfigActivity_ViewBinding implements Unbinder {
  private UpdateRoomConfigActivity target;

  /**
   * Kept so that unbind can detach the click listener from the cover image.
   */
  private View view7f09024f;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View view7f0900a1;

  public UpdateRoomConfigActivity_ViewBinding(final UpdateRoomConfigActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field and method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view7f09024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.edit_room_name, "field 'mEtRoomName'", EditText.class);
    target.aSwitchAiyi = Utils.findRequiredViewAsType(source, R.id.switch_aiyi, "field 'aSwitchAiyi'", Switch.class);
    target.mEtRoomDesc = Utils.findRequiredViewAsType(source, R.id.edit_room_desc, "field 'mEtRoomDesc'", EditText.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tvTotalNum'", TextView.class);
    target.aSwitchPsd = Utils.findRequiredViewAsType(source, R.id.switch_psd, "field 'aSwitchPsd'", Switch.class);
    target.cardViewPsd = Utils.findRequiredViewAsType(source, R.id.card_view_psd, "field 'cardViewPsd'", CardView.class);
    target.mEtRoomPsd = Utils.findRequiredViewAsType(source, R.id.edit_room_psd, "field 'mEtRoomPsd'", EditText.class);
    // The submit button is only wired for clicks and is never stored in an activity field.
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onClickViewed'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateRoomConfigActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.mEtRoomName = null;
    target.aSwitchAiyi = null;
    target.mEtRoomDesc = null;
    target.tvTotalNum = null;
    target.aSwitchPsd = null;
    target.cardViewPsd = null;
    target.mEtRoomPsd = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    view7f09024f.setOnClickListener(null);
    view7f09024f = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
