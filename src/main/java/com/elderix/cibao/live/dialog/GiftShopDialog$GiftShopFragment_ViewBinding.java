/*
 * Binds the gift-shop fragment's fields to views in its inflated layout and routes clicks on seven
 * views to the fragment's single onViewClicked handler. The constructor must run with the
 * fragment's root view before any bound field is read. unbind reverses the constructor: it clears
 * every field it set and detaches every listener it attached. Views that carry only a click
 * handler are held here rather than on the fragment, so unbind can still reach them.
 */
package com.elderix.cibao.live.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.elderix.tutuyue.widget.CircleImageView;
import com.viewpagerindicator.CirclePageIndicator;
import com.vocie.yidui.R;

public class GiftShopDialog$GiftShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value marks the bindings as already released.
   */
  private GiftShopDialog.GiftShopFragment target;

  /**
   * Each view* field holds a view whose listener this binding installed, so unbind can remove that
   * listener later.
   */
  private View viewTvRestMoney;

  private View viewTvName;

  private View viewTvRecharge;

  private View viewBtnSend;

  private View viewLinGetUsers;

  private View viewLinCount;

  private View viewTvDuihuan;

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field or method if the
   * id is absent from source, so a layout lacking any of these ids cannot be bound.
   */
  public GiftShopDialog$GiftShopFragment_ViewBinding(final GiftShopDialog.GiftShopFragment target,
      View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    // A view that gets both a field and a click handler is looked up once without a type and then
    // cast, so one instance is stored on the fragment, remembered for unbind and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_rest_money, "field 'tvRestMoney' and method 'onViewClicked'");
    target.tvRestMoney = Utils.castView(view, R.id.tv_rest_money, "field 'tvRestMoney'", TextView.class);
    viewTvRestMoney = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // re-enabled clicks, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recycleViewGiftcount = Utils.findRequiredViewAsType(source, R.id.recycle_view_giftcount, "field 'recycleViewGiftcount'", RecyclerView.class);
    target.lin_gift_count = Utils.findRequiredViewAsType(source, R.id.lin_gift_count, "field 'lin_gift_count'", ConstraintLayout.class);
    target.imgGiftCount = Utils.findRequiredViewAsType(source, R.id.img_gift_count, "field 'imgGiftCount'", ImageView.class);
    target.anchor_rv_avatar = Utils.findRequiredViewAsType(source, R.id.anchor_rv_avatar, "field 'anchor_rv_avatar'", RecyclerView.class);
    target.switchAll = Utils.findRequiredViewAsType(source, R.id.switch_all, "field 'switchAll'", Switch.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvAll2 = Utils.findRequiredViewAsType(source, R.id.tv_all2, "field 'tvAll2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_get_users, "field 'lin_get_users' and method 'onViewClicked'");
    target.lin_get_users = Utils.castView(view, R.id.lin_get_users, "field 'lin_get_users'", LinearLayout.class);
    viewLinGetUsers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCusomizeNum = Utils.findRequiredViewAsType(source, R.id.edit_customize_num, "field 'etCusomizeNum'", EditText.class);
    target.tvCustomizeSure = Utils.findRequiredViewAsType(source, R.id.tv_customize_sure, "field 'tvCustomizeSure'", TextView.class);
    // lin_count and tv_duihuan get only the handler; the fragment has no fields for them, so these
    // two views are reachable only through viewLinCount and viewTvDuihuan.
    view = Utils.findRequiredView(source, R.id.lin_count, "method 'onViewClicked'");
    viewLinCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "method 'onViewClicked'");
    viewTvDuihuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GiftShopDialog.GiftShopFragment target = this.target;
    // A second unbind call stops here rather than reaching the listener fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that the check above catches a repeated call.
    this.target = null;

    // Clearing the fragment's view fields lets the view tree be collected while the fragment
    // instance itself lives on.
    target.pager = null;
    target.indicator = null;
    target.tvRestMoney = null;
    target.flexBox = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvRecharge = null;
    target.btnSend = null;
    target.tvNum = null;
    target.recycleViewGiftcount = null;
    target.lin_gift_count = null;
    target.imgGiftCount = null;
    target.anchor_rv_avatar = null;
    target.switchAll = null;
    target.tvAll = null;
    target.tvAll2 = null;
    target.lin_get_users = null;
    target.etCusomizeNum = null;
    target.tvCustomizeSure = null;

    // Each anonymous listener holds the fragment, so it is removed before the field is cleared;
    // otherwise the view would keep the fragment reachable.
    viewTvRestMoney.setOnClickListener(null);
    viewTvRestMoney = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewLinGetUsers.setOnClickListener(null);
    viewLinGetUsers = null;
    viewLinCount.setOnClickListener(null);
    viewLinCount = null;
    viewTvDuihuan.setOnClickListener(null);
    viewTvDuihuan = null;
  }
}
