/*
 * Connects a live-room screen's layout to a BaseLiveNewActivity: the constructor finds each view
 * by resource id inside the given root view, checks its type, and stores it in a field of the
 * activity. Views meant to react to taps also get a debouncing click listener, and every one of
 * these listeners forwards to the activity's single onClickViewed method. The binding keeps its
 * own reference to each view that has a listener, because several of them are never stored on the
 * activity. unbind must run at most once; it nulls the activity's view fields and then detaches
 * every listener the constructor installed.
 */
package com.elderix.cibao.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.opensource.svgaplayer.SVGAImageView;
import com.elderix.project.widget.BloodProgressView;
import com.elderix.project.widget.MarqueeTextView;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MarqueeView;
import com.vocie.yidui.R;

/**
 * Implements ButterKnife's Unbinder, so the owner builds one instance against a root view and
 * later calls unbind exactly once to undo it; the object cannot be rebound after that.
 */
public class BaseLiveNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the "already unbound" marker:
   * unbind checks it for null before doing anything else.
   */
  private BaseLiveNewActivity target;

  /**
   * Each of the following View fields holds one view that received a click listener in the
   * constructor, so unbind can detach that listener even after the activity's own field for the
   * view has been nulled.
   */
  private View tvRenqiView;

  private View tvScrollLastView;

  private View anchorIvHeadIconView;

  private View ivRoomAudioSwitchView;

  private View ivHuaTongView;

  private View ivEmojView;

  private View ivNewsView;

  private View imgMenuView;

  private View imgGiftView;

  private View btnConcernView;

  private View llHuatiView;

  private View svgaBaoxiangView;

  private View ivXiadanView;

  private View ivTurnView;

  private View ivAutoAtkView;

  private View svgaDragonView;

  private View ivBangdanView;

  private View ivMingdanView;

  private View rlActiveView;

  /**
   * The tap-only views from here through tvPlus8View have no matching field on the activity, so
   * these references are the only way unbind can reach them.
   */
  private View moreMemberView;

  private View llImgMemberView;

  private View linTextView;

  private View ivShuomingView;

  private View icGiftRecordView;

  /**
   * Eight tv_add ids and, further down, eight tv_plus ids. They follow the same pattern, and each
   * is bound only for its click.
   */
  private View tvAdd1View;

  private View tvAdd2View;

  private View tvAdd3View;

  private View tvAdd4View;

  private View tvAdd5View;

  private View tvAdd6View;

  private View tvAdd7View;

  private View tvAdd8View;

  private View tvPlus1View;

  private View tvPlus2View;

  private View tvPlus3View;

  private View tvPlus4View;

  private View tvPlus5View;

  private View tvPlus6View;

  private View tvPlus7View;

  private View tvPlus8View;

  /**
   * Runs every lookup eagerly in one pass. If any id is absent from source, or is present with
   * another widget type, ButterKnife throws IllegalStateException at that point, and the fields
   * bound before it stay set on the activity.
   */
  public BaseLiveNewActivity_ViewBinding(BaseLiveNewActivity target, View source) {
    this.target = target;

    // One reusable local that holds each tap-enabled view between lookup, cast, storage and
    // listener setup.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that only need a field and no listener.
    target.recycleMic = Utils.findRequiredViewAsType(source, R.id.recycle_mic, "field 'recycleMic'", RecyclerView.class);
    // For views that need both a field and a listener, the plain lookup comes first and castView
    // second. The description string names both the field and onClickViewed, so an error message
    // tells which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_renqi, "field 'tvRenqi' and method 'onClickViewed'");
    target.tvRenqi = Utils.castView(view, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    // Stored here as well as on the activity, because unbind nulls the activity's field before it
    // removes listeners.
    tvRenqiView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its re-enable
    // step has run on the main thread. That guard is shared by every such listener, so a tap on
    // one of these views briefly blocks taps on all the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor's target parameter, which the anonymous class captures, and not
        // this.target. Nulling this.target in unbind therefore does not stop this call; only
        // removing the listener does.
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scroll_last, "field 'tvScrollLast' and method 'onClickViewed'");
    target.tvScrollLast = Utils.castView(view, R.id.tv_scroll_last, "field 'tvScrollLast'", TextView.class);
    tvScrollLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon' and method 'onClickViewed'");
    target.anchorIvHeadIcon = Utils.castView(view, R.id.anchor_iv_head_icon, "field 'anchorIvHeadIcon'", CircleImageView.class);
    anchorIvHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The following three plain text fields and the message list get no listener, so they have no
    // entry in the binding's View fields.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvUserId'", TextView.class);
    target.tvMeiliCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvMeiliCount'", TextView.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    // The id iv_close_room_audio_switch fills a field named ivRoomAudioSwitch. Lookups go by id
    // only, so a renamed id in the layout has to be changed here as well.
    view = Utils.findRequiredView(source, R.id.iv_close_room_audio_switch, "field 'ivRoomAudioSwitch' and method 'onClickViewed'");
    target.ivRoomAudioSwitch = Utils.castView(view, R.id.iv_close_room_audio_switch, "field 'ivRoomAudioSwitch'", ImageView.class);
    ivRoomAudioSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The root container and bottom bar are typed as RelativeLayout. If the layout declares a
    // different widget for either id, binding fails in castView.
    target.relroot = Utils.findRequiredViewAsType(source, R.id.relroot, "field 'relroot'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", RelativeLayout.class);
    // The id img_mic fills the field ivHuaTong. The field name and the id differ, and only the id
    // matters to the lookup.
    view = Utils.findRequiredView(source, R.id.img_mic, "field 'ivHuaTong' and method 'onClickViewed'");
    target.ivHuaTong = Utils.castView(view, R.id.img_mic, "field 'ivHuaTong'", ImageView.class);
    ivHuaTongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_emoj, "field 'ivEmoj' and method 'onClickViewed'");
    target.ivEmoj = Utils.castView(view, R.id.img_emoj, "field 'ivEmoj'", ImageView.class);
    ivEmojView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onClickViewed'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'onClickViewed'");
    target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The three member avatars are CircleImageView fields with no listener of their own. Taps in
    // that area are handled by the ll_img_member and more_member bindings further down.
    target.imgMember1 = Utils.findRequiredViewAsType(source, R.id.img_member1, "field 'imgMember1'", CircleImageView.class);
    target.imgMember2 = Utils.findRequiredViewAsType(source, R.id.img_member2, "field 'imgMember2'", CircleImageView.class);
    target.imgMember3 = Utils.findRequiredViewAsType(source, R.id.img_member3, "field 'imgMember3'", CircleImageView.class);
    target.ivMemberRight = Utils.findRequiredViewAsType(source, R.id.iv_member_right, "field 'ivMemberRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_gift, "field 'img_gift' and method 'onClickViewed'");
    target.img_gift = Utils.castView(view, R.id.img_gift, "field 'img_gift'", ImageView.class);
    imgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_concern, "field 'btnConcern' and method 'onClickViewed'");
    target.btnConcern = Utils.castView(view, R.id.btn_concern, "field 'btnConcern'", Button.class);
    btnConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huati, "field 'llHuati' and method 'onClickViewed'");
    target.llHuati = Utils.castView(view, R.id.ll_huati, "field 'llHuati'", LinearLayout.class);
    llHuatiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The id btn_baoxiang_call has to be an SVGAImageView in the layout, or castView throws. It is
    // bound both as an animation view and as a tap target.
    view = Utils.findRequiredView(source, R.id.btn_baoxiang_call, "field 'svgaBaoxiang' and method 'onClickViewed'");
    target.svgaBaoxiang = Utils.castView(view, R.id.btn_baoxiang_call, "field 'svgaBaoxiang'", SVGAImageView.class);
    svgaBaoxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.rlMarqueeBg = Utils.findRequiredViewAsType(source, R.id.rl_marquee_bg, "field 'rlMarqueeBg'", RelativeLayout.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeTextView.class);
    // The banner is bound as a BGABanner so the activity can use that library's API on it
    // directly.
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBGABanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.iv_xiadan, "field 'ivXiadan' and method 'onClickViewed'");
    target.ivXiadan = Utils.castView(view, R.id.iv_xiadan, "field 'ivXiadan'", ImageView.class);
    ivXiadanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // Eight rlLeft containers and eight ivAddPlus images are looked up by numbered ids; none of
    // them gets a listener in this class.
    target.rlLeft1 = Utils.findRequiredViewAsType(source, R.id.rl_left1, "field 'rlLeft1'", RelativeLayout.class);
    target.rlLeft2 = Utils.findRequiredViewAsType(source, R.id.rl_left2, "field 'rlLeft2'", RelativeLayout.class);
    target.rlLeft3 = Utils.findRequiredViewAsType(source, R.id.rl_left3, "field 'rlLeft3'", RelativeLayout.class);
    target.rlLeft4 = Utils.findRequiredViewAsType(source, R.id.rl_left4, "field 'rlLeft4'", RelativeLayout.class);
    target.rlLeft5 = Utils.findRequiredViewAsType(source, R.id.rl_left5, "field 'rlLeft5'", RelativeLayout.class);
    target.rlLeft6 = Utils.findRequiredViewAsType(source, R.id.rl_left6, "field 'rlLeft6'", RelativeLayout.class);
    target.rlLeft7 = Utils.findRequiredViewAsType(source, R.id.rl_left7, "field 'rlLeft7'", RelativeLayout.class);
    target.rlLeft8 = Utils.findRequiredViewAsType(source, R.id.rl_left8, "field 'rlLeft8'", RelativeLayout.class);
    target.ivAddPlus1 = Utils.findRequiredViewAsType(source, R.id.iv_add_plus_1, "field 'ivAddPlus1'", ImageView.class);
    target.ivAddPlus2 = Utils.findRequiredViewAsType(source, R.id.iv_add_plus_2, "field 'ivAddPlus2'", ImageView.class);
    target.ivAddPlus3 = Utils.findRequiredViewAsType(source, R.id.iv_add_plus_3, "field 'ivAddPlus3'", ImageView.class);
    target.ivAddPlus4 = Utils.findRequiredViewAsType(source, R.id.iv_add_plus_4, "field 'ivAddPlus4'", ImageView.class);
    target.ivAddPlus5 = Utils.findRequiredViewAsType(source, R.id.iv_add_plus_5, "field 'ivAddPlus5'", ImageView.class);
    target.ivAddPlus6 = Utils.findRequiredViewAsType(source, R.id.iv_add_plus_6, "field 'ivAddPlus6'", ImageView.class);
    target.ivAddPlus7 = Utils.findRequiredViewAsType(source, R.id.iv_add_plus_7, "field 'ivAddPlus7'", ImageView.class);
    target.ivAddPlus8 = Utils.findRequiredViewAsType(source, R.id.iv_add_plus_8, "field 'ivAddPlus8'", ImageView.class);
    // ivTurn and ivAutoAtk are ImageViews that send their taps to onClickViewed like the rest.
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onClickViewed'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    ivTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auto_atk, "field 'ivAutoAtk' and method 'onClickViewed'");
    target.ivAutoAtk = Utils.castView(view, R.id.iv_auto_atk, "field 'ivAutoAtk'", ImageView.class);
    ivAutoAtkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // BloodProgressView is a widget from this app's own package, and the lookup needs the layout
    // to use exactly that class or a subclass.
    target.bloodDragon = Utils.findRequiredViewAsType(source, R.id.blood_dragon, "field 'bloodDragon'", BloodProgressView.class);
    target.tvDragon = Utils.findRequiredViewAsType(source, R.id.tv_dragon, "field 'tvDragon'", TextView.class);
    // svgaDragon is the second SVGAImageView here that also receives a listener; btn_baoxiang_call
    // is the first.
    view = Utils.findRequiredView(source, R.id.svga_dragon, "field 'svgaDragon' and method 'onClickViewed'");
    target.svgaDragon = Utils.castView(view, R.id.svga_dragon, "field 'svgaDragon'", SVGAImageView.class);
    svgaDragonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // Four reward images, then eight arrow/bow pairs of SVGAImageViews for the left and right
    // sides, all bound as fields only.
    target.ivReward1 = Utils.findRequiredViewAsType(source, R.id.iv_reward1, "field 'ivReward1'", ImageView.class);
    target.ivReward2 = Utils.findRequiredViewAsType(source, R.id.iv_reward2, "field 'ivReward2'", ImageView.class);
    target.ivReward3 = Utils.findRequiredViewAsType(source, R.id.iv_reward3, "field 'ivReward3'", ImageView.class);
    target.ivReward4 = Utils.findRequiredViewAsType(source, R.id.iv_reward4, "field 'ivReward4'", ImageView.class);
    target.arrowLeft1 = Utils.findRequiredViewAsType(source, R.id.arrow_left1, "field 'arrowLeft1'", SVGAImageView.class);
    target.bowLeft1 = Utils.findRequiredViewAsType(source, R.id.bow_left1, "field 'bowLeft1'", SVGAImageView.class);
    target.arrowLeft2 = Utils.findRequiredViewAsType(source, R.id.arrow_left2, "field 'arrowLeft2'", SVGAImageView.class);
    target.bowLeft2 = Utils.findRequiredViewAsType(source, R.id.bow_left2, "field 'bowLeft2'", SVGAImageView.class);
    target.arrowLeft3 = Utils.findRequiredViewAsType(source, R.id.arrow_left3, "field 'arrowLeft3'", SVGAImageView.class);
    target.bowLeft3 = Utils.findRequiredViewAsType(source, R.id.bow_left3, "field 'bowLeft3'", SVGAImageView.class);
    target.arrowLeft4 = Utils.findRequiredViewAsType(source, R.id.arrow_left4, "field 'arrowLeft4'", SVGAImageView.class);
    target.bowLeft4 = Utils.findRequiredViewAsType(source, R.id.bow_left4, "field 'bowLeft4'", SVGAImageView.class);
    target.arrowRight1 = Utils.findRequiredViewAsType(source, R.id.arrow_right1, "field 'arrowRight1'", SVGAImageView.class);
    target.bowRight1 = Utils.findRequiredViewAsType(source, R.id.bow_right1, "field 'bowRight1'", SVGAImageView.class);
    target.arrowRight2 = Utils.findRequiredViewAsType(source, R.id.arrow_right2, "field 'arrowRight2'", SVGAImageView.class);
    target.bowRight2 = Utils.findRequiredViewAsType(source, R.id.bow_right2, "field 'bowRight2'", SVGAImageView.class);
    target.arrowRight3 = Utils.findRequiredViewAsType(source, R.id.arrow_right3, "field 'arrowRight3'", SVGAImageView.class);
    target.bowRight3 = Utils.findRequiredViewAsType(source, R.id.bow_right3, "field 'bowRight3'", SVGAImageView.class);
    target.arrowRight4 = Utils.findRequiredViewAsType(source, R.id.arrow_right4, "field 'arrowRight4'", SVGAImageView.class);
    target.bowRight4 = Utils.findRequiredViewAsType(source, R.id.bow_right4, "field 'bowRight4'", SVGAImageView.class);
    // The dragonPosition fields are filled by findRequiredView without a cast, so the activity
    // receives them as plain View with no type check beyond existence.
    target.dragonPosition9 = Utils.findRequiredView(source, R.id.dragon_position9, "field 'dragonPosition9'");
    target.dragonPosition10 = Utils.findRequiredView(source, R.id.dragon_position10, "field 'dragonPosition10'");
    target.dragonPosition11 = Utils.findRequiredView(source, R.id.dragon_position11, "field 'dragonPosition11'");
    target.dragonPosition12 = Utils.findRequiredView(source, R.id.dragon_position12, "field 'dragonPosition12'");
    // ivBangdan, ivMingdan and rlActive each keep a field on the activity and also pass their taps
    // to onClickViewed.
    view = Utils.findRequiredView(source, R.id.iv_bangdan, "field 'ivBangdan' and method 'onClickViewed'");
    target.ivBangdan = Utils.castView(view, R.id.iv_bangdan, "field 'ivBangdan'", ImageView.class);
    ivBangdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mingdan, "field 'ivMingdan' and method 'onClickViewed'");
    target.ivMingdan = Utils.castView(view, R.id.iv_mingdan, "field 'ivMingdan'", ImageView.class);
    ivMingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "field 'rlActive' and method 'onClickViewed'");
    target.rlActive = Utils.castView(view, R.id.rl_active, "field 'rlActive'", RelativeLayout.class);
    rlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // tvJiangchi is the last view that gets an activity field; everything after it in this
    // constructor is bound only for clicks.
    target.tvJiangchi = Utils.findRequiredViewAsType(source, R.id.tv_jiangchi, "field 'tvJiangchi'", TextView.class);
    // The description names only the method, because the activity has no field for more_member.
    // The view still has to exist in source, or binding fails here.
    view = Utils.findRequiredView(source, R.id.more_member, "method 'onClickViewed'");
    moreMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // ll_img_member, lin_text, iv_shuoming and ic_gift_record follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.ll_img_member, "method 'onClickViewed'");
    llImgMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_text, "method 'onClickViewed'");
    linTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shuoming, "method 'onClickViewed'");
    ivShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gift_record, "method 'onClickViewed'");
    icGiftRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // Each listener in this constructor calls the same onClickViewed with the tapped view. The
    // view passed in, such as its id, is therefore the only way the handler can tell the eight
    // tv_add buttons apart from one another and from the rest.
    view = Utils.findRequiredView(source, R.id.tv_add_1, "method 'onClickViewed'");
    tvAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_2, "method 'onClickViewed'");
    tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_3, "method 'onClickViewed'");
    tvAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_4, "method 'onClickViewed'");
    tvAdd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_5, "method 'onClickViewed'");
    tvAdd5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_6, "method 'onClickViewed'");
    tvAdd6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_7, "method 'onClickViewed'");
    tvAdd7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_8, "method 'onClickViewed'");
    tvAdd8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The tv_plus_1 through tv_plus_8 buttons repeat the tv_add pattern, with one stored view and
    // one forwarding listener each.
    view = Utils.findRequiredView(source, R.id.tv_plus_1, "method 'onClickViewed'");
    tvPlus1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus_2, "method 'onClickViewed'");
    tvPlus2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus_3, "method 'onClickViewed'");
    tvPlus3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus_4, "method 'onClickViewed'");
    tvPlus4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus_5, "method 'onClickViewed'");
    tvPlus5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus_6, "method 'onClickViewed'");
    tvPlus6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus_7, "method 'onClickViewed'");
    tvPlus7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The last binding. After the constructor returns, all the click-bound views listed above hold
    // a listener that refers back to target.
    view = Utils.findRequiredView(source, R.id.tv_plus_8, "method 'onClickViewed'");
    tvPlus8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  /**
   * Undoes the constructor in two phases: it nulls the activity's view fields first, then detaches
   * listeners through the binding's own references. A second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local so the method can go on using the activity after this.target is cleared.
    BaseLiveNewActivity target = this.target;
    // With this guard, a repeated unbind fails fast with IllegalStateException. Callers that may
    // reach unbind twice have to track that themselves.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so this binding no longer holds the activity once
    // unbind has started.
    this.target = null;

    // After these assignments the activity's bound fields read null. Code in the activity that
    // runs after unbind, such as a delayed callback, must check for null before it uses them.
    target.recycleMic = null;
    target.tvRenqi = null;
    target.tvScrollLast = null;
    target.anchorIvHeadIcon = null;
    target.tvNickName = null;
    target.tvUserId = null;
    target.tvMeiliCount = null;
    target.messageListView = null;
    target.ivRoomAudioSwitch = null;
    target.relroot = null;
    target.marqueeView = null;
    target.lin_bottom = null;
    target.ivHuaTong = null;
    target.ivEmoj = null;
    target.ivNews = null;
    target.img_menu = null;
    target.imgMember1 = null;
    target.imgMember2 = null;
    target.imgMember3 = null;
    target.ivMemberRight = null;
    target.img_gift = null;
    target.btnConcern = null;
    target.llHuati = null;
    target.svgaBaoxiang = null;
    target.rlMarqueeBg = null;
    target.tvMarquee = null;
    target.mBGABanner = null;
    target.ivXiadan = null;
    target.rlLeft1 = null;
    target.rlLeft2 = null;
    target.rlLeft3 = null;
    target.rlLeft4 = null;
    target.rlLeft5 = null;
    target.rlLeft6 = null;
    target.rlLeft7 = null;
    target.rlLeft8 = null;
    target.ivAddPlus1 = null;
    target.ivAddPlus2 = null;
    target.ivAddPlus3 = null;
    target.ivAddPlus4 = null;
    target.ivAddPlus5 = null;
    target.ivAddPlus6 = null;
    target.ivAddPlus7 = null;
    target.ivAddPlus8 = null;
    target.ivTurn = null;
    target.ivAutoAtk = null;
    target.bloodDragon = null;
    target.tvDragon = null;
    target.svgaDragon = null;
    target.ivReward1 = null;
    target.ivReward2 = null;
    target.ivReward3 = null;
    target.ivReward4 = null;
    target.arrowLeft1 = null;
    target.bowLeft1 = null;
    target.arrowLeft2 = null;
    target.bowLeft2 = null;
    target.arrowLeft3 = null;
    target.bowLeft3 = null;
    target.arrowLeft4 = null;
    target.bowLeft4 = null;
    target.arrowRight1 = null;
    target.bowRight1 = null;
    target.arrowRight2 = null;
    target.bowRight2 = null;
    target.arrowRight3 = null;
    target.bowRight3 = null;
    target.arrowRight4 = null;
    target.bowRight4 = null;
    // The dragonPosition fields are cleared like the rest, even though they were bound without a
    // type check.
    target.dragonPosition9 = null;
    target.dragonPosition10 = null;
    target.dragonPosition11 = null;
    target.dragonPosition12 = null;
    target.ivBangdan = null;
    target.ivMingdan = null;
    target.rlActive = null;
    // The last activity field to clear. The views themselves stay in the hierarchy; only the
    // activity's references to them are dropped.
    target.tvJiangchi = null;

    // Each anonymous listener holds the activity, so removing it cuts the link from view to
    // listener to activity. Every one of these views was looked up as required, so none of these
    // fields is null before this point.
    tvRenqiView.setOnClickListener(null);
    tvRenqiView = null;
    tvScrollLastView.setOnClickListener(null);
    tvScrollLastView = null;
    anchorIvHeadIconView.setOnClickListener(null);
    anchorIvHeadIconView = null;
    ivRoomAudioSwitchView.setOnClickListener(null);
    ivRoomAudioSwitchView = null;
    ivHuaTongView.setOnClickListener(null);
    ivHuaTongView = null;
    ivEmojView.setOnClickListener(null);
    ivEmojView = null;
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgGiftView.setOnClickListener(null);
    imgGiftView = null;
    btnConcernView.setOnClickListener(null);
    btnConcernView = null;
    llHuatiView.setOnClickListener(null);
    llHuatiView = null;
    svgaBaoxiangView.setOnClickListener(null);
    svgaBaoxiangView = null;
    ivXiadanView.setOnClickListener(null);
    ivXiadanView = null;
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
    ivAutoAtkView.setOnClickListener(null);
    ivAutoAtkView = null;
    svgaDragonView.setOnClickListener(null);
    svgaDragonView = null;
    ivBangdanView.setOnClickListener(null);
    ivBangdanView = null;
    ivMingdanView.setOnClickListener(null);
    ivMingdanView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
    // These views have no activity field, and this is the only place their listeners are removed.
    moreMemberView.setOnClickListener(null);
    moreMemberView = null;
    llImgMemberView.setOnClickListener(null);
    llImgMemberView = null;
    linTextView.setOnClickListener(null);
    linTextView = null;
    ivShuomingView.setOnClickListener(null);
    ivShuomingView = null;
    icGiftRecordView.setOnClickListener(null);
    icGiftRecordView = null;
    // The eight tv_add listeners are removed in the same order they were added.
    tvAdd1View.setOnClickListener(null);
    tvAdd1View = null;
    tvAdd2View.setOnClickListener(null);
    tvAdd2View = null;
    tvAdd3View.setOnClickListener(null);
    tvAdd3View = null;
    tvAdd4View.setOnClickListener(null);
    tvAdd4View = null;
    tvAdd5View.setOnClickListener(null);
    tvAdd5View = null;
    tvAdd6View.setOnClickListener(null);
    tvAdd6View = null;
    tvAdd7View.setOnClickListener(null);
    tvAdd7View = null;
    tvAdd8View.setOnClickListener(null);
    tvAdd8View = null;
    // The eight tv_plus listeners follow. Once they are gone, no view bound here can still call
    // onClickViewed.
    tvPlus1View.setOnClickListener(null);
    tvPlus1View = null;
    tvPlus2View.setOnClickListener(null);
    tvPlus2View = null;
    tvPlus3View.setOnClickListener(null);
    tvPlus3View = null;
    tvPlus4View.setOnClickListener(null);
    tvPlus4View = null;
    tvPlus5View.setOnClickListener(null);
    tvPlus5View = null;
    tvPlus6View.setOnClickListener(null);
    tvPlus6View = null;
    tvPlus7View.setOnClickListener(null);
    tvPlus7View = null;
    tvPlus8View.setOnClickListener(null);
    // Once this runs, the binding holds no views and no activity, and any further use of it ends
    // at the guard above.
    tvPlus8View = null;
  }
}
