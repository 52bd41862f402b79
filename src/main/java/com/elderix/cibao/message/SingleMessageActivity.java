/*
 * Runs a one-to-one chat screen with a single peer. It loads the stored conversation from the
 * local greenDAO database, sends text, picture, sticker and gift messages over the app socket, and
 * reacts to socket replies and EventBus events by saving, showing and animating them. A send fills
 * currentMsgbean, sets isOperate so a second send is refused, and arms a Handler timeout. The
 * status reply (S2Event or recBagSendMsgResponce) clears those flags, and on code 300
 * saveSelfMessage stores the message and its recent-conversation row on an IO thread before
 * appending it to datas on the main thread. Incoming messages from this peer make
 * recviceMsgResponce re-read the newest stored row, and a relation banner is filled from the
 * Love8Event reply to sendLove8 requests made on open and after messages are sent or received.
 */
package com.elderix.cibao.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.bean.message.RecentConnectNews;
import com.elderix.cibao.common.ShowImageDetailActivity;
import com.elderix.cibao.live.dialog.GiftShopDialog;
import com.elderix.cibao.message.adapter.MsgRecyAdapter;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.cibao.widget.giftanim.GiftAnimUtil;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.cibao.widget.input.AVChatAction;
import com.elderix.cibao.widget.input.IEmoticonSelectedListener;
import com.elderix.cibao.widget.input.ImageAction;
import com.elderix.cibao.widget.input.InputPanel;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.BlackEvent;
import com.elderix.project.event.Love10Event;
import com.elderix.project.event.Love8Event;
import com.elderix.project.event.S2Event;
import com.elderix.project.model.data.LoveNewData;
import com.elderix.project.model.data.UserRelationsData;
import com.elderix.project.module.encounter.IntimacyActivity;
import com.elderix.project.module.live.HuibaoCenterActivity;
import com.elderix.project.module.mine.ReportActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.MsgSendData;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.bean.socket.GiftSendData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.BaseAction;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.pulltorefresh.WrapContentLinearLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;
import com.bralaren.gen.MsgBeanDao;
import com.bralaren.gen.RecentConnectNewsDao;
import com.bralaren.gen.UserRelationsDataDao;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单人聊天
 */
@LayoutId(id = R.layout.single_message_activity)
public class SingleMessageActivity extends BaseActivity implements IEmoticonSelectedListener {
    @BindView(R.id.content_recycle)
    RecyclerView content_recycle;
    @BindView(R.id.rel_parent)
    LinearLayout parent;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.rel_anim)
    RelativeLayout rel_anim;
    /**
     * Unseen-message badge. scrollOrShowNew can show it, and both the scroll listener and the
     * badge click hide it and reset newMsgCount.
     */
    @BindView(R.id.tv_scroll_last)
    TextView tvScrollLast;
    /**
     * Relation banner container: hidden when a Love8Event or Love10Event reports no relation,
     * shown and filled when a Love8Event carries relation data.
     */
    @BindView(R.id.rl_relation)
    RelativeLayout rlRelation;
    @BindView(R.id.iv_relation_bg)
    ImageView ivRelationBg;
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_1)
    TextView textView1;//显示关系名或亲密值
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    @BindView(R.id.iv_love_level)
    ImageView ivLoveLevel;
    @BindView(R.id.progress_bar)
    ZzHorizontalProgressBar progress_bar;

    private String sendFeadFrameUrl = "";
    /**
     * Renders datas; every change to datas in this class happens on the main thread and is
     * followed by notifyDataSetChanged or setNewData.
     */
    MsgRecyAdapter adapter;
    /**
     * Full-screen gift animation view, used when a gift message has a non-empty giftEffect;
     * created in initView and cleared in onDestroy.
     */
    SvgaGiftAnimView svgaGiftAnimView;
    private WrapContentLinearLayoutManager wcLinearLayoutManger;

    private String sendHeadUrl = "";//对方头像
    String sendUserId = "";//对方id
    private String sendUserName = "";//对方昵称
    /**
     * Replaced by each sendMessage, sendPicMessage or gift send. The status handlers and
     * saveSelfMessage read whichever bean was set last, and showFeeAlert resends its content.
     */
    private MsgBean currentMsgbean;//当前发送的消息
    private InputPanel inputPanel;
    private GiftAnimUtil giftAnimUtil;
    private boolean isLive;

    List<MsgBean> datas = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Once the fee dialog is confirmed this becomes true, and no code here sets it back, so every
     * later text or picture send from this screen carries needFee true.
     */
    private boolean isNeedFee = false;//是否付费
    /**
     * Set to true while notifyMsgFirst reads the database and back to false once a non-empty
     * result has been shown; it stays true when the conversation has no stored messages.
     */
    public boolean isDown = false;
    /**
     * These two flags are set by the red-packet tap handler from the tapped message's owner and
     * state: hasLinqu is true only for the user's own packet in state 1.
     */
    private boolean isSelfPacket = false;//是否是自己的红包
    private boolean hasLinqu = false;

    private boolean showDissmissRelation = false;//是否显示解除亲密关系
    private boolean isCanSendLove8 = true;//是否发送Love8

    /**
     * Count shown on the badge. scrollOrShowNew stops raising it at 99, and it returns to 0
     * whenever the list reaches its last item.
     */
    private int newMsgCount = 0;

    /**
     * Send lock. sendMessage and sendPicMessage take it. It is released by status replies, the
     * timeout runnables, a socket disconnect, a failed socket write, a BlackEvent and
     * saveSelfMessage.
     */
    private boolean isOperate = false;//是否正在发送

    /**
     * Runtime permissions handed to PermissionUtil before a voice call is requested.
     */
    String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,};
    /**
     * Result of the notifyMsgFirst query. It is reassigned on the IO thread and merged into datas
     * on the main thread.
     */
    private List<MsgBean> pagelist = new ArrayList<>();

    /**
     * Routes taps on child views of message rows. It needs adapter to have been created in
     * initView; if adapter is null here, the catch absorbs the exception and no row clicks are
     * handled.
     */
    @Override
    protected void initListener() {
        try {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on a thumbnail or sticker of a picture message (newsType 1) opens the
                    // full-screen viewer with that one URL at index 0. It opens only while the
                    // message is not marked shown or has an empty result; once MyHandler has
                    // stored a result, the tap does nothing.
                    if (view.getId() == R.id.message_item_thumb_thumbnail || view.getId() == R.id.sticker_thumb_image) {
                        if ((view.getId() == R.id.message_item_thumb_thumbnail || view.getId() == R.id.sticker_thumb_image) && datas != null) {
                            MsgBean bean = datas.get(position);
                            if (bean == null) {
                                return;
                            }
                            if (bean.getNewsType() == 1) {
                                Bundle bundle = new Bundle();
                                ArrayList<String> list = new ArrayList<>();
                                list.add(bean.getContent());
                                if (!bean.getIsShow() || TextUtils.isEmpty(bean.getResult())) {
                                    bundle.putStringArrayList("picUrls", list);
                                    bundle.putInt("position", 0);
                                    ActivityUtils.startActivity(bundle, ShowImageDetailActivity.class);
                                }
                            }
                        }
                    }
                    // Red packets are newsType 19. For the user's own packet every state requests
                    // the send detail: states 0 and 2 also remember currentPacketID, and state 2
                    // marks a timeout. For the peer's packet, state 0 calls showOpenPacketDialog,
                    // state 2 requests the detail as timed out, and state 1 does nothing.
                    if (view.getId() == R.id.left_pac_bg) {
                        if (datas != null) {
                            MsgBean bean = datas.get(position);
                            if (bean == null) {
                                return;
                            }
                            if (bean.getNewsType() == 19) {
                                if (bean.isSelf()) {
                                    isSelfPacket = true;
                                    if (bean.getRedPacketState() == 0) {
                                        hasLinqu = false;
                                        currentPacketID = bean.getRedPacID();
                                        SocketApi.getRedPkgSendDetail(bean.getRedPacID());
                                    } else if (bean.getRedPacketState() == 2) {
                                        hasLinqu = false;
                                        isRedPacTimeout = true;
                                        currentPacketID = bean.getRedPacID();
                                        SocketApi.getRedPkgSendDetail(bean.getRedPacID());
                                    } else if (bean.getRedPacketState() == 1) {
                                        hasLinqu = true;
                                        SocketApi.getRedPkgSendDetail(bean.getRedPacID());
                                    }
                                } else {//别人的
                                    isSelfPacket = false;
                                    if (bean.getRedPacketState() == 0) {
                                        showOpenPacketDialog(bean.getRedPacID(), bean.getUserName(), bean.getRedPacDesc(), bean.getHeadUrl());
                                    } else if (bean.getRedPacketState() == 2) {
                                        isRedPacTimeout = true;
                                        SocketApi.getRedPkgSendDetail(bean.getRedPacID());
                                    } else if (bean.getRedPacketState() == 1) {
                                    }
                                }
                            }
                        }
                    } else if (view.getId() == R.id.message_item_portrait_left) {
                        // A sender stored under the name 匿名 gets a toast instead of a profile; any
                        // other name opens the profile for the sender id.
                        if (!datas.get(position).getUserName().equals("匿名")) {
                            CommonUtils.goPersonMain(SingleMessageActivity.this, datas.get(position).getUserSendId());
                        } else {
                            SingleMessageActivity.this.toast("对方设置匿名，您无法查看");
                        }
                    } else if (view.getId() == R.id.vp) {
                        if (datas == null || datas.get(position) == null) {
                            return;
                        }
                        String content = datas.get(position).getContent();
                        if (ObjectUtils.isNotEmpty(content)) {
                            playMusic(content);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the shared voice player. If anything is playing, whichever clip it is, it is paused;
     * otherwise content is played and a listener is set. The listener callbacks are empty, so this
     * screen does not react to progress or completion, and onDestroy removes the listener.
     */
    private void playMusic(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (VoicePlayerManger.getInstance().isPlaying()) {
                VoicePlayerManger.getInstance().pauseAudio();
            } else {
                VoicePlayerManger.getInstance().playAudio(content);
                VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                    @Override
                    public void completePlay() {

                    }

                    @Override
                    public void currentPlay(String s, String s1, int i, int i1) {

                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Reads the peer's id, name, avatar and avatar frame from the launch intent.
        // getStringExtra returns null for a missing extra, so these can be null, which is why
        // sendUserId is checked with ObjectUtils.isNotEmpty before use.
        Intent intent = getIntent();
        if (intent != null) {
            sendUserId = intent.getStringExtra("send_user_id");
            sendUserName = intent.getStringExtra("send_user_name");
            sendHeadUrl = intent.getStringExtra("send_user_headurl");
            sendFeadFrameUrl = intent.getStringExtra("send_user_headframeurl");
            isLive = intent.getBooleanExtra("is_live", false);
            if (ObjectUtils.isNotEmpty(sendUserId)) {
                // Asks the server for relation data for the banner; the reply comes back as a
                // Love8Event. isCanSendLove8 is still at its initial true here.
                if (isCanSendLove8) {
                    SocketApi.sendLove8(sendUserId);
                }
                // The more menu with block, clear, dissolve and report options is added for every
                // peer except the id string 10000.
                if (!sendUserId.equals("10000")) {
                    titleLayout.setTitleRightView(R.drawable.more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showReportAndBlack();
                        }
                    });
                }
            }

        }
        titleLayout.setBackgroundColor(ColorUtils.getColor(R.color.color_main_bg));
        titleLayout.setTitle(sendUserName).setTitleBarDividerColor(R.color.color_main_bg).setTitleTextColor(R.color.app_white).setLeftTextAndClick(R.string.empty, R.drawable.ic_base_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The input panel sends typed text through sendMessage and opens the gift dialog through
        // showGift. Its attachment actions come from getActionList. Sticker picks come back
        // through onStickerSelected because this activity is registered as its listener.
        inputPanel = new InputPanel(this, getActionList(), new InputPanel.PanelLitener() {
            @Override
            public void sendMessageN(String s) {
                sendMessage(s);
            }

            @Override
            public void giftClick() {
                showGift();
            }

            @Override
            public void doScrollToBottomN() {
            }

            @Override
            public void toutiaoClick(boolean isReply_toutiao) {
            }
        }, false);
        inputPanel.setListener(this);
        // Vertical, not reversed, so index 0 is at the top and the newest message, at the end of
        // datas, is at the bottom.
        wcLinearLayoutManger = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        content_recycle.setLayoutManager(wcLinearLayoutManger);
        content_recycle.requestDisallowInterceptTouchEvent(true);

        content_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // When the last item of datas becomes visible after scrolling, the badge is
                    // hidden and its count reset. For example, with 40 messages, a last visible
                    // position of 39 hides it.
                    if (datas.size() - 1 == manager.findLastVisibleItemPosition()) {//滑到底部了
                        tvScrollLast.setVisibility(View.GONE);
                        newMsgCount = 0;
                    }
                }
            }
        });
        content_recycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MsgRecyAdapter(datas, this);
        content_recycle.setAdapter(adapter);
        // Must come after setAdapter, because its main-thread step notifies the adapter and
        // scrolls the list.
        notifyMsgFirst();

        // The animation view is built on the application context and placed in rel_anim; combo
        // animations from giftAnimUtil are drawn into the root layout parent.
        svgaGiftAnimView = new SvgaGiftAnimView(MyApp.getInstances());
        rel_anim.addView(svgaGiftAnimView);
        giftAnimUtil = new GiftAnimUtil(this, parent);
    }

    /**
     * Loads the whole stored conversation in one query, not a page. It reads all MsgBean rows for
     * this peer and the logged-in user in ascending Sortpos, and first clears the conversation's
     * unread count. The emitter never completes; only the single onNext matters.
     */
    private void notifyMsgFirst() {//加载第一页数据
        Flowable.create(new FlowableOnSubscribe<List<MsgBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MsgBean>> emitter) throws Exception {
                List<RecentConnectNews> list = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(sendUserId), RecentConnectNewsDao.Properties.CurrentUserId.eq(SharepreferencesUtils.getString("user_ID", ""))).list();
                if (list != null && list.size() > 0) {
                    // The global unread counter is lowered by this conversation's count and
                    // clamped at zero. For example, 7 - 3 stores 4, while 2 - 5 stores 0.
                    int aa = (int) SharepreferencesUtils.get("secret_news_unread_count", 0) - list.get(0).getUnReadCount();
                    SharepreferencesUtils.put("secret_news_unread_count", aa <= 0 ? 0 : aa);
                    list.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(list.get(0));
                }
                isDown = true;
                if (pagelist != null) {
                    pagelist.clear();
                }
                pagelist = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(sendUserId), MsgBeanDao.Properties.CurrentUserId.eq(SharepreferencesUtils.getString("user_ID", "")))
                        .orderAsc(MsgBeanDao.Properties.Sortpos).list();
                // position is the row count, so scrollToPosition(position - 1) lands on the last
                // stored message. For example, 25 rows scroll to index 24.
                position = pagelist.size();
                emitter.onNext(pagelist);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MsgBean>>() {
            @Override
            public void accept(List<MsgBean> msgBeans) throws Exception {
                // An empty result changes nothing on screen and leaves isDown true.
                if (msgBeans.size() == 0) {

                } else {
                    // Anything already in datas is appended after the stored rows before datas is
                    // rebuilt, so those items end up at the bottom. updateShowTimeItem then runs
                    // over the merged list before the adapter is notified.
                    pagelist.addAll(datas);
                    datas.clear();
                    datas.addAll(pagelist);
                    adapter.updateShowTimeItem(datas);
                    adapter.notifyDataSetChanged();
                    content_recycle.scrollToPosition(position - 1);
                    isDown = false;
                }
            }
        });
    }


    /**
     * Id of the user's own red packet whose detail was last requested in state 0 or 2.
     */
    private String currentPacketID;

    /**
     * True while a send waits for its reply. The delayed runnables act only while it is still
     * true, and the reply handlers set it false, so a timer that fires after a reply does nothing.
     */
    private boolean mIsTimeOut;

    /**
     * Sends typed text as a W1 command. Empty text is rejected with a toast, and a second send
     * while isOperate is set is refused. The message is stored and shown only when the status
     * reply reports code 300.
     */
    public void sendMessage(String msgText) {
        if (TextUtils.isEmpty(msgText)) {
            toast("发送消息不能为空");
            return;
        }
        if (isOperate) {
            toast("消息正在发送中，请稍等");
            return;
        }
        // The lock stays on until a status reply, the 10 second timer, a disconnect, a failed
        // write or saveSelfMessage clears it.
        isOperate = true;
        currentMsgbean = new MsgBean();
        MsgSendData msgSendData = new MsgSendData();
        msgSendData.setCmdType("W1");
        msgSendData.setNeedFee(isNeedFee);
        // The local bean keeps the user's exact text; only the outgoing payload below is
        // rewritten.
        currentMsgbean.setContent(msgText);
        currentMsgbean.setSendTime("" + System.currentTimeMillis() / 1000);
        currentMsgbean.setNewsType(0);//文字
        currentMsgbean.setUserSendId(sendUserId);//接收者的id
        currentMsgbean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));//当前登陆用户id
        // Swaps '-' and 'β', which this class uses as separators when splitting replies, and three
        // other characters for substitutes in the outgoing text only. '|' is escaped because
        // replaceAll takes a regular expression. For example, a-b|c is sent as aηbζc.
        msgText = msgText.replaceAll("α", "δ");//聊天消息中替换掉这几个特殊的字符
        msgText = msgText.replaceAll("β", "ε");
        msgText = msgText.replaceAll("\\|", "ζ");
        msgText = msgText.replaceAll("-", "η");
        msgText = msgText.replaceAll("γ", "θ");
        msgSendData.setContent(msgText);
        msgSendData.setSendUserId((String) SharepreferencesUtils.get("user_ID", ""));
        msgSendData.setRecUserId(sendUserId);
        // The same time-based UID goes into both the payload and the local bean; MyHandler later
        // finds the stored message by this UID when a result arrives.
        String time = CommonUtils.convertStringN(System.currentTimeMillis());
        msgSendData.setUid(time);
        currentMsgbean.setUid(time);
        mIsTimeOut = true;
        // 超时后重置发送状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    hideLoading();
                    isOperate = false;
                    mIsTimeOut = false;
                }
            }
        }, 10000);
        // A null result from send counts as a failed write: the lock is released and a reconnect
        // is started. This message is not retried or stored.
        if (SocketManger.getInstance().send(msgSendData.toString()) == null) {
            hideLoading();
            isOperate = false;
            SocketManger.getInstance().connect();
        }
    }

    /**
     * Offers the camera or the gallery. Both paths return through onActivityResult and then
     * upLoadPic.
     */
    private void showPictureClick() {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle("");
        alertDialog.addItem("拍照", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                open_Camera();
            }
        });
        alertDialog.addItem("从手机相册选择", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                //相册
                getPicFrom();
            }
        });
        alertDialog.show();
    }

    // 单选拍照
    private void open_Camera() {
        // Single camera capture with compression and no crop; the result returns under request
        // code 909. selectionMedia passes the previous selection, which onActivityResult replaces.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .imageEngine(new GlideEngine(160, 160))
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(909);
    }

    //多选相册
    private void getPicFrom() {
        // Gallery picker capped at one image even though the selection mode is multiple; the
        // result returns under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .imageEngine(new GlideEngine(160, 160))
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(true)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);
    }

    /**
     * Builds the attachment actions for the input panel. The returned list holds the picture
     * action, which opens the camera-or-gallery choice.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        ImageAction imageAction = new ImageAction(() -> showPictureClick());
        new AVChatAction(AVChatType.AUDIO, new ImageAction.OnClickListener() {
            @Override
            public void click() {
                //发起语音通话
                if (NetworkUtil.isNetworkAvailable(SingleMessageActivity.this)) {
                    PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            SocketApi.canCall(sendUserId);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            AppLog.e("onRequestPermissionFailure", permissions.get(0));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            AppLog.e("onRequestPermissionFailure", permissions.get(0));
                        }
                    }, new RxPermissions(SingleMessageActivity.this), PermissionUtil.getRxErrorHandle(SingleMessageActivity.this), permissions);
                } else {
                    CommonUtils.showToast(SingleMessageActivity.this, R.string.network_is_not_available);
                }
            }
        });
        actions.add(imageAction);
        return actions;
    }

    /**
     * Runs when the peer sends something. On an IO thread it clears this conversation's unread
     * count with the same clamped subtraction as notifyMsgFirst and reads only the newest stored
     * message for this peer by descending Sortpos. It then appends that message on the main
     * thread. If no row is found, nothing is appended.
     */
    private void notifyRecMsg() {
        // Filled on the IO thread and read on the main thread after onNext; the emitted integer
        // carries no data of its own.
        final List<MsgBean> newMsgs = new ArrayList<>();
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                List<RecentConnectNews> list = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder()
                        .where(RecentConnectNewsDao.Properties.UserSendId.eq(sendUserId), RecentConnectNewsDao.Properties.CurrentUserId.eq(UserManager.getInstance().getUserId())).list();
                if (list != null && list.size() > 0) {
                    int aa = (int) SharepreferencesUtils.get("secret_news_unread_count", 0) - list.get(0).getUnReadCount();
                    SharepreferencesUtils.put("secret_news_unread_count", aa <= 0 ? 0 : aa);
                    list.get(0).setUnReadCount(0);
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(list.get(0));
                }
                List<MsgBean> msgBeans = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(sendUserId), MsgBeanDao.Properties.CurrentUserId.eq(SharepreferencesUtils.getString("user_ID", ""))).orderDesc(MsgBeanDao.Properties.Sortpos).offset(0).limit(1).list();

                if (msgBeans != null && msgBeans.size() > 0) {
                    newMsgs.add(msgBeans.get(0));
                }
                emitter.onNext(1);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Appends one message. updatePersonInfo then needs datas to be non-empty, and
                // scrollOrShowNew(true) jumps to the bottom.
                datas.addAll(newMsgs);
                updatePersonInfo();
                scrollOrShowNew(true);
                // 收到消息，通知界面改变
            }
        }, new Consumer<Throwable>() {
            // Database errors are swallowed, so a failed read leaves the list as it was.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 用最新一条消息的头像和昵称更新同一方的消息
     */
    final boolean updatePersonInfo() {
        // The last item of datas is the reference, so datas must hold at least one item or get
        // throws. Each message on the same side as the reference (both sent by this user, or both
        // from the peer) takes its name, avatar and frame. A message rewritten inside the loop is
        // saved with a synchronous update on the calling thread.
        MsgBean m = datas.get(datas.size() - 1);
        boolean isUpdate = false;
        for (MsgBean msgBean : datas) {
            if (msgBean.isSelf() && m.isSelf() || !msgBean.isSelf() && !m.isSelf()) {
                if (!m.equals(msgBean.getUserName()) || !m.equals(msgBean.getHeadUrl()) || !m.equals(msgBean.getHeadFrameUrl())) {
                    msgBean.setUserName(m.getUserName());
                    msgBean.setHeadUrl(m.getHeadUrl());
                    msgBean.setHeadFrameUrl(m.getHeadFrameUrl());
                    DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(msgBean);
                }
                isUpdate = true;
            }
        }
        // At least one message always matches when datas is non-empty, because the reference
        // matches itself, so the adapter is reset in that case.
        if (isUpdate) {
            adapter.setNewData(datas);
        }
        return isUpdate;
    }

    /**
     * Reads the layout id from the class's LayoutId annotation; getAnnotation returns null without
     * it, and this line would then throw a NullPointerException.
     */
    @Override
    protected int getLayoutId() {
        return getClass().getAnnotation(LayoutId.class).id();
    }

    /**
     * Handles a socket chat message. Only events whose user name field equals the peer id count as
     * this chat. A gift with an effect plays the full animation; otherwise its count string is
     * parsed into multi_amount and queued as a combo, and a non-numeric count throws
     * NumberFormatException. The relation is then re-requested and the newest stored message is
     * loaded.
     */
    @Override
    protected void recviceMsgResponce(SocketEvent event) {
        super.recviceMsgResponce(event);
        if (ObjectUtils.isNotEmpty(event.getUserName()) && event.getUserName().equals(sendUserId)) {
            if (event.getMsgBean() != null && !TextUtils.isEmpty(event.getMsgBean().getGiftName())) {//收到了礼物
                if (!TextUtils.isEmpty(event.getMsgBean().getGiftEffect())) {
                    svgaGiftAnimView.showAnim(event.getMsgBean());
                    AppLog.e("zs", "礼物特效" + event.getMsgBean().getGiftEffect());
                } else {
                    event.getMsgBean().setMulti_amount(Integer.valueOf(event.getMsgBean().getGiftCount()));
                    giftAnimUtil.addComboData(event.getMsgBean());
                }
            }
            if (ObjectUtils.isNotEmpty(sendUserId) && isCanSendLove8) {
                SocketApi.sendLove8(sendUserId);
            }
            notifyRecMsg();
        }
    }

    /**
     * A dropped connection releases the send lock. mIsTimeOut is left as it was, so a pending
     * timer can still fire and reset the same flags.
     */
    @Override
    protected void connectDisconnect() {
        super.connectDisconnect();
        isOperate = false;
    }

    /**
     * Status reply to a send, as a code alone or as code-detail split on '-'. For example, 305-20
     * gives code 305 and price 20. Loading and both send flags are cleared before the switch, so
     * the isOperate = false lines in the cases repeat that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S2Event event) {
        hideLoading();
        mIsTimeOut = false;
        isOperate = false;
        if (event.getMsg() == null)
            return;
        String[] str = event.getMsg().split("-");
        switch (str[0]) {
            // Code 300 is handled as success: saveSelfMessage stores and shows the message, the
            // input panel is restored, and a gift also animates on the sender side.
            case "300":
                saveSelfMessage();
                inputPanel.restoreText(true);
                // The avatar and name set here go onto currentMsgbean after saveSelfMessage has
                // started; that method builds its own bean from the same user data.
                UserData user = getUser_2();
                String aaa = user != null ? CommonUtils.isNull(user.getUser_pic()) : "";
                currentMsgbean.setHeadUrl(aaa);
                currentMsgbean.setUserName(user != null ? CommonUtils.isNull(user.getName_nike()) : "");//发送方的称呼
                // Gifts with an effect get both the full animation and a combo entry; gifts
                // without one get only the combo. Integer.valueOf needs giftCount to be a number
                // string, and text and picture beans have no giftName, so they skip this block.
                if (!TextUtils.isEmpty(currentMsgbean.getGiftName())) {//包含礼物的时候需要进行连击
                    if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                        svgaGiftAnimView.showAnim(currentMsgbean);
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    } else {
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    }
                }
                if (ObjectUtils.isNotEmpty(sendUserId) && isCanSendLove8) {//发消息成功，发送Love8
                    SocketApi.sendLove8(sendUserId);
                }
                break;
            case "304":
                isOperate = false;
                toast("对方已开启消息免打扰");
                break;
            case "305":
                isOperate = false;
                // The price for the fee dialog is the part after the dash; a 305 reply without a
                // dash would throw ArrayIndexOutOfBoundsException at str[1].
                showFeeAlert(str[1]);
                break;
            case "306":
                isOperate = false;
                toast("用户没有开启消息收费");
                break;
            case "307":
                isOperate = false;
                showRechargeDialog();
                break;
            case "308":
                isOperate = false;
                toast("礼物ID错误");
                break;
            case "309":
                isOperate = false;
                toast("礼物数量错误");
                break;
            case "310":
                isOperate = false;
                showOpenVipDialog("开通VIP才能发送此礼物哦！");
                break;
            case "311":
                isOperate = false;
                toast("无此礼物信息");
                break;
            case "312":
                isOperate = false;
                showOpenVipDialog("开通VIP才能发送此表情哦！");
                break;
            case "313":
                // Codes 313 and 315 open the VIP prompt and the exchange prompt through
                // showSendGiftDialog.
                showSendGiftDialog(2);
                break;
            case "314":
                // Code 314 only shows a toast; it does not touch the input or the stored messages.
                ToastUtils.showShort("与没有关系的用户不能发送数字或字母。");
                break;
            case "315":
                showSendGiftDialog(1);
                break;
            case "301":
                isOperate = false;
                toast("用户已不存在");
                break;
            case "302":
                isOperate = false;
                toast("失败时间戳不存在");
                break;
            case "303":
                isOperate = false;
                toast("消息UID不存在");
                break;
            default:
                isOperate = false;
                break;
        }
    }

    /**
     * Text for the next showSendGiftDialog, set per type. A type other than 1 or 2 would reuse the
     * strings from the previous call, or null on the first call.
     */
    String message;
    String okStr;
    String cancelStr;

    /**
     * Type 1 sends the user to HuibaoCenterActivity to exchange the item, and type 2 to
     * MyVipActivity; cancel only closes the dialog.
     */
    private void showSendGiftDialog(int type) {
        if (type == 1) {
            message = "此物品仅限兑换，是否兑换？";
            cancelStr = "取消";
            okStr = "前往兑换";
        } else if (type == 2) {
            message = "发送私聊超限额了，成为VIP可以解除限制。";
            cancelStr = "取消";
            okStr = "去开通";
        }
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", message, okStr, cancelStr, true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        if (type == 1) {
                            ActivityUtils.startActivity(HuibaoCenterActivity.class);
                        } else if (type == 2) {
                            ActivityUtils.startActivity(MyVipActivity.class);
                        }
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }

    /**
     * Status reply on a second reply channel, handled like S2Event. The code-detail string is
     * split and written back into the event, so afterwards getStatusCode holds only the code and
     * getMsg the detail. For example, 305-50 becomes 305 and 50, while a reply without a dash
     * leaves msg as it was.
     */
    @Override
    protected void recBagSendMsgResponce(SocketEvent event) {
        super.recBagSendMsgResponce(event);
        hideLoading();
        mIsTimeOut = false;
        isOperate = false;
        String[] str = event.getStatusCode().split("-");
        if (str.length > 0) {
            event.setStatusCode(str[0]);
        }
        if (str.length > 1) {
            event.setMsg(str[1]);
        }
        switch (event.getStatusCode()) {
            case "300":
                saveSelfMessage();
                inputPanel.restoreText(true);
                UserData user = getUser_2();
                String aaa = user != null ? CommonUtils.isNull(user.getUser_pic()) : "";
                currentMsgbean.setHeadUrl(aaa);
                currentMsgbean.setUserName(user != null ? CommonUtils.isNull(user.getName_nike()) : "");//发送方的称呼
                if (!TextUtils.isEmpty(currentMsgbean.getGiftName())) {//包含礼物的时候需要进行连击
                    if (!TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                        svgaGiftAnimView.showAnim(currentMsgbean);
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    } else {
                        currentMsgbean.setMulti_amount(Integer.valueOf(currentMsgbean.getGiftCount()));
                        giftAnimUtil.addComboData(currentMsgbean);
                    }
                }
                if (ObjectUtils.isNotEmpty(sendUserId) && isCanSendLove8) {//发消息成功，发送Love8
                    SocketApi.sendLove8(sendUserId);
                }
                break;
            case "305":
                isOperate = false;
                showFeeAlert(event.getMsg());
                break;
            case "304":
                isOperate = false;
                toast("对方已开启消息免打扰");
                break;
            case "306":
                isOperate = false;
                toast("用户没有开启消息收费");
                break;
            case "307":
                // Here 307 only shows a backpack-balance toast, while the S2Event path opens the
                // recharge dialog for the same code.
                toast("背包余额不足");
                break;
            case "308":
                isOperate = false;
                break;
            case "309":
                isOperate = false;
                toast("礼物数量错误");
                break;
            case "311":
                isOperate = false;
                toast("无此礼物信息");
                break;
            case "301":
                isOperate = false;
                toast("用户已不存在");
                break;
            case "302":
                isOperate = false;
                toast("失败时间戳不存在");
                break;
            case "303":
                isOperate = false;
                toast("消息UID不存在");
                break;
            default:
                isOperate = false;
                break;
        }
    }

    /**
     * 显示付费对话框
     */
    private void showFeeAlert(String price) {
        // On confirm, isNeedFee is set and the last bean's content is sent again with the fee
        // flag. A picture (newsType 1) goes through sendPicMessage by URL. Any other type,
        // including a gift bean whose content was never set, goes through sendMessage, which
        // rejects empty text with a toast.
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "对方开启了消息付费，确认花费" + price + "金币？",
                true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        isNeedFee = true;
                        if (currentMsgbean.getNewsType() == 1) {
                            sendPicMessage(currentMsgbean.getContent());
                        } else {
                            sendMessage(currentMsgbean.getContent());
                        }
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }

    /**
     * 被告知余额不足
     */
    private void showRechargeDialog() {
        // Offers to open RechargeActivity; cancel only closes the dialog.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        goActivity(RechargeActivity.class);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }

    /**
     * Shows the given text and opens MyVipActivity on confirm.
     */
    private void showOpenVipDialog(String text) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", text, "去开通", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        goActivity(MyVipActivity.class);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }


    /**
     * 保存自己发出的消息
     */
    private void saveSelfMessage() {
        // Stores a confirmed send. On an IO thread it builds a new MsgBean from currentMsgbean
        // plus the logged-in user's avatar and nickname, inserts it, and updates or creates the
        // matching recent-conversation row. It then appends the bean to datas on the main thread.
        // Sortpos is the current time in milliseconds, the key the conversation queries sort by.
        Observable.create(new ObservableOnSubscribe<MsgBean>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBean> emitter) throws Exception {
                MsgBean bean = new MsgBean();
                UserData user = getUser_2();
                String userPic = user != null ? CommonUtils.isNull(user.getUser_pic()) : "";
                bean.setHeadUrl(userPic);
                bean.setUserName(user != null ? CommonUtils.isNull(user.getName_nike()) : "");
                bean.setIsRead(true);
                bean.setIsSelf(true);
                bean.setGiftRecName(currentMsgbean.getGiftRecName());
                bean.setContent(currentMsgbean.getContent());
                bean.setNewsType(currentMsgbean.getNewsType());
                // Falls back to the current time in seconds when the sent bean has no send time.
                if (TextUtils.isEmpty(currentMsgbean.getSendTime())) {
                    bean.setSendTime("" + System.currentTimeMillis() / 1000);
                } else {
                    bean.setSendTime(currentMsgbean.getSendTime());
                }
                bean.setRedPacDesc(currentMsgbean.getRedPacDesc());
                bean.setRedPacID(currentMsgbean.getRedPacID());
                bean.setUid(currentMsgbean.getUid());
                bean.setUserSendId(sendUserId);
                bean.setRecHeadUrl(sendHeadUrl);
                bean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));
                bean.setGiftCount(currentMsgbean.getGiftCount());
                bean.setGiftPic(currentMsgbean.getGiftPic());
                bean.setGiftName(currentMsgbean.getGiftName());
                bean.setGiftEffect(currentMsgbean.getGiftEffect());
                bean.setSortpos(System.currentTimeMillis());
                DbHelper.getInstance().getDaoSession().getMsgBeanDao().insert(bean);
                // The lock is released on the IO thread right after the insert, before the list is
                // updated.
                isOperate = false;

                // The recent row is matched by peer id and current user id, and only the first
                // match is changed.
                List<RecentConnectNews> list = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(bean.getUserSendId()), RecentConnectNewsDao.Properties.CurrentUserId.eq(bean.getCurrentUserId())).list();
                if (list != null && list.size() > 0) {
                    RecentConnectNews entry = list.get(0);
                    // Same clamped subtraction as notifyMsgFirst: the conversation's unread count
                    // leaves the global counter, which never goes below 0.
                    int aa = (int) SharepreferencesUtils.get("secret_news_unread_count", 0) - entry.getUnReadCount();
                    if (aa <= 0) {
                        SharepreferencesUtils.put("secret_news_unread_count", 0);
                    } else {
                        SharepreferencesUtils.put("secret_news_unread_count", aa);
                    }
                    entry.setUnReadCount(0);
                    // Maps newsType to the recent-list command: 0 text to W1, 1 picture to W2, 7
                    // gift to W9, and 19 red packet to W24. Any other type leaves the command
                    // unchanged.
                    if (bean.getNewsType() == 0) {
                        entry.setCmd("W1");
                    } else if (1 == bean.getNewsType()) {
                        entry.setCmd("W2");
                    } else if (7 == bean.getNewsType()) {
                        entry.setCmd("W9");
                    } else if (19 == bean.getNewsType()) {
                        entry.setCmd("W24");
                    }
                    entry.setUserName(sendUserName);
                    entry.setGiftCount(bean.getGiftCount());
                    entry.setLatestSendContent(bean.getContent());
                    if (TextUtils.isEmpty(bean.getSendTime())) {
                        entry.setLatestSendTime("" + System.currentTimeMillis() / 1000);
                    } else {
                        entry.setLatestSendTime(bean.getSendTime());
                    }
                    entry.setRedPacDesc(CommonUtils.isNull(bean.getRedPacDesc()));
                    entry.setRedPacID(CommonUtils.isNull(bean.getRedPacID()));
                    // The recent row's Sortpos is seconds cast to int, while the message Sortpos
                    // above is in milliseconds.
                    entry.setSortpos((int) (System.currentTimeMillis() / 1000));
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(entry);
                } else {
                    // No recent row exists yet for this peer, so one is created with the peer's
                    // avatar and name and an unread count of 0.
                    RecentConnectNews entry = new RecentConnectNews();
                    entry.setUnReadCount(0);
                    entry.setHeadUrl(sendHeadUrl);
                    entry.setUserSendId(bean.getUserSendId());
                    entry.setCurrentUserId(bean.getCurrentUserId());
                    if (bean.getNewsType() == 0) {
                        entry.setCmd("W1");
                    } else if (1 == bean.getNewsType()) {
                        entry.setCmd("W2");
                    } else if (7 == bean.getNewsType()) {
                        entry.setCmd("W9");
                    } else if (19 == bean.getNewsType()) {
                        entry.setCmd("W24");
                    }
                    entry.setGiftCount(bean.getGiftCount());
                    entry.setLatestSendContent(bean.getContent());
                    if (TextUtils.isEmpty(bean.getSendTime())) {
                        entry.setLatestSendTime("" + System.currentTimeMillis() / 1000);
                    } else {
                        entry.setLatestSendTime(bean.getSendTime());
                    }
                    entry.setRedPacDesc(CommonUtils.isNull(bean.getRedPacDesc()));
                    entry.setRedPacID(CommonUtils.isNull(bean.getRedPacID()));
                    entry.setUserName(sendUserName);
                    entry.setSortpos((int) (System.currentTimeMillis() / 1000));
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().insert(entry);
                }
                emitter.onNext(bean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MsgBean>() {
            @Override
            public void accept(MsgBean msgBean) throws Exception {
                // Runs on the main thread, so the list change and the adapter reset in
                // updatePersonInfo happen on the UI thread. An insert failure goes to the empty
                // error consumer, and the list is left unchanged.
                datas.add(msgBean);
                updatePersonInfo();
                scrollOrShowNew(true);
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
     * Row count from the last notifyMsgFirst load, used to scroll to the last stored message.
     */
    private int position;

    /**
     * Gallery results (matched by the library's choose-request constant) and camera results (909)
     * are handled the same way: selectList is replaced with the result, and the first image is
     * uploaded. An empty result returns without uploading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果回调
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调，把返回数据存入选择列表
            if (selectList.size() > 0) {
                selectList.clear();
            }
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }
            upLoadPic();
        } else if (requestCode == 909) {
            if (selectList.size() > 0) {
                selectList.clear();
            }
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) {
                return;
            }
            upLoadPic();
        }
    }

    /**
     * 上传图片
     */
    private void upLoadPic() {
        // Uploads the first selected image as multipart form data with userid, a sign, and types
        // set to 1. On success the returned string is sent as picture content through
        // sendPicMessage. Failures are only logged, and onFinish hides the loading indicator
        // either way.
        String userId = (String) SharepreferencesUtils.get("user_ID", "");
        Map<String, String> map = new HashMap();
        map.put("userid", userId);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, userId);
        params.put("userid", requestBody);
        // The sign is computed over a map holding only userid and is sent as a form part.
        RequestBody requestBody1 = RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(map));
        params.put("sign", requestBody1);
        RequestBody requestBody2 = RequestBody.create(MultipartBody.FORM, "1");
        params.put("types", requestBody2);

        //压缩后路径
        String pathCom = selectList.get(0).getCompressPath();
        File audio = new File(pathCom);
        MultipartBody.Part part = null;
        MultipartBody multipartBody = null;
        try {
            multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", userId)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(map))
                    .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(pathCom))).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The extension is everything after the last dot, lower-cased, so /x/a.JPG gives jpg. A
        // path with no dot gives the whole path, because lastIndexOf returns -1 and the substring
        // starts at 0.
        String substring = pathCom.substring(pathCom.lastIndexOf(".") + 1).toLowerCase();
        // Random integer from 100 to 999: Math.random() is in [0, 1), times 900 plus 100 is in
        // [100, 1000), and the int cast truncates.
        int a = (int) (Math.random() * (999 - 100 + 1) + 100);
        // The uploaded file name is talkVideo, then seconds, then the random number, then the
        // extension. For example, seconds 12345 and random 512 give talkVideo12345512.jpg.
        part = MultipartBody.Part.createFormData("img", "talkVideo" + System.currentTimeMillis() / 1000 + a + "." + substring, RequestBody.create(MediaType.parse("img"), audio));
        Http.getHttpService().upLoadImage(part, params).compose(CommonTransformer.compose()).subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
            @Override
            protected void onError(ApiException e) {
                AppLog.e("onError", e.message);
            }

            @Override
            protected void onSuccess(String s) {
                sendPicMessage(s);
            }

            @Override
            protected void onFail(int errCode, String errMsg) {
                AppLog.e("onFail", errMsg);
            }

            @Override
            protected void onFinish() {
                hideLoading();
            }
        });

    }


    /**
     * Sends a picture or sticker by URL as a W2 command. It uses the same lock, UID and character
     * swaps as sendMessage, with a 12 second timer that also shows a timeout toast.
     */
    private void sendPicMessage(String content) {
        if (isOperate) {
            toast("消息正在发送中，请稍等");
            return;
        }
        isOperate = true;
        currentMsgbean = new MsgBean();
        MsgSendData msgSendData = new MsgSendData();
        msgSendData.setCmdType("W2");
        currentMsgbean.setContent(content);
        currentMsgbean.setIsSelf(true);
        currentMsgbean.setSendTime("" + System.currentTimeMillis() / 1000);
        currentMsgbean.setNewsType(1);
        currentMsgbean.setUserSendId(sendUserId);
        currentMsgbean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));//自然也是当前用户的
        // All five swaps are chained on the outgoing copy, so a URL containing '-' is sent with η
        // in its place while the local bean keeps the original.
        msgSendData.setContent(content.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ"));
        msgSendData.setSendUserId((String) SharepreferencesUtils.get("user_ID", ""));
        msgSendData.setRecUserId(sendUserId);
        String time = CommonUtils.convertStringN(System.currentTimeMillis());
        msgSendData.setUid(time);
        msgSendData.setNeedFee(isNeedFee);
        currentMsgbean.setUid(time);
        mIsTimeOut = true;
        // 超时提示并重置发送状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    SingleMessageActivity.this.toast("发送消息超时");
                    hideLoading();
                    isOperate = false;
                    mIsTimeOut = true;
                }
            }
        }, 12000L);

        // A failed write only releases the lock; unlike sendMessage, no reconnect is started here.
        if (SocketManger.getInstance().send(msgSendData.toString()) == null) {
            isOperate = false;
        }

    }


    /**
     * 显示礼物列表
     */
    GiftShopDialog fragment;

    /**
     * Checks the network and asks the server about a one-off gift when the show_baiobai_gift
     * preference is true or unset. It then ignores rapid repeat taps and opens the gift shop with
     * the peer's avatar and name. The one-off request comes before the fast-click check, so a
     * repeated tap still sends it.
     */
    private void showGift() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            toast("网络连接异常，请检查您的网络状态");
            return;
        }
        if (SPUtils.getInstance().getBoolean("show_baiobai_gift", true)) {
            SocketApi.getCanSendOneGift();
        }

        if (CommonUtils.isFastClick()) {
            return;
        }
        fragment = new GiftShopDialog();
        Bundle args = new Bundle();
        args.putString("head_url", sendHeadUrl);
        args.putString("nick_name", sendUserName);
        fragment.setArguments(args);
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {

            @Override
            public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean gift, String quantity, String power, String maxHoney, boolean isFreeGift) {
                // The peer id string 0 is refused with an anonymous-user toast before anything is
                // sent.
                if (sendUserId.equals("0")) {
                    ToastUtils.showShort("匿名用户无法接收礼物");
                    return;
                }
                // Gift sends arm the 12 second timer but do not take the isOperate lock. The bean
                // built below is what the status reply handlers store and animate on code 300.
                mIsTimeOut = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsTimeOut) {
                            hideLoading();
                            isOperate = false;
                            mIsTimeOut = false;
                        }
                    }
                }, 12000);
                currentMsgbean = new MsgBean();
                String time = CommonUtils.convertStringN(System.currentTimeMillis());
                currentMsgbean.setUid(time);
                currentMsgbean.setSendTime("" + System.currentTimeMillis() / 1000);
                currentMsgbean.setNewsType(7);
                currentMsgbean.setIsSelf(true);
                currentMsgbean.setUserSendId(sendUserId);
                currentMsgbean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));
                currentMsgbean.setGiftCount(quantity);
                currentMsgbean.setGiftRecName(sendUserName);
                currentMsgbean.setGiftName(gift.getGift_name());
                currentMsgbean.setGiftPic(gift.getGift_iocn());
                currentMsgbean.setGiftEffect(gift.getGift_effects());
                currentMsgbean.setGiftCount(quantity);
                // GiftSendData gets the sender, the receiver, the UID, 4 for a free gift or 1
                // otherwise, and gift_id, falling back to the numeric id when gift_id is empty.
                // The quantity is parsed as an integer, so a non-numeric quantity throws here.
                SocketApi.sendGiftCmd(new GiftSendData((String) SharepreferencesUtils.get("user_ID", ""), sendUserId, time, isFreeGift ? 4 : 1, TextUtils.isEmpty(gift.getGift_id()) ? gift.getId() + "" : gift.getGift_id() + "", Integer.valueOf(quantity)));
            }

            @Override
            public void charge() {
                // Opens recharge with is_live false. FLAG_ACTIVITY_CLEAR_TOP makes an existing
                // RechargeActivity in the task come forward, closing the activities above it.
                Intent intent = new Intent(SingleMessageActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", false);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

            @Override
            public void onGiftDisMiss() {
            }

            @Override
            public void onShowDialog() {
            }
        });

        fragment.show(getSupportFragmentManager(), null);
    }

    @OnClick({R.id.tv_scroll_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scroll_last:
                // Smooth-scrolls to the last message and resets the badge, the same reset the
                // scroll listener does on reaching the end.
                content_recycle.smoothScrollToPosition(datas.size() - 1);
                tvScrollLast.setVisibility(View.GONE);
                newMsgCount = 0;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
        }
        // Drops the voice player's listener so the shared player no longer calls into this screen
        // after it closes.
        VoicePlayerManger.getInstance().setOnPlayerListener(null);
    }


    @Override
    protected BasePresenter loadPresenter() {
        // No presenter; this screen works with SocketApi, Http and the database directly.
        return null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void recRewardRsponse(SocketEvent event) {
        super.recRewardRsponse(event);
        try {
            String[] split = event.getMsg().split("-")[0].split("β");
            int a = Integer.valueOf(split.length > 1 ? split[1] : split[0]);
        } catch (Exception e) {

        }
    }

    @Override
    public void onStickerSelected(TalkFaceBean.GiftValueBean glf) {
        // A picked sticker is sent as a picture message whose content is the sticker's group
        // value.
        sendPicMessage(glf.getGroup_values());
    }

    @Override
    protected void recviceAdminMsgResponce(SocketEvent event) {
        super.recviceAdminMsgResponce(event);
    }

    /**
     * Bottom sheet with block, clear history, dissolve relation, report and cancel options. The
     * holder view is fetched from the built dialog, so the listeners can be attached after show.
     */
    private void showReportAndBlack() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_report_black))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View v = dialog.getHolderView();
        dialog.show();
        v.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlackDialog();
                dialog.dismiss();
            }
        });

        // Clear history is shown for every peer; dissolve relation is shown only after a
        // Love8Event has reported a relation.
        final TextView tvDismiss = v.findViewById(R.id.tv_clear);
        tvDismiss.setVisibility(View.VISIBLE);
        v.findViewById(R.id.view_line2).setVisibility(View.VISIBLE);

        final TextView tvLove = v.findViewById(R.id.tv_dissolve_relationship);
        tvLove.setVisibility(showDissmissRelation ? View.VISIBLE : View.GONE);
        tvLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dismissRelationDialog();
            }
        });

        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored message with this peer for the current user on the main
                // thread. It then blanks the latest-content text of the newest recent row for this
                // peer, matched by peer id alone, and empties the list. An empty recent query
                // makes get(0) throw, and the catch absorbs it.
                List<MsgBean> msgBeans = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.UserSendId.eq(sendUserId), MsgBeanDao.Properties.CurrentUserId.eq(SharepreferencesUtils.getString("user_ID", ""))).list();
                DbHelper.getInstance().getDaoSession().getMsgBeanDao().deleteInTx(msgBeans);
                try {
                    List<RecentConnectNews> recentConnectNewses = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq(sendUserId)).orderDesc(RecentConnectNewsDao.Properties.Sortpos).list();
                    RecentConnectNews recentConnectNews = recentConnectNewses.get(0);
                    recentConnectNews.setLatestSendContent("");
                    DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(recentConnectNews);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                datas.clear();
                adapter.setNewData(datas);
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting is skipped for the anonymous id 0, and the sheet stays open in that
                // case. Other peers go to ReportActivity with the fixed reportId 46.
                if (sendUserId.equals("0")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("reportId", "46");
                bundle.putString("reportUserId", sendUserId);
                ActivityUtils.startActivity(bundle, ReportActivity.class);
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.dismiss());
    }

    private void dismissRelationDialog() {
        // On confirm, sends the Love10 dissolve request; the outcome arrives as a Love10Event.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "您确定要解除关系吗?", "解除关系将会清空亲密值且不可恢复。", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        if (ObjectUtils.isNotEmpty(sendUserId)) {
                            SocketApi.sendLove10(sendUserId);
                        }
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }


    private void showBlackDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "您确认要拉黑吗?", "拉黑将会取消你们的关注关系且无法私信", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        // Sends the block command and shows the success toast at once, without
                        // waiting for a reply.
                        SocketApi.blcakPerson(new BlackPersonCmd((String) SharepreferencesUtils.get("user_ID", ""), sendUserId + ""));
                        toast("拉黑成功");
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }

    /**
     * The peer has blocked this user, so any pending send is abandoned and its timer becomes a
     * no-op.
     */
    @Subscribe
    public void onEventManThread(BlackEvent event) {
        ToastUtils.showShort("已被对方加入黑名单");
        hideLoading();
        isOperate = false;
        mIsTimeOut = false;
    }

    /**
     * A reply of the form result-uid schedules MyHandler to apply the result after 2 seconds, for
     * example 6-abc gives result 6 and uid abc. Pending what=0 messages are removed first, so of
     * several replies within 2 seconds only the last is applied. A reply with no dash is ignored.
     */
    @Override
    public void receviceGifPos(SocketEvent event) {
        super.receviceGifPos(event);
        if (!TextUtils.isEmpty(event.getMsg())) {
            String[] split = event.getMsg().split("-");
            if (split.length > 1) {
                handler.removeMessages(0);
                Message message = new Message();
                message.what = 0;
                message.obj = split;
                handler.sendMessageDelayed(message, 2000);
            }
        }
    }

    /**
     * Applies a delayed result. It finds the stored message by UID, marks it shown with the
     * result, saves it, and copies the change into datas through notifyData. It runs on the looper
     * of the thread that constructed the activity, because the handler field is created with the
     * no-argument Handler constructor.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    String[] split = (String[]) msg.obj;
                    String result = split[0];
                    String uid = split[1];

                    List<MsgBean> recentConnectNewses = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder().where(MsgBeanDao.Properties.Uid.eq(uid)).list();
                    if (ObjectUtils.isNotEmpty(recentConnectNewses)) {
                        recentConnectNewses.get(0).setResult(result);
                        recentConnectNewses.get(0).setIsShow(true);
                        DbHelper.getInstance().getDaoSession().getMsgBeanDao().update(recentConnectNewses.get(0));
                        notifyData(result, uid);
                    }
                    break;
            }
        }
    }

    /**
     * Either jumps to the bottom or counts an unseen message on the badge, depending on how far
     * the last visible row is from the end.
     */
    final void scrollOrShowNew(boolean mustScroll) {
        RecyclerView.LayoutManager layoutManager = content_recycle.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            int itemCount = datas.size();
            AppLog.d("test", itemCount + "," + layoutManager1.findFirstVisibleItemPosition() + "," + layoutManager1.findLastVisibleItemPosition());
            // Example: with 50 items and position 45 last visible, 50 - 45 = 5 > 2, so with
            // mustScroll false the badge shows and counts up to 99. Both callers in this class
            // pass true, so they always jump to the last adapter item.
            if ((datas.size() - layoutManager1.findLastVisibleItemPosition() > 2) && !mustScroll) {
                tvScrollLast.setVisibility(View.VISIBLE);
                if (newMsgCount < 99) {
                    newMsgCount ++;
                }
                tvScrollLast.setText(newMsgCount + "条新消息");
            } else {
                tvScrollLast.setVisibility(View.GONE);
                newMsgCount = 0;
                content_recycle.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Marks each message with the given UID as shown with that result, then resets the adapter
     * data; an empty list is left alone.
     */
    private void notifyData(String result, String uid) {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (uid.equals(datas.get(i).getUid())) {
                    datas.get(i).setIsShow(true);
                    datas.get(i).setResult(result);
                }
            }
            adapter.setNewData(datas);
        }
    }

    /**
     * Relation reply. Codes 201, 202 and 203 are handled as no relation: the banner is hidden, the
     * dissolve option removed, and further Love8 requests stopped. Any other payload is parsed as
     * LoveNewData JSON. Any exception, such as bad JSON, a missing relation row or a zero target,
     * is swallowed, leaving the banner partly updated and showDissmissRelation unchanged.
     */
    @Subscribe
    public void onEventManThread(Love8Event event) {
        try {
            String aa = event.getMsg();
            if (aa.equals("201") || aa.equals("202") || aa.equals("203")) {
                if (null != rlRelation) {
                    rlRelation.setVisibility(View.GONE);
                }
                showDissmissRelation = false;
                isCanSendLove8 = false;
                return;
            }
            isCanSendLove8 = true;
            LoveNewData loveNewData = new Gson().fromJson(aa, LoveNewData.class);
            AppLog.e("intimacy_number = " + loveNewData.getIntimacy_number() + "\n"
                    + "group_name = " + loveNewData.getGroup_name() + "\n"
                    + "group_key = " + loveNewData.getGroup_key()
            );
            if (null != rlRelation) {
                // The banner keeps a 375:145 ratio across the screen width; for example, a 1080 px
                // wide screen gives 1080 * 145 / 375.0 = 417.6, truncated to 417.
                int width = UiUtil.getScreenWidth();
                int heights = (int) (UiUtil.getScreenWidth() * 145 / 375.0);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, heights);
                ivRelationBg.setLayoutParams(lp);
                rlRelation.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this, loveNewData.getIntimacy_pic(), ivRelationBg);
                UserData userData = UserManager.getInstance().getUserData();
                ImageLoader.displayCircleImg(this, userData.getUser_pic(), ivHeadLeft);
                ImageLoader.displayCircleImg(this, sendHeadUrl, ivHeadRight);
                // The progress target comes from the local UserRelationsData row with the same
                // group name and key. unique() returns null when no row matches, and the next
                // line's exception then ends the handler.
                UserRelationsData userRelationsData = DbHelper.getInstance().getDaoSession().getUserRelationsDataDao().queryBuilder().where(UserRelationsDataDao.Properties.Group_name.eq(loveNewData.getGroup_name())).where(UserRelationsDataDao.Properties.Group_key.eq(loveNewData.getGroup_key())).build().unique();
                int intimacy = Integer.parseInt(userRelationsData.getGroup_values_one());
                // The 基础值 group shows only the raw intimacy number and a level icon. The three
                // named groups show a colored bar, the current value and the target.
                if (loveNewData.getGroup_name().equals("基础值")) {//不显示进度
                    textView1.setText("亲密值：" + loveNewData.getIntimacy_number());
                    progress_bar.setVisibility(View.GONE);
                    tv_progress.setVisibility(View.GONE);
                    tvTotalProgress.setVisibility(View.GONE);
                    ivLoveLevel.setImageResource(CommonUtils.getLoveRes(Integer.parseInt(loveNewData.getIntimacy_number())));
                } else if (loveNewData.getGroup_name().equals("处CP")) {
                    textView1.setText(loveNewData.getGroup_key());
                    textView1.setTextColor(getResources().getColor(R.color.color_E76CFE));
                    ivLoveLevel.setImageResource(R.drawable.cp);
                    progress_bar.setVisibility(View.VISIBLE);
                    tv_progress.setVisibility(View.VISIBLE);
                    tvTotalProgress.setVisibility(View.VISIBLE);
                    // Percent of the target with integer division, for example 30 of 120 gives 25;
                    // a value above the target gives more than 100.
                    int a = Integer.valueOf(loveNewData.getIntimacy_number()) * 100 / intimacy;
                    progress_bar.setProgress(a);
                    progress_bar.setMax(100);
                    progress_bar.setGradientFrom(getResources().getColor(R.color.color_6D49E9));
                    progress_bar.setGradientTo(getResources().getColor(R.color.color_FE87FB));
                    progress_bar.setBorderColor(getResources().getColor(R.color.color_E76CFE));

                    tv_progress.setText(loveNewData.getIntimacy_number());
                    tv_progress.setTextColor(getResources().getColor(R.color.color_E76CFE));
                    tvTotalProgress.setTextColor(getResources().getColor(R.color.color_E76CFE));
                    tvTotalProgress.setText("" + intimacy);
                    int intimacya = Integer.valueOf(loveNewData.getIntimacy_number());
                    // The current-value label slides along a 200dp track by the same ratio, so 30
                    // of 120 moves it a quarter of 200dp in pixels.
                    float translcationX = UiUtil.dip2px(200.0F) * intimacya / intimacy;
                    tv_progress.setTranslationX(translcationX);
                } else if (loveNewData.getGroup_name().equals("基友")) {
                    textView1.setText(loveNewData.getGroup_key());
                    textView1.setTextColor(getResources().getColor(R.color.color_41A1F7));
                    ivLoveLevel.setImageResource(R.drawable.jiyou);
                    progress_bar.setGradientFrom(getResources().getColor(R.color.color_42DFFE));
                    progress_bar.setGradientTo(getResources().getColor(R.color.color_14B2FC));
                    int a = Integer.valueOf(loveNewData.getIntimacy_number()) * 100 / intimacy;
                    progress_bar.setProgress(a);
                    progress_bar.setMax(100);
                    progress_bar.setBorderColor(getResources().getColor(R.color.color_41A1F7));
                    tv_progress.setText(loveNewData.getIntimacy_number());
                    tv_progress.setTextColor(getResources().getColor(R.color.color_41A1F7));
                    tvTotalProgress.setTextColor(getResources().getColor(R.color.color_41A1F7));
                    tvTotalProgress.setText(String.valueOf(intimacy));

                    int intimacya = Integer.valueOf(loveNewData.getIntimacy_number());
                    float translcationX = UiUtil.dip2px(200.0F) * intimacya / intimacy;
                    tv_progress.setTranslationX(translcationX);

                } else if (loveNewData.getGroup_name().equals("闺蜜")) {
                    textView1.setText(loveNewData.getGroup_key());
                    textView1.setTextColor(getResources().getColor(R.color.color_F95295));
                    int a = Integer.valueOf(loveNewData.getIntimacy_number()) * 100 / intimacy;
                    progress_bar.setProgress(a);
                    progress_bar.setMax(100);
                    progress_bar.setGradientFrom(getResources().getColor(R.color.color_FE448B));
                    progress_bar.setGradientTo(getResources().getColor(R.color.color_FF8E9B));
                    progress_bar.setBorderColor(getResources().getColor(R.color.color_F95295));
                    tv_progress.setText(loveNewData.getIntimacy_number());
                    tv_progress.setTextColor(getResources().getColor(R.color.color_F95295));
                    tvTotalProgress.setTextColor(getResources().getColor(R.color.color_F95295));
                    tvTotalProgress.setText(String.valueOf(intimacy));
                    int intimacya = Integer.valueOf(loveNewData.getIntimacy_number());
                    float translcationX = UiUtil.dip2px(200.0F) * intimacya / intimacy;
                    tv_progress.setTranslationX(translcationX);
                    ivLoveLevel.setImageResource(R.drawable.guimi);
                }
                // Tapping the banner opens the intimacy page for this peer with their avatar.
                rlRelation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sendHeadUrl", sendHeadUrl);
                        bundle.putString("sendUserId", sendUserId);
                        ActivityUtils.startActivity(bundle, IntimacyActivity.class);
                    }
                });
            }
            // Reached only when nothing above threw, so the dissolve option appears only after a
            // fully handled relation reply.
            showDissmissRelation = true;
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onEventManThread(Love10Event event) {
        // Code 200 is handled as a successful dissolve: the banner is hidden and further Love8
        // requests stop. Code 202 only shows an already-handled toast.
        if (event.getMsg().equals("200")) {//亲密值关系解除成功
            ToastUtils.showShort("解除成功");
            if (null != rlRelation) {
                rlRelation.setVisibility(View.GONE);
            }
            showDissmissRelation = false;
            isCanSendLove8 = false;
        } else if (event.getMsg().equals("202")) {//你已经操作过
            ToastUtils.showShort("你已操作过此关系，不能再次操作");
        }
    }

    private void showOpenPacketDialog(String packetId, String name, String desc, String headUrl) {

    }

    /**
     * Set by red-packet taps in state 2; no code here sets it back to false.
     */
    boolean isRedPacTimeout = false;
    /**
     * Debounces receviceGifPos results, delaying each by 2 seconds and keeping only the last.
     */
    MyHandler handler = new MyHandler();
}
