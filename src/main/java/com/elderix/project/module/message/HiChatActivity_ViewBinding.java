/*
 * Connects HiChatActivity's fields to the views in its inflated layout and routes two views'
 * clicks to its onClick, implementing ButterKnife's Unbinder so these links can be dropped later.
 * The constructor looks up each view by id inside source and assigns it to the activity. unbind
 * reverses this by nulling those fields and detaching the two click listeners. The constructor
 * must run before any bound field is used, and unbind may run only once.
 */
package com.elderix.project.module.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.CircleImageView;
import com.vocie.yidui.R;

public class HiChatActivity_ViewBinding implements Unbinder {
  private HiChatActivity target;

  /**
   * Kept so unbind can detach the listener set on the rel_top view; tvScrollLastClickView plays
   * the same role for tv_scroll_last.
   */
  private View relTopClickView;

  private View tvScrollLastClickView;

  public HiChatActivity_ViewBinding(final HiChatActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from source or the view has another type,
    // ButterKnife throws with the quoted description, so the layout must contain every id used
    // here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'mRecyclerView'", RecyclerView.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.relParent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'relParent'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rel_top, "field 'relTop' and method 'onClick'");
    target.relTop = Utils.castView(view, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    relTopClickView = view;
    // The debouncing listener drops rapid repeat clicks. Both click listeners call the same
    // target.onClick, which has to tell the two views apart from the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivUserLev = Utils.findRequiredViewAsType(source, R.id.iv_user_lev, "field 'ivUserLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scroll_last, "field 'tvScrollLast' and method 'onClick'");
    target.tvScrollLast = Utils.castView(view, R.id.tv_scroll_last, "field 'tvScrollLast'", TextView.class);
    tvScrollLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HiChatActivity target = this.target;
    // A second unbind fails here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.editTextMessage = null;
    target.relParent = null;
    target.relTop = null;
    target.tvNickname = null;
    target.tvMessage = null;
    target.imgHead = null;
    target.ivUserSex = null;
    target.ivUserLev = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.llParent = null;
    target.tvScrollLast = null;

    // The listeners are removed because each anonymous listener holds the activity through the
    // captured target, and the views are then dropped too.
    relTopClickView.setOnClickListener(null);
    relTopClickView = null;
    tvScrollLastClickView.setOnClickListener(null);
    tvScrollLastClickView = null;
  }
}
