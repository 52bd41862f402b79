/*
 * Lets the user set up a live room, pick a theme and topic, upload a cover image and submit the
 * room over a socket, then opens the play screen once the server confirms. initView restores the
 * last saved form values and the stored theme list, and initListener wires the theme grid to a
 * sub-topic dialog. Three mode buttons swap the theme list and the seat count, and an S77 socket
 * reply decides whether the game mode is offered. createRoom sends the request and a
 * CreateRoomEvent carries the answer back. On success the form values are saved to SPUtils so the
 * next visit starts pre-filled.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.dialog.RoomTypeSubDialog;
import com.elderix.project.event.CreateRoomEvent;
import com.elderix.project.event.S77Event;
import com.elderix.project.model.data.RoomSubTypeData;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.CreatRoomSendData;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.RoomThemeAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.GsonTools;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.vocie.yidui.R;
import com.bralaren.gen.RoomSubTypeDataDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateRoomActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_room_name)
    EditText mEtRoomName;
    @BindView(R.id.tv_room_sub)
    TextView tvRoomSub;
    @BindView(R.id.edit_room_desc)
    EditText mEtRoomDesc;
    @BindView(R.id.switch_psd)
    Switch aSwitchPsd;
    @BindView(R.id.edit_room_psd)
    EditText mEtRoomPsd;

    @BindView(R.id.card_view_psd)
    CardView cardViewPsd;

    @BindView(R.id.tv_num_total)
    TextView tvTotalNum;//总共数字

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    /**
     * Last S77 reply, kept so clickGame can fill the description with its rule; it stays null
     * until the reply arrives, and until then the description stays editable in game mode.
     */
    private S77Event s77Event;

    /**
     * The list the adapter shows; the same instance is handed to the adapter, so mode switches
     * clear and refill it and then call setNewData.
     */
    List<RoomTypeBean> datas = new ArrayList<>();
    /**
     * Every stored theme except id 467, which is the list for multi-person mode.
     */
    List<RoomTypeBean> moreLiveThemeData = new ArrayList<>();
    /**
     * Only the theme with id 467, which is the list for game mode.
     */
    List<RoomTypeBean> actionThemeData = new ArrayList<>();
    private RoomThemeAdapter mAdapter;
    /**
     * Result of the last picker call; it is also passed back into the pickers so the previous pick
     * starts selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server URL of the cover; empty means no cover yet, which blocks submission.
     */
    private String coverUrl;
    /**
     * Chosen theme id, sent as room_type; 467 marks game mode.
     */
    private int themeID = -1;
    /**
     * Seat count sent as room_number_pop: 9 for multi-person, 8 for game, 1 for single.
     */
    private int numPeople=9;
    private RoomTypeSubDialog mRoomTypeSubDialog;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        //支持eventbus
        activityConfig.setOpenEventBus(true);
    }

    /**
     * Description text held while game mode shows the S77 rule, so switching back to multi-person
     * can restore it.
     */
    private String morePeopleLiveTitle = "";


    @Override
    protected void initListener() {
        // Shows the password card only while the switch is on; createRoom resets the card to match
        // the switch again.
        aSwitchPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cardViewPsd.setVisibility(View.VISIBLE);
                } else {
                    cardViewPsd.setVisibility(View.GONE);
                }
            }
        });
        mEtRoomDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a counter and not a limit; for example 12 typed characters show "12/300".
                int length = editable.length();
                tvTotalNum.setText(length + "/300");
            }
        });

        // Uses mAdapter, so it needs initView to have created the adapter before this runs.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    if (mRoomTypeSubDialog == null) {
                        AppLog.e("RoomTypeSubDialog");
                        mRoomTypeSubDialog = new RoomTypeSubDialog(1);
                    }
                    // Sub-topics are stored with the theme id, as a string, in their group key; a
                    // theme with no rows opens no dialog.
                    List<RoomSubTypeData> list = DbHelper.getInstance().getDaoSession().getRoomSubTypeDataDao().queryBuilder()
                            .where(RoomSubTypeDataDao.Properties.Group_key.eq(String.valueOf(datas.get(position).getId()))).list();
                    if(ObjectUtils.isEmpty(list)){
                        return;
                    }
                    // Clears the checked flags on the fetched rows so the dialog opens with
                    // nothing checked.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    mRoomTypeSubDialog.setRoomSubData(list, datas.get(position).getGroup_key());
                    mRoomTypeSubDialog.show(getSupportFragmentManager(), "");
                    // The listener is set again on every click, so it always captures the position
                    // of the latest click.
                    mRoomTypeSubDialog.setOnClickListener(new RoomTypeSubDialog.onClickListener() {
                        @Override
                        public void onItemClick(String name, String group_key) {
                            // Only the tapped theme stays selected, so the grid highlights exactly
                            // one item.
                            for (RoomTypeBean bean:datas){
                                bean.setSelect(false);
                            }
                            datas.get(position).setSelect(true);
                            mAdapter.setNewData(datas);//刷新主题列表
                            themeID = datas.get(position).getId();
                            // The trailing "#" joins the topic to the room name in createRoom and
                            // also makes the topic label non-empty for the submit check.
                            tvRoomSub.setText(name + "#");

                            // Focus moves to the room name with the cursor at its end, so the user
                            // can go on typing after picking a topic.
                            mEtRoomName.requestFocus();
                            Selection.setSelection(mEtRoomName.getText(), mEtRoomName.getText().toString().length());


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void initView() {
        setCenterTitle("创建房间");
        // Asks the server for the S77 reply that the S77Event handler uses to show or hide the
        // game button.
        SocketApi.sendS77();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Three columns, and the layout manager refuses vertical scrolling, so every row is laid
        // out in place.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The cover from the last successful creation is restored, so a returning user can submit
        // without uploading again.
        coverUrl = SPUtils.getInstance().getString("room_pic", "");
        ImageLoader.displayImg(this, coverUrl, ivCover, R.drawable.ic_add_live_cover, R.drawable.ic_add_live_cover);

        String roomName = SPUtils.getInstance().getString("room_name", "");
        if (TextUtils.isEmpty(roomName)) {
            mEtRoomName.setText("");
            mEtRoomName.setHint("请输入房间名称");

        } else {
            mEtRoomName.setText(roomName);
            Selection.setSelection(mEtRoomName.getText(), mEtRoomName.getText().toString().length());

        }

        // Makes sure the saved topic ends with "#": a saved "Chat" becomes "Chat#", while an empty
        // value stays empty and must be picked again.
        String subtitle = SPUtils.getInstance().getString("subTitle", "");
        if (!subtitle.isEmpty() && !subtitle.endsWith("#")) {
            tvRoomSub.setText(subtitle + "#");

        } else {
            tvRoomSub.setText(subtitle);

        }
        mEtRoomDesc.setText(SPUtils.getInstance().getString("room_desc", "欢迎来到我的直播间"));

        // Splits all stored themes into the game list and the multi-person list.
        List<RoomTypeBean> beans = DbHelper.getInstance().getDaoSession().getRoomTypeBeanDao().loadAll();
        for (int x = 0; x < beans.size(); x++) {
            // 467 为游戏主题
            if (beans.get(x).getId() == 467) {
                actionThemeData.add(beans.get(x));
            } else {
                moreLiveThemeData.add(beans.get(x));
            }
        }

        themeID = SPUtils.getInstance().getInt("theme_id", themeID); //-1的时候表示无主题

        // Fills the grid with the list that fits the saved theme: the game list for 467, otherwise
        // the multi-person list.
        if(themeID==467){
            datas.addAll(actionThemeData);
        }else{
            datas.addAll(moreLiveThemeData);
        }
        // Marks only the item whose id equals the saved theme; with -1 nothing matches and nothing
        // is selected.
        for (int x = 0; x < datas.size(); x++) {

                if (themeID == datas.get(x).getId()) {
                    datas.get(x).setSelect(true);
                } else
                    datas.get(x).setSelect(false);

        }



        mAdapter = new RoomThemeAdapter(datas);
        mRecyclerView.setAdapter(mAdapter);


        // Restoring the game theme also restores game mode, with its button colours, seat count
        // and rule text.
        if(themeID==467){
            clickGame();
        }
    }


    /**
     * Switches the form to game mode: highlights the game button, sets theme 467 and 8 seats,
     * swaps the description for the S77 rule and shows the game themes.
     */
    private void clickGame() {
        tvMore.setBackgroundResource(R.drawable.shape_f7f5f6);
        tvMore.setTextColor(ColorUtils.getColor(R.color.color_333333));
        tvGame.setBackgroundResource(R.drawable.shape_app_color);
        tvGame.setTextColor(ColorUtils.getColor(R.color.app_white));
        themeID=467;
        numPeople=8;
        // The description is saved only while it is still editable, so a second tap on game does
        // not overwrite the saved text with the rule.
        if (mEtRoomDesc.isEnabled()) {
            morePeopleLiveTitle = mEtRoomDesc.getText().toString().trim();
        }
        // The rule replaces the description only when an S77 reply is at hand; the field is then
        // locked until multi-person mode is chosen.
        if (s77Event != null) {
            mEtRoomDesc.setText(s77Event.getRule());
            mEtRoomDesc.setEnabled(false);
        }

        datas.clear();
        datas.addAll(actionThemeData);
        mAdapter.setNewData(datas);
    }


    @OnClick({R.id.btn_begin, R.id.iv_cover, R.id.tv_more, R.id.tv_single, R.id.tv_game})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_cover://封面
                showPictureClick();
                break;
            case R.id.btn_begin://立即开启
                // Checks run in order (name, cover, description, password, theme, topic), and the
                // first failure shows a toast and returns without sending.
                if (TextUtils.isEmpty(mEtRoomName.getText())) {
                    ToastUtils.showShort("请输入房间名称");
                    return;
                } else if (TextUtils.isEmpty(coverUrl)) {
                    ToastUtils.showShort("请选择房间封面图");
                    return;
                } else if (TextUtils.isEmpty(mEtRoomDesc.getText())) {
                    ToastUtils.showShort("请输入房间公告");
                    return;
                }

                if (aSwitchPsd.isChecked()) {
                    // With the switch on, the password must be exactly 6 characters; for example
                    // "12345" is rejected.
                    if (TextUtils.isEmpty(mEtRoomPsd.getText())) {
                        ToastUtils.showShort("请输入房间密码");
                        return;
                    }
                    if (mEtRoomPsd.getText().length() != 6) {
                        ToastUtils.showShort("请输入6位数房间密码");
                        return;
                    }
                }
                if (themeID == -1) {
                    ToastUtils.showShort("请选择房间主题");
                    return;
                }

                // The topic label gets text only from a saved subtitle or a dialog pick, so a form
                // with no topic chosen stops here.
                if (ObjectUtils.isEmpty(tvRoomSub.getText())) {
                    ToastUtils.showShort("请选择房间具体话题");
                    return;
                }
                createRoom();
                break;
            // Switches to multi-person mode with 9 seats and the multi-person theme list.
            case R.id.tv_more://多人直播
                tvSingle.setBackgroundResource(R.drawable.shape_f7f5f6);
                tvMore.setBackgroundResource(R.drawable.shape_app_color);
                tvSingle.setTextColor(ColorUtils.getColor(R.color.color_333333));
                tvMore.setTextColor(ColorUtils.getColor(R.color.app_white));
                numPeople=9;
                // A game theme does not exist in this list, so it is cleared and the user must
                // pick a theme again.
                if (themeID == 467) {
                    themeID = -1;
                }
                // A locked description means it holds the game rule, so the saved multi-person
                // text is put back before the field is unlocked.
                if (!mEtRoomDesc.isEnabled()) {
                    mEtRoomDesc.setText(morePeopleLiveTitle);//恢复多人直播的公告
                }
                mEtRoomDesc.setEnabled(true);
                datas.clear();

                datas.addAll(moreLiveThemeData);
                mAdapter.setNewData(datas);

                break;
            // Changes only the button colours and sets 1 seat; the theme list and the chosen theme
            // are left as they are.
            case R.id.tv_single://单人直播
                tvSingle.setBackgroundResource(R.drawable.shape_app_color);
                tvMore.setBackgroundResource(R.drawable.shape_f7f5f6);
                tvSingle.setTextColor(ColorUtils.getColor(R.color.app_white));
                tvMore.setTextColor(ColorUtils.getColor(R.color.color_333333));
                numPeople=1;

                break;
            case R.id.tv_game:
                clickGame();
                break;
        }
    }

    /**
     * Builds a one-room request from the form, shows the loading dialog and sends the request over
     * the socket; the answer comes back through the CreateRoomEvent handler.
     */
    private void createRoom() {

        showUploadLoading();
        // The topic label comes first, so topic "Chat#" and name "Fun" give the room name
        // "Chat#Fun".
        String room_name = tvRoomSub.getText().toString() + mEtRoomName.getText().toString();

        CreatRoomSendData data = new CreatRoomSendData();
        // The same stored user ID is sent both as the sender and as the room host.
        data.setSendUserId((String) SharepreferencesUtils.get("user_ID", ""));
        List<CreatRoomSendData.AudioRoom> audioRooms = new ArrayList<>();
        CreatRoomSendData.AudioRoom audioRoom = new CreatRoomSendData.AudioRoom();
        audioRoom.setRoom_compere((String) SharepreferencesUtils.get("user_ID", ""));//主持人
        audioRoom.setRoom_name(room_name);
        audioRoom.setService_number("10");

        audioRoom.setRoom_notice(mEtRoomDesc.getText().toString());
        audioRoom.setRoom_number_pop(String.valueOf(numPeople));
        audioRoom.setRoom_pic(coverUrl);
        audioRoom.setRoom_type(themeID + "");//主题
        audioRoom.setRoom_state("90");
        // Without a password the request carries "0", and the play screen is given the same "0".
        if (aSwitchPsd.isChecked()) {//设置密码
            audioRoom.setRoom_passwrod(mEtRoomPsd.getText().toString().trim());
            cardViewPsd.setVisibility(View.VISIBLE);
        } else {
            audioRoom.setRoom_passwrod("0");
            cardViewPsd.setVisibility(View.GONE);
        }
        audioRooms.add(audioRoom);

        // The room list is serialised as a JSON array that holds the single room.
        data.setContent(GsonTools.getGson().toJson(audioRooms));
        // Starts a one-shot 10-second timer: its first tick clears mIsTimeOut and disposes the
        // timer.
        mIsTimeOut = true;
        mAutoTask = Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mIsTimeOut) {
                            mIsTimeOut = false;
                        }
                        mAutoTask.dispose();
                    }
                });
        // Sends the request as text over the socket, and nothing waits here for a reply.
        SocketManger.getInstance().send(data.toString());
    }

    /**
     * Handles the server's answer to createRoom; the loading dialog is closed for every answer,
     * including codes that have no toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateRoomEvent event) {
        dismissUploadLoading();
        // A reply with "-" is a success; the fields are read by position, with index 1 as the live
        // id, 2 as the type, and 3 and 4 as the socket host and port, while index 0 is not read.
        if (event.getMsg().contains("-")) {
            String strs[] = event.getMsg().split("-");
            String liveid = strs[1];
            String leixing = strs[2];
            String socketIP = strs[3];
            String socketPort = strs[4];

            // These values are saved only after a success, and initView reads them back on the
            // next visit.
            SPUtils.getInstance().put("room_pic", coverUrl);
            SPUtils.getInstance().put("room_name", mEtRoomName.getText().toString());
            SPUtils.getInstance().put("room_desc", mEtRoomDesc.getText().toString());
            SPUtils.getInstance().put("theme_id", themeID);
            SPUtils.getInstance().put("subTitle", tvRoomSub.getText().toString().trim());

            // Starts the play screen with the returned socket address and type, and closes this
            // screen so going back does not return to the form.
            AppUtils.startPlayActivity(this, socketIP, socketPort, leixing, aSwitchPsd.isChecked() ? mEtRoomPsd.getText().toString().trim() : "0");

            finish();
        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("服务器无配额");
        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("数据不全，无法创建");
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("数据库报错");
        } else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("重复创建聊天室");
        } else if (event.getMsg().equals("211")) {
            ToastUtils.showShort("接口数据创建不成功");
        } else if (event.getMsg().equals("212")) {
            ToastUtils.showShort("用户没有实名，不能创建聊天室");
        } else if (event.getMsg().equals("214")) {
            ToastUtils.showShort("前面有人在创建，请等待30秒再创建");
        }
    }


    /**
     * Offers camera or gallery, and each path ends in onActivityResult and upLoadPic.
     */
    private void showPictureClick() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle("");
        dialog.addItem("拍照", () -> open_Camera());
        dialog.addItem("从手机相册选择", () -> getPicFrom());
        dialog.show();


    }

    /**
     * Opens the gallery for one image with cropping on, and the result comes back with request
     * code 188.
     */
    private void getPicFrom() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .imageEngine(new GlideEngine(160, 160))// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(160, 160)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(100)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropWH(200, 200)
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Opens the camera for one image with cropping on, and the result comes back with request code
     * 909.
     */
    private void open_Camera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)// 最小选择数量 int
                .selectionMode(1)// 单选
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .imageEngine(new GlideEngine(160, 160))// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(200, 200)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(100)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropWH(200, 200)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(909);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way: the previous selection is replaced, and the
        // upload starts only if an image came back, while the result code is not checked.
        if (requestCode == 188) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }

            upLoadPic();

        } else if (requestCode == 909) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }

            upLoadPic();
        }

    }

    //上传封面图
    private void upLoadPic() {
        // Uploads the cropped cover as a multipart request, and on success stores the returned URL
        // in coverUrl and shows it in the cover view.
        String user_ID = (String) SharepreferencesUtils.get("user_ID", "");
        Map<String, String> map = new HashMap<>();
        map.put("userid", user_ID);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, user_ID);
        // The signature is worked out from a map that holds only the user id, and it is sent with
        // the userid and types fields.
        RequestBody sign = RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(map));
        RequestBody types = RequestBody.create(MultipartBody.FORM, "1");
        bodyMap.put("userid", requestBody);
        bodyMap.put("sign", sign);
        bodyMap.put("types", types);
        // Uses the crop output path, which the pickers produce because cropping is on; an empty
        // path shows a failure toast and stops.
        String img = selectList.get(0).getCutPath();
        if (ObjectUtils.isEmpty(img)) {
            ToastUtils.showShort("上传失败");
            return;
        }
        File file = new File(img);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(img));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Takes the extension after the last dot, lowercased, so "/a/b.JPG" gives "jpg".
        String fileTyp = img.substring(img.lastIndexOf(".") + 1).toLowerCase();
        int last = (int) (Math.random() * 900 + 100);//产生100到999之间的整数
        // The file name joins epoch seconds with a random number from 100 to 999; seconds 1000 and
        // 512 give "talkVideo1000512.jpg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", "talkVideo" + System.currentTimeMillis() / 1000 + last + "." + fileTyp, body);

        Http.getHttpService().upLoadImage(part, bodyMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {

                    @Override
                    protected void onError(ApiException e) {
                        AppLog.e("onError", e.message);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        // Only a successful upload changes coverUrl, so after a failed upload the
                        // earlier cover stays and is the one that gets submitted.
                        coverUrl = data;
                        ImageLoader.displayImg(CreateRoomActivity.this, data, ivCover, R.drawable.ic_add_live_cover, R.drawable.ic_add_live_cover);
                    }

                    @Override
                    protected void onFail(int i, String msg) {
                        AppLog.e("onFail", msg);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Creates the dialog once and reuses it on later calls; it can be cancelled, and the server
     * reply also closes it.
     */
    private void showUploadLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载中...");
            progressDialog.setCancelable(true);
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
     * Flag and task of the 10-second timer started in createRoom.
     */
    private boolean mIsTimeOut;
    private Disposable mAutoTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer if the screen closes before the timer ticks.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
    }

    //S77 回复：决定是否显示游戏主题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S77Event event){
        s77Event=event;
        if(event.getCode().equals("202")){
            // Clears only a game theme, so submission then asks for another theme.
            if(themeID==467){//正在选择的是游戏主题，则清空选择
                themeID=-1;
            }
            tvGame.setVisibility(View.GONE);
        }else if(event.getCode().contains("200")){
            tvGame.setVisibility(View.VISIBLE);
        }else if(event.getCode().equals("201")){
            //不做处理
        }
    }

}
