/*
 * Binds the gift shop fragment's fields to views in an inflated tree and routes five clickable
 * views to its single click handler, then undoes all of it. The constructor looks up each required
 * view by id and casts it to the field's type. For clickable views it also keeps the view in a
 * field of its own, so unbind can still detach the listener after the target's fields are cleared.
 * Each click passes through a debouncing listener into target.onViewClicked, which switches on the
 * view id. unbind clears the target reference first, so a second call throws instead of clearing
 * twice.
 */
package com.elderix.project.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.viewpagerindicator.CirclePageIndicator;
import com.vocie.yidui.R;

/**
 * Created with the fragment and its root view; the fragment holds it as an Unbinder and calls
 * unbind when its view is destroyed.
 */
public class GiftRewardDialog$GiftShopFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is how a repeated unbind is
   * detected.
   */
  private GiftRewardDialog.GiftShopFragment target;

  /**
   * These hold the clicked views apart from the target's fields, because unbind nulls those fields
   * before it removes the listeners.
   */
  private View tvRestMoneyView;
  private View tvRechargeView;
  private View btnSendView;
  private View linCountView;
  private View tvDuihuanView;

  @UiThread
  public GiftRewardDialog$GiftShopFragment_ViewBinding(final GiftRewardDialog.GiftShopFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time; the quoted text names the
    // field in that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    // Clickable views are looked up once, then cast and stored, so the same instance receives both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_rest_money, "field 'tvRestMoney' and method 'onViewClicked'");
    target.tvRestMoney = Utils.castView(view, R.id.tv_rest_money, "field 'tvRestMoney'", TextView.class);
    tvRestMoneyView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_count, "field 'linCount' and method 'onViewClicked'");
    target.linCount = Utils.castView(view, R.id.lin_count, "field 'linCount'", LinearLayout.class);
    linCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleViewGiftcount = Utils.findRequiredViewAsType(source, R.id.recycle_view_giftcount, "field 'recycleViewGiftcount'", RecyclerView.class);
    target.lin_gift_count = Utils.findRequiredViewAsType(source, R.id.lin_gift_count, "field 'lin_gift_count'", LinearLayout.class);
    target.imgGiftCount = Utils.findRequiredViewAsType(source, R.id.img_gift_count, "field 'imgGiftCount'", ImageView.class);
    target.etCusomizeNum = Utils.findRequiredViewAsType(source, R.id.edit_customize_num, "field 'etCusomizeNum'", EditText.class);
    target.tvCustomizeSure = Utils.findRequiredViewAsType(source, R.id.tv_customize_sure, "field 'tvCustomizeSure'", TextView.class);
    // The target has no field for this view, so only tvDuihuanView references it, and unbind
    // clears it there.
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "method 'onViewClicked'");
    tvDuihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRewardDialog.GiftShopFragment target = this.target;
    // A second unbind, or one after the target is released, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.tvRestMoney = null;
    target.llContent = null;
    target.flexBox = null;
    target.tvRecharge = null;
    target.btnSend = null;
    target.tvNum = null;
    target.linCount = null;
    target.recycleViewGiftcount = null;
    target.lin_gift_count = null;
    target.imgGiftCount = null;
    target.etCusomizeNum = null;
    target.tvCustomizeSure = null;

    // Listeners are removed because each anonymous listener captures the target, and would
    // otherwise keep the fragment reachable from its views.
    tvRestMoneyView.setOnClickListener(null);
    tvRestMoneyView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    linCountView.setOnClickListener(null);
    linCountView = null;
    tvDuihuanView.setOnClickListener(null);
    tvDuihuanView = null;
  }
}
