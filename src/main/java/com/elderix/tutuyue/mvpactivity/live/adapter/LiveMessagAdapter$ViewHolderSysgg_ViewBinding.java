/*
 * Binds the single text body of a LiveMessagAdapter.ViewHolderSysgg, the holder that three view
 * types share, and nulls it again on unbind.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveMessagAdapter$ViewHolderSysgg_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderSysgg target;

  public LiveMessagAdapter$ViewHolderSysgg_ViewBinding(LiveMessagAdapter.ViewHolderSysgg target,
      View source) {
    this.target = target;

    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveMessagAdapter.ViewHolderSysgg target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemTextBody = null;
  }
}
