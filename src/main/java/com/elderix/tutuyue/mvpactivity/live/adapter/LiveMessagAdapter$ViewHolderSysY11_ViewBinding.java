/*
 * Binds the two text views and the image view of a LiveMessagAdapter.ViewHolderSysY11 by id, and
 * unbind sets those three fields back to null.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveMessagAdapter$ViewHolderSysY11_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderSysY11 target;

  public LiveMessagAdapter$ViewHolderSysY11_ViewBinding(LiveMessagAdapter.ViewHolderSysY11 target,
      View source) {
    this.target = target;

    // Field name and id differ here: nimMessageItemBefore is filled from R.id.nim_message_before,
    // so renaming either one needs care.
    target.nimMessageItemBefore = Utils.findRequiredViewAsType(source, R.id.nim_message_before, "field 'nimMessageItemBefore'", TextView.class);
    target.nim_message_next = Utils.findRequiredViewAsType(source, R.id.nim_message_next, "field 'nim_message_next'", TextView.class);
    target.img_bei = Utils.findRequiredViewAsType(source, R.id.img_bei, "field 'img_bei'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveMessagAdapter.ViewHolderSysY11 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemBefore = null;
    target.nim_message_next = null;
    target.img_bei = null;
  }
}
