/*
 * Attaches the three views of a LiveMessagAdapter.ViewHolderFile by id and detaches them again:
 * the constructor looks each id up under the given source view and stores it in the holder, and
 * unbind sets those fields back to null so the holder no longer references the views.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveMessagAdapter$ViewHolderFile_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderFile target;

  public LiveMessagAdapter$ViewHolderFile_ViewBinding(LiveMessagAdapter.ViewHolderFile target,
      View source) {
    this.target = target;

    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
    target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveMessagAdapter.ViewHolderFile target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemTextBody = null;
    target.img_gift = null;
    target.tv_right = null;
  }
}
