/*
 * Shows the stored user profile on an edit screen and sends each single-field change to the
 * server. initView reads the one locally stored UserData row, initData fills the views from it,
 * and each click opens a picker, dialog, child activity or upload. Edits go through saveInfo,
 * which posts one key/value pair. The shared picType field tells saveInfo's callback which
 * UserData field to update on success, and tells restoreEditedInfo which view to roll back on
 * error. Pictures and videos are uploaded to a file endpoint first, and the returned URL is then
 * saved the same way, while nickname and signature come back through onActivityResult.
 */
package com.elderix.cibao.person;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.Login.BindPhoneActivity;
import com.elderix.cibao.city.CityPickerActivity;
import com.elderix.cibao.mine.ShimingrenzhengActivity;
import com.elderix.cibao.person.dialog.VoiceDialogFragment;
import com.elderix.cibao.widget.dialog.BottomDialog;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.EditPhotoEvent;
import com.elderix.project.model.data.BottomData;
import com.elderix.project.utils.TakePhotoUtils;
import com.elderix.project.widget.VoicePlayView;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class EditPersonActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @BindView(R.id.tv_birth)
    TextView tvBirth;

    @BindView(R.id.tv_interest)
    TextView tvInterest;

    @BindView(R.id.tv_job)
    TextView tvJob;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_shiming)
    TextView tvShiming;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.voice_play_view)
    VoicePlayView voicePlayView;

    @BindView(R.id.video_cover)
    ImageView videoCover;

    @BindView(R.id.ll_del)
    LinearLayout llDelete;

    /**
     * Local copy of the profile. It changes only when the server accepts an edit or a child
     * activity returns a value, so until then it still holds the last accepted values that
     * restoreEditedInfo rolls the views back to.
     */
    private UserData userData;

    /**
     * Initial selection for the birthday picker, filled with today's date by getDate; month is
     * zero-based, as both Calendar and DatePickerDialog use it.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Which field the pending saveInfo call edits: 1 head picture, 2 birthday, 3 interest, 4 job,
     * 5 city, 7 voice, 8 video. It is read when the response arrives, so each caller must set it
     * before calling saveInfo or starting an upload.
     */
    private int picType;

    private ProgressDialog progressDialog;

    /**
     * Whether the real-name row may open its screen; initData sets it false while the status is 1
     * or 3 and true for 0 or 2.
     */
    private boolean canClick = true;

    private String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Total length reported by the player during playback, put back on the voice label when
     * playback completes.
     */
    private String allSeconds = "";

    /**
     * Photo URLs handed to PhotoActivity; filled from the profile in initData and replaced
     * whenever an EditPhotoEvent arrives.
     */
    private ArrayList<String> photoDatas = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_person;
    }

    @Override
    protected void initView() {
        setCenterTitle("编辑资料");
        // Reads the single stored UserData row; greenDAO's unique() gives null when the table is
        // empty, which is why initData checks for null before filling the views.
        userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        if (userData != null) {
            ImageLoader.displayCircleImg(this, userData.getUser_pic(), ivHead);
            tvNick.setText(userData.getName_nike());
            // The login id is shown unless it is empty or "0", in which case the internal user id
            // is shown instead; for example userloginid "0" with userid "123" displays "123".
            if (!TextUtils.isEmpty(userData.getUserloginid()) && !userData.getUserloginid().equals("0")) {
                tvUserId.setText(userData.getUserloginid());
            } else {
                tvUserId.setText(userData.getUserid());
            }

            showBirthday();
            tvInterest.setText(userData.getUser_interest());
            tvJob.setText(userData.getUser_job());
            tvSignature.setText(userData.getUser_Signature());
            tvAddress.setText(userData.getUser_city());

            if (ObjectUtils.isEmpty(userData.getUser_mobile_phone())) {
                tvPhone.setText("未绑定");
            } else {
                tvPhone.setText(CommonUtils.settingPhone(userData.getUser_mobile_phone()));
            }

            // Maps the status code to a label and to canClick: 0 and 2 allow opening the real-name
            // screen, 1 and 3 block it. Any other value leaves the label untouched and canClick at
            // its previous value.
            if (userData.getAudi_Authentication() == 0) {
                tvShiming.setText("未认证");
                canClick = true;
            } else if (userData.getAudi_Authentication() == 1) {
                tvShiming.setText("审核中");
                canClick = false;
            } else if (userData.getAudi_Authentication() == 2) {
                tvShiming.setText("审核失败");
                canClick = true;
            } else if (userData.getAudi_Authentication() == 3) {
                tvShiming.setText("已认证");
                canClick = false;
            }

            // A stored voice URL shows the play view and hides the prompt; without one, the prompt
            // is shown instead.
            if (ObjectUtils.isNotEmpty(userData.getUser_Sig_sound())) {
                voicePlayView.setVisibility(View.VISIBLE);
                tvNotice.setVisibility(View.GONE);

            } else {
                voicePlayView.setVisibility(View.GONE);
                tvNotice.setVisibility(View.VISIBLE);
            }

            // Only entries with a non-empty address are added, so the list handed to PhotoActivity
            // holds no blank URLs.
            if (ObjectUtils.isNotEmpty(userData.getUser_detail())) {
                for (int i = 0; i < userData.getUser_detail().size(); i++) {
                    if (ObjectUtils.isNotEmpty(userData.getUser_detail().get(i).getDetail_addres())) {
                        photoDatas.add(userData.getUser_detail().get(i).getDetail_addres());
                    }

                }
            }

            // With a stored video URL, the cover shows the user's head picture and the delete row
            // is shown; without one, a camera icon is shown and delete is hidden.
            if (ObjectUtils.isNotEmpty(userData.getUser_Sig_void())) {
                ImageLoader.displayImg(this, userData.getUser_pic(), videoCover);
                llDelete.setVisibility(View.VISIBLE);
            } else {
                videoCover.setImageResource(R.drawable.icon_camera);
                llDelete.setVisibility(View.GONE);
            }

        }
    }

    @OnClick(value = {R.id.rl_head, R.id.ll_nick, R.id.ll_userid, R.id.ll_birth, R.id.ll_interest,
            R.id.ll_job, R.id.ll_signature, R.id.ll_address, R.id.ll_phone, R.id.ll_shiming,
            R.id.lin_voice, R.id.voice_play_view, R.id.ll_photo, R.id.rl_video, R.id.ll_del})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.rl_head://头像
                // Set before the chooser opens because uploadPic's callback reads it to decide
                // that the uploaded URL is saved as headPic.
                picType = 1;
                showPictureClick();
                break;
            case R.id.ll_nick://昵称
                Bundle bundle = new Bundle();
                bundle.putString("nick", userData.getName_nike());
                // Request code 10000 is matched in onActivityResult, which reads the "nickName"
                // extra.
                ActivityUtils.startActivityForResult(bundle, this, EditNickActivity.class, 10000);
                break;
            case R.id.ll_userid://id
                ActivityUtils.startActivity(SetUserIdActivity.class);
                break;
            case R.id.ll_birth:
                getDate();
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int nowYear, int nowMonth, int nowDay) {
                        // The listener's month is zero-based, so it is shifted by one; picking 5
                        // March 1995 gives nowMonth 2 and the text "1995-3-5".
                        String dateString = nowYear + "-" + (nowMonth + 1) + "-" + nowDay;
                        tvBirth.setText(dateString);
                        // The label text is parsed back to midnight of that day in milliseconds,
                        // then divided by 1000 because the server field is in seconds.
                        long data = TimeUtil.getMillisSeconds(tvBirth.getText().toString().trim() + " 00:00:00");
                        picType = 2;
                        saveInfo("birthday", String.valueOf(data / 1000));
                    }
                };
                DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, listener, year, month, day);
                DatePicker picker = dialog.getDatePicker();
                //限制日期
                picker.setMinDate(-631180800000L);
                // The upper bound is a fixed offset before the current time, so the latest
                // selectable day moves forward as time passes.
                picker.setMaxDate(System.currentTimeMillis() - 567648000000L);
                dialog.show();
                break;
            case R.id.ll_interest:
                BottomDialog interestDialog = new BottomDialog(this);
                interestDialog.setCancelable(true);
                List<BottomData> interest = new ArrayList<>();
                interest.add(new BottomData("电影", "", false));
                interest.add(new BottomData("音乐", "", false));
                interest.add(new BottomData("书箱", "", true));
                interest.add(new BottomData("美食", "", false));
                interest.add(new BottomData("运动", "", false));
                interestDialog.setDatas(interest);
                interestDialog.show();
                // The listener is attached after show(). The label is changed at once, before the
                // server replies; if the save fails, restoreEditedInfo puts the stored value back.
                interestDialog.setOnGetSwtichItem(new BottomDialog.OnGetSwitchItem() {
                    @Override
                    public void getSwitchItem(final String value, final String idsex) {
                        tvInterest.setText(value);
                        picType = 3;
                        saveInfo("interest", value);
                    }
                });
                break;
            case R.id.ll_job:
                BottomDialog jobDialog = new BottomDialog(this);
                jobDialog.setCancelable(true);
                List<BottomData> jobs = new ArrayList<>();
                jobs.add(new BottomData("程序员", "", false));
                jobs.add(new BottomData("教师", "", false));
                jobs.add(new BottomData("学生", "", true));
                jobs.add(new BottomData("销售", "", false));
                jobs.add(new BottomData("会计", "", false));
                jobs.add(new BottomData("美容/健身/体育", "", false));
                jobs.add(new BottomData("公务员", "", false));
                jobs.add(new BottomData("其他", "", false));
                jobDialog.setDatas(jobs);
                jobDialog.show();
                jobDialog.setOnGetSwtichItem(new BottomDialog.OnGetSwitchItem() {
                    @Override
                    public void getSwitchItem(final String value, final String idsex) {
                        tvJob.setText(value);
                        picType = 4;
                        saveInfo("job", value);
                    }
                });
                break;
            case R.id.ll_signature:
                Bundle bd = new Bundle();
                bd.putString("signature", userData.getUser_Signature());
                bd.putBoolean("isFromEdit", true);
                // isFromEdit tells EditSignatureActivity it was opened from this screen; the
                // result comes back under request code 10001 with a "signature" extra.
                ActivityUtils.startActivityForResult(bd, this, EditSignatureActivity.class, 10001);
                break;
            case R.id.ll_address:
                // The chosen city comes back under request code 10002 as the "picked_city" extra
                // and is then saved via saveInfo.
                ActivityUtils.startActivityForResult(new Bundle(), this, CityPickerActivity.class, 10002);
                break;
            case R.id.ll_phone://电话
                // Only opens phone binding while no phone is stored; with a bound phone, this row
                // does nothing.
                if (ObjectUtils.isEmpty(userData.getUser_mobile_phone())) {
                    ActivityUtils.startActivity(BindPhoneActivity.class);
                }
                break;
            case R.id.ll_shiming://实名认证
                // Real-name verification requires a bound phone first, so without one the user is
                // sent to binding and canClick is not consulted.
                if (ObjectUtils.isEmpty(userData.getUser_mobile_phone())) {
                    ActivityUtils.startActivity(BindPhoneActivity.class);
                    return;
                }
                if (canClick) {
                    ActivityUtils.startActivity(ShimingrenzhengActivity.class);
                }
                break;
            case R.id.lin_voice:
                // Requests microphone access before opening the recorder; denial, including "never
                // ask again", is only logged, so the click then does nothing visible.
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        VoiceDialogFragment voiceDialogFragment = new VoiceDialogFragment(EditPersonActivity.this, 10, 30);
                        voiceDialogFragment.show(getSupportFragmentManager(), "");
                        voiceDialogFragment.setOnSaveClickListener(new VoiceDialogFragment.onSaveClickListener() {

                            @Override
                            public void onSaveClick(final int time, final String url) {
                                // The view updates and saveInfo are run on the UI thread; any
                                // exception raised there is swallowed, leaving the views as far as
                                // they got.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            tvNotice.setVisibility(View.GONE);
                                            voicePlayView.setVisibility(View.VISIBLE);
                                            voicePlayView.setTime(time + "");
                                            picType = 7;
                                            saveInfo("voiceUrl", url);
                                        } catch (Exception e) {

                                        }

                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }
                }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), permissions);

                break;
            case R.id.voice_play_view://语音播放
                // Toggles playback of the saved voice URL: a second tap while playing pauses it
                // and stops the animation.
                if (VoicePlayerManger.getInstance().isPlaying()) {
                    VoicePlayerManger.getInstance().pauseAudio();
                    voicePlayView.stop();
                } else {
                    VoicePlayerManger.getInstance().playAudio(userData.getUser_Sig_sound());
                }
                // The player listener is replaced on every tap; currentPlay updates the elapsed
                // time and records the total in allSeconds, and completePlay puts that total back
                // on the label.
                VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                    @Override
                    public void currentPlay(String allTime, String nowTime, int nowPlay, int s) {
                        if (ObjectUtils.isNotEmpty(nowTime)) {
                            voicePlayView.setTime(nowTime);
                        }
                        voicePlayView.start();
                        allSeconds = allTime;
                    }

                    @Override
                    public void completePlay() {
                        if (ObjectUtils.isNotEmpty(allSeconds)) {
                            voicePlayView.setTime(allSeconds);
                        }
                        voicePlayView.stop();
                    }
                });
                break;
            case R.id.ll_photo://相册
                Bundle ba = new Bundle();
                // Passes the current photoDatas list; later changes arrive through editPhoto, not
                // through an activity result.
                ba.putStringArrayList("list", photoDatas);
                ActivityUtils.startActivity(ba, PhotoActivity.class);
                break;
            case R.id.rl_video:
                TakePhotoUtils.openVideoGallery(this);
                break;
            case R.id.ll_del:
                // The delete row and cover change before the server replies, and an empty videoUrl
                // is saved; on failure restoreEditedInfo shows the stored video state again.
                picType = 8;
                saveInfo("videoUrl", "");
                llDelete.setVisibility(View.GONE);
                videoCover.setImageResource(R.drawable.icon_video);
                break;


        }
    }

    /**
     * Fills year, month and day with today's date so the picker opens on the current day.
     */
    private void getDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // EventBus must be on for editPhoto to receive EditPhotoEvent.
        config.setOpenEventBus(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 10000 to 10002 the result code is not checked; a cancelled child that returns no
        // data or an empty extra simply leaves everything unchanged.
        switch (requestCode) {
            case 10000:
                try {
                    // Nickname and signature are not sent through saveInfo here; only the label,
                    // userData and the UserManager cache are updated.
                    if (data != null && ObjectUtils.isNotEmpty(data.getStringExtra("nickName"))) {
                        String nickName = data.getStringExtra("nickName");
                        tvNick.setText(nickName);
                        userData.setName_nike(nickName);
                        UserManager.getInstance().setUserData(userData);
                    }
                } catch (Exception e) {

                }
                break;
            case 10001:
                try {
                    if (data != null && ObjectUtils.isNotEmpty(data.getStringExtra("signature"))) {
                        String signature = data.getStringExtra("signature");
                        tvSignature.setText(signature);
                        userData.setUser_Signature(signature);
                        UserManager.getInstance().setUserData(userData);
                    }
                } catch (Exception e) {

                }

                break;
            case 10002:
                try {
                    if (data != null && ObjectUtils.isNotEmpty(data.getStringExtra("picked_city"))) {
                        String address = data.getStringExtra("picked_city");
                        tvAddress.setText(address);
                        picType = 5;
                        saveInfo("city", address);
                    }
                } catch (Exception e) {

                }
                break;
            case 1002:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // Only the first selected item is used, and its original path, not a
                        // compressed one, is uploaded as the video.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (ObjectUtils.isNotEmpty(selectList)) {
                            LocalMedia media = selectList.get(0);
                            AppLog.e("dd" + media.getPath());
                            if (ObjectUtils.isNotEmpty(media.getPath())) {
                                uploadVideo(new File(media.getPath()));
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case 188:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (ObjectUtils.isNotEmpty(selectList)) {
                            LocalMedia media = selectList.get(0);
                            // For pictures the compressed file path is uploaded; a media item
                            // without one is ignored.
                            if (ObjectUtils.isNotEmpty(media.getCompressPath())) {
                                uploadPic(new File(media.getCompressPath()));
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * 上传视频
     *
     * @param file
     */
    private void uploadVideo(File file) {
        // The non-cancelable progress dialog stays up until the response callback dismisses it.
        showUploadLoading();
        Map<String, String> params = new HashMap<>();
        params.put("contenttype", "2");
        params.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed over contenttype and userid only, after both are put, since the
        // file is added to the request separately.
        params.put("sign", CommonUtils.signAfterMd5(params));

        PPHttp.postUpload("http://images.example/Api/UpFileApp.aspx").uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file).params(params).lifeCycle(this.bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(final Request request, Response response, final String json) {
                        // The response callback hands the view work to the UI thread; a body that
                        // isn't JSON lands in the catch and shows the failure toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissUploadLoading();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // The uploaded file's URL is expected in the "data" field; an
                                    // empty value ends the flow silently, with no save and no
                                    // toast.
                                    if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                                        picType = 8;
                                        String video = JsonUtils.getString(jsonObject, "data");
                                        ImageLoader.displayImg(EditPersonActivity.this, userData.getUser_pic(), videoCover);
                                        llDelete.setVisibility(View.VISIBLE);
                                        saveInfo("videoUrl", video);
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort("视频上传失败");
                                }
                            }
                        });
                    }
                }).execute();
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadPic(File file) {

        if (ObjectUtils.isEmpty(file)) {
            ToastUtils.showShort("文件不能为空");
            return;
        }
        showUploadLoading();
        Map<String, String> params = new HashMap<>();
        params.put("contenttype", "0");
        params.put("userid", UserManager.getInstance().getUserId());
        params.put("sign", CommonUtils.signAfterMd5(params));

        PPHttp.postUpload("http://images.example/Api/UpFileApp.aspx").uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file).params(params).lifeCycle(this.bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(final Request request, Response response, final String json) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissUploadLoading();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                                        String picUrl = JsonUtils.getString(jsonObject, "data");
                                        // Only a pending head-picture edit saves the URL, as
                                        // headPic; then saveInfo's callback shows it in the round
                                        // avatar.
                                        if (picType == 1) {
                                            saveInfo("headPic", picUrl);
                                        } else if (picType == 6) {

                                        }
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort("图片上传失败");
                                }
                            }
                        });
                    }
                }).execute();
    }

    /**
     * The dialog is created once and reused on later uploads, so its message and non-cancelable
     * setting are applied only the first time.
     */
    private void showUploadLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("上传中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    private void dismissUploadLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Posts one profile field to the edit endpoint. On a "200" reply it notifies the socket layer,
     * copies the value into userData according to picType, stores it via UserManager and shows a
     * toast; on an HTTP error it shows the message and rolls the edited view back.
     */
    private void saveInfo(final String key, final String value) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        // sign is computed before key/value is put, so the signed map holds only userid; moving
        // put(key, value) above this line would change what is signed.
        params.put("sign", CommonUtils.signAfterMd5(params));
        params.put(key, value);
        PPHttp.post("Api/piaoliupingUserInfoEdit.aspx").params(params).
                lifeCycle(this.bindUntilDestroy()).execute(
                new EduProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> apiResult) {
                        // Any other code is ignored: userData, the cache and the views keep their
                        // current state, and no rollback runs.
                        if (apiResult.getCode().equals("200")) {
                            SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                            if (picType == 1) {
                                userData.setUser_pic(value);
                                ImageLoader.displayCircleImg(EditPersonActivity.this, value, ivHead);
                            } else if (picType == 2) {
                                // The birthday is recomputed from the label text rather than taken
                                // from value; both give the same seconds because the label was set
                                // in the date listener.
                                long data = TimeUtil.getMillisSeconds(tvBirth.getText().toString().trim() + " 00:00:00");
                                userData.setUser_birthday(String.valueOf(data / 1000L));
                            } else if (picType == 3) {
                                userData.setUser_interest(value);
                            } else if (picType == 4) {
                                userData.setUser_job(value);
                            } else if (picType == 5) {
                                userData.setUser_city(value);
                            } else if (picType == 6) {

                            } else if (picType == 7) {
                                userData.setUser_Sig_sound(value);
                            } else if (picType == 8) {
                                userData.setUser_Sig_void(value);
                            }
                            // Persists the updated userData so the new value is kept beyond this
                            // screen.
                            UserManager.getInstance().setUserData(userData);
                            ToastUtils.showShort("提交成功，等待审核");
                        }

                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        ToastUtils.showShort(ObjectUtils.isNotEmpty(msg) ? msg : "提交失败");
                        restoreEditedInfo();
                    }

                    @Override
                    public void onHttpSuccess(Object value) {

                    }
                });
    }

    /**
     * The stored birthday, in seconds or, when 13 digits long, milliseconds; blank when it can't
     * be read.
     */
    private void showBirthday() {
        try {
            // A null birthday throws here and the catch blanks the label. A 10-digit value such as
            // "1234567890" counts as seconds and is multiplied by 1000, while a 13-digit value is
            // used as milliseconds directly.
            if (userData.getUser_birthday().length() == 13) {
                tvBirth.setText(TimeUtil.getDateStringNoH(Long.parseLong(userData.getUser_birthday())));
            } else {
                tvBirth.setText(TimeUtil.getDateStringNoH(Long.parseLong(userData.getUser_birthday()) * 1000));
            }
        } catch (Exception e) {
            tvBirth.setText("");
        }
    }

    /**
     * Rolls the view for the failed edit back to userData, which still holds the last accepted
     * value. Head-picture edits need no rollback because ivHead changes only on success.
     */
    private void restoreEditedInfo() {
        if (userData == null) {
            return;
        }
        if (picType == 2) {
            showBirthday();
        } else if (picType == 3) {
            tvInterest.setText(userData.getUser_interest());
        } else if (picType == 4) {
            tvJob.setText(userData.getUser_job());
        } else if (picType == 5) {
            tvAddress.setText(userData.getUser_city());
        } else if (picType == 7) {
            boolean hasVoice = ObjectUtils.isNotEmpty(userData.getUser_Sig_sound());
            voicePlayView.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
            tvNotice.setVisibility(hasVoice ? View.GONE : View.VISIBLE);
        } else if (picType == 8) {
            if (ObjectUtils.isNotEmpty(userData.getUser_Sig_void())) {
                ImageLoader.displayImg(this, userData.getUser_pic(), videoCover);
                llDelete.setVisibility(View.VISIBLE);
            } else {
                videoCover.setImageResource(R.drawable.icon_camera);
                llDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on a background thread and only swaps the list reference. The cast requires the event's
     * list to be an ArrayList, otherwise a ClassCastException is thrown.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void editPhoto(EditPhotoEvent event) {
        photoDatas = (ArrayList<String>) event.getPhotoDatas();
    }

    /**
     * Opens a bottom sheet offering camera or gallery; the picked image returns through
     * onActivityResult and is then uploaded.
     */
    private void showPictureClick() {
        DialogUtils.getDialog(this, R.layout.dialog_select_picture, Gravity.BOTTOM, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_camera:
                        TakePhotoUtils.openCamera(EditPersonActivity.this);
                        break;
                    case R.id.tv_gallery:
                        TakePhotoUtils.openGallery(EditPersonActivity.this);
                        break;

                }
                // The sheet is dismissed after any click inside it, including clicks outside the
                // two options.
                dialog.dismiss();
            }
        }).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared player so playback and the listener tied to this screen's views do not
        // outlive it.
        VoicePlayerManger.getInstance().clear();
    }
}
