/*
 * Connects each view field of `CharmFragment` to the view with the matching id under a given root,
 * and later clears those references. The constructor looks up every field at once and fails if any
 * id is missing or has the wrong type. `unbind` drops the fragment link and sets every view field
 * back to null, and it may run only once.
 */
package com.elderix.cibao.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.vocie.yidui.R;

public class CharmFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; null once `unbind` has run, which marks the bindings as
   * cleared.
   */
  private CharmFragment target;

  /**
   * `source` must be the inflated layout root; each lookup throws if its id is absent or the view
   * is not of the given class, and the quoted field name appears in that error message.
   */
  public CharmFragment_ViewBinding(CharmFragment target, View source) {
    this.target = target;

    // Ids do not share one naming pattern (`lin_no1` here, `llNo3` below), so each must match the
    // layout exactly as written.
    target.llNo1 = Utils.findRequiredViewAsType(source, R.id.lin_no1, "field 'llNo1'", LinearLayout.class);
    target.llNo2 = Utils.findRequiredViewAsType(source, R.id.lin_no2, "field 'llNo2'", LinearLayout.class);
    target.llNo3 = Utils.findRequiredViewAsType(source, R.id.llNo3, "field 'llNo3'", LinearLayout.class);
    target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.iv_rank1, "field 'ivRank1'", ImageView.class);
    target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.iv_rank2, "field 'ivRank2'", ImageView.class);
    target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.iv_rank3, "field 'ivRank3'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_text_title, "field 'emptyView'", TextView.class);
    target.ivUserHead1 = Utils.findRequiredViewAsType(source, R.id.iv_user_head1, "field 'ivUserHead1'", ImageView.class);
    target.ivHeadFrmale1 = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale1, "field 'ivHeadFrmale1'", SVGAImageView.class);
    target.tvNick1 = Utils.findRequiredViewAsType(source, R.id.tv_nick1, "field 'tvNick1'", TextView.class);
    target.ivUserSex1 = Utils.findRequiredViewAsType(source, R.id.iv_user_sex1, "field 'ivUserSex1'", ImageView.class);
    target.ivUserLev1 = Utils.findRequiredViewAsType(source, R.id.iv_user_lev1, "field 'ivUserLev1'", ImageView.class);
    target.ivTreasureLev1 = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev1, "field 'ivTreasureLev1'", ImageView.class);
    target.ivCharmLev1 = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev1, "field 'ivCharmLev1'", ImageView.class);
    // Slot 1's count is bound to `tv_caifu_count` without a digit suffix, unlike slots 2 and 3.
    target.tvCaifuCount1 = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count, "field 'tvCaifuCount1'", TextView.class);
    target.tvCaifuCountTip1 = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count_tip, "field 'tvCaifuCountTip1'", TextView.class);
    target.ivUserHead2 = Utils.findRequiredViewAsType(source, R.id.iv_user_head2, "field 'ivUserHead2'", ImageView.class);
    target.ivHeadFrmale2 = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale2, "field 'ivHeadFrmale2'", SVGAImageView.class);
    target.tvNick2 = Utils.findRequiredViewAsType(source, R.id.tv_nick2, "field 'tvNick2'", TextView.class);
    target.ivUserLev2 = Utils.findRequiredViewAsType(source, R.id.iv_user_lev2, "field 'ivUserLev2'", ImageView.class);
    target.ivUserSex2 = Utils.findRequiredViewAsType(source, R.id.iv_user_sex2, "field 'ivUserSex2'", ImageView.class);
    target.ivTreasureLev2 = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev2, "field 'ivTreasureLev2'", ImageView.class);
    target.ivCharmLev2 = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev2, "field 'ivCharmLev2'", ImageView.class);
    target.tvCaifuCount2 = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count2, "field 'tvCaifuCount2'", TextView.class);
    target.tvCaifuCount2Tip = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count2_tip, "field 'tvCaifuCount2Tip'", TextView.class);
    target.ivUserHead3 = Utils.findRequiredViewAsType(source, R.id.iv_user_head3, "field 'ivUserHead3'", ImageView.class);
    target.ivHeadFrmale3 = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale3, "field 'ivHeadFrmale3'", SVGAImageView.class);
    target.tvNick3 = Utils.findRequiredViewAsType(source, R.id.tv_nick3, "field 'tvNick3'", TextView.class);
    target.ivUserSex3 = Utils.findRequiredViewAsType(source, R.id.iv_user_sex3, "field 'ivUserSex3'", ImageView.class);
    target.ivUserLev3 = Utils.findRequiredViewAsType(source, R.id.iv_user_lev3, "field 'ivUserLev3'", ImageView.class);
    target.ivTreasureLev3 = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev3, "field 'ivTreasureLev3'", ImageView.class);
    target.ivCharmLev3 = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev3, "field 'ivCharmLev3'", ImageView.class);
    target.tvCaifuCount3 = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count3, "field 'tvCaifuCount3'", TextView.class);
    target.tvCaifuCount3Tip = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count3_tip, "field 'tvCaifuCount3Tip'", TextView.class);
    // The list view is bound last; `resovleData` sets its layout manager and adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * A second call finds `target` null and throws `IllegalStateException`.
   */
  @Override
  public void unbind() {
    CharmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the link before the fields makes any repeated call fail at the check above.
    this.target = null;

    // After this, any code in the fragment that reaches these fields sees null, so view updates
    // must not run once the bindings are cleared.
    target.llNo1 = null;
    target.llNo2 = null;
    target.llNo3 = null;
    target.ivRank1 = null;
    target.ivRank2 = null;
    target.ivRank3 = null;
    target.emptyView = null;
    target.ivUserHead1 = null;
    target.ivHeadFrmale1 = null;
    target.tvNick1 = null;
    target.ivUserSex1 = null;
    target.ivUserLev1 = null;
    target.ivTreasureLev1 = null;
    target.ivCharmLev1 = null;
    target.tvCaifuCount1 = null;
    target.tvCaifuCountTip1 = null;
    target.ivUserHead2 = null;
    target.ivHeadFrmale2 = null;
    target.tvNick2 = null;
    target.ivUserLev2 = null;
    target.ivUserSex2 = null;
    target.ivTreasureLev2 = null;
    target.ivCharmLev2 = null;
    target.tvCaifuCount2 = null;
    target.tvCaifuCount2Tip = null;
    target.ivUserHead3 = null;
    target.ivHeadFrmale3 = null;
    target.tvNick3 = null;
    target.ivUserSex3 = null;
    target.ivUserLev3 = null;
    target.ivTreasureLev3 = null;
    target.ivCharmLev3 = null;
    target.tvCaifuCount3 = null;
    target.tvCaifuCount3Tip = null;
    target.recyclerView = null;
  }
}
