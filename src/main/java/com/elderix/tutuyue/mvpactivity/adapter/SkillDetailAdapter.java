/*
 * Binds each ServiceSkill to an item_skill_detail row: avatar, nickname, sex icon, level badges,
 * up to three tag images, score, order count, price, city, login-state text and, when a signature
 * sound URL is present, the audio's length as mm:ss. The duration is read by preparing a throwaway
 * MediaPlayer on an io thread and is delivered on the main thread. The bound item itself is stored
 * under a keyed tag on the label, and a result that arrives after the row was rebound is discarded
 * by reference comparison. Taps on the voice area reach the adapter's child-click listener.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class SkillDetailAdapter extends BaseQuickAdapter<ServiceSkill, BaseViewHolder> {
    public SkillDetailAdapter(List<ServiceSkill> data) {
        super(R.layout.item_skill_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSkill item) {
        // The default head drawable is passed for both drawable arguments of the avatar load.
        ImageLoader.displayImg(mContext, item.getUser_pic(), helper.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_name, item.getName_nike());
        ImageLoader.displayImg(mContext, item.getUser_sex_addres(), helper.getView(R.id.iv_sex));
        // Each badge is shown and loaded only when its URL is non-empty and is hidden otherwise,
        // so a recycled row never keeps another item's badge.
        if (!TextUtils.isEmpty(item.getSkill_lev_exp())) {
            helper.setGone(R.id.iv_skill_level, true);
            ImageLoader.displayImg(mContext, item.getSkill_lev_exp(), helper.getView(R.id.iv_skill_level));
        } else {
            helper.setGone(R.id.iv_skill_level, false);
        }
        if (!TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), helper.getView(R.id.iv_charm_lev));
        } else {
            helper.setGone(R.id.iv_charm_lev, false );
        }
        if (!TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), helper.getView(R.id.iv_treasure_lev));
        } else {
            helper.setGone(R.id.iv_treasure_lev, false );
        }
        // Three or more tags show only the first three, two or one tag hide the unused slots, and
        // a null or empty list hides the container. Every branch sets all four views.
        if (item.getUser_tag() != null && item.getUser_tag().size() >= 3) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, true);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), helper.getView(R.id.iv_tag2));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(2).getTag_url(), helper.getView(R.id.iv_tag3));
        } else if (item.getUser_tag() != null && item.getUser_tag().size() == 2) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), helper.getView(R.id.iv_tag2));
        } else if (item.getUser_tag() != null && item.getUser_tag().size() == 1) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), helper.getView(R.id.iv_tag1));
        } else {
            helper.setGone(R.id.iv_tag1, false);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            helper.setGone(R.id.ll_user_tag, false);
        }
        // An empty or null score shows as a score of 0; only the non-empty branch also sets the
        // score view visible.
        if (TextUtils.isEmpty(item.getUser_score())){
            helper.setText(R.id.tv_score,"评分:0");
        }else {
            helper.setText(R.id.tv_score,"评分:"+item.getUser_score());
            helper.setGone(R.id.tv_score,true);
        }
        helper.setText(R.id.tv_accpet_order,"接单量:"+item.getAccpet_order_number());
        // The price is followed by a fixed per-30-minutes coin suffix, so a price of 50 shows as
        // "50币/30分钟".
        helper.setText(R.id.tv_price,item.getSkill_price()+"币/30分钟");
        helper.setText(R.id.tv_address,item.getCity_like());
        helper.setText(R.id.tv_state,item.getUser_login_state_exp());

        // Stores the item object under the label's own id as key, before the probe starts, so the
        // callback can check by identity that this row still shows this exact item. Unlike a URL
        // comparison, two items with equal sound URLs cannot pass each other's check.
        helper.getView(R.id.tv_voice_long).setTag(R.id.tv_voice_long, item);
        // Cleared on every bind so a recycled row does not show the previous item's length while
        // the new probe runs.
        helper.setText(R.id.tv_voice_long, "");
        // An empty or null sound URL hides the voice area and starts no probe.
        if (TextUtils.isEmpty(item.getUser_Sig_sound())){
            helper.setGone(R.id.lin_voice,false);
        }else {
            helper.setGone(R.id.lin_voice,true);
            // One player is made per bind and released in finally whether prepare succeeds or
            // throws. An IOException emits nothing, so the label stays blank.
            MediaPlayer mediaPlayer=new MediaPlayer();
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    try {
                        mediaPlayer.setDataSource(item.getUser_Sig_sound());
                        mediaPlayer.prepare();
                        // prepare() blocks while the source opens, which is why this runs on the
                        // io scheduler. Milliseconds are cut to whole seconds, so 59999 ms gives
                        // 59.
                        int i = mediaPlayer.getDuration()/1000;
                        e.onNext(i);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        mediaPlayer.release();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // A reference comparison: if the row was rebound to another item while
                            // the probe ran, the result is dropped.
                            if (helper.getView(R.id.tv_voice_long).getTag(R.id.tv_voice_long) != item) {
                                return;
                            }
                            // Formats seconds as mm:ss: 7 gives "00:07 ″", 45 gives "00:45″", 125
                            // gives "02:05 ″" and 754 gives "12:34″". Minutes from 10 up are not
                            // padded, and a space comes before the mark only when the seconds were
                            // zero-padded.
                            if (integer<10){
                                helper.setText(R.id.tv_voice_long,"00:0"+integer+" ″");
                            }else if (integer<60){
                                helper.setText(R.id.tv_voice_long,"00:"+integer+"″");
                            }else if (integer<600){
                                int i = integer / 60;
                                if (integer % 60 < 10){
                                    helper.setText(R.id.tv_voice_long,"0"+i+":0"+(integer % 60)+" ″");
                                }else {
                                    helper.setText(R.id.tv_voice_long,"0"+i+":"+(integer % 60)+"″");
                                }
                            }else {
                                int i = integer / 60;
                                if (integer % 60 < 10){
                                    helper.setText(R.id.tv_voice_long,""+i+":0"+(integer % 60)+" ″");
                                }else {
                                    helper.setText(R.id.tv_voice_long,""+i+":"+(integer % 60)+"″");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    });
        }
        // Makes the voice area a child-click target; the response to a tap belongs to the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.lin_voice);
    }
}
