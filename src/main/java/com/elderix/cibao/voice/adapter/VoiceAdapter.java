/*
 * Fills a two-column card list from SeiyuuData. Each card gets a square cover image, nickname,
 * age, a sex icon and background, call price, online status, signature and a label image. The
 * online-status area takes one of three forms, chosen by online_exp and by CommonUtils.isChecked.
 * Any exception thrown while binding is logged, and the card is left as far as it was filled.
 */
package com.elderix.cibao.voice.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.SeiyuuData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.List;

public class VoiceAdapter extends BaseQuickAdapter<SeiyuuData, BaseViewHolder> {
  /**
   * Cover side length in pixels is half of the screen width minus 24dp. For example, a 1080 px
   * screen at 3x density gives (1080 - 72) / 2 = 504. It is computed once per adapter, so a later
   * change in screen width is not picked up.
   */
  private int width = (UiUtil.getScreenWidth() - UiUtil.dip2px(24)) / 2;

  public VoiceAdapter(List<SeiyuuData> data) {
    super(R.layout.item_voice, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SeiyuuData item) {
    try {
      // New params are set on every bind. They replace the cover's layout params from the item
      // layout with a width by width square.
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(width, width);
      helper.getView(R.id.iv_skill_cover).setLayoutParams(layoutParams);
      ImageLoader.displayImg(mContext, item.getSound_pic(),
          (ImageView) helper.getView(R.id.iv_skill_cover), R.drawable.icon_default_cover,
          R.drawable.icon_default_cover);
      helper.setText(R.id.tv_nick, item.getUsername());
      helper.setText(R.id.tv_age, item.getUser_age());
      // true selects the male icon and background, and false selects the female ones.
      if (item.isUser_sex()) {
        helper.setImageResource(R.id.iv_sex, R.drawable.ic_male_sex);
        helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.shape_voice_male);
      } else {
        helper.setImageResource(R.id.iv_sex, R.drawable.ic_female_sex);
        helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.shape_voice_female);
      }
      helper.setText(R.id.tv_price, item.getPrice_sound_call());
      // An online_exp that starts with a URL scheme takes the live-status branch. A null
      // online_exp takes the other branch.
      if (item.getOnline_exp() != null && (item.getOnline_exp().startsWith("http")
          || item.getOnline_exp().startsWith("https"))) {
        // When true, only the text status shows, fixed to "在线". Otherwise the live status shows
        // instead, and ll_status is made tappable.
        if (CommonUtils.isChecked(mContext)) {
          helper.setGone(R.id.tv_login_state, true);
          helper.setGone(R.id.tv_live_state, false);
          helper.setText(R.id.tv_login_state, "在线");
        } else {
          helper.setGone(R.id.tv_login_state, false);
          helper.setGone(R.id.tv_live_state, true);
          // addOnClickListener sends ll_status taps to the adapter's item-child click listener.
          // That happens only in this branch.
          helper.addOnClickListener(R.id.ll_status);
        }
        helper.setImageResource(R.id.iv_online_state, R.drawable.shape_2ff_99);
      } else {
        helper.setGone(R.id.tv_login_state, true);
        helper.setGone(R.id.tv_live_state, false);
        // Any other online_exp text is shown as it is, and only an exact "在线" match gets the
        // online dot.
        helper.setText(R.id.tv_login_state, item.getOnline_exp());
        if ("在线".equals(item.getOnline_exp())) {
          helper.setImageResource(R.id.iv_online_state, R.drawable.shape_2ff_99);
        } else {
          helper.setImageResource(R.id.iv_online_state, R.drawable.shape_99a_99);
        }
      }
      helper.setText(R.id.tv_sign, item.getSound_gx_sing());
      // lab_text is preferred. user_lab_text is the fallback when lab_text is null or empty.
      if (ObjectUtils.isNotEmpty(item.getLab_text())) {
        ImageLoader.displayImg(mContext, item.getLab_text(),
            (ImageView) helper.getView(R.id.iv_label));
      } else {
        ImageLoader.displayImg(mContext, item.getUser_lab_text(),
            (ImageView) helper.getView(R.id.iv_label));
      }
    } catch (Exception e) {
      // Only the message is logged, so a failure part way through leaves earlier fields set and
      // later ones stale.
      AppLog.e(e.getMessage());
    }
  }
}
