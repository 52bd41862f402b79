/*
 * Binds the text body view of a LiveMessagAdapter.ViewHolderText by id and releases it on unbind;
 * this holder serves every view type that falls to the default layout.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveMessagAdapter$ViewHolderText_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderText target;

  public LiveMessagAdapter$ViewHolderText_ViewBinding(LiveMessagAdapter.ViewHolderText target,
      View source) {
    this.target = target;

    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveMessagAdapter.ViewHolderText target = this.target;
    // Repeated unbind is rejected here, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemTextBody = null;
  }
}
