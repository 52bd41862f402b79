/*
 * Binds EncounterData users into item_encounter cards: an ID line, rounded avatar, name, age, a
 * sex badge and, when the user has a voice signature, a voice bar whose length label is filled in
 * later. That length comes from an RxJava chain. A fresh MediaPlayer is prepared on an io thread
 * only to read the duration, the player is released, and the result is formatted on the main
 * thread. A tag on the label ties each result to the item that started it, so a late result cannot
 * overwrite a holder that has since been bound to another user.
 */
package com.elderix.project.module.home.adapter;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.EncounterData;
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

public class EncounterAdapter extends BaseQuickAdapter<EncounterData, BaseViewHolder> {

    public EncounterAdapter(List<EncounterData> dataList) {
        super(R.layout.item_encounter, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncounterData item) {
        TextView tvId = helper.getView(R.id.tv_id);
        // An empty or "0" login ID falls back to "ID:" plus the numeric user id with no icon;
        // otherwise the login ID is shown with the icon_lianghao drawable 3px to its left.
        if (TextUtils.isEmpty(item.getUserloginid()) || "0".equals(item.getUserloginid())) {
            helper.setText(R.id.tv_id, "ID:" + item.getUserid());
            // Drawables are cleared explicitly so a reused row does not keep the icon from a
            // previous user.
            tvId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvId.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_lianghao), null, null, null);
            tvId.setCompoundDrawablePadding(3);
            tvId.setText(item.getUserloginid());
        }

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.displayRoundCornerImg(mContext,item.getUser_pic(),ivAvatar,SizeUtils.dp2px(10));
        helper.setText(R.id.tv_name, item.getName_nick());
        helper.setText(R.id.tv_age, item.getUser_age());
        // isUser_sex true selects the male icon and background; false selects the female pair.
        if (item.isUser_sex()) {
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_male_sex);
            helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_male_bg);
        } else {
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_female_sex);
            helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_female_bg);
        }

        if (TextUtils.isEmpty(item.getUser_Sig_sound())) {
            helper.setGone(R.id.lin_voice, false);
        } else {
            helper.setGone(R.id.lin_voice, true);
            // One player per bind, used only to measure the clip. It is released in finally
            // whether or not prepare succeeds.
            MediaPlayer mediaPlayer = new MediaPlayer();
            TextView tvVoiceDesc = helper.getView(R.id.tv_voice_desc);
            // The item is stored as the label's tag; the main-thread consumer compares against it
            // by identity before writing.
            tvVoiceDesc.setTag(R.id.tv_voice_desc, item);
            // The label is blanked first so a reused row does not show the previous clip's length
            // while the new one is measured.
            tvVoiceDesc.setText("");
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    try {
                        mediaPlayer.setDataSource(item.getUser_Sig_sound()); // 设置数据源
                        mediaPlayer.prepare();

                        // Duration in milliseconds is cut to whole seconds, e.g. 75400 becomes 75.
                        int e = mediaPlayer.getDuration() / 1000;
                        emitter.onNext(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mediaPlayer.release();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    // The holder was rebound to another item before the duration arrived, so this
                    // result is dropped.
                    if (tvVoiceDesc.getTag(R.id.tv_voice_desc) != item) {
                        return;
                    }
                    // Under 10 s the number is followed by a space and the seconds mark ("7 ″");
                    // under 60 s there is no space ("42″"). From 60 s on the format is m:ss, with
                    // seconds below 10 zero-padded and followed by a space: 65 gives "1:05 ″" and
                    // 75 gives "1:15″".
                    if (integer < 10) {
                        helper.setText(R.id.tv_voice_desc, integer + " ″");
                    } else if (integer < 60) {
                        helper.setText(R.id.tv_voice_desc, integer + "″");
                    } else if (integer < 60 * 10) {
                        if (integer / 60 < 10) {
                            if (integer % 60 < 10) {
                                helper.setText(R.id.tv_voice_desc, integer / 60 + ":" + "0" + integer % 60 + " ″");
                            } else {
                                helper.setText(R.id.tv_voice_desc, integer / 60 + ":" + integer % 60 + "″");
                            }
                        } else {
                            if (integer % 60 < 10) {
                                helper.setText(R.id.tv_voice_desc, integer / 60 + ":" + "0" + integer % 60 + " ″");
                            } else {
                                helper.setText(R.id.tv_voice_desc, integer / 60 + ":" + integer % 60 + "″");
                            }
                        }
                    } else {
                        // 600 s and more use the same m:ss form, e.g. 754 gives "12:34″".
                        if (integer % 60 < 10) {
                            helper.setText(R.id.tv_voice_desc, integer / 60 + ":" + "0" + integer % 60 + " ″");
                        } else {
                            helper.setText(R.id.tv_voice_desc, integer / 60 + ":" + integer % 60 + "″");
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                // Errors reaching the subscriber are ignored, leaving the label blank.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                }
            });
            helper.addOnClickListener(R.id.lin_voice);
        }
    }
}
