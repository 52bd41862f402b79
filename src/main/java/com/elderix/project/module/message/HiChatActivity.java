/*
 * Runs a group chat hall screen: it connects the hall socket, fills a RecyclerView from cached
 * history, and sends text and sticker messages as W1 and W2 socket commands. Incoming socket beans
 * are turned into MsgBean by getMsgBean; D1 beans refresh the headline banner, gift beans feed the
 * combo and SVGA animations, and the rest are appended to the list. S9 and F4 result events clear
 * the pending-send state and, depending on the code, resend the panel text, store the headline
 * quota in SPUtils or open VIP, recharge and exchange dialogs. Sends share one pending state:
 * isOperate, mIsTimeOut, sendTime and currentMsgbean gate new sends and let delayed timeout checks
 * run. Tapping avatars or the banner fetches a profile over HTTP and shows a dialog that leads to
 * private chat or the gift shop.
 */
package com.elderix.project.module.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.live.dialog.GiftShopDialog;
import com.elderix.cibao.message.SingleMessageActivity;
import com.elderix.cibao.message.adapter.MsgRecyAdapter;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.cibao.widget.giftanim.GiftAnimUtil;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.cibao.widget.input.IEmoticonSelectedListener;
import com.elderix.cibao.widget.input.InputPanel;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.HiChatManger;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.dialog.CommonDialogUtils;
import com.elderix.project.event.hichat.F4HiChatEvent;
import com.elderix.project.event.hichat.S8HiChatEvent;
import com.elderix.project.event.hichat.S9HiChatEvent;
import com.elderix.project.module.live.HuibaoCenterActivity;
import com.elderix.project.socket.HiChatSocketManger;
import com.elderix.project.socket.api.HiChatSocketApi;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.widget.CircleImageView;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing IEmoticonSelectedListener lets the InputPanel hand picked stickers to
 * onStickerSelected, which sends them as W2 messages.
 */
public class HiChatActivity extends BaseActivity implements IEmoticonSelectedListener {


    @BindView(R.id.messageListView)
    RecyclerView mRecyclerView;

    @BindView(R.id.editTextMessage)
    EditText editTextMessage;

    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    @BindView(R.id.rel_parent)
    RelativeLayout relParent;

    @BindView(R.id.rel_top)
    RelativeLayout relTop;

    @BindView(R.id.img_head)
    CircleImageView imgHead;

    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;

    @BindView(R.id.iv_user_lev)
    ImageView ivUserLev;

    @BindView(R.id.iv_charm_lev)
    ImageView ivCharmLev;

    @BindView(R.id.iv_treasure_lev)
    ImageView ivTreasureLev;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.tv_scroll_last)
    TextView tvScrollLast;

    private MsgRecyAdapter adapter;
    /**
     * Backing list shared with MsgRecyAdapter: it is appended in place and followed by
     * notifyItemInserted, so list indexes and adapter positions stay the same. Gift messages are
     * never added here.
     */
    private List<MsgBean> datas = new ArrayList<>();
    private GiftAnimUtil giftAnimUtil;
    private InputPanel inputPanel;
    /**
     * True while a W1 or W2 send awaits a reply. It is cleared by the F4 and S9 handlers, by the
     * delayed timeout check, or straight away when the socket send returns null.
     */
    private boolean isOperate;

    /**
     * Delayed message 0 on this handler triggers notifyData. onDestroy removes it and sets the
     * field to null.
     */
    private MyHandler handler = new MyHandler();
    /**
     * Describes the most recent outgoing message. The timeout runnables compare its uid with their
     * own, so a check left over from an older send stays silent once a newer send replaced this
     * bean.
     */
    private MsgBean currentMsgbean;

    /**
     * Headline mode, toggled from the input panel. It makes sendMessageN choose type 1 or 2
     * instead of 0, and the result handlers resend with it.
     */
    private boolean isToutiao;
    /**
     * Set the first time a type-2 send asks for the fee confirmation, so later type-2 sends in
     * this activity instance skip the alert.
     */
    private boolean isToutiaoTip;
    /**
     * Millisecond time of the last send attempt that passed the 10-second throttle. Setting it to
     * 0 lets the next send through at once.
     */
    private long sendTime;
    /**
     * Capped at 99 by scrollOrShowNew and reset to 0 whenever the list reaches its last item or
     * the badge is tapped.
     */
    private int newMsgCount;//未读消息总数

    /**
     * Bean shown in the headline banner; the rel_top click uses it to open the sender's profile.
     */
    private MsgBean msgToutiao;
    /**
     * Set true when a send starts and false when a result event arrives; the delayed runnables
     * only act while it is still true.
     */
    private boolean mIsTimeOut;
    SvgaGiftAnimView svgaGiftAnimView;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // Turns on event bus registration so the @Subscribe handlers below receive socket events.
        config.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hi_chat;
    }

    /**
     * The body is empty and super is not called, so the base class behaviour for this callback
     * does not run.
     */
    @Override
    public void onAttachedToWindow() {

    }

    @Override
    protected void initView() {
        setCenterTitle("嗨聊大厅");
        // The SVGA view is built with the application context and added to relParent, where it
        // draws over the chat content.
        svgaGiftAnimView = new SvgaGiftAnimView(MyApp.getInstances());
        relParent.addView(svgaGiftAnimView);

        inputPanel = new InputPanel(this, new ArrayList<>(), new InputPanel.PanelLitener() {

            @Override
            public void sendMessageN(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入消息");
                } else {
                    // Type 0 is a normal message. In headline mode, type 1 is used while the
                    // stored flag says free headlines remain, and type 2 otherwise; type 2 goes
                    // through the fee alert in sendMessage.
                    if (isToutiao) {
                        if (SPUtils.getInstance().getBoolean("has_top_news_count", false)) {
                            sendMessage(content, 1);

                        } else {
                            sendMessage(content, 2);
                        }
                    } else {
                        sendMessage(content, 0);
                    }

                }

            }

            @Override
            public void giftClick() {

            }

            @Override
            public void toutiaoClick(boolean selected) {
                isToutiao = selected;
                if (isToutiao) {
                    // The count comes from the last S9 quota event; before any such event it is
                    // the empty default, giving a hint with no number.
                    String count = SPUtils.getInstance().getString("top_news_count", "");
                    editTextMessage.setHint("剩余"+count+"条/10金币一条");
                } else {
                    editTextMessage.setHint("");
                }
            }

            @Override
            public void doScrollToBottomN() {

            }
        }, true);

        inputPanel.setListener(this);

        inputPanel.addAitTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.requestDisallowInterceptTouchEvent(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than SCROLL_STATE_IDLE (0) collapses the input panel, so
                // dragging or settling the list hides it.
                if (newState != 0) {
                    inputPanel.collapse(false);
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager tempLayoutManager = (LinearLayoutManager) layoutManager;
                    // When the last item is visible, the new-message badge is hidden and the
                    // counter reset, so scrolling down by hand clears it.
                    int lastPos = datas.size() - 1;
                    if (lastPos == tempLayoutManager.findLastVisibleItemPosition()) {
                        tvScrollLast.setVisibility(View.GONE);
                        newMsgCount = 0;
                    }
                }
            }
        });
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The adapter wraps the same datas list, so later datas.add calls only need a notify call,
        // not a new list.
        adapter = new MsgRecyAdapter(datas, this);
        mRecyclerView.setAdapter(adapter);
        giftAnimUtil = new GiftAnimUtil(HiChatActivity.this, llParent);

        // Only the left portrait reacts. Senders named with the anonymous placeholder "匿名" get a
        // toast instead of a profile lookup, and any exception, such as a null user name, is
        // swallowed.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (view.getId() == R.id.message_item_portrait_left) {
                        if (!datas.get(position).getUserName().equals("匿名")) {
                            loadUserInfo(datas.get(position).getUserSendId());
                        } else {
                            ToastUtils.showShort("对方设置匿名，您无法查看");
                        }
                    }
                } catch (Exception e) {

                }
            }
        });


        // History is loaded last, after the adapter and layout manager exist, so setNewData and
        // the scroll have a list to act on.
        initMsgData();
    }

    /**
     * 历史消息读取缓存
     */
    private void initMsgData() {

        // Converts each cached socket bean with getMsgBean, skips beans that fail to convert,
        // fills in time, ids and gift fields, and keeps only beans without a gift name.
        // Everything, the banner included, happens only when the cache is non-empty.
        List<SocketEvent.NewsBean> msgList = HiChatManger.getMsgList();
        if (msgList != null && msgList.size() > 0) {
            for (int i = 0; i < msgList.size(); i++) {
                MsgBean msgBean = getMsgBean(msgList.get(i));
                if (ObjectUtils.isEmpty(msgBean)) {
                    continue;
                }
                // Cached messages are marked shown up front, unlike live ones, which wait for
                // notifyData.
                msgBean.setIsShow(true);
                msgBean.setSendTime(msgList.get(i).getTime());
                msgBean.setUid(msgList.get(i).getUid());
                msgBean.setUserSendId(msgList.get(i).getSendUserId());
                msgBean.setCurrentUserId(UserManager.getInstance().getUserId());

                msgBean.setGiftCount(msgList.get(i).getGiftCount());
                if (msgList.get(i).getRecName() != null)
                    msgBean.setGiftRecName(msgList.get(i).getRecName());
                // Gift history is dropped here; only live gifts reach the animations.
                if (ObjectUtils.isEmpty(msgBean.getGiftName())) {
                    datas.add(msgBean);
                }
            }
            // The banner is filled only when a cached headline exists and converts. D1 events
            // later update both the banner views and msgToutiao.
            if (HiChatManger.getToutiao() != null && getMsgBean(HiChatManger.getToutiao()) != null) {
                relTop.setVisibility(View.VISIBLE);

                // A second getMsgBean call builds a fresh bean, separate from the one checked in
                // the condition above.
                msgToutiao = getMsgBean(HiChatManger.getToutiao());
                tvNickname.setText(msgToutiao.getUserName());
                ImageLoader.displayImg(HiChatActivity.this, msgToutiao.getHeadUrl(), imgHead);
                tvMessage.setText(msgToutiao.getContent());
                setPicLev(msgToutiao.getOtherTip());

            }
            // setNewData gets the same list the adapter already holds, then the view jumps to the
            // newest cached message.
            adapter.setNewData(datas);
            doScrollToBottom();
        }
    }

    /**
     * The body is empty; the send paths and result handlers still call it and its counterpart
     * below.
     */
    private void showSocketLoading() {
    }

    private void showSocketHideLoading() {
    }

    @Override
    protected void initData() {
        // Address and port come from SPUtils with empty defaults; the socket connects only when
        // not already connected, so reopening the screen reuses a live connection.
        String ip = SPUtils.getInstance().getString("chat_room_remote_ip", "");
        String port = SPUtils.getInstance().getString("chat_room_remote_port", "");
        HiChatSocketManger.getInstance().setIPAndPort(ip, port);
        AppLog.e("ip = " + ip + ", port = " + port);
        if (!HiChatSocketManger.getInstance().isConnect()) {
            HiChatSocketManger.getInstance().connect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S8HiChatEvent event) {
        // Codes containing "-" are ignored here. "200" passes silently; "209", "208" and "201"
        // show toasts for not in the room, entered twice and room full.
        if (!event.getMsg().contains("-")) {
            switch (event.getMsg()) {
                case "200":
                    break;
                case "209":
                    ToastUtils.showShort("未进入聊天室");
                    break;
                case "208":
                    ToastUtils.showShort("重复进入聊天室");
                    break;
                case "201":
                    ToastUtils.showShort("聊天室人员已满");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Jumps without animation to the last index; initMsgData calls it only after filling a
     * non-empty list.
     */
    private void doScrollToBottom() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(datas.size() - 1);
        }
    }

    private void sendMessage(final String editText, final int isToutiao) {
        // The throttle check runs before the busy check and sendTime is updated before it, so a
        // rejected attempt still restarts the window: send at 0 s, retry at 12 s while busy,
        // sendTime becomes 12 s and the next send is allowed from 22 s.
        if ((System.currentTimeMillis() - sendTime) < 10000) {
            ToastUtils.showShort("10s才能发送一次");
            return;
        }

        sendTime = System.currentTimeMillis();


        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }

        // The first type-2 send opens the fee alert and sends nothing. OK clears sendTime and
        // calls this method again; isToutiaoTip is already true, so the second call goes straight
        // to the send branch.
        if (!isToutiaoTip && isToutiao == 2) {
            isToutiaoTip = true;
            showFeeAlert(editText, isToutiao);
        } else {
            isOperate = true;
            currentMsgbean = new MsgBean();
            ChatRoomMsgSendData data = new ChatRoomMsgSendData();
            data.setCmdType("W1");
            // Five fixed substitutions: α→δ, β→ε, |→ζ, -→η, γ→θ. The pipe is escaped because
            // replaceAll takes a regex. No output character is a later pattern, so the order does
            // not change the result, e.g. "a-b|c" becomes "aηbζc".
            String reMark = editText.replaceAll("α", "δ");
            String reMark1 = reMark.replaceAll("β", "ε");
            String reMark2 = reMark1.replaceAll("\\|", "ζ");
            String reMark3 = reMark2.replaceAll("-", "η");
            String reMark4 = reMark3.replaceAll("γ", "θ");
            data.setContent(reMark4);
            // Sender id comes from SharepreferencesUtils; the receiver "0" addresses the whole
            // hall.
            data.setSendUserId((String) SharepreferencesUtils.get("user_ID", ""));
            data.setRecUserId("0");
            data.setType(isToutiao);
            // One time-based uid is shared by the outgoing data and currentMsgbean, so the timeout
            // check can match this exact send.
            String uid = CommonUtils.convertStringN(System.currentTimeMillis());
            data.setUid(uid);

            currentMsgbean.setToutiaoType(isToutiao);
            currentMsgbean.setContent(reMark4);
            // Send time is stored in whole seconds as a string, unlike sendTime, which is in
            // milliseconds.
            currentMsgbean.setSendTime("" + (System.currentTimeMillis() / 1000));
            currentMsgbean.setNewsType(0);
            currentMsgbean.setUserSendId("0");
            currentMsgbean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));
            currentMsgbean.setUid(uid);
            showSocketLoading();
            mIsTimeOut = true;
            // After 10 s, if no result event has cleared mIsTimeOut and currentMsgbean still
            // carries this uid, the runnable shows the timeout toast and unblocks sending.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsTimeOut && uid.equals(currentMsgbean.getUid())) {
                        ToastUtils.showShort("发送消息超时");
                        showSocketHideLoading();
                        mIsTimeOut = true;
                        isOperate = false;
                    }
                }
            }, 10000);

            String send = HiChatSocketManger.getInstance().send(data.toString());
            // A null from send means the socket did not take the data; the flag is cleared so the
            // user can retry once the throttle allows.
            if (send == null) {
                ToastUtils.showShort("嗨聊已断开,正在重连中。。。");
                isOperate = false;
            }
        }
    }

    /**
     * OK resets the throttle and reruns sendMessage with the same text and type. Cancel leaves
     * isToutiaoTip set, so the alert is not shown again.
     */
    private void showFeeAlert(final String editText, final int istoutiao) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "确认花费10金币购买头条消息吗?", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                sendTime = 0;
                sendMessage(editText, istoutiao);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    @Override
    public void onStickerSelected(TalkFaceBean.GiftValueBean talkFaceBean) {
        sendPicMessage(talkFaceBean.getGroup_values());
    }

    /**
     * Follows the sendMessage flow with a W2 command, newsType 1, isSelf true, no headline type or
     * fee alert, and a 12-second timeout. When busy it only toasts, but sendTime has already been
     * updated.
     */
    private void sendPicMessage(String path) {
        if ((System.currentTimeMillis() - sendTime) < 10000) {
            ToastUtils.showShort("10s才能发送一次");
            return;
        }

        sendTime = System.currentTimeMillis();

        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
        } else {
            isOperate = true;
            currentMsgbean = new MsgBean();
            ChatRoomMsgSendData data = new ChatRoomMsgSendData();
            data.setCmdType("W2");
            currentMsgbean.setContent(path);
            currentMsgbean.setIsSelf(true);
            currentMsgbean.setSendTime("" + (System.currentTimeMillis() / 1000));
            currentMsgbean.setNewsType(1);
            currentMsgbean.setUserSendId("0");
            currentMsgbean.setToutiaoType(0);
            currentMsgbean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));

            // Same five substitutions as in sendMessage, applied to the sticker value before it is
            // sent.
            String reMark = path.replaceAll("α", "δ");
            String reMark1 = reMark.replaceAll("β", "ε");
            String reMark2 = reMark1.replaceAll("\\|", "ζ");
            String reMark3 = reMark2.replaceAll("-", "η");
            String reMark4 = reMark3.replaceAll("γ", "θ");


            data.setContent(reMark4);
            data.setSendUserId((String) SharepreferencesUtils.get("user_ID", ""));
            data.setRecUserId("0");
            String uid = CommonUtils.convertStringN(System.currentTimeMillis());
            data.setUid(uid);
            currentMsgbean.setUid(uid);

            mIsTimeOut = true;
            showSocketLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsTimeOut && uid.equals(currentMsgbean.getUid())) {
                        ToastUtils.showShort("发送消息超时");
                        showSocketHideLoading();
                        mIsTimeOut = true;
                        isOperate = false;
                    }
                }
            }, 12000);

            String send = HiChatSocketManger.getInstance().send(data.toString());
            if (send == null) {
                ToastUtils.showShort("嗨聊已断开,正在重连中。。。");
                isOperate = false;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(F4HiChatEvent event) {
        // Any result first clears the pending state, so the timeout runnable for this send stays
        // silent.
        showSocketHideLoading();
        mIsTimeOut = false;
        isOperate = false;
        // "300" restores the panel text; "305" clears the throttle and resends the text still in
        // the panel as type 2 or 0; "302" and "307" toast; "310" opens the VIP dialog; "308" and
        // unknown codes do nothing.
        switch (event.getMsg()) {
            case "300":
                inputPanel.restoreText(true);
                break;
            case "302":
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "305":
                sendTime = 0;
                if (isToutiao) {
                    sendMessage(inputPanel.getEditText(), 2);
                } else {
                    sendMessage(inputPanel.getEditText(), 0);
                }
                break;
            case "308":
                break;
            case "307":
                ToastUtils.showShort("背包余额不足");
                break;
            case "310":
                showNoVip();
                break;
        }
    }

    /**
     * OK opens the VIP page; cancel only closes the dialog.
     */
    private void showNoVip() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "权限不足", "开通VIP才能发送此礼物哦", "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                ActivityUtils.startActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocketEvent.NewsBean bean) {
        try {
            MsgBean msgBean = getMsgBean(bean);
            if (ObjectUtils.isEmpty(msgBean)) {
                return;
            }
            // D1 beans only update the banner and msgToutiao; they are not added to the list.
            if ("D1".equals(bean.getSendCmd())) {
                msgToutiao = msgBean;
                relTop.setVisibility(View.VISIBLE);
                tvNickname.setText(msgBean.getUserName());
                ImageLoader.displayImg(HiChatActivity.this, msgBean.getHeadUrl(), imgHead);
                tvMessage.setText(msgBean.getContent());
                setPicLev(msgBean.getOtherTip());

            } else {
                msgBean.setSendTime(bean.getTime());
                msgBean.setUid(bean.getUid());

                msgBean.setUserSendId(bean.getSendUserId());
                msgBean.setCurrentUserId(UserManager.getInstance().getUserId());

                msgBean.setGiftCount(bean.getGiftCount());
                if (bean.getRecName() != null)
                    msgBean.setGiftRecName(bean.getRecName());
                // A non-empty gift name means the W9 lookup found the gift. Gifts with an effect
                // play the SVGA animation as well as the combo animation; others play only the
                // combo.
                if (!TextUtils.isEmpty(msgBean.getGiftName())) {
                    if (!TextUtils.isEmpty(msgBean.getGiftEffect())) {
                        svgaGiftAnimView.showAnim(msgBean);
                        // The gift count string is parsed into multi_amount for the combo; "3"
                        // gives 3.
                        msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                        giftAnimUtil.addComboData(msgBean);
                        Log.e("zs","礼物特效" + msgBean.getGiftEffect());
                    } else {
                        msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                        giftAnimUtil.addComboData(msgBean);
                    }
                } else {
                    // Plain messages are appended and notified at the new last index, then
                    // scrollOrShowNew decides between scrolling and the badge; comparing sender
                    // and current user ids marks own messages.
                    datas.add(msgBean);
                    adapter.notifyItemInserted(datas.size() - 1);
                    scrollOrShowNew(msgBean.getUserSendId().equals(msgBean.getCurrentUserId()));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a display bean from a socket bean. Any exception, e.g. a null otherTip or sendUserId,
     * makes it return null, which callers skip via ObjectUtils.isEmpty.
     */
    private MsgBean getMsgBean(SocketEvent.NewsBean bean) {
        MsgBean msgBean = new MsgBean();
        try {
            // The user name is the first comma-separated field of otherTip: "Tom,x,y" gives "Tom".
            // setPicLev later reads the icon URLs from the same string.
            String userName = bean.getOtherTip().split(",")[0];
            msgBean.setHeadUrl(CommonUtils.isNull(bean.getHeadUrl()));
            if (ObjectUtils.isNotEmpty(userName)) {
                msgBean.setUserName(userName);
            } else {
                msgBean.setUserName("");
            }
            msgBean.setOtherTip(CommonUtils.isNull(bean.getOtherTip()));
            msgBean.setHeadFrameUrl(CommonUtils.isNull(bean.getHeadFrameUrl()));
            msgBean.setHonourableUrl(CommonUtils.isNull(bean.getHonourableUrl()));
            msgBean.setIsRedName(CommonUtils.isNull(bean.getIsRedName()));
            msgBean.setCurrentUserId((String) SharepreferencesUtils.get("user_ID", ""));
            msgBean.setUserSendId(bean.getSendUserId());
            msgBean.setIsRead(false);
            msgBean.setResult(CommonUtils.isNull(bean.getResult()));

            // isSelf compares against UserManager's id, while currentUserId above comes from
            // SharepreferencesUtils.
            if (bean.getSendUserId().equals(UserManager.getInstance().getUserId())) {
                msgBean.setIsSelf(true);
            } else {
                msgBean.setIsSelf(false);
            }
            msgBean.setContent(bean.getContent());
            // Command to newsType: W1→0, W2→1, W3→3, W4→4, W5→5, W6→6, W9→7, W11→8. Other commands
            // leave newsType unset.
            if ("W1".equals(bean.getCmd())) {
                //文字信息
                msgBean.setNewsType(0);
            } else if ("W2".equals(bean.getCmd())) {
                //图片信息
                msgBean.setNewsType(1);

                //当新消息是图片时且包含图片类型
                if (!TextUtils.isEmpty(CommonUtils.isNull(bean.getResult())) && !TextUtils.isEmpty(CommonUtils.getTypeByPicUrl(msgBean.getContent()))) {
                    // Debounce: each qualifying picture resets a 2-second timer, so a burst of
                    // them leads to a single notifyData 2 s after the last one. This also runs for
                    // cached history, since initMsgData uses this method.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 2000);

                }


            }
            if ("W3".equals(bean.getCmd())) {
                msgBean.setNewsType(3);
            }
            if ("W4".equals(bean.getCmd())) {
                msgBean.setNewsType(4);
            }
            if ("W5".equals(bean.getCmd())) {
                msgBean.setNewsType(5);
            }
            if ("W6".equals(bean.getCmd())) {
                msgBean.setNewsType(6);
            }
            if ("W9".equals(bean.getCmd())) {
                msgBean.setNewsType(7);
                // Scans every locally stored gift group for a value whose numeric id, as a string,
                // equals the bean's gift id. The break only leaves the inner loop, so later groups
                // are still scanned and a later match would overwrite the fields.
                List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                for (int i = 0; i < gifts.size(); i++) {
                    Gift gift = gifts.get(i);
                    List<Gift.GiftValueBean> gift_value = gift.getGift_value();
                    for (int k = 0; k < gift_value.size(); k++) {
                        Gift.GiftValueBean giftValueBean = gift_value.get(k);
                        if (("" + giftValueBean.getId()).equals(bean.getGiftId())) {
                            msgBean.setGiftName(giftValueBean.getGift_name());
                            msgBean.setGiftPic(giftValueBean.getGift_iocn());
                            msgBean.setGiftEffect(giftValueBean.getGift_effects());
                            break;
                        }
                    }
                }
            }
            if ("W11".equals(bean.getCmd()))
                msgBean.setNewsType(8);


        } catch (Exception e) {
            return null;
        }


        return msgBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S9HiChatEvent event) {
        try {
            showSocketHideLoading();
            mIsTimeOut = false;
            isOperate = false;
            // A code with "-" carries the remaining headline count after the dash: "x-3" stores
            // "3", sets the has-count flag, and in headline mode sets the hint to "剩余头条数3". A
            // count of "0" clears the flag.
            if (event.getMsg().contains("-")) {
                String[] msg = event.getMsg().split("-");
                SPUtils.getInstance().put("top_news_count", msg[1]);
                if (!msg[1].equals("0")) {
                    SPUtils.getInstance().put("has_top_news_count", true);
                } else {
                    SPUtils.getInstance().put("has_top_news_count", false);

                }
                if (isToutiao == true) {
                    editTextMessage.setHint("剩余头条数" + msg[1]);
                } else {
                    editTextMessage.setHint("");
                }
            } else {


                if (event.getMsg().equals("300")) {
                    inputPanel.restoreText(true);


                } else if (event.getMsg().equals("302")) {
                    ToastUtils.showShort("失败时间戳不存在");
                } else if (event.getMsg().equals("305")) {
                    // Same as F4: the throttle is cleared and the panel text resent. Type 2 still
                    // goes through the fee alert if it has not been shown yet.
                    sendTime = 0;
                    if (isToutiao == true) {
                        sendMessage(inputPanel.getEditText(), 2);
                    } else {
                        sendMessage(inputPanel.getEditText(), 0);
                    }
                } else if (event.getMsg().equals("307")) {
                    // Marks headlines as available and rewrites the stored count with its own
                    // value ("0" if none), then resends as type 1 in headline mode or type 0
                    // otherwise.
                    sendTime = 0;
                    SPUtils.getInstance().put("has_top_news_count", true);
                    SPUtils.getInstance().put("top_news_count", SPUtils.getInstance().getString("top_news_count", "0"));
                    if (isToutiao == true) {
                        sendMessage(inputPanel.getEditText(), 1);
                    } else {
                        sendMessage(inputPanel.getEditText(), 0);
                    }
                } else if (event.getMsg().equals("309")) {
                    // "309" opens recharge, "310" and "313" open VIP prompts, "315" offers the
                    // exchange page; other codes do nothing.
                    CommonDialogUtils.showRechargeDialog();
                } else if (event.getMsg().equals("310")) {
                    showNoVip();
                } else if (event.getMsg().equals("313")) {
                    showOpenVipDialog("开通VIP才能发送此表情哦！");
                } else if (event.getMsg().equals("315")) {
                    showSendGiftDialog();
                }

            }

        } catch (Exception e) {

        }
    }


    /**
     * OK opens HuibaoCenterActivity; cancel only closes the dialog.
     */
    private void showSendGiftDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(HiChatActivity.this, "温馨提示",
                "此物品仅限兑换，是否兑换？", "前往兑换", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(HuibaoCenterActivity.class);
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    /**
     * Shared VIP prompt with a caller-supplied message; OK opens MyVipActivity.
     */
    private void showOpenVipDialog(String detailStr) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", detailStr, "去开通", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                ActivityUtils.startActivity(MyVipActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the SVGA animation and drops any pending notifyData message so it cannot run
        // after the views are gone.
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    /**
     * Keeps the comma fields of otherTip that start with "http", in order. Their count picks the
     * icons: 4 shows all; 3 shows sex, charm and treasure with user level hidden; 2 shows sex and
     * user level; 1 shows only sex; 0 or more than 4 hides all. An empty otherTip leaves the icons
     * unchanged.
     */
    private void setPicLev(String otherTip) {
        if (!TextUtils.isEmpty(otherTip)) {
            List<String> picLevs = new ArrayList<>();
            picLevs.clear();
            String[] split = otherTip.split(",");
            int picLength = split.length;
            for (int i = 0; i < picLength; i++) {
                String s = split[i];
                if (!TextUtils.isEmpty(s) && (s.startsWith("http") || s.startsWith("https"))) {
                    picLevs.add(s);
                }
            }

            if (picLevs.size() == 4) {
                ivUserSex.setVisibility(View.VISIBLE);
                ivUserLev.setVisibility(View.VISIBLE);
                ivCharmLev.setVisibility(View.VISIBLE);
                ivTreasureLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(0), ivUserSex);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(1), ivUserLev);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(2), ivCharmLev);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(3), ivTreasureLev);
            } else if (picLevs.size() == 3) {
                ivUserSex.setVisibility(View.VISIBLE);
                ivUserLev.setVisibility(View.GONE);
                ivCharmLev.setVisibility(View.VISIBLE);
                ivTreasureLev.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(0), ivUserSex);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(1), ivCharmLev);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(2), ivTreasureLev);
            } else if (picLevs.size() == 2) {
                ivUserSex.setVisibility(View.VISIBLE);
                ivUserLev.setVisibility(View.VISIBLE);
                ivCharmLev.setVisibility(View.GONE);
                ivTreasureLev.setVisibility(View.GONE);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(0), ivUserSex);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(1), ivUserLev);
            } else if (picLevs.size() == 1) {
                ivUserSex.setVisibility(View.VISIBLE);
                ivUserLev.setVisibility(View.GONE);
                ivCharmLev.setVisibility(View.GONE);
                ivTreasureLev.setVisibility(View.GONE);
                ImageLoader.displayImg(HiChatActivity.this, picLevs.get(0), ivUserSex);
            } else {
                ivUserSex.setVisibility(View.GONE);
                ivUserLev.setVisibility(View.GONE);
                ivCharmLev.setVisibility(View.GONE);
                ivTreasureLev.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.e("handleMessage: " + msg.what);
            notifyData();
        }
    }

    /**
     * Marks every bean as shown and redraws the whole list; the W2 debounce in getMsgBean reaches
     * it through the handler.
     */
    private void notifyData() {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                MsgBean msgBean = datas.get(i);
                msgBean.setIsShow(true);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests one user's profile. The request is bound to the activity lifecycle, responses
     * without a userid show nothing, and errors are ignored.
     */
    private void loadUserInfo(String userId) {
        Map<String, String> params = new HashMap<>(0);
        params.put("userid", userId);
        // The signature is computed before "sign" is added, so it covers a map holding only
        // userid.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("Api/piaoliupingusereditall.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<UserData>(this) {
                    @Override
                    public void onHttpSuccess(UserData data) {

                        if (ObjectUtils.isNotEmpty(data)) {
                            if (ObjectUtils.isNotEmpty(data.getUserid())) {
                                showUserDialog(data, false);
                            }
                        }
                    }

                    @Override
                    public void onHttpError(String httpCode, String code) {

                    }
                });
    }

    /**
     * 用户弹窗显示
     */
    private void showUserDialog(UserData userData, boolean isSelf) {
        // Clicks: head or frame opens the person page, tv_gift opens the gift shop for this user,
        // message opens a private chat with the user's id, name and avatar. Each one dismisses the
        // dialog.
        DialogPlus dialog = DialogUtils.getDialog(this, R.layout.layout_user_info, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.img_host_head:
                    case R.id.iv_head_frmale:
                        CommonUtils.goPersonMain(HiChatActivity.this, userData.getUserid());
                        dialog.dismiss();
                        break;
                    case R.id.tv_gift:
                        showGiftDialog(userData);
                        dialog.dismiss();
                        break;
                    case R.id.message:
                        Intent intent = new Intent(HiChatActivity.this, SingleMessageActivity.class);
                        intent.putExtra("send_user_id", userData.getUserid());
                        intent.putExtra("send_user_name", userData.getName_nike());
                        intent.putExtra("send_user_headurl", userData.getUser_pic());
                        intent.putExtra("is_live", true);
                        ActivityUtils.startActivity(intent);
                        dialog.dismiss();
                        dialog.dismiss();
                        break;
                }
            }
        });
        View holderView = dialog.getHolderView();
        ImageView imgHead = holderView.findViewById(R.id.img_host_head);
        TextView tvName = holderView.findViewById(R.id.tv_name);
        ImageView ivUserSex = holderView.findViewById(R.id.iv_user_sex);
        ImageView ivUserLev = holderView.findViewById(R.id.iv_user_lev);
        ImageView ivCharmLev = holderView.findViewById(R.id.iv_charm_lev);

        ImageView ivTreasureLev = holderView.findViewById(R.id.iv_treasure_lev);
        TextView tvId = holderView.findViewById(R.id.tv_id);
        TextView tvSign = holderView.findViewById(R.id.tv_sign);
        TextView tvMeiliCount = holderView.findViewById(R.id.tv_meili_count);
        TextView tvCaifuCount = holderView.findViewById(R.id.tv_caifu_count);
        TextView tvFansCount = holderView.findViewById(R.id.tv_fans_count);
        TextView tvMessage = holderView.findViewById(R.id.message);
        TextView tvGift = holderView.findViewById(R.id.tv_gift);
        ImageView ivLianghao = holderView.findViewById(R.id.iv_lianghao);
        ImageView ivFrmale = holderView.findViewById(R.id.iv_head_frmale);

        ImageLoader.displayImg(HiChatActivity.this, userData.getUser_pic(), imgHead);
        tvName.setText(userData.getName_nike());
        // A login id other than empty or "0" is shown with the special-number badge; otherwise the
        // plain user id is shown and the badge hidden.
        if(!TextUtils.isEmpty(userData.getUserloginid())&&!userData.getUserloginid().equals("0")){
            ivLianghao.setVisibility(View.VISIBLE);
            tvId.setText("ID号：" + userData.getUserloginid());
        }else{
            tvId.setText("ID号：" + userData.getUserid());
            ivLianghao.setVisibility(View.GONE);
        }

        tvSign.setText(userData.getUser_Signature());
        String userCharm = userData.getUser_charm();
        // Charm and treasure strings go through CommonUtils.stringToWan before display.
        String charmWan = CommonUtils.stringToWan(userCharm);
        tvMeiliCount.setText(charmWan);

        String userTreasure = userData.getUser_treasure();
        String userTreasureWan = CommonUtils.stringToWan(userTreasure);
        tvCaifuCount.setText(userTreasureWan);
        tvFansCount.setText(userData.getFans() + "");
        // Each level icon is made visible only when its URL is present; otherwise it is left as
        // the layout defines it.
        if (!TextUtils.isEmpty(userData.getUser_sex_addres())) {
            ivUserSex.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(HiChatActivity.this, userData.getUser_sex_addres(), ivUserSex);
        }
        if (!TextUtils.isEmpty(userData.getUser_vip_pic_addres())) {
            ivUserLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(HiChatActivity.this, userData.getUser_vip_pic_addres(), ivUserLev);
        }
        if (!TextUtils.isEmpty(userData.getUser_charm_lev_addres())) {
            ivCharmLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(HiChatActivity.this, userData.getUser_charm_lev_addres(), ivCharmLev);
        }
        if (!TextUtils.isEmpty(userData.getUser_treasure_lev_addres())) {
            ivTreasureLev.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(HiChatActivity.this, userData.getUser_treasure_lev_addres(), ivTreasureLev);
        }
        if (!TextUtils.isEmpty(userData.getUser_employ_frame())) {
            ImageLoader.displayImg(HiChatActivity.this, userData.getUser_employ_frame(), ivFrmale);
        }

        // For one's own profile, the message and gift buttons are hidden.
        if (isSelf) {
            tvMessage.setVisibility(View.GONE);
            tvGift.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvGift.setVisibility(View.VISIBLE);

        }
        dialog.show();
    }

    /**
     * Does nothing but toast when the network is down; otherwise opens the gift shop with the
     * recipient's avatar and nickname.
     */
    protected void showGiftDialog(UserData userData) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        final GiftShopDialog fragment = new GiftShopDialog();
        Bundle bundle = new Bundle();
        bundle.putString("head_url", userData.getUser_pic());
        bundle.putString("nick_name", userData.getName_nike());
        fragment.setArguments(bundle);
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void charge() {
                Intent intent = new Intent(HiChatActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", true);
                // CLEAR_TOP is added, so an existing recharge activity on the back stack is
                // brought forward with those above it finished.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

            @Override
            public void onShowDialog() {

            }

            @Override
            public void onGiftDisMiss() {

            }

            @Override
            public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean giftStr, String giftNum, String momentId, String sendGiftUserId, final boolean isBagshow) {
                // Only when both draw_probability_one and base_number differ from 1 is the gift
                // sent directly as a room gift command; otherwise the confession text dialog opens
                // first.
                if (giftStr.getDraw_probability_one() != 1 && giftStr.getBase_number() != 1) {
                    mIsTimeOut = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                mIsTimeOut = true;

                            }
                        }
                    }, 10000);


                    //发送礼物
                    String currentTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    String sendId = UserManager.getInstance().getUserId();
                    String recId = userData.getUserid();
                    // Prefers the gift_id string when non-empty, else the numeric id.
                    String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? (giftStr.getId() + "") : (giftStr.getGift_id() + "");
                    // giftNum must be numeric; Integer.valueOf throws NumberFormatException
                    // otherwise.
                    int amount = Integer.valueOf(giftNum);
                    // Type 4 marks a gift sent from the backpack and 1 a normal purchase; the
                    // confession path uses the same rule.
                    int type = isBagshow ? 4 : 1;

                    HiChatSocketApi.sendRoomGiftCmd(new RoomGiftSendData(sendId, recId, currentTime, giftId, amount, type));

                    if (giftStr.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                } else {
                    // momentId goes into the recUserId slot, but isOnePer is true, so the dialog
                    // sends to this profile's user id. The shop closes only when base_number is 1.
                    showEditGaobaoDialog(giftStr, giftNum, momentId, sendGiftUserId, isBagshow, true, userData.getUserid());
                    if (giftStr.getBase_number() == 1) {
                        fragment.dismiss();
                    }
                }

            }
        });

        fragment.show(getSupportFragmentManager(), null);

    }

    /**
     * Asks for confession text and sends it with the gift. isOnePer picks the explicit recuserID;
     * otherwise recUserId is used. Cancel only closes the dialog.
     */
    private void showEditGaobaoDialog(final Gift.GiftValueBean giftStr, final String giftNum, final String recUserId, final String sendGiftUserId, final boolean isBagshow, final boolean isOnePer, String recuserID) {
        final Dialog pickDialog2 = new Dialog(HiChatActivity.this, R.style.Custom_Progress2);
        pickDialog2.setContentView(R.layout.edit_gaobai_view);
        final EditText editText = pickDialog2.findViewById(R.id.etit_gaobai);
        pickDialog2.findViewById(R.id.easy_dialog_negative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog2.dismiss();
            }
        });
        pickDialog2.findViewById(R.id.easy_dialog_positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnePer) {
                    mIsTimeOut = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTimeOut) {
                                ToastUtils.showShort("发送礼物超时");
                                mIsTimeOut = true;

                            }
                        }
                    }, 10000);
                    String currentTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    AppLog.e("内容3 = " + editText.getText().toString());
                    String gaobaiStr = editText.getText().toString();
                    String sendId = UserManager.getInstance().getUserId();
                    String recId = recuserID;
                    String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? (giftStr.getId() + "") : (giftStr.getGift_id() + "");
                    HiChatSocketApi.sendGaobaiGiftCmd(gaobaiStr, sendId, recId, currentTime, giftId, giftNum, isBagshow ? 4 : 1);
                    pickDialog2.dismiss();
                } else {
                    String currentTime = CommonUtils.convertStringN(System.currentTimeMillis());
                    AppLog.e("内容2 = " + editText.getText().toString());
                    String gaobaiStr = editText.getText().toString();
                    String sendId = UserManager.getInstance().getUserId();
                    String recId = recUserId;
                    String giftId = TextUtils.isEmpty(giftStr.getGift_id()) ? (giftStr.getId() + "") : (giftStr.getGift_id() + "");
                    HiChatSocketApi.sendGaobaiGiftCmd(gaobaiStr, sendId, recId, currentTime, giftId, giftNum, isBagshow ? 4 : 1);
                    pickDialog2.dismiss();
                }
            }
        });
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Window dialogWindow = pickDialog2.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog spans the full display width; outside taps do not close it, but back does.
        lp.width = defaultDisplay.getWidth();
        pickDialog2.getWindow().setAttributes(lp);
        pickDialog2.setCanceledOnTouchOutside(false);
        pickDialog2.setCancelable(true);
        pickDialog2.show();
    }

    /**
     * Runs right after an insert, so datas.size() already includes the new message. With 50 items
     * and the last visible index 45, the gap of 5 exceeds 2 and another user's message raises the
     * badge; at index 48 the gap is 2 and the list scrolls. Own messages always scroll.
     */
    private void scrollOrShowNew(boolean isSelf) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager tempLayoutManager = (LinearLayoutManager) layoutManager;
            /*如果直接排在最后一个显示的位置如果超过两个以上，显示新消息通知*/
            int adapterCount = datas.size();
            int firstPos = tempLayoutManager.findFirstVisibleItemPosition();
            int lastPos = tempLayoutManager.findLastVisibleItemPosition();
            AppLog.d("test",
                    adapterCount + "," + firstPos + "," + lastPos);
            if (datas.size() - tempLayoutManager.findLastVisibleItemPosition() > 2 && !isSelf) {
                tvScrollLast.setVisibility(View.VISIBLE);
                // The counter stops at 99, so the badge never shows more than 99.
                if (newMsgCount < 99) {
                    newMsgCount++;
                }
                tvScrollLast.setText(newMsgCount + "条新消息");

            } else {
                tvScrollLast.setVisibility(View.GONE);
                newMsgCount = 0;
                mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @OnClick({R.id.tv_scroll_last, R.id.rel_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scroll_last:
                // Scrolls to the newest message and clears the badge and counter, as reaching the
                // bottom by hand does.
                mRecyclerView.smoothScrollToPosition(datas.size() - 1);
                tvScrollLast.setVisibility(View.GONE);
                newMsgCount = 0;
                break;
            case R.id.rel_top:
                if (msgToutiao != null) {
                    // Own headlines show the locally held user data with buttons hidden; other
                    // senders are fetched by id. Nothing happens before any headline exists.
                    if(msgToutiao.isSelf()){
                        showUserDialog(UserManager.getInstance().getUserData(), true);
                    }else{
                        loadUserInfo(msgToutiao.getUserSendId());
                    }
                }

                break;
        }
    }
}
