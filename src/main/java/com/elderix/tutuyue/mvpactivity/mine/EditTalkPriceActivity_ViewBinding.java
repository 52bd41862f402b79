/*
 * Binds EditTalkPriceActivity's title bar and both price EditTexts by id, and clears them on
 * unbind.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

public class EditTalkPriceActivity_ViewBinding implements Unbinder {
  private EditTalkPriceActivity target;

  public EditTalkPriceActivity_ViewBinding(EditTalkPriceActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // keep feed_title, edit_price and edit_price_voice.
    target.title = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'title'", ActivityTitle.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.mEtPriceVoice = Utils.findRequiredViewAsType(source, R.id.edit_price_voice, "field 'mEtPriceVoice'", EditText.class);
  }

  @Override
  public void unbind() {
    EditTalkPriceActivity target = this.target;
    // A repeated unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.editPrice = null;
    target.mEtPriceVoice = null;
  }
}
