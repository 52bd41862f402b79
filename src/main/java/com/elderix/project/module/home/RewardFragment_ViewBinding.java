/*
 * Binds RewardFragment's views. The constructor looks up eighteen views in the inflated source
 * view by resource id and writes each into the matching field on the fragment. unbind sets those
 * same fields back to null. The binding keeps the fragment in target between the two calls, so
 * unbind works once per binding and a second call throws. The fragment must expose every field
 * assigned here, with a type the found view can be cast to.
 */
package com.elderix.project.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class RewardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the binding as
   * released.
   */
  private RewardFragment target;

  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id, findRequiredViewAsType throws and names
    // the field from the quoted description, so all eighteen views must exist in the fragment's
    // layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNoReward = Utils.findRequiredViewAsType(source, R.id.iv_no_reward, "field 'ivNoReward'", ImageView.class);
    target.llRewardTop = Utils.findRequiredViewAsType(source, R.id.ll_reward_top, "field 'llRewardTop'", LinearLayout.class);
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_left_head, "field 'ivLeftHead'", ImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    // Field and id names differ here: ivLeftUserVip is bound to iv_user_lev_left, the right side
    // matches the same way, and tvGiftPrice uses tv_price, so renaming either side needs the other
    // changed too.
    target.ivLeftUserVip = Utils.findRequiredViewAsType(source, R.id.iv_user_lev_left, "field 'ivLeftUserVip'", ImageView.class);
    target.ivLeftCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev_left, "field 'ivLeftCharmLev'", ImageView.class);
    target.ivLeftTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev_left, "field 'ivLeftTreasureLev'", ImageView.class);
    target.ivRightHead = Utils.findRequiredViewAsType(source, R.id.iv_right_head, "field 'ivRightHead'", ImageView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.ivRightUserVip = Utils.findRequiredViewAsType(source, R.id.iv_user_lev_right, "field 'ivRightUserVip'", ImageView.class);
    target.ivRightCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev_right, "field 'ivRightCharmLev'", ImageView.class);
    target.ivRightTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev_right, "field 'ivRightTreasureLev'", ImageView.class);
    target.ivGiftTop = Utils.findRequiredViewAsType(source, R.id.iv_gift_top, "field 'ivGiftTop'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvGiftPrice'", TextView.class);
    target.tvRewardTopContent = Utils.findRequiredViewAsType(source, R.id.tv_reward_top_content, "field 'tvRewardTopContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check and the clearing work on one snapshot.
    // Clearing this.target before the fields makes any later unbind call throw instead of
    // repeating the work.
    RewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree, so the fragment
    // must not use these fields after unbind.
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.ivNoReward = null;
    target.llRewardTop = null;
    target.ivLeftHead = null;
    target.tvLeftName = null;
    target.ivLeftUserVip = null;
    target.ivLeftCharmLev = null;
    target.ivLeftTreasureLev = null;
    target.ivRightHead = null;
    target.tvRightName = null;
    target.ivRightUserVip = null;
    target.ivRightCharmLev = null;
    target.ivRightTreasureLev = null;
    target.ivGiftTop = null;
    target.tvGiftName = null;
    target.tvGiftPrice = null;
    target.tvRewardTopContent = null;
  }
}
