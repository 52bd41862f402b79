/*
 * Edits a voice performer's profile: call price, two availability switches, cover image, text
 * signature and voice sample, and shows call statistics by day, week or month. initView fills the
 * price and switches from the cached user data, starts the statistics request and asks the socket
 * for the current voice data. That data arrives later as an UpdateVoiceEvent, which fills
 * coverUrl, voiceUrl and signature. The price dialog, the image picker and the two editor screens
 * change those same fields, and the toolbar save action sends them all over the socket. The reply
 * comes back as a SetVoicePriceEvent, and the screen closes on code "200".
 */
package com.elderix.cibao.voice;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.person.EditSignatureActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.SetVoicePriceEvent;
import com.elderix.project.event.UpdateVoiceEvent;
import com.elderix.project.model.data.CallSoundSumData;
import com.elderix.project.model.data.SoundExpData;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.EditVoiceActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

//声优设置
public class VoiceSettingActivity extends BaseActivity {

    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_sound_price)
    TextView tvSoundPrice;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.switch_not_disturb)
    Switch switchNotDisturb;
    @BindView(R.id.switch_match_grab)
    Switch switchMatchGrab;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_week)
    TextView tvWeek;

    /**
     * Holds the picker result. It is passed back to the picker as the preselection and is cleared
     * on each new result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.tv_accept_times)
    TextView tvAcceptTimes;
    @BindView(R.id.tv_call_time)
    TextView tvCallTime;
    @BindView(R.id.tv_connectivity)
    TextView tvConnectivity;
    @BindView(R.id.tv_zuanshi_total)
    TextView tvZuanshiTotal;

    /**
     * Statistics entries: index 0 feeds the day tab, 1 the week tab and 2 the month tab.
     */
    private List<CallSoundSumData> dataList = new ArrayList<CallSoundSumData>();
    /**
     * These values are sent on save. They start empty, so a save before the socket reply or any
     * edit sends empty strings.
     */
    private String coverUrl = "", voiceUrl = "", signature = "";
    /**
     * One player is reused for every tap-to-play and is released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Holds the duration probes so that clearing it in onDestroy stops their results reaching the
     * views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept as the raw text, from the user data or the dialog, and sent as-is.
     */
    private String price;
    /**
     * State of the do-not-disturb switch, saved as user_service_state "1" or "0".
     */
    private boolean checked1;
    /**
     * Inverse of the user's order state: the switch is on when user_order_state is false, and on
     * save checked2 true is sent as "0".
     */
    private boolean checked2;
    /**
     * Only the first row's group_key is used, as the address opened by the tip icon.
     */
    private List<SoundExpData> soundExpData;
    @BindView(R.id.lin_voice)
    RelativeLayout lin_voice;
    @BindView(R.id.tv_voice_desc)
    TextView tv_voice_desc;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    protected void updateActivityConfig(ActivityConfig mConfig) {
        // Needed so that the two @Subscribe handlers below receive the socket replies.
        mConfig.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_voice_setting;
    }


    @Override
    protected void initView() {
        setCenterTitle("声优设置");
        setToolbarRightText("保存");
        // The loading view stays until the statistics request ends: showContent on success,
        // showRetry on error.
        showLoading();
        soundExpData = DbHelper.getInstance().getDaoSession().getSoundExpDataDao().loadAll();
        getCallSoundSum();
        // The answer comes back asynchronously as an UpdateVoiceEvent, not as a return value.
        SocketApi.getVoiceData();
        UserData userData = UserManager.getInstance().getUserData();
        // For example, a stored price of "30" shows as "30金币".
        tvSoundPrice.setText(String.format("%s金币", userData.getPrice_sound_call()));
        price = userData.getPrice_sound_call();
        checked1 = userData.getUser_service_state();
        // Inverted on purpose, so that an order state of true shows the switch as off.
        checked2 = !userData.getUser_order_state();
        switchNotDisturb.setChecked(checked1);
        switchMatchGrab.setChecked(checked2);
        switchNotDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made by touch update checked1; changes made from code, where the
                // button is not pressed, are ignored.
                if (!buttonView.isPressed()) {
                    return;
                }
                checked1 = isChecked;
                switchNotDisturb.setChecked(checked1);
            }
        });

        switchMatchGrab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rule as above: only touch changes update checked2.
                if (!buttonView.isPressed()) {
                    return;
                }
                checked2 = isChecked;
                switchMatchGrab.setChecked(checked2);
            }
        });

    }

    @Override
    protected void setToolbarRightTextClick() {
        super.setToolbarRightTextClick();
        // Collects every editable value into one map. Fields the user never touched still go out
        // with their loaded or empty values.
        Map<String, String> map = new HashMap<>();
        map.put("user_service_state", checked1 ? "1" : "0");
        // Inverted like checked2 in initView: an on switch is saved as order state "0".
        map.put("user_order_state", checked2 ? "0" : "1");
        map.put("price_sound_call", price);
        map.put("sound_sy_sing", voiceUrl);
        map.put("sound_gx_sing", signature);
        map.put("sound_pic", coverUrl);
        // The map is sent as JSON over the socket. Nothing local changes here; the outcome is
        // handled in the SetVoicePriceEvent handler.
        SocketApi.setVoiceAhuor(JsonUtil.toJson(map));
    }

    @OnClick({2131297846, 2131298240, 2131297983, 2131298147, 2131296847, 2131297242, 2131297264, 2131297155,
            2131297035, 2131297198})
    public void onClickViewed(View view) {
        // Dispatches on the clicked view's id; ids with no case fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_sound_price:
                showEditPriceDialog();
                break;
            case R.id.iv_cover:
                getPicFrom();
                break;
            case R.id.tv_day:
                clickDay();
                break;
            case R.id.tv_month:
                clickMonth();
                break;
            case R.id.tv_week:
                clickWeek();
                break;
            case R.id.ll_sign:// 编辑签名
                Bundle bundle = new Bundle();
                bundle.putString("signature", tvSign.getText().toString());
                // Request code 1. onActivityResult accepts the answer only when the result code is
                // 4.
                ActivityUtils.startActivityForResult(bundle, this, EditSignatureActivity.class, 1);
                break;
            case R.id.ll_voice_sign:// 编辑语音
                Bundle b = new Bundle();
                b.putString("voice_url", voiceUrl);
                // Request code 9. onActivityResult accepts the answer only when the result code is
                // also 9.
                ActivityUtils.startActivityForResult(b, this, EditVoiceActivity.class, 9);
                break;
            case R.id.lin_voice:
                // Tapping the voice row does nothing until a voice URL is known.
                if (!TextUtils.isEmpty(voiceUrl))
                    musicPlayOnly(voiceUrl);
                break;
            case R.id.iv_tip:
                // The first row's group_key is opened with ACTION_VIEW. Nothing happens when the
                // list is empty or the key is empty.
                if (soundExpData != null && soundExpData.size() > 0) {
                    String group_key = soundExpData.get(0).getGroup_key();
                    if (ObjectUtils.isNotEmpty(group_key)) {
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);    //根据URL地址跳转到浏览器中
                        Uri content_uri_browsers = Uri.parse(group_key);
                        it.setData(content_uri_browsers);
                        startActivity(it);
                    }
                }
                break;
            default:
                break;
        }
    }

    //播放
    private void musicPlayOnly(String url) {
        // Errors from a bad URL or a wrong player state are only printed. Playback then simply
        // does not start.
        try {
            if (mediaPlayer != null) {
                // setDataSource is accepted only from the idle state, so the player is reset
                // first. Each call replaces the previous source.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                // This prepares asynchronously and starts playback once the player is ready.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void showEditPriceDialog() {
        // The dialog's own listener handles only cancel. Confirmation is wired separately below so
        // that it can read the EditText.
        final DialogPlus dialogPlus = DialogUtils.getDialog40(this, R.layout.dialog_edit, Gravity.CENTER, true,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        View holderView = dialogPlus.getHolderView();
        final EditText editText = holderView.findViewById(R.id.et_price);
        TextView tvSure = holderView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input made only of spaces counts as empty.
                if (ObjectUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showShort("价格不能为空");
                    return;
                }
                try {
                    // Accepts 20 to 100 inclusive. For example, "19.5" and "101" are rejected
                    // while "20" and "100" pass. Text that is not a number is caught below and
                    // gets the same message.
                    if (Double.parseDouble(editText.getText().toString().trim()) < 20 || Double.parseDouble(editText.getText().toString().trim()) > 100) {
                        ToastUtils.showShort("价格在20-100金币之间~");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("价格在20-100金币之间~");
                    return;
                }
                // Stores the trimmed text, not the parsed number, so "050" is accepted as 50 but
                // kept and sent as "050". The new price is only local until save.
                price = editText.getText().toString().trim();
                tvSoundPrice.setText(String.format("%s金币", price));
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
    }


    /**
     * 获取声优统计信息
     */
    private void getCallSoundSum() {
        // The sign is computed over the map holding only userid and is added afterwards, so it is
        // not part of its own input.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userid", UserManager.getInstance().getUserId());
        String sign = CommonUtils.signAfterMd5(maps);
        maps.put("sign", sign);
        // The request is tied to the activity's destroy, so a late reply does not touch the views.
        PPHttp.get("Api/sound_call/piaoliupingcallsoundsum.aspx")
                .params(maps)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<CallSoundSumData>>() {
                    @Override
                    public void onHttpSuccess(List<CallSoundSumData> callSoundSumDatas) {
                        showContent();
                        dataList.clear();
                        dataList.addAll(callSoundSumDatas);
                        // After loading, the day tab is selected by default.
                        clickDay();
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        showRetry();
                    }
                });
    }

    private void initDataBg() {
        // Clears all three tabs so that exactly one is highlighted after each click method sets
        // its own.
        tvDay.setSelected(false);
        tvMonth.setSelected(false);
        tvWeek.setSelected(false);
    }

    //设置数据
    private void setDataText(CallSoundSumData data) {
        tvAcceptTimes.setText(data.getCall_number() + "次");
        // call_time_sum is parsed as a long, so text that is not a number throws
        // NumberFormatException here.
        tvCallTime.setText(TimeUtils.generateTime1(Long.parseLong(data.getCall_time_sum())) + "分钟");
        tvConnectivity.setText(data.getCall_rate() + "%");
        tvZuanshiTotal.setText(data.getUser_get_momey_sum() + "钻");
    }

    private void clickDay() {
        initDataBg();
        tvDay.setSelected(true);
        // The tab is highlighted even when there is no entry for it; the numbers shown before stay
        // on screen.
        if (dataList.size() < 1) {
            return;
        }
        setDataText(dataList.get(0));

    }

    private void clickWeek() {
        initDataBg();
        tvWeek.setSelected(true);
        if (dataList.size() < 2) {
            return;
        }
        setDataText(dataList.get(1));
    }

    private void clickMonth() {
        initDataBg();
        tvMonth.setSelected(true);
        if (dataList.size() < 3) {
            return;
        }
        setDataText(dataList.get(2));
    }

    @Subscribe
    public void onEventManThread(SetVoicePriceEvent event) {
        try {
            // Code "200" means saved: the socket is notified, a toast shows and the screen closes.
            // Code "202" and any other code only show a message. Any exception, such as a null
            // code, is swallowed.
            if (event.getCode().equals("200")) {
                SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                ToastUtils.showShort("设置成功");
                finish();
            } else if (event.getCode().equals("202")) {
                ToastUtils.showShort("时长不够，价格定义太高");
            } else {
                ToastUtils.showShort("格式错误");
            }
        } catch (Exception e) {

        }
    }

    private void getPicFrom() {
        // Opens a gallery picker for at most one image, cropped to a square. The result comes back
        // in onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)//是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .imageEngine(new GlideEngine(160, 160))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(160, 160)// 裁剪比例
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(100)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .cropWH(200, 200)
                .scaleEnabled(false)
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Screens closed without returning data are ignored for all three request codes.
        if (intent == null) {
            return;
        }

        if (requestCode == 188) {
            selectList.clear();
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(intent);
            selectList.addAll(temp);
            // An empty pick leaves the old cover and starts no upload.
            if (selectList.size() == 0) return;
            // The cropped image is shown at once, before the upload below finishes.
            ImageLoader.displayImg(this, selectList.get(0).getCutPath(), ivCover, R.drawable.icon_add, R.drawable.icon_add);
            upLoadPic();
        } else if (requestCode == 1 && resultCode == 4) {
            signature = intent.getStringExtra("signature");
            tvSign.setText(signature);
        } else if (requestCode == 9 && resultCode == 9) {
            // Switches the voice row from the placeholder text to the playable row, then reads the
            // clip length for the label.
            voiceUrl = intent.getStringExtra("voice_url");
            tvVoice.setVisibility(View.GONE);
            lin_voice.setVisibility(View.VISIBLE);
            musicPlayOnly2(voiceUrl);
        }
    }

    /**
     * 播放
     *
     * @param musicPath
     */
    private void musicPlayOnly2(String musicPath) {
        // Uses a separate short-lived player on an io thread. It prepares synchronously only to
        // read the duration, and the finally block always releases it. On IOException no value is
        // emitted, so the label stays unchanged.
        disposables.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(musicPath);
                    player.prepare();
                    // The duration is in milliseconds and integer division truncates it: 65400
                    // becomes 65 seconds.
                    emitter.onNext(player.getDuration() / 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    player.release();
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The view can be null once unbound, so a late result is dropped.
                        if (tv_voice_desc == null) return;
                        // Examples traced through the branches: 7 gives "00:07 ″", 42 gives
                        // "00:42″", 125 gives "02:05 ″", 135 gives "02:15″" and 605 gives "10:05
                        // ″". The space before the mark appears only when the seconds are below
                        // 10.
                        if (integer < 10) {
                            tv_voice_desc.setText("00:0" + integer + " \u2033");
                        } else if (integer < 60) {
                            tv_voice_desc.setText("00:" + integer + "\u2033");
                        } else if (integer < 600) {
                            int min = integer / 60;
                            if (integer % 60 < 10) {
                                tv_voice_desc.setText("0" + min + ":0" + (integer % 60) + " \u2033");
                            } else {
                                tv_voice_desc.setText("0" + min + ":" + (integer % 60) + "\u2033");
                            }
                        } else {
                            int min = integer / 60;
                            if (integer % 60 < 10) {
                                tv_voice_desc.setText(min + ":0" + (integer % 60) + " \u2033");
                            } else {
                                tv_voice_desc.setText(min + ":" + (integer % 60) + "\u2033");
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
                }));

    }

    /**
     * 上传图片
     */
    private void upLoadPic() {
        // The user id here comes from shared preferences, not from UserManager as in the
        // statistics request.
        String userId = (String) SharepreferencesUtils.get("user_ID", "");
        Map<String, String> map = new HashMap();
        map.put("userid", userId);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("userid", RequestBody.create(MultipartBody.FORM, userId));
        // Despite the name, this holds the md5 sign over the userid-only map, sent as the "sign"
        // part.
        final String time = CommonUtils.signAfterMd5(map);
        params.put("sign", RequestBody.create(MultipartBody.FORM, time));
        params.put("types", RequestBody.create(MultipartBody.FORM, "1"));
        // Uploads the cropped file that was just displayed; an empty cut path aborts with a
        // failure toast.
        String imagePath = selectList.get(0).getCutPath();
        if (ObjectUtils.isEmpty(imagePath)) {
            ToastUtils.showShort("上传失败");
            return;
        }
        showLoading();
        File file = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // Takes the text after the last dot, lower-cased: "/x/pic.JPG" gives "jpg". A path with no
        // dot yields the whole path.
        String extension = imagePath.substring(imagePath.lastIndexOf(".") + 1).toLowerCase();
        // Random value from 100 to 999 appended to the name.
        int random = (int) (Math.random() * 900 + 100);
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("img", "talkVideo" + System.currentTimeMillis() / 1000 + random + "." + extension, fileBody);

        Http.getHttpService().upLoadImage(filePart, params)
                .compose(CommonTransformer.<String>compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onError(ApiException ex) {
                        AppLog.e("onError", ex.message);
                    }

                    @Override
                    protected void onSuccess(String responseBean) {
                        // coverUrl changes only on success. On error or failure the previous URL
                        // stays and is what save will send.
                        coverUrl = responseBean;
                    }

                    @Override
                    protected void onFail(int errno, String errmsg) {
                        AppLog.e("onFail", errmsg);
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the loading view started above, whatever the outcome.
                        showContent();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing stops pending duration probes before the views go away. The shared player is
        // then released.
        disposables.clear();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * Gson target for the socket's voice data. The field names must match the JSON keys exactly,
     * since there are no annotations.
     */
    public static class VoiceData {

        private String sound_pic;
        private String sound_gx_sing;
        private String sound_sy_sing;
        private String sound_audi;


        public String getSound_pic() {
            return sound_pic;
        }

        public String getSound_gx_sing() {
            return sound_gx_sing;
        }

        public String getSound_sy_sing() {
            return sound_sy_sing;
        }

        public String getSound_audi() {
            return sound_audi;
        }
    }

    @Subscribe
    public void onEventManThread(UpdateVoiceEvent event) {
        try {
            // A message of "201" is skipped. Anything else is parsed as JSON, and invalid JSON
            // throws into the empty catch below.
            if (!event.getMsg().equals("201")) {
                String msg = event.getMsg();
                JSONObject json = new JSONObject(msg);
                VoiceData voiceData = new Gson().fromJson(json.toString(), VoiceData.class);
                // These assignments overwrite any edits made before the reply arrived.
                coverUrl = voiceData.getSound_pic();
                voiceUrl = voiceData.getSound_sy_sing();
                signature = voiceData.getSound_gx_sing();
                if (ObjectUtils.isNotEmpty(coverUrl)) {
                    ImageLoader.displayImg(this, coverUrl, ivCover);
                }
                if (ObjectUtils.isNotEmpty(signature)) {
                    tvSign.setText(signature);
                }
                if (ObjectUtils.isNotEmpty(voiceUrl)) {
                    tvVoice.setVisibility(View.GONE);
                    lin_voice.setVisibility(View.VISIBLE);
                    musicPlayOnly2(voiceUrl);
                }
                // A null review state throws here after the fields and views above are already
                // updated. "0" shows under review, "1" shows rejected, and anything else hides the
                // label.
                if (voiceData.getSound_audi().equals("0")) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("审核中");
                } else if (voiceData.getSound_audi().equals("1")) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("审核未通过");
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
        }
    }

}
