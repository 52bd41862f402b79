/*
 * Shows a list of online users fetched from the server and lets the current user reach each one by
 * text, voice clip, video, picture or audio call. Row taps arrive in onItemChildClick. That method
 * either opens a send dialog straight away, or first calls loadPersonalData to fill six cached
 * lists of the user's own media, split into personal items (typeid 0) and skill items. When one
 * side is missing, a tip dialog offers to open the matching edit screen instead. Each send dialog
 * keeps its choice in a shared path field reset on open, sends through SocketApi, then reports the
 * chat via insertChatData. Text sends also store the message and update the recent-contact row in
 * the local database on an io thread.
 */
package com.elderix.project.module.message;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.elderix.cibao.bean.message.RecentConnectNews;
import com.elderix.cibao.person.EditPersonActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.MyPersonData;
import com.elderix.project.model.data.OnlineBossData;
import com.elderix.project.module.common.VideoActivity;
import com.elderix.project.module.message.adapter.MyPicAdapter;
import com.elderix.project.module.message.adapter.MySoundAdapter;
import com.elderix.project.module.message.adapter.MyVideoAdapter;
import com.elderix.project.module.message.adapter.OnlineBossAdapter;
import com.elderix.project.module.mine.BeGodManagementActivity;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.AVChatKit;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;
import com.bralaren.gen.RecentConnectNewsDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线老板
 */
public class OnlineBossActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Vertical list of online users; its rows come from loadData through mAdapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Adapter of OnlineBossData rows; taps on its child views (head, text, call, voice, video,
     * pic) are routed to onItemChildClick.
     */
    private OnlineBossAdapter mAdapter;
    /**
     * Caches of the current user's own media, filled by loadPersonalData: items with typeid 0 go
     * to the personal list of that media, all other typeids go to the skill list. A dialog opens
     * straight from cache only when both lists for that media are non-empty; clearData empties all
     * six before each fetch.
     */
    private List<MyPersonData> myPersonalSoundData = new ArrayList<>();
    private List<MyPersonData> mySkillSoundData = new ArrayList<>();
    private List<MyPersonData> myPersonalVideoData = new ArrayList<>();
    private List<MyPersonData> mySkillVideoData = new ArrayList<>();
    private List<MyPersonData> myPersonalPicData = new ArrayList<>();
    private List<MyPersonData> mySkillPicData = new ArrayList<>();
    //选中的语音
    private String voicePath;
    //选中的视频
    private String videoPath;
    //选中的图片
    private String picPath;

    /**
     * The only permission requested by call before an audio call is placed.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Message staged on the calling thread by saveSelfMessage and read later by its background
     * database task; each text send replaces it.
     */
    private MsgBean currentMsgbean;

    @Override
    protected int getLayout() {
        return R.layout.activity_online_boss;
    }

    @Override
    protected void initView() {
        setCenterTitle("在线老板");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OnlineBossAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Registering the activity as child-click listener is what connects the row buttons to the
        // send and call flows.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // The online list is loaded once here; nothing in this class reloads it afterward.
        loadData();
    }

    /**
     * Dispatches a tap on a row child by view id; each branch reads the OnlineBossData at position
     * from the adapter's current data. Voice, video and picture branches reuse the cached lists
     * when both personal and skill lists are filled. Otherwise they start loadPersonalData with
     * type 1, 2 or 3, whose callback opens the same dialog or a tip. Ids not listed do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Head tap opens the tapped user's profile page through CommonUtils.
                CommonUtils.goPersonMain(this, ((OnlineBossData) adapter.getData().get(position)).getUserid());
                break;
            case R.id.tv_text:
                String userId = ((OnlineBossData) adapter.getData().get(position)).getUserid();
                String nickName = ((OnlineBossData) adapter.getData().get(position)).getUsername();
                String userPic = ((OnlineBossData) adapter.getData().get(position)).getUser_pic();
                boolean sex = ((OnlineBossData) adapter.getData().get(position)).isSex();
                // An empty user id leaves no one to address, so a short failure toast is shown
                // instead of the dialog.
                if (ObjectUtils.isNotEmpty(userId)) {
                    showSendTextDialog(userId, sex, nickName, userPic);
                } else {
                    ToastUtils.showShort("获取失败");
                }
                break;
            case R.id.tv_call:
                String userId2 = ((OnlineBossData) adapter.getData().get(position)).getUserid();
                String nickName2 = ((OnlineBossData) adapter.getData().get(position)).getUsername();
                String userPic2 = ((OnlineBossData) adapter.getData().get(position)).getUser_pic();
                // Nickname and picture are carried along so the confirm text and the outgoing call
                // can show the other party.
                showCallDialog(userId2, nickName2, userPic2);
                break;
            case R.id.tv_voice:
                String userId3 = ((OnlineBossData) adapter.getData().get(position)).getUserid();
                // Both lists must hold at least one item; the first personal item's sound becomes
                // the single personal clip, while every skill item is offered in the list.
                // Example: 1 personal item and 0 skill items falls to the fetch with type 1.
                if (ObjectUtils.isNotEmpty(myPersonalSoundData) && myPersonalSoundData.size() > 0 && ObjectUtils.isNotEmpty(mySkillSoundData) && mySkillSoundData.size() > 0) {
                    showSendVoiceDialog(userId3, myPersonalSoundData.get(0).getSound(), mySkillSoundData);
                } else {
                    // The fetch rebuilds all caches and then chooses between the dialog and a tip,
                    // so this tap may end in a prompt instead of a dialog.
                    loadPersonalData("Api/piaoliupingGetSoundList.aspx", 1, userId3);
                }
                break;
            case R.id.tv_video:
                String userId4 = ((OnlineBossData) adapter.getData().get(position)).getUserid();
                // Same rule as voice: the first personal video plus all skill videos, or a fetch
                // with type 2.
                if (ObjectUtils.isNotEmpty(myPersonalVideoData) && myPersonalVideoData.size() > 0 && ObjectUtils.isNotEmpty(mySkillVideoData) && mySkillVideoData.size() > 0) {
                    showSendVideoDialog(userId4, myPersonalVideoData.get(0).getVideo(), mySkillVideoData);
                } else {
                    loadPersonalData("Api/piaoliupingGetVideoList.aspx", 2, userId4);
                }
                break;
            case R.id.tv_pic:
                String userId5 = ((OnlineBossData) adapter.getData().get(position)).getUserid();
                if (ObjectUtils.isNotEmpty(myPersonalPicData) && myPersonalPicData.size() > 0 && ObjectUtils.isNotEmpty(mySkillPicData) && mySkillPicData.size() > 0) {
                    // The first personal item may hold several picture paths joined by commas;
                    // each is split into its own MyPersonData so the dialog shows one cell per
                    // picture. Example: "a.jpg,b.jpg" gives two entries with pic "a.jpg" and
                    // "b.jpg". Without a comma the cached personal list is passed unchanged.
                    List<MyPersonData> list = new ArrayList<>();
                    if (myPersonalPicData.get(0).getPic().contains(",")) {
                        String[] stringList = myPersonalPicData.get(0).getPic().split(",");
                        for (String s : stringList) {
                            MyPersonData entity = new MyPersonData();
                            entity.setPic(s);
                            list.add(entity);
                        }
                        showSendPicDialog(userId5, list, mySkillPicData);
                    } else {
                        showSendPicDialog(userId5, myPersonalPicData, mySkillPicData);
                    }
                } else {
                    // Type 3 makes the callback build the same split list before showing the
                    // dialog.
                    loadPersonalData("Api/piaoliupingGetPicList.aspx", 3, userId5);
                }
                break;
        }
    }

    /**
     * Opens a centered text dialog whose box is pre-filled with a random line from the server;
     * sending needs non-blank trimmed text. The DialogPlus click listener is empty, so only the
     * send and random views react to taps.
     */
    private void showSendTextDialog(String userId, boolean sex, String nickName, String userPic) {
        DialogPlus dialog = DialogUtils.getDialog40(this, R.layout.dialog_send_txt_online, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
            }
        });
        View holderView = dialog.getHolderView();
        EditText etContent = holderView.findViewById(R.id.et_content);
        TextView tvSend = holderView.findViewById(R.id.tv_send);

        TextView tvRandom = holderView.findViewById(R.id.tv_random);
        // One fetch when the dialog opens and another on each tap of the random view; every
        // successful response overwrites whatever has been typed.
        loadRandomTxt(etContent, sex);
        tvRandom.setOnClickListener(v -> loadRandomTxt(etContent, sex));
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isNotEmpty(etContent.getText().toString().trim())) {
                    // The sent text has α, β, |, - and γ replaced with δ, ε, ζ, η and θ
                    // respectively, while saveSelfMessage below stores the untouched trimmed text.
                    // Example: "a-b" goes out as "aηb" but is saved as "a-b". The pipe is escaped
                    // because replaceAll takes a regular expression.
                    SocketApi.sendText(userId, etContent.getText().toString().trim().replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ"), getUuid(), getTime());
                    // Type 0 marks a text chat in the server record; the voice, video and picture
                    // dialogs pass 1, 2 and 3.
                    insertChatData(userId, 0);
                    // newType 0 here selects cmd "W1" when the recent-contact row is written.
                    saveSelfMessage(userId, nickName, userPic, etContent.getText().toString().trim(), 0);
                    // The dialog closes only after a non-blank send; a blank box leaves it open
                    // and sends nothing.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks the server for one random chat line for the given sex flag and writes it into
     * etContent: true sends sex "0", false sends "1". The sign is computed from the map before it
     * is added, so it covers only the sex parameter.
     */
    private void loadRandomTxt(EditText etContent, boolean sex) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex ? "0" : "1");
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingGetChatOne.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<String>() {
                    // This String overload is left empty; only the ApiResult overload below
                    // changes the box.
                    @Override
                    public void onHttpSuccess(String str) {
                    }

                    @Override
                    public void onHttpSuccess(ApiResult<String> responseInfo) {
                        // Only code "200" updates the box, and the text comes from the response
                        // message field; other codes and HTTP errors keep the current text.
                        if (responseInfo.getCode().equals("200")) {
                            etContent.setText(responseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onHttpError(String errCode, String msg) {

                    }
                });
    }

    /**
     * Confirmation dialog naming the other user; the call view runs call, which asks for the audio
     * permission before dialing, and both the cancel and call views dismiss the dialog.
     */
    private void showCallDialog(String userId, String nickName, String userPic) {
        DialogPlus dialog = DialogUtils.getDialog40(this, R.layout.dialog_call_online, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_call:
                        call(userId, nickName, userPic);
                        dialog.dismiss();
                        break;
                }
            }
        });
        TextView tvDesc = dialog.getHolderView().findViewById(R.id.tv_desc);

        // Builds the question around the nickname; setForegroundColor applies to the nickname
        // appended just before it, so only the name takes the accent color.
        SpanUtils.with(tvDesc)
                .append("是否向")
                .append(nickName)
                .setForegroundColor(ColorUtils.getColor(R.color.color_866BF6))
                .append("通话？")
                .create();
        dialog.show();
    }

    /**
     * Voice picker with one personal clip row and a horizontal list of skill clips. voicePath is
     * cleared on open and set by whichever item is chosen last, and the person check and skill
     * checks are kept mutually exclusive. Playback goes through the shared VoicePlayerManger
     * instance.
     */
    private void showSendVoiceDialog(String userId, String personVoicePath, List<MyPersonData> mySkillSoundData) {
        voicePath = "";
        DialogPlus dialog = DialogUtils.getDialog40(this, R.layout.dialog_send_voice_online, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

            }
        }, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                // Stops the shared player on dismiss if a clip started from the dialog is still
                // playing.
                if (VoicePlayerManger.getInstance().isPlaying()) {
                    VoicePlayerManger.getInstance().clear();
                }
            }
        });
        View holderView = dialog.getHolderView();
        RecyclerView recyclerView = holderView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        MySoundAdapter adapter = new MySoundAdapter(mySkillSoundData);
        recyclerView.setAdapter(adapter);
        TextView tvSend = holderView.findViewById(R.id.tv_send);
        RelativeLayout rlPersonSound = holderView.findViewById(R.id.rl_person_sound);
        ImageView ivPersonPlay = holderView.findViewById(R.id.iv_person_play);
        ImageView ivPersonCheck = holderView.findViewById(R.id.iv_person_check);
        ivPersonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting or stopping the personal clip first resets every skill item's play
                // flag, so no skill item keeps a playing look.
                for (int i = 0; i < mySkillSoundData.size(); i++) {
                    mySkillSoundData.get(i).setPlay(false);
                }
                adapter.setNewData(mySkillSoundData);
                // The selected state doubles as the playing flag: becoming selected plays the
                // personal clip, becoming unselected clears the player.
                ivPersonPlay.setSelected(!ivPersonPlay.isSelected());
                if (ivPersonPlay.isSelected()) {
                    VoicePlayerManger.getInstance().playAudio(personVoicePath);
                    VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                        @Override
                        public void currentPlay(String path, String name, int current, int max) {

                        }

                        @Override
                        public void completePlay() {
                            // On completion only the personal icon is reset to not playing.
                            ivPersonPlay.setSelected(false);
                        }
                    });
                } else {
                    VoicePlayerManger.getInstance().clear();
                }
            }
        });
        ivPersonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the personal clip unchecks all skill items the first time; a repeat tap
                // keeps it checked, and voicePath is set either way.
                if (!ivPersonCheck.isSelected()) {
                    ivPersonCheck.setSelected(!ivPersonCheck.isSelected());
                    for (int i = 0; i < mySkillSoundData.size(); i++) {
                        mySkillSoundData.get(i).setChecked(false);
                    }
                    adapter.setNewData(mySkillSoundData);
                }
                voicePath = personVoicePath;
            }
        });
        // Tapping anywhere on the personal row has the same effect as tapping its check icon.
        rlPersonSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ivPersonCheck.isSelected()) {
                    ivPersonCheck.setSelected(!ivPersonCheck.isSelected());
                    for (int i = 0; i < mySkillSoundData.size(); i++) {
                        mySkillSoundData.get(i).setChecked(false);
                    }
                    adapter.setNewData(mySkillSoundData);
                }
                voicePath = personVoicePath;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A skill item click checks only that item, unchecks the personal clip and points
                // voicePath at the item's sound. Example: with three items, tapping position 1
                // leaves items 0 and 2 unchecked.
                ivPersonCheck.setSelected(false);
                for (int j = 0; j < mySkillSoundData.size(); j++) {
                    if (position == j) {
                        mySkillSoundData.get(j).setChecked(true);
                    } else {
                        mySkillSoundData.get(j).setChecked(false);
                    }
                }
                voicePath = mySkillSoundData.get(position).getSound();
                adapter.setNewData(mySkillSoundData);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_skill_play:
                        // Playing a skill clip drops the personal play state and toggles only the
                        // tapped item, so tapping a playing item again stops it through clear.
                        ivPersonPlay.setSelected(false);
                        for (int j = 0; j < mySkillSoundData.size(); j++) {
                            if (position == j) {
                                mySkillSoundData.get(j).setPlay(!mySkillSoundData.get(j).isPlay());
                            } else {
                                mySkillSoundData.get(j).setPlay(false);
                            }
                        }
                        if (mySkillSoundData.get(position).isPlay()) {
                            VoicePlayerManger.getInstance().playAudio(mySkillSoundData.get(position).getSound());
                            VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                                @Override
                                public void currentPlay(String path, String name, int current, int max) {

                                }

                                @Override
                                public void completePlay() {
                                    // At the end of playback every play flag is reset so no item
                                    // stays in the playing look.
                                    for (int k = 0; k < mySkillSoundData.size(); k++) {
                                        mySkillSoundData.get(k).setPlay(false);
                                    }
                                    adapter.setNewData(mySkillSoundData);
                                }
                            });
                        } else {
                            VoicePlayerManger.getInstance().clear();
                        }
                        adapter.setNewData(mySkillSoundData);
                        break;
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A clip must be chosen; since voicePath is reset on open, sending before any
                // selection shows a toast and keeps the dialog open.
                if (ObjectUtils.isNotEmpty(voicePath)) {
                    // The clip goes out with a fresh id and a seconds timestamp, then the server
                    // chat record is written with type 1; unlike text, nothing is saved to the
                    // local database.
                    SocketApi.sendVoice(userId, voicePath, getUuid(), getTime());
                    insertChatData(userId, 1);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort("请选择要发送的语音");
                }
            }
        });
        dialog.show();
    }

    /**
     * Video picker with the same selection rules as the voice dialog, except that previews open
     * VideoActivity with the URL under "videoUrl" instead of playing inline, so there is no
     * dismiss listener.
     */
    private void showSendVideoDialog(String userId, String personVideoPath, List<MyPersonData> mySkillVideoData) {
        videoPath = "";
        DialogPlus dialog = DialogUtils.getDialog40(this, R.layout.dialog_send_video_online, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

            }
        });
        View holderView = dialog.getHolderView();
        RecyclerView recyclerView = holderView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        MyVideoAdapter adapter = new MyVideoAdapter(mySkillVideoData);
        recyclerView.setAdapter(adapter);
        TextView tvSend = holderView.findViewById(R.id.tv_send);
        ImageView ivCover = holderView.findViewById(R.id.iv_person_video_cover);
        // The personal cover view is loaded from the personal video path itself.
        ImageLoader.displayImg(this, personVideoPath, ivCover);
        RelativeLayout rlPersonSound = holderView.findViewById(R.id.rl_person_sound);
        ImageView ivPersonPlay = holderView.findViewById(R.id.iv_person_play);
        ImageView ivPersonCheck = holderView.findViewById(R.id.iv_person_check);
        ivPersonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("videoUrl", personVideoPath);
                ActivityUtils.startActivity(bundle, VideoActivity.class);
            }
        });
        ivPersonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Personal and skill choices stay exclusive as in the voice dialog; the last
                // choice sets videoPath.
                if (!ivPersonCheck.isSelected()) {
                    ivPersonCheck.setSelected(!ivPersonCheck.isSelected());
                    for (int i = 0; i < mySkillVideoData.size(); i++) {
                        mySkillVideoData.get(i).setChecked(false);
                    }
                    adapter.setNewData(mySkillVideoData);
                }
                videoPath = personVideoPath;
            }
        });
        rlPersonSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ivPersonCheck.isSelected()) {
                    ivPersonCheck.setSelected(!ivPersonCheck.isSelected());
                    for (int i = 0; i < mySkillVideoData.size(); i++) {
                        mySkillVideoData.get(i).setChecked(false);
                    }
                    adapter.setNewData(mySkillVideoData);
                }
                videoPath = personVideoPath;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A skill video click checks only that item, clears the personal check and sets
                // videoPath to the item's video.
                ivPersonCheck.setSelected(false);
                for (int j = 0; j < mySkillVideoData.size(); j++) {
                    if (position == j) {
                        mySkillVideoData.get(j).setChecked(true);
                    } else {
                        mySkillVideoData.get(j).setChecked(false);
                    }
                }
                videoPath = mySkillVideoData.get(position).getVideo();
                adapter.setNewData(mySkillVideoData);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_skill_play:
                        // The preview button opens the tapped skill video without changing the
                        // selection.
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl", mySkillVideoData.get(position).getVideo());
                        ActivityUtils.startActivity(bundle, VideoActivity.class);
                        break;
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen video a toast asks for one; otherwise the video is sent,
                // recorded on the server with type 2 and the dialog closes.
                if (ObjectUtils.isNotEmpty(videoPath)) {
                    SocketApi.sendVideo(userId, videoPath, getUuid(), getTime());
                    insertChatData(userId, 2);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort("请选择要发送的视频");
                }
            }
        });
        dialog.show();
    }

    /**
     * Picture picker with two horizontal lists, personal and skill. One item in total is checked
     * across both lists, and its pic becomes picPath. Both adapters are refreshed on every
     * selection so the other list shows its cleared checks.
     */
    private void showSendPicDialog(String userId, List<MyPersonData> myPersonalPicData, List<MyPersonData> mySkillPicData) {
        picPath = "";
        DialogPlus dialog = DialogUtils.getDialog40(this, R.layout.dialog_send_pic_online, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

            }
        });
        View holderView = dialog.getHolderView();
        RecyclerView recyclerView = holderView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        MyPicAdapter adapter = new MyPicAdapter(mySkillPicData);
        recyclerView.setAdapter(adapter);
        TextView tvSend = holderView.findViewById(R.id.tv_send);

        RecyclerView recyclerViewPerson = holderView.findViewById(R.id.recyclerView_person);
        recyclerViewPerson.setHasFixedSize(true);
        recyclerViewPerson.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // For a comma-joined personal item the caller passes the split entries, so each picture is
        // its own cell and picPath holds a single path.
        MyPicAdapter adapterPerson = new MyPicAdapter(myPersonalPicData);
        recyclerViewPerson.setAdapter(adapterPerson);
        adapterPerson.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Choosing a personal picture unchecks every skill picture, then checks only the
                // tapped personal one.
                for (int j = 0; j < mySkillPicData.size(); j++) {
                    mySkillPicData.get(j).setChecked(false);
                }
                for (int j = 0; j < myPersonalPicData.size(); j++) {
                    if (position == j) {
                        myPersonalPicData.get(j).setChecked(true);
                    } else {
                        myPersonalPicData.get(j).setChecked(false);
                    }
                }
                picPath = myPersonalPicData.get(position).getPic();
                adapter.setNewData(mySkillPicData);
                adapterPerson.setNewData(myPersonalPicData);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a skill picture checks only that one and unchecks every personal
                // picture.
                for (int j = 0; j < mySkillPicData.size(); j++) {
                    if (position == j) {
                        mySkillPicData.get(j).setChecked(true);
                    } else {
                        mySkillPicData.get(j).setChecked(false);
                    }
                }
                for (int j = 0; j < myPersonalPicData.size(); j++) {
                    myPersonalPicData.get(j).setChecked(false);
                }
                picPath = mySkillPicData.get(position).getPic();
                adapter.setNewData(mySkillPicData);
                adapterPerson.setNewData(myPersonalPicData);
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen picture a toast asks for one; otherwise the picture is sent,
                // recorded on the server with type 3 and the dialog closes.
                if (ObjectUtils.isNotEmpty(picPath)) {
                    SocketApi.sendPic(userId, picPath, getUuid(), getTime());
                    insertChatData(userId, 3);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort("请选择要发送的图片");
                }
            }
        });
        dialog.show();
    }

    private String getUuid() {
        // Message id built by CommonUtils from the current millisecond time, so ids taken within
        // the same millisecond share the same input.
        return CommonUtils.convertStringN(System.currentTimeMillis());
    }

    private String getTime() {
        // Current Unix time in whole seconds as text. Example: 1700000000123 ms gives
        // "1700000000".
        return System.currentTimeMillis() / 1000 + "";
    }

    /**
     * Fetches the online-user list for the current user id, signed over that one parameter. The
     * adapter is replaced only on a non-empty result; an empty list or an error leaves the current
     * rows.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingGetOnlineUserList.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<OnlineBossData>>() {
                    @Override
                    public void onHttpSuccess(List<OnlineBossData> list) {
                        if (ObjectUtils.isNotEmpty(list)) {
                            mAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onHttpError(String errCode, String msg) {

                    }
                });
    }

    /**
     * Fetches the current user's media of one kind (type 1 sound, 2 video, 3 picture) from the
     * given url. Each returned item is sorted by typeid into the personal or skill cache for that
     * type. The send dialog opens if both caches end up non-empty, otherwise a tip. clearData runs
     * first, so fetching one kind also empties the caches of the other two kinds.
     */
    private void loadPersonalData(String url, int type, String userId) {
        clearData();
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get(url)
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<MyPersonData>>() {
                    @Override
                    public void onHttpSuccess(List<MyPersonData> list) {
                        // A null or empty response does nothing: no dialog and no tip appears.
                        if (ObjectUtils.isNotEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getTypeid() == 0) {
                                    if (ObjectUtils.isNotEmpty(list.get(i))) {
                                        if (type == 1) {
                                            myPersonalSoundData.add(list.get(i));
                                        } else if (type == 2) {
                                            myPersonalVideoData.add(list.get(i));
                                        } else if (type == 3) {
                                            myPersonalPicData.add(list.get(i));
                                        }
                                    }
                                } else {
                                    if (ObjectUtils.isNotEmpty(list.get(i))) {
                                        if (type == 1) {
                                            mySkillSoundData.add(list.get(i));
                                        } else if (type == 2) {
                                            mySkillVideoData.add(list.get(i));
                                        } else if (type == 3) {
                                            mySkillPicData.add(list.get(i));
                                        }
                                    }
                                }
                            }
                            // Example for type 1: 1 personal and 0 skill items gives tip 2 (skill
                            // missing); 0 personal items gives tip 1 whatever the skill count.
                            // Types 2 and 3 follow the same pattern with tips 4/3 and 6/5.
                            if (type == 1) {
                                if (ObjectUtils.isNotEmpty(myPersonalSoundData) && myPersonalSoundData.size() > 0 && ObjectUtils.isNotEmpty(mySkillSoundData) && mySkillSoundData.size() > 0) {
                                    showSendVoiceDialog(userId, myPersonalSoundData.get(0).getSound(), mySkillSoundData);
                                } else if (!ObjectUtils.isEmpty(myPersonalSoundData) && myPersonalSoundData.size() != 0) {
                                    showTip(2);
                                } else {
                                    showTip(1);
                                }
                            } else if (type == 2) {
                                if (ObjectUtils.isNotEmpty(myPersonalVideoData) && myPersonalVideoData.size() > 0 && ObjectUtils.isNotEmpty(mySkillVideoData) && mySkillVideoData.size() > 0) {
                                    showSendVideoDialog(userId, myPersonalVideoData.get(0).getVideo(), mySkillVideoData);
                                } else if (!ObjectUtils.isEmpty(myPersonalVideoData) && myPersonalVideoData.size() != 0) {
                                    showTip(4);
                                } else {
                                    showTip(3);
                                }
                            } else if (type == 3) {
                                if (ObjectUtils.isNotEmpty(myPersonalPicData) && myPersonalPicData.size() > 0 && ObjectUtils.isNotEmpty(mySkillPicData) && mySkillPicData.size() > 0) {
                                    List<MyPersonData> temPersonalPicData = new ArrayList<>();
                                    // Same comma split as in onItemChildClick, built into a
                                    // separate list so the cached personal list stays as returned.
                                    if (myPersonalPicData.get(0).getPic().contains(",")) {
                                        String[] stringList = myPersonalPicData.get(0).getPic().split(",");
                                        for (String s : stringList) {
                                            MyPersonData entity = new MyPersonData();
                                            entity.setPic(s);
                                            temPersonalPicData.add(entity);
                                        }
                                        showSendPicDialog(userId, temPersonalPicData, mySkillPicData);
                                    } else {
                                        showSendPicDialog(userId, myPersonalPicData, mySkillPicData);
                                    }
                                } else if (!ObjectUtils.isEmpty(myPersonalPicData) && myPersonalPicData.size() != 0) {
                                    showTip(6);
                                } else {
                                    showTip(5);
                                }
                            }
                        }
                    }

                    // Errors are ignored; the caches stay empty after clearData, so the next tap
                    // fetches again.
                    @Override
                    public void onHttpError(String errCode, String msg) {

                    }
                });
    }

    private void clearData() {
        // Run before every fetch so items from an earlier response are not appended a second time.
        myPersonalPicData.clear();
        mySkillPicData.clear();
        myPersonalSoundData.clear();
        mySkillSoundData.clear();
        myPersonalVideoData.clear();
        mySkillVideoData.clear();
    }

    /**
     * Shows an OK/Cancel prompt for a missing media kind. Odd types 1, 3 and 5 mean the personal
     * sound, video or photo wall is empty, and OK opens EditPersonActivity. Even types 2, 4 and 6
     * mean the skill media is empty, and OK opens BeGodManagementActivity. Any other type gives an
     * empty message and OK does nothing.
     */
    private void showTip(int type) {
        String content = "";
        if (type == 1) {
            content = "个人主页音频介绍为空，是否去完善?";
        } else if (type == 2) {
            content = "技能音频为空或需重新上传，是否去完善?";
        } else if (type == 3) {
            content = "个人主页视频介绍为空，是否去完善?";
        } else if (type == 4) {
            content = "技能视频介绍为空，是否去完善?";
        } else if (type == 5) {
            content = "个人主页照片墙为空，是否去完善?";
        } else if (type == 6) {
            content = "技能截图为空，是否去完善?";
        }
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", content, true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                if (type == 1 || type == 3 || type == 5) {
                    ActivityUtils.startActivity(EditPersonActivity.class);
                } else if (type == 2 || type == 4 || type == 6) {
                    ActivityUtils.startActivity(BeGodManagementActivity.class);
                }
            }
        }).show();
    }

    //插入聊天数据
    private void insertChatData(String userId, int type) {
        // Reports a chat to the server: the sender is the current user, userid_send is the target
        // and typeid is the media kind (0 text, 1 voice, 2 video, 3 picture). The sign covers
        // those three params, and the response is not used.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("userid_send", userId);
        map.put("typeid", String.valueOf(type));
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingInserChat.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(Object s) {
                    }

                    @Override
                    public void onHttpError(String errCode, String msg) {

                    }
                });
    }

    /**
     * Saves an outgoing message locally. Fields are staged in currentMsgbean on the calling
     * thread; an io-thread task then writes a MsgBean row marked read and self-sent, and updates
     * or creates the RecentConnectNews row for this contact. The emitted bean and any error reach
     * empty consumers, so nothing on the main thread reacts.
     */
    private void saveSelfMessage(String userId, String nickName, String userPic, String msg, int newType) {
        currentMsgbean = new MsgBean();
        currentMsgbean.setContent(msg);
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(newType);
        currentMsgbean.setUserSendId(userId);
        currentMsgbean.setCurrentUserId(UserManager.getInstance().getUserId());
        currentMsgbean.setUid(getUuid());
        currentMsgbean.setUserName(nickName);
        currentMsgbean.setRecHeadUrl(userPic);

        Observable.create(new ObservableOnSubscribe<MsgBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBean> e) throws Exception {

                        MsgBean bean = new MsgBean();
                        UserData userData = UserManager.getInstance().getUserData();
                        // Sender head and name come from the logged-in user's data, with empty
                        // strings when no user data is loaded.
                        bean.setHeadUrl(userData == null ? "" : CommonUtils.isNull(userData.getUser_pic()));
                        bean.setUserName(userData == null ? "" : CommonUtils.isNull(userData.getName_nike()));
                        //已读
                        bean.setIsRead(true);
                        //自己发的
                        bean.setIsSelf(true);
                        bean.setGiftRecName(currentMsgbean.getGiftRecName());
                        bean.setContent(currentMsgbean.getContent());
                        //消息类型
                        bean.setNewsType(currentMsgbean.getNewsType());
                        //消息时间戳
                        if (TextUtils.isEmpty(currentMsgbean.getSendTime())) {
                            bean.setSendTime(System.currentTimeMillis() / 1000 + "");
                        } else {
                            bean.setSendTime(currentMsgbean.getSendTime());
                        }
                        bean.setRedPacDesc(currentMsgbean.getRedPacDesc());
                        bean.setRedPacID(currentMsgbean.getRedPacID());
                        bean.setUid(currentMsgbean.getUid());

                        bean.setUserSendId(currentMsgbean.getUserSendId());
                        bean.setRecHeadUrl(currentMsgbean.getRecHeadUrl());

                        // The stored owner id is read from the "user_ID" preference, and the
                        // recent-contact lookup below matches on this value together with the
                        // target id.
                        bean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));
                        bean.setGiftCount(currentMsgbean.getGiftCount());
                        bean.setGiftPic(currentMsgbean.getGiftPic());
                        bean.setGiftName(currentMsgbean.getGiftName());
                        bean.setGiftEffect(currentMsgbean.getGiftEffect());
                        // sortpos here is in milliseconds, while the recent-contact rows below
                        // store seconds.
                        bean.setSortpos(System.currentTimeMillis());

                        DbHelper.getInstance().getDaoSession().getMsgBeanDao().insert(bean);
                        //更新或新增与该用户的最近联系人条目
                        List<RecentConnectNews> recentConnectNews = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao()
                                .queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(bean.getUserSendId())
                                        , RecentConnectNewsDao.Properties.CurrentUserId.eq(bean.getCurrentUserId())
                                ).list();
                        // When a row exists, its unread count is subtracted from the global
                        // "secret_news_unread_count" total, clamped at zero, and then reset to 0.
                        // Example: total 5 and row count 2 stores 3; total 1 and row count 2
                        // stores 0.
                        if (recentConnectNews != null && recentConnectNews.size() > 0) {
                            RecentConnectNews aboutNews = recentConnectNews.get(0);
                            int all = (int) SharepreferencesUtils.get("secret_news_unread_count", 0);
                            if ((all - aboutNews.getUnReadCount()) <= 0) {
                                SharepreferencesUtils.put("secret_news_unread_count", 0);
                            } else {
                                SharepreferencesUtils.put("secret_news_unread_count", (all - aboutNews.getUnReadCount()));
                            }
                            aboutNews.setUnReadCount(0);
                            // newsType 0, 1, 7 and 19 map to cmd "W1", "W2", "W9" and "W24"; any
                            // other type leaves the existing cmd as it was.
                            if (bean.getNewsType() == 0) {
                                aboutNews.setCmd("W1");
                            } else if (1 == bean.getNewsType()) {
                                aboutNews.setCmd("W2");
                            } else if (7 == bean.getNewsType()) {
                                aboutNews.setCmd("W9");
                            } else if (19 == bean.getNewsType()) {
                                aboutNews.setCmd("W24");

                            }
                            // The contact name comes from the staged message, that is, the
                            // nickname of the user the text was sent to.
                            aboutNews.setUserName(currentMsgbean.getUserName());
                            aboutNews.setGiftCount(bean.getGiftCount());
                            aboutNews.setLatestSendContent(bean.getContent());
                            if (TextUtils.isEmpty(bean.getSendTime())) {
                                aboutNews.setLatestSendTime(System.currentTimeMillis() / 1000 + "");
                            } else {
                                aboutNews.setLatestSendTime(bean.getSendTime());
                            }
                            aboutNews.setRedPacDesc(CommonUtils.isNull(bean.getRedPacDesc()));
                            aboutNews.setRedPacID(CommonUtils.isNull(bean.getRedPacID()));
                            // Seconds since the epoch, cast to int, order the recent-contact rows.
                            aboutNews.setSortpos((int) (System.currentTimeMillis() / 1000));
                            DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(aboutNews);
                        } else {
                            // No row yet for this pair: a new one is inserted with zero unread,
                            // the target's picture and name, and the same cmd mapping; an unmapped
                            // type leaves cmd unset.
                            RecentConnectNews newsdata = new RecentConnectNews();
                            newsdata.setUnReadCount(0);
                            newsdata.setHeadUrl(currentMsgbean.getRecHeadUrl());
                            newsdata.setUserSendId(bean.getUserSendId());
                            newsdata.setCurrentUserId(bean.getCurrentUserId());
                            if (bean.getNewsType() == 0) {
                                newsdata.setCmd("W1");
                            } else if (1 == bean.getNewsType()) {
                                newsdata.setCmd("W2");
                            } else if (7 == bean.getNewsType()) {
                                newsdata.setCmd("W9");
                            } else if (19 == bean.getNewsType()) {
                                newsdata.setCmd("W24");

                            }
                            newsdata.setGiftCount(bean.getGiftCount());
                            newsdata.setLatestSendContent(bean.getContent());
                            if (TextUtils.isEmpty(bean.getSendTime())) {
                                newsdata.setLatestSendTime(System.currentTimeMillis() / 1000 + "");
                            } else {
                                newsdata.setLatestSendTime(bean.getSendTime());
                            }
                            newsdata.setRedPacDesc(CommonUtils.isNull(bean.getRedPacDesc()));
                            newsdata.setRedPacID(CommonUtils.isNull(bean.getRedPacID()));
                            newsdata.setUserName(currentMsgbean.getUserName());
                            newsdata.setSortpos((int) (System.currentTimeMillis() / 1000));
                            DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().insert(newsdata);
                        }

                        // Only onNext is emitted; the emitter is never completed, so the
                        // completion action below never runs.
                        e.onNext(bean);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgBean>() {
                    @Override
                    public void accept(MsgBean msgBean) throws Exception {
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

    /**
     * Requests RECORD_AUDIO through RxPermissions and starts the audio call only when it is
     * granted; any exception from starting the call is caught and not reported. Denials, including
     * never-ask-again, only log the first refused permission.
     */
    private void call(String userId, String nickName, String userPic) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                try {
                    startAudioVideoCall(userId, nickName, userPic);
                } catch (Exception e) {
                }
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

    }

    /**
     * Places an outgoing audio call through AVChatKit with the target id, nickname and picture,
     * passing the nickname and picture a second time further down the argument list. When
     * CommonUtils.isFastClick reports a repeat tap, the method returns without calling.
     */
    public void startAudioVideoCall(String otherSideId, String otherSideAcc, String otherSideImgUri) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        AVChatKit.outgoingFreeCall(this, otherSideId, otherSideAcc, otherSideImgUri, AVChatType.AUDIO.getValue(), 1, otherSideAcc,
                otherSideImgUri, "0", true);
    }
}
