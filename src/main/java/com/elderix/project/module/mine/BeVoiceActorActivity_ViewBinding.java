/*
 * Connects BeVoiceActorActivity's view fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id and casts it where a field needs it.
 * For eight clickable views it installs a DebouncingOnClickListener that forwards to
 * onClickViewed, and it keeps those views in private fields. unbind reverses this once: it nulls
 * the activity's view fields, removes each listener and drops the saved references, and a second
 * call throws.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class BeVoiceActorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks this binding as already released.
   */
  private BeVoiceActorActivity target;

  /**
   * Views kept only so unbind can remove their click listeners. The ll_* and tv_submit views have
   * no matching activity field.
   */
  private View ivCoverView;
  private View linVoiceView;
  private View ivQRCodeView;
  private View llVoiceSignView;
  private View llTimbreView;
  private View llAreaView;
  private View tvSubmitView;
  private View llSignView;

  /**
   * Each findRequired lookup fails if the id is missing from source. The description string names
   * the field or method in that error.
   */
  public BeVoiceActorActivity_ViewBinding(final BeVoiceActorActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEtPrice'", EditText.class);
    target.tvTimbre = Utils.findRequiredViewAsType(source, R.id.tv_timbre, "field 'tvTimbre'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    // Views that are both a field and a click target are found once and then cast, so the field
    // and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClickViewed,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tv_voice_desc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tv_voice_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_voice, "field 'lin_voice' and method 'onClickViewed'");
    target.lin_voice = Utils.castView(view, R.id.lin_voice, "field 'lin_voice'", RelativeLayout.class);
    linVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQRCode' and method 'onClickViewed'");
    target.ivQRCode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQRCode'", ImageView.class);
    ivQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // Click-only views are found without casting and stored only for unbind.
    view = Utils.findRequiredView(source, R.id.ll_voice_sign, "method 'onClickViewed'");
    llVoiceSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll__timbre, "method 'onClickViewed'");
    llTimbreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClickViewed'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClickViewed'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeVoiceActorActivity target = this.target;
    // Guards against a double unbind. The target reference is cleared right after this check, so a
    // second call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that they no longer hold the layout after unbinding.
    target.mEtPrice = null;
    target.tvTimbre = null;
    target.tvArea = null;
    target.tvVoice = null;
    target.ivCover = null;
    target.tvSign = null;
    target.tv_voice_desc = null;
    target.lin_voice = null;
    target.ivQRCode = null;

    // Removing the listeners needs the saved views, which is why the constructor stored them.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    linVoiceView.setOnClickListener(null);
    linVoiceView = null;
    ivQRCodeView.setOnClickListener(null);
    ivQRCodeView = null;
    llVoiceSignView.setOnClickListener(null);
    llVoiceSignView = null;
    llTimbreView.setOnClickListener(null);
    llTimbreView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
  }
}
