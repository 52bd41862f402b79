/*
 * Binds views from a source view hierarchy onto fields of a VoiceSettingActivity and routes taps
 * on ten of them to the activity's onClickViewed. The constructor looks up each view by id and
 * casts it into the matching activity field where one exists. It keeps a private reference to
 * every view that gets a click listener and attaches a debouncing listener to it. unbind undoes
 * this by clearing the activity's sixteen fields, then removing the listeners from the kept views
 * and dropping them. unbind may run only after the constructor, and only once.
 */
package com.elderix.cibao.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is set to null by unbind, and a second unbind detects the cleared bindings
   * through that null.
   */
  private VoiceSettingActivity target;

  /**
   * Each of these ten fields keeps a view that has a click listener, so unbind can remove that
   * listener later.
   */
  private View view7f090636;

  private View view7f0907c0;

  private View view7f0906bf;

  private View view7f090763;

  private View view7f09024f;

  private View view7f090383;

  private View view7f0903da;

  private View view7f0903f0;

  private View view7f09030b;

  private View view7f0903ae;

  /**
   * source is the root that ids are searched under. Every lookup here uses the "required" helpers,
   * so a missing id makes construction fail.
   */
  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method for the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClickViewed'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    view7f090636 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClickViewed, so the activity must tell the sources
        // apart by the view passed in.
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClickViewed'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view7f0907c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClickViewed'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view7f0906bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // Views bound with no listener keep no private reference, and unbind only nulls their activity
    // field.
    target.tvAcceptTimes = Utils.findRequiredViewAsType(source, R.id.tv_accept_times, "field 'tvAcceptTimes'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
    target.tvZuanshiTotal = Utils.findRequiredViewAsType(source, R.id.tv_zuanshi_total, "field 'tvZuanshiTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sound_price, "field 'tvSoundPrice' and method 'onClickViewed'");
    target.tvSoundPrice = Utils.castView(view, R.id.tv_sound_price, "field 'tvSoundPrice'", TextView.class);
    view7f090763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.switchNotDisturb = Utils.findRequiredViewAsType(source, R.id.switch_not_disturb, "field 'switchNotDisturb'", Switch.class);
    target.switchMatchGrab = Utils.findRequiredViewAsType(source, R.id.switch_match_grab, "field 'switchMatchGrab'", Switch.class);
    target.tvConnectivity = Utils.findRequiredViewAsType(source, R.id.tv_connectivity, "field 'tvConnectivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view7f09024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_voice, "field 'lin_voice' and method 'onClickViewed'");
    target.lin_voice = Utils.castView(view, R.id.lin_voice, "field 'lin_voice'", RelativeLayout.class);
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.tv_voice_desc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tv_voice_desc'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // This view has a click handler but no activity field, so the kept reference is used only when
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClickViewed'");
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_sign, "method 'onClickViewed'");
    view7f0903f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onClickViewed'");
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fee, "method 'onClickViewed'");
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so any later call finds null
    // and throws instead of clearing twice.
    VoiceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvAcceptTimes = null;
    target.tvCallTime = null;
    target.tvZuanshiTotal = null;
    target.tvSoundPrice = null;
    target.switchNotDisturb = null;
    target.switchMatchGrab = null;
    target.tvConnectivity = null;
    target.ivCover = null;
    target.tvSign = null;
    target.tvVoice = null;
    target.lin_voice = null;
    target.tv_voice_desc = null;
    target.tvStatus = null;

    // Removing the listeners means views that outlive the binding no longer call into the released
    // activity.
    view7f090636.setOnClickListener(null);
    view7f090636 = null;
    view7f0907c0.setOnClickListener(null);
    view7f0907c0 = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
    view7f090763.setOnClickListener(null);
    view7f090763 = null;
    view7f09024f.setOnClickListener(null);
    view7f09024f = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f0903f0.setOnClickListener(null);
    view7f0903f0 = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
  }
}
