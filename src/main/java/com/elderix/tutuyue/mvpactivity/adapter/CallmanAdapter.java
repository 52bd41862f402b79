/*
 * Binds one user card per CallManInfo: the ID line, avatar, name, age, sex badge, a label icon
 * found in the local database, and an optional voice clip. The clip's length is measured by
 * preparing a MediaPlayer on an RxJava io thread. The length in whole seconds is then passed to
 * the main thread. It is written only if the row still holds the same item, because RecyclerView
 * reuses rows.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.data.LablesTextData;
import com.elderix.tutuyue.bean.CallManInfo;
import com.vocie.yidui.R;
import com.bralaren.gen.LablesTextDataDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class CallmanAdapter extends BaseQuickAdapter<CallManInfo, BaseViewHolder> {

    public CallmanAdapter(List<CallManInfo> data) {
        super(R.layout.item_call_info, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CallManInfo item) {

        TextView tv_id = helper.getView(R.id.tv_id);


        // A missing or "0" login ID falls back to "ID:" plus the user ID with no icon. The
        // drawables are cleared because a recycled row may still carry the icon.
        if (TextUtils.isEmpty(item.getUserloginid()) || "0".equals(item.getUserloginid())) {
            helper.setText(R.id.tv_id, "ID:" + item.getUserid());
            tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            // Otherwise the login ID is shown alone, with the icon on its left and 3 pixels of
            // padding.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_lianghao);
            tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_id.setCompoundDrawablePadding(3);
            tv_id.setText(item.getUserloginid());
        }

        ImageLoader.displayImg(mContext, item.getSound_pic(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_age, item.getUser_age());
        // Only the exact string "1" picks the male badge; any other value, null included, gets the
        // female one.
        if ("1".equals(item.getSex_bool())) {
            //男
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_male_sex);
            helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_male_bg);
        } else {
            //女
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_female_sex);
            helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_female_bg);
        }


        // This database query runs synchronously on every bind. Only the first match's group_key
        // is used as the label image.
        List<LablesTextData> labels = DbHelper.getInstance().getDaoSession().getLablesTextDataDao().queryBuilder().where(LablesTextDataDao.Properties.Id.eq(item.getSound_lable_id())).list();
        if (ObjectUtils.isNotEmpty(labels)) {
            helper.setVisible(R.id.iv_label, true);
            ImageLoader.displayImg(mContext, labels.get(0).getGroup_key(), (ImageView) helper.getView(R.id.iv_label));
        } else {
            helper.setVisible(R.id.iv_label, false);
        }

        // Tagging the duration view with this item lets the callback below detect that the row was
        // rebound meanwhile.
        helper.getView(R.id.tv_voice_desc).setTag(R.id.tv_voice_desc, item);
        if (TextUtils.isEmpty(item.getSound_sy_sing())) {
            helper.setGone(R.id.lin_voice, false);
        } else {
            helper.setGone(R.id.lin_voice, true);
            final MediaPlayer mediaPlayer = new MediaPlayer();

            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                    try {
                        mediaPlayer.setDataSource(item.getSound_sy_sing());
                        // prepare() blocks while the source is read, so this runs on
                        // Schedulers.io(). release() in finally frees the player whether or not a
                        // value was emitted.
                        mediaPlayer.prepare();
                        // Milliseconds are truncated to seconds, so 75400 gives 75.
                        int time = mediaPlayer.getDuration() / 1000;

                        emitter.onNext(time);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mediaPlayer.release();
                    }

                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                                   @Override
                                   public void accept(final Integer integer) throws Exception {
                                       if (helper.getView(R.id.tv_voice_desc).getTag(R.id.tv_voice_desc) != item) {
                                           return;
                                       }
                                       // Below 60 seconds the text is the count plus a double
                                       // prime, so 42 gives 42″.
                                       if (integer < 10) {
                                           helper.setText(R.id.tv_voice_desc, integer + "″");
                                       } else if (integer < 60) {
                                           helper.setText(R.id.tv_voice_desc, integer + "″");
                                       } else if (integer < 60 * 10) {
                                           int i = integer / 60;
                                           if (integer % 60 < 10) {
                                               helper.setText(R.id.tv_voice_desc, i + ":0" + (integer % 60) + "″");
                                           } else {
                                               helper.setText(R.id.tv_voice_desc, i + ":" + (integer % 60) + "″");
                                           }
                                       } else {
                                           int i = integer / 60;
                                           if (integer % 60 < 10) {
                                               helper.setText(R.id.tv_voice_desc, i + ":0" + (integer % 60) + "″");
                                           } else {
                                               helper.setText(R.id.tv_voice_desc, i + ":" + (integer % 60) + "″");
                                           }
                                       }
                                   }
                               }

                            , new Consumer<Throwable>() {
                                // Errors other than IOException land here and are ignored, leaving
                                // the duration text unchanged.
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }

                            , new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
        }


        // Taps on the voice area reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.lin_voice);
    }
}
