/*
 * Binds the views of a PersonCenterActivity layout to that activity's fields and routes clicks on
 * eleven views to its onClickViewed method. The constructor looks up each id in the given root,
 * casts it to the expected type and stores it on the target. Clickable views are also kept in the
 * binding's own fields so unbind can detach their listeners. unbind clears every field it set on
 * the target, then removes each listener, and may be called only once.
 */
package com.elderix.cibao.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.vocie.yidui.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private PersonCenterActivity target;

  /**
   * Views that were given click listeners, kept so unbind can remove those listeners. ivCopyView
   * and llSkillView have no matching field on the activity.
   */
  private View tvUserIdView;
  private View tvVoiceDuraView;
  private View ivAddConcernView;
  private View ivHeadView;
  private View ivMoreView;
  private View ivPersonView;
  private View llCallView;
  private View llChatView;
  private View llGenfangView;
  private View ivCopyView;
  private View llSkillView;

  /**
   * target is final so the anonymous listeners can call its onClickViewed.
   */
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    // Required lookup: if the id is missing from source or the view has a different class, Utils
    // throws, and the message names the field in the description string.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'ivSex'", ImageView.class);
    target.ivUserVipLev = Utils.findRequiredViewAsType(source, R.id.img_vip_lev, "field 'ivUserVipLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.img_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.img_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.ivAnnouncer = Utils.findRequiredViewAsType(source, R.id.img_announcer, "field 'ivAnnouncer'", ImageView.class);
    // view is reused for each clickable view: it is found once, cast for the activity field,
    // remembered for unbind, and then given a listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId' and method 'onClickViewed'");
    target.tvUserId = Utils.castView(view, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    tvUserIdView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches onClickViewed once. p0 is the tapped view, which lets the
    // activity tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.ivLianghao = Utils.findRequiredViewAsType(source, R.id.iv_lianghao, "field 'ivLianghao'", ImageView.class);
    target.tvCharmCount = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count, "field 'tvCharmCount'", TextView.class);
    target.tvTreasureCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvTreasureCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    // tvVoiceDura is bound to the tv_voice_desc id, and it also takes clicks.
    view = Utils.findRequiredView(source, R.id.tv_voice_desc, "field 'tvVoiceDura' and method 'onClickViewed'");
    target.tvVoiceDura = Utils.castView(view, R.id.tv_voice_desc, "field 'tvVoiceDura'", TextView.class);
    tvVoiceDuraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_persion_sign, "field 'tvSign'", TextView.class);
    // The follow icon, the avatar, the more icon and the person icon below all use the same
    // pattern: field plus shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_add_concern, "field 'ivAddConcern' and method 'onClickViewed'");
    target.ivAddConcern = Utils.castView(view, R.id.iv_add_concern, "field 'ivAddConcern'", ImageView.class);
    ivAddConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClickViewed'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // ivHeadFrame is an SVGAImageView from the svgaplayer library. It is only looked up and has no
    // listener.
    target.ivHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale, "field 'ivHeadFrame'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickViewed'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClickViewed'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    ivPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // The call and chat rows both send their clicks to the same onClickViewed, so the activity
    // must branch on the view id.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onClickViewed'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvCallFee = Utils.findRequiredViewAsType(source, R.id.tv_call_fee, "field 'tvCallFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onClickViewed'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // llGift, detailToolbar and rlPerson are only looked up; no clicks are wired for them here.
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    target.detailToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_person, "field 'detailToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_genfang, "field 'llGenfang' and method 'onClickViewed'");
    target.llGenfang = Utils.castView(view, R.id.ll_genfang, "field 'llGenfang'", LinearLayout.class);
    llGenfangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    // iv_copy and ll_skill are found only to attach a listener. The activity has no field for
    // them, so only this binding holds these views.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClickViewed'");
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skill, "method 'onClickViewed'");
    llSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  /**
   * Clearing this.target before anything else is what makes a second call throw the
   * IllegalStateException below.
   */
  @Override
  public void unbind() {
    PersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All activity fields set in the constructor are nulled, so the activity no longer holds the
    // layout's views.
    target.tvName = null;
    target.ivSex = null;
    target.ivUserVipLev = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.ivAnnouncer = null;
    target.tvUserId = null;
    target.ivLianghao = null;
    target.tvCharmCount = null;
    target.tvTreasureCount = null;
    target.tvFansCount = null;
    target.llVoice = null;
    target.tvVoiceDura = null;
    target.tvState = null;
    target.tvSign = null;
    target.ivAddConcern = null;
    target.ivHead = null;
    target.ivHeadFrame = null;
    target.ivMore = null;
    target.ivPerson = null;
    target.llCall = null;
    target.tvCallFee = null;
    target.llChat = null;
    target.llGift = null;
    target.detailToolbar = null;
    target.llGenfang = null;
    target.rlPerson = null;

    // Each remembered view gets a null listener so it stops referring to the target through the
    // anonymous class, and then the binding drops the view.
    tvUserIdView.setOnClickListener(null);
    tvUserIdView = null;
    tvVoiceDuraView.setOnClickListener(null);
    tvVoiceDuraView = null;
    ivAddConcernView.setOnClickListener(null);
    ivAddConcernView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivPersonView.setOnClickListener(null);
    ivPersonView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llGenfangView.setOnClickListener(null);
    llGenfangView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    llSkillView.setOnClickListener(null);
    llSkillView = null;
  }
}
