/*
 * Binds and releases the one text body view of a LiveMessagAdapter.ViewHolderZhuboGG, the holder
 * used for news type 9.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveMessagAdapter$ViewHolderZhuboGG_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderZhuboGG target;

  public LiveMessagAdapter$ViewHolderZhuboGG_ViewBinding(LiveMessagAdapter.ViewHolderZhuboGG target,
      View source) {
    this.target = target;

    // Uses the same nim_message_item_text_body id as the text, sysgg and file holders, so each of
    // their layouts must define it.
    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveMessagAdapter.ViewHolderZhuboGG target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemTextBody = null;
  }
}
