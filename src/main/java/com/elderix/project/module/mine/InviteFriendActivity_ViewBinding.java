/*
 * Finds each annotated view of InviteFriendActivity inside source, stores it in the activity's
 * fields, and attaches click and long-click listeners that call back into the activity's handlers.
 * Views that carry listeners are also kept in this object's own fields so that unbind can detach
 * those listeners later. findRequiredView fails when an id is missing from source, so every id
 * used here must be present in the inflated layout.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so calling unbind a second time throws.
   */
  private InviteFriendActivity target;

  /**
   * This field and the view fields below it exist only so unbind can remove the listeners set on
   * those views.
   */
  private View tvInviteView;

  private View tvInviteListView;

  private View ivCodeView;

  private View tvWechatView;

  private View tvQqView;

  private View tvWeixinCircleView;

  private View tvSaveView;

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClickViewed'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    // The debouncing listener ignores any click that arrives before a re-enable it posts to the
    // main thread. That flag is shared by all such listeners, so a double tap, or two buttons hit
    // together, reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_list, "field 'tvInviteList' and method 'onClickViewed'");
    target.tvInviteList = Utils.castView(view, R.id.tv_invite_list, "field 'tvInviteList'", TextView.class);
    tvInviteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llIcon'", LinearLayout.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_code_bg, "field 'ivCode' and method 'onLongClickViewed'");
    target.ivCode = Utils.castView(view, R.id.iv_code_bg, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    // Long clicks use a plain listener and return the handler's boolean unchanged, so the handler
    // decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickViewed(p0);
      }
    });
    target.ivBotHead = Utils.findRequiredViewAsType(source, R.id.iv_bot_head, "field 'ivBotHead'", ImageView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    // The share buttons have no field in the activity; only this binding holds them.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_circle, "method 'onClick'");
    tvWeixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save gets only a long-click listener here, so a plain tap on it triggers nothing from
    // this binding.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onLongClickViewed'");
    tvSaveView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvInvite = null;
    target.tvInviteList = null;
    target.tvEmpty = null;
    target.llIcon = null;
    target.rvInvite = null;
    target.ivCode = null;
    target.ivBotHead = null;
    target.tvCoin = null;
    target.tvPeople = null;

    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvInviteListView.setOnClickListener(null);
    tvInviteListView = null;
    ivCodeView.setOnLongClickListener(null);
    ivCodeView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWeixinCircleView.setOnClickListener(null);
    tvWeixinCircleView = null;
    tvSaveView.setOnLongClickListener(null);
    tvSaveView = null;
  }
}
