/*
 * Connects the activity's annotated fields to views in the inflated layout and routes taps on
 * eight views to onClickViewed. The constructor looks up each view by id and casts it to the
 * field's type. For each clickable view, it keeps a reference in a private field so that unbind
 * can detach the listener later. unbind may run only once; it clears the activity's view fields
 * and every listener the constructor set.
 */
package com.elderix.cibao.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.project.widget.VoicePlayView;
import com.vocie.yidui.R;

public class BeVoiceActorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private BeVoiceActorActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View coverClickView;
  private View qrCodeClickView;
  private View playClickView;
  private View voiceSignView;
  private View timbreView;
  private View areaView;
  private View submitView;
  private View signView;

  public BeVoiceActorActivity_ViewBinding(final BeVoiceActorActivity target, View source) {
    this.target = target;

    // Reused for each lookup. A view that is both a field and a click target is found once and
    // then cast.
    View view;
    // Throws if the id is absent or the view has a different type. The quoted text names the field
    // in that error.
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEtPrice'", EditText.class);
    target.tvTimbre = Utils.findRequiredViewAsType(source, R.id.tv_timbre, "field 'tvTimbre'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    coverClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // being handled, so a quick double tap does not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQRCode' and method 'onClickViewed'");
    target.ivQRCode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQRCode'", ImageView.class);
    qrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_play_view, "field 'voicePlayView' and method 'onClickViewed'");
    target.voicePlayView = Utils.castView(view, R.id.voice_play_view, "field 'voicePlayView'", VoicePlayView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // These four views have no field in the activity; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_voice_sign, "method 'onClickViewed'");
    voiceSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll__timbre, "method 'onClickViewed'");
    timbreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClickViewed'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClickViewed'");
    signView = view;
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
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the views once it is unbound.
    target.mEtPrice = null;
    target.tvTimbre = null;
    target.tvArea = null;
    target.tvVoice = null;
    target.ivCover = null;
    target.tvSign = null;
    target.ivQRCode = null;
    target.voicePlayView = null;

    // Removing each listener drops its reference to the activity, which it holds through the final
    // target parameter.
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    qrCodeClickView.setOnClickListener(null);
    qrCodeClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    voiceSignView.setOnClickListener(null);
    voiceSignView = null;
    timbreView.setOnClickListener(null);
    timbreView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
