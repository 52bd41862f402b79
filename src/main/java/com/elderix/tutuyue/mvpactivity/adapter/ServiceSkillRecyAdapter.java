/*
 * Binds each ServiceSkill to an item_service_skill row: it loads the cover image, sets the name,
 * price, score and order-count text, shows or hides the level badges and up to three tag images,
 * and writes the length of the signature sound as mm:ss when the item has a sound URL. The list
 * calls convert on every bind, so each bind of a row with a sound URL starts a new MediaPlayer
 * probe on a background thread. The URL stored as the label's tag lets a late result check that
 * the row still shows the same item. Taps on the voice area are passed to the adapter's
 * child-click listener.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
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

public class ServiceSkillRecyAdapter extends BaseQuickAdapter<ServiceSkill, BaseViewHolder> {
    /**
     * Context passed in by the caller and used only for the cover image load; the badge and tag
     * loads use the inherited mContext instead.
     */
    private Context context;
    public ServiceSkillRecyAdapter(List<ServiceSkill> data, Context context) {
        super(R.layout.item_service_skill, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSkill item) {
        // The default cover drawable is passed for both drawable arguments of the image load.
        ImageLoader.displayImg(context,item.getSkill_pic(),helper.getView(R.id.iv_head),R.drawable.icon_default_cover,R.drawable.icon_default_cover);
        helper.setText(R.id.tv_name,item.getSkill_base_id_exp());

        // The price text is the raw price followed by a fixed per-30-minutes coin suffix, so a
        // price of 20 shows as "20币/30分钟".
        helper.setText(R.id.skill_price,item.getSkill_price()+"币/30分钟");
        helper.setText(R.id.tv_score,"评分:"+item.getUser_score());
        helper.setText(R.id.tv_accpet_order,"接单量:"+item.getAccpet_order_number());
        // Clears the duration and stores the current URL as the tag before any async work starts,
        // so a recycled row never shows the previous item's length and the callback below can tell
        // when its result is stale.
        helper.setText(R.id.tv_voice_long, "");
        helper.getView(R.id.tv_voice_long).setTag(item.getUser_Sig_sound());
        // An empty or null sound URL hides the whole voice area and skips the duration probe.
        if (TextUtils.isEmpty(item.getUser_Sig_sound())){
            helper.setGone(R.id.lin_voice,false);
        }else {
            helper.setGone(R.id.lin_voice,true);
            // A new player is made for each bind and released in the finally block, whether
            // prepare succeeds or throws. An IOException emits nothing, so the label stays blank.
            MediaPlayer mediaPlayer=new MediaPlayer();
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    // This runs on the io scheduler because prepare() blocks while the audio
                    // source opens. The duration in milliseconds is cut to whole seconds, so
                    // 125400 ms becomes 125.
                    try {
                        mediaPlayer.setDataSource(item.getUser_Sig_sound());
                        mediaPlayer.prepare();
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
                            // The row may have been rebound while the probe ran, so a result is
                            // dropped if the tag no longer holds this item's URL. Two items with
                            // the same URL pass this check for each other.
                            if (!item.getUser_Sig_sound().equals(helper.getView(R.id.tv_voice_long).getTag())) {
                                return;
                            }
                            // Formats seconds as mm:ss: 7 gives "00:07 ″", 45 gives "00:45″", 125
                            // gives "02:05 ″" and 754 gives "12:34″". From 600 seconds up the
                            // minutes are not padded, and a space comes before the mark only when
                            // the seconds were zero-padded.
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
        // Registers the voice area as a child-click target; what a tap does is decided by whoever
        // listens for child clicks on this adapter.
        helper.addOnClickListener(R.id.lin_voice);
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
        // The tag images follow the list size. Three or more tags show only the first three, two
        // or one tag hide the unused slots, and a null or empty list hides the container. Every
        // branch sets all four views, so recycled rows are fully reset.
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
    }
}
