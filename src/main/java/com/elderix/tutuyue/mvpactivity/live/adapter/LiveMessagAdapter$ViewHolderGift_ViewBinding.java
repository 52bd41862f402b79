/*
 * Fills the six view fields of a LiveMessagAdapter.ViewHolderGift from its row view and clears
 * them on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is missing or
 * the view has another type; the quoted field name is the text that failure reports.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveMessagAdapter$ViewHolderGift_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderGift target;

  public LiveMessagAdapter$ViewHolderGift_ViewBinding(LiveMessagAdapter.ViewHolderGift target,
      View source) {
    this.target = target;

    target.tvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_nick_left, "field 'tvNickLeft'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivUserLev = Utils.findRequiredViewAsType(source, R.id.iv_user_lev, "field 'ivUserLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveMessagAdapter.ViewHolderGift target = this.target;
    // target works as a single-use flag: it is nulled before the fields, so calling unbind twice
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickLeft = null;
    target.ivUserSex = null;
    target.ivUserLev = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.tvContent = null;
  }
}
