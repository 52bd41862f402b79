/*
 * The room's state lives in fields that the socket handlers fill and the click handlers read.
 * micList, replaced on each A19 reply, drives the seat grid, the user's own mic button and the
 * gift receivers. roomInfo, set on each M43 reply, decides isOwner and with it the owner-only
 * menu, the seat counters and the close flow. Most changes to seats, gifts and room settings are
 * not applied on the screen directly; they lead to a fresh request (A19, A33, M43), so the screen
 * follows the server's replies. Every exit path in the handlers calls leaveRoom before finish. Two
 * nested helpers, MusicPlayer and FloatWindow, run the room music and its floats, and the
 * main-thread handler drives the hunting game's once-a-second auto attack.
 */
package com.elderix.cibao.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.elderix.cibao.live.dialog.GiftShopDialog;
import com.elderix.cibao.main.MainActivity;
import com.elderix.cibao.person.PersonCenterActivity;
import com.elderix.cibao.rank.ContributionRankActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.dialog.CommonDialogUtils;
import com.elderix.project.event.A18Event;
import com.elderix.project.event.CloseLotteryDialogEvent;
import com.elderix.project.event.LiveMessageEvent;
import com.elderix.project.event.S2Event;
import com.elderix.project.event.S70Event;
import com.elderix.project.event.S75Event;
import com.elderix.project.event.S76Event;
import com.elderix.project.event.roomchat.RoomChatA10Event;
import com.elderix.project.event.roomchat.RoomChatA19Event;
import com.elderix.project.event.roomchat.RoomChatF4Event;
import com.elderix.project.event.roomchat.RoomChatL1Event;
import com.elderix.project.event.roomchat.RoomChatM43Event;
import com.elderix.project.event.roomchat.RoomChatS4Event;
import com.elderix.project.event.roomchat.RoomChatS8Event;
import com.elderix.project.event.roomchat.RoomChatS9Event;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.module.live.ForbiddenFragment;
import com.elderix.project.module.live.RoomGiftActivity;
import com.elderix.project.module.live.UpdateRoomConfigActivity;
import com.elderix.project.widget.BloodProgressView;
import com.elderix.project.widget.MarqueeTextView;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.eventbus.Songpos;
import com.elderix.tutuyue.bean.socket.ConcernCmd;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.mvpactivity.LotteryFragment;
import com.elderix.tutuyue.mvpactivity.NewLotteryFragment;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.live.LiveBgActivity;
import com.elderix.tutuyue.mvpactivity.live.LiveEndActivity;
import com.elderix.tutuyue.mvpactivity.live.MusicListFragment;
import com.elderix.tutuyue.mvpactivity.live.SetRoomMangerFragment;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.mvpactivity.main.ChatRoomUsersActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MarqueeView;
import com.elderix.tutuyue.widget.roateimage.RotateCircleImageView;
import com.vocie.yidui.R;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The voice room screen. Started with the extras connectIp, connectPort, serviceId and
 * roomPassword, it connects the room socket (which logs in by itself on connect), joins the room
 * on a login reply of 200, and then asks for the room info (M43), the mic seats (A19), the online
 * count (A20), the top three (A34) and the charm total (A33). Every reply arrives through
 * EventBus, either as its own event class or as a SocketEvent routed to the hooks of the tutuyue
 * BaseActivity. The views are bound by BaseLiveNewActivity_ViewBinding, whose clicks all land in
 * onClickViewed.
 */
public class BaseLiveNewActivity extends BaseActivity {

    /** The playlist of the room music, shared with MusicListFragment and the lyric float. */
    public static List<Song> musicData = new ArrayList<>();

    /**
     * Tags that name the two music floats. FloatWindow sets each tag on its view, and
     * EasyFloat.hide looks a float up by it.
     */
    final String LRCFLOAT = "LRCFLOAT";
    final String MUSICFLOAT = "MUSICFLOAT";

    // ---- views bound by BaseLiveNewActivity_ViewBinding ----
    RecyclerView recycleMic;
    TextView tvRenqi;
    TextView tvScrollLast;
    CircleImageView anchorIvHeadIcon;
    TextView tvNickName;
    TextView tvUserId;
    TextView tvMeiliCount;
    RecyclerView messageListView;
    ImageView ivRoomAudioSwitch;
    RelativeLayout relroot;
    MarqueeView marqueeView;
    RelativeLayout lin_bottom;
    ImageView ivHuaTong;
    ImageView ivEmoj;
    ImageView ivNews;
    ImageView img_menu;
    CircleImageView imgMember1;
    CircleImageView imgMember2;
    CircleImageView imgMember3;
    ImageView ivMemberRight;
    ImageView img_gift;
    Button btnConcern;
    LinearLayout llHuati;
    SVGAImageView svgaBaoxiang;
    RelativeLayout rlMarqueeBg;
    MarqueeTextView tvMarquee;
    BGABanner mBGABanner;
    ImageView ivXiadan;
    /**
     * Host counter panels for seats 1 to 8, in seat order. They are shown only when isOwner holds,
     * through showSeatCounters.
     */
    RelativeLayout rlLeft1, rlLeft2, rlLeft3, rlLeft4, rlLeft5, rlLeft6, rlLeft7, rlLeft8;
    /**
     * Each is selected while its seat's counter is above 0. Their order matches ADD_IDS and
     * PLUS_IDS so one seat index reaches all three.
     */
    ImageView ivAddPlus1, ivAddPlus2, ivAddPlus3, ivAddPlus4, ivAddPlus5, ivAddPlus6, ivAddPlus7, ivAddPlus8;
    ImageView ivTurn;
    ImageView ivAutoAtk;
    BloodProgressView bloodDragon;
    TextView tvDragon;
    SVGAImageView svgaDragon;
    /**
     * Reward slots for the hunt, filled in order by the S76 handler. A slot counts as free while
     * it is not VISIBLE.
     */
    ImageView ivReward1, ivReward2, ivReward3, ivReward4;
    SVGAImageView arrowLeft1, bowLeft1, arrowLeft2, bowLeft2, arrowLeft3, bowLeft3, arrowLeft4, bowLeft4;
    SVGAImageView arrowRight1, bowRight1, arrowRight2, bowRight2, arrowRight3, bowRight3, arrowRight4, bowRight4;
    View dragonPosition9, dragonPosition10, dragonPosition11, dragonPosition12;
    ImageView ivBangdan;
    ImageView ivMingdan;
    RelativeLayout rlActive;
    TextView tvJiangchi;

    // ---- views of the two music floats, set by LrcFloatInvoker and SongFloatInvoker ----
    RotateCircleImageView ivSong;
    SeekBar sbVolume;
    ImageView ivPauseOrPlay;
    ImageView ivVolume;
    TextView tvLrc;
    TextView tvLrcNext;

    // ---- music ----
    MusicPlayer mediaplayer;
    FloatWindow lrcFloat;
    FloatWindow musicFloat;
    /**
     * Volume from 0 to 100, applied to the player at each play; 50 becomes 0.5 on both channels.
     */
    int musicVolume = 50;
    boolean firstShow = true;
    boolean needRetryPlay = false;

    // ---- hunting lucky list (HuntingLuckyCallback) ----
    List<MultiItemEntity> huntingLuckyDataList = new ArrayList<>();
    /**
     * pageNum is the lucky list's 1-based page for the next request, and isLoadMore tells whether
     * that request is a load-more. showHuntingLuckyDialog resets both, along with the list, each
     * time the dialog opens.
     */
    int pageNum = 1;
    boolean isLoadMore = false;

    // ---- room state ----
    protected String connectIp = "", connectPort = "", serviceId = "", roomPsd = "";
    /**
     * Null until the first M43 reply. Until then isOwner is false, and clicks that need the room
     * (host profile, follow) do nothing.
     */
    protected RoomListResponse roomInfo;
    /**
     * True only from a successful S8 reply until leaveRoom. It decides whether a leave frame is
     * sent.
     */
    protected boolean isJoinSuccess = false;
    /**
     * Changed only by A5 replies that name the signed-in user.
     */
    protected boolean isManager = false;
    /** The public screen is open (A38); the room's manager limit (A43). */
    protected boolean chatOpen = true;
    /**
     * Kept as text from the A43 reply and passed unchanged as the "people" argument of the manager
     * dialog.
     */
    protected String maxManagers = "10";
    /**
     * A seat's position in this list is its position in the grid and the index used by myMicIndex.
     * The list object is the one handed to micAdapter, so it is refilled in place rather than
     * replaced.
     */
    protected final List<Micinfo> micList = new ArrayList<>();
    /**
     * The backing list of messageAdapter, so additions go through addMessage, which notifies the
     * adapter of the new row.
     */
    protected final List<MsgBean> messages = new ArrayList<>();
    /**
     * Every W9 gift message received in this room session. It is never trimmed here and is copied
     * for the gift record screen.
     */
    protected final List<MsgBean> giftMessages = new ArrayList<>();
    /**
     * Holds at most three head URLs in arrival order; a fourth arrival starts a new set.
     */
    private final List<String> topThreeHeads = new ArrayList<>();
    /** Host counters of the eight seats, changed by tv_add_N / tv_plus_N. */
    protected final int[] seatCounts = new int[8];
    protected MicAdapter micAdapter;
    protected LiveMessagAdapter messageAdapter;
    private SvgaGiftAnimView svgaGiftAnimView;
    private SetRoomMangerFragment roomMangerFragment;
    private ForbiddenFragment forbiddenFragment;
    private FragmentDialog lotteryDialog;
    /**
     * Turns the auto attack on or off. autoAttackTask reads this flag on each run, so clearing it
     * ends the loop at the next run even if the callback is still queued.
     */
    private boolean autoAttack = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoAttackTask = new Runnable() {
        @Override
        public void run() {
            // Checking the flag here lets the hunt end (S70 reached 2) or a toggle stop the loop
            // without waiting for removeCallbacks.
            if (autoAttack) {
                ChatRoomSocketApi.sendS72();
                // Reposting itself turns one post into a 1-second loop. Switched on at time 0, it
                // sends S72 at about 0, 1, 2 seconds and so on.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter: all room traffic goes through the socket APIs and EventBus.
        return null;
    }

    @Override
    protected void initView() {
        // Seats fill a four-column grid in micList order.
        recycleMic.setLayoutManager(new GridLayoutManager(this, 4));
        micAdapter = new MicAdapter();
        recycleMic.setAdapter(micAdapter);
        micAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click can arrive for a row that a refresh has since removed, so the position
                // is checked against micList before use.
                if (position >= 0 && position < micList.size()) {
                    onClickMic(micList.get(position));
                }
            }
        });

        messageListView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new LiveMessagAdapter(messages, this);
        messageListView.setAdapter(messageAdapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false only at the bottom, so reaching the newest
                // message by hand hides the jump button.
                if (!recyclerView.canScrollVertically(1)) {
                    tvScrollLast.setVisibility(View.GONE);
                }
            }
        });

        // Added last to the room root, so gift animations draw over the rest of the room.
        svgaGiftAnimView = new SvgaGiftAnimView(this);
        relroot.addView(svgaGiftAnimView);

        // Host and hunting controls start hidden; the S70 handler, updateMics and showRoomInfo
        // show them when their replies arrive.
        tvScrollLast.setVisibility(View.GONE);
        btnConcern.setVisibility(View.GONE);
        ivHuaTong.setVisibility(View.GONE);
        ivAutoAtk.setVisibility(View.GONE);
        bloodDragon.setVisibility(View.GONE);
        tvDragon.setVisibility(View.GONE);
        svgaDragon.setVisibility(View.GONE);
        showSeatCounters(false);

        // The extras must be read before connectRoom, which needs the IP and port. Without extras
        // the fields stay empty and no connection is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            connectIp = bundle.getString("connectIp", "");
            connectPort = bundle.getString("connectPort", "");
            serviceId = bundle.getString("serviceId", "");
            roomPsd = bundle.getString("roomPassword", "");
            // The treasure box shows unless the caller passes isShowBaoxiang as false.
            svgaBaoxiang.setVisibility(bundle.getBoolean("isShowBaoxiang", true) ? View.VISIBLE : View.GONE);
        }
        connectRoom();
    }

    @Override
    protected void initData() {
        // musicData is static and outlives this screen, so the songs are loaded from the database
        // only while it is empty. A failed read is logged and leaves it empty, so the next screen
        // tries again.
        if (musicData.isEmpty()) {
            try {
                musicData.addAll(DbHelper.getInstance().getDaoSession().getSongDao().loadAll());
            } catch (Exception e) {
                AppLog.e("load songs: " + e.getMessage());
            }
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * Connects the room socket to the address of the extras. The socket sends its login frame on
     * connect, whose L1 reply leads to the join.
     */
    protected void connectRoom() {
        // Both IP and port are required. Otherwise nothing happens, and the screen stays unjoined
        // because no login reply will come.
        if (ObjectUtils.isNotEmpty(connectIp) && ObjectUtils.isNotEmpty(connectPort)) {
            ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
            ChatRoomSocketManger.getInstance().connect();
        }
    }

    // =============================== clicks ===============================

    public void onClickViewed(View view) {
        // Ids not matched by any case fall to the default branch, which treats them as seat
        // counter buttons.
        switch (view.getId()) {
            case R.id.tv_renqi:
            case R.id.more_member:
                startActivity(new Intent(this, ChatRoomUsersActivity.class));
                break;
            case R.id.ll_img_member:
            case R.id.iv_bangdan:
                openRank();
                break;
            case R.id.tv_scroll_last:
                scrollToLast();
                break;
            case R.id.anchor_iv_head_icon:
            case R.id.iv_xiadan:
                if (roomInfo != null) {
                    Intent intent = new Intent(this, PersonCenterActivity.class);
                    // The host profile opens with the id under the "use_id" key.
                    intent.putExtra("use_id", roomInfo.getRoom_compere());
                    startActivity(intent);
                }
                break;
            case R.id.iv_close_room_audio_switch:
                // A local toggle only: selected means the room sound is off, and nothing is sent
                // for it here.
                ivRoomAudioSwitch.setSelected(!ivRoomAudioSwitch.isSelected());
                ToastUtils.showShort(ivRoomAudioSwitch.isSelected() ? "已关闭房间声音" : "已打开房间声音");
                break;
            case R.id.img_mic:
                // Acts only when the user is seated. Selected means muted, so the flag sent is the
                // new unmuted state. For example, tapping on an open mic at seat index 2 selects
                // the button and sends sendMicVoice(2, false).
                int index = myMicIndex();
                if (index >= 0) {
                    ivHuaTong.setSelected(!ivHuaTong.isSelected());
                    ChatRoomSocketApi.sendMicVoice(index, !ivHuaTong.isSelected());
                    ToastUtils.showShort(ivHuaTong.isSelected() ? "话筒已关闭" : "话筒已打开");
                }
                break;
            case R.id.img_emoj:
            case R.id.lin_text:
                showInputDialog();
                break;
            case R.id.iv_news:
                Intent news = new Intent(this, MainActivity.class);
                news.putExtra("isFromLive", true);
                news.putExtra("isGoMessage", true);
                startActivity(news);
                break;
            case R.id.img_menu:
                showMenu();
                break;
            case R.id.img_gift:
                showGiftDialog("", "");
                break;
            case R.id.btn_concern:
                if (roomInfo != null) {
                    // The follow button is hidden as soon as the command is sent, without waiting
                    // for a reply.
                    ConcernCmd concernCmd = new ConcernCmd(UserManager.getInstance().getUserId(), roomInfo.getRoom_compere());
                    SocketApi.concern(concernCmd);
                    btnConcern.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_huati:
                showNotice();
                break;
            case R.id.btn_baoxiang_call:
            case R.id.rl_active:
                showLottery(new LotteryFragment());
                break;
            case R.id.iv_turn:
                showLottery(new NewLotteryFragment());
                break;
            case R.id.iv_auto_atk:
                // removeCallbacks runs before post, so quick repeated toggles never queue two
                // loops. Each loop therefore sends at most one S72 a second.
                autoAttack = !autoAttack;
                ivAutoAtk.setSelected(autoAttack);
                handler.removeCallbacks(autoAttackTask);
                if (autoAttack) {
                    handler.post(autoAttackTask);
                }
                break;
            case R.id.svga_dragon:
                ChatRoomSocketApi.sendS72();
                break;
            case R.id.iv_mingdan:
                showHuntingLuckyDialog();
                break;
            case R.id.iv_shuoming:
                new AlertDialog.Builder(this).setTitle("狩猎说明")
                        .setMessage("妖怪出现后点击妖怪即可攻击，开启自动攻击后每秒攻击一次；击败妖怪的用户可获得奖励。")
                        .setPositiveButton("知道了", null).show();
                break;
            case R.id.ic_gift_record:
                // A copy is posted, so RoomGiftActivity gets a snapshot while giftMessages keeps
                // growing. Posting it sticky keeps it available for a subscriber that registers
                // after startActivity.
                EventBus.getDefault().postSticky(new ArrayList<>(giftMessages));
                startActivity(new Intent(this, RoomGiftActivity.class));
                break;
            default:
                // tv_add_N raises seat N's counter by 1 and tv_plus_N lowers it by 1. The seat
                // index is the id's position in the matching array.
                int seat = seatOf(view.getId(), ADD_IDS);
                if (seat >= 0) {
                    changeSeatCount(seat, 1);
                    break;
                }
                seat = seatOf(view.getId(), PLUS_IDS);
                if (seat >= 0) {
                    changeSeatCount(seat, -1);
                }
                break;
        }
    }

    private static final int[] ADD_IDS = {R.id.tv_add_1, R.id.tv_add_2, R.id.tv_add_3, R.id.tv_add_4,
            R.id.tv_add_5, R.id.tv_add_6, R.id.tv_add_7, R.id.tv_add_8};
    private static final int[] PLUS_IDS = {R.id.tv_plus_1, R.id.tv_plus_2, R.id.tv_plus_3, R.id.tv_plus_4,
            R.id.tv_plus_5, R.id.tv_plus_6, R.id.tv_plus_7, R.id.tv_plus_8};

    /**
     * Linear search over the eight ids; returns -1 when the id is in neither array.
     */
    private static int seatOf(int id, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /** Seat counters never go below 0; the count shows on the seat's "+" control. */
    protected void changeSeatCount(int seat, int delta) {
        // The count floors at 0, so lowering 0 keeps 0. The new count shows as "+N" on the tv_add
        // view of the seat, when that view is a TextView.
        seatCounts[seat] = Math.max(0, seatCounts[seat] + delta);
        View add = findViewById(ADD_IDS[seat]);
        if (add instanceof TextView) {
            ((TextView) add).setText("+" + seatCounts[seat]);
        }
        // The array is built on each call just to reach the bound field by seat index.
        addPlusViews()[seat].setSelected(seatCounts[seat] > 0);
    }

    private ImageView[] addPlusViews() {
        return new ImageView[]{ivAddPlus1, ivAddPlus2, ivAddPlus3, ivAddPlus4, ivAddPlus5, ivAddPlus6, ivAddPlus7, ivAddPlus8};
    }

    private void showSeatCounters(boolean show) {
        // All eight panels change together; no single panel is shown or hidden.
        RelativeLayout[] lefts = {rlLeft1, rlLeft2, rlLeft3, rlLeft4, rlLeft5, rlLeft6, rlLeft7, rlLeft8};
        for (RelativeLayout left : lefts) {
            left.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected boolean isOwner() {
        // Ownership is the signed-in user's id equal to the room's room_compere. getUserId is the
        // receiver of equals, so it must not be null here.
        return roomInfo != null && UserManager.getInstance().getUserId().equals(roomInfo.getRoom_compere());
    }

    /** The owner or a manager (A5 tells a user that they became one). */
    protected boolean isStaff() {
        return isOwner() || isManager;
    }

    /** 0-based seat index of the signed-in user, or -1 when not on a mic. */
    protected int myMicIndex() {
        String me = UserManager.getInstance().getUserId();
        for (int i = 0; i < micList.size(); i++) {
            // Only seats in state "1" count, so a user id still present on a seat in another state
            // does not match.
            if ("1".equals(micList.get(i).getState()) && me.equals(micList.get(i).getUserid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A free seat is taken (the owner may lock it instead), a locked one is opened by the owner,
     * the own seat is left, and another user's seat offers a gift (and, for the owner, taking the
     * user down or muting the seat).
     */
    protected void onClickMic(Micinfo mic) {
        // weizi is the seat number from the server. upOrDownMic parses it to an int, so a
        // non-numeric value would throw NumberFormatException.
        String weizi = mic.getWeizi();
        String me = UserManager.getInstance().getUserId();
        // State "0" is handled as a free seat and "2" as a locked one; any other state is treated
        // as occupied.
        if ("0".equals(mic.getState())) {
            if (isStaff()) {
                // Choice 0 takes the seat; choice 1 locks it.
                new AlertDialog.Builder(this).setItems(new String[]{"上麦", "锁麦"}, (d, which) -> {
                    if (which == 0) {
                        ChatRoomSocketApi.upOrDownMic(Integer.parseInt(weizi));
                    } else {
                        ChatRoomSocketApi.lockMic(weizi, true);
                    }
                }).show();
            } else {
                ChatRoomSocketApi.upOrDownMic(Integer.parseInt(weizi));
            }
        } else if ("2".equals(mic.getState())) {
            if (isStaff()) {
                ChatRoomSocketApi.lockMic(weizi, false);
            } else {
                ToastUtils.showShort("该麦位已锁");
            }
        } else if (me.equals(mic.getUserid())) {
            new AlertDialog.Builder(this).setItems(new String[]{"下麦"}, (d, which) -> ChatRoomSocketApi.xiaMic()).show();
        } else if (isStaff()) {
            // Choice 0 opens the gift shop for that user, 1 takes them off the seat, 2 mutes the
            // seat and 3 unmutes it (blockMic with which == 2).
            new AlertDialog.Builder(this).setItems(new String[]{"送礼物", "抱下麦", "禁麦", "解除禁麦"}, (d, which) -> {
                if (which == 0) {
                    showGiftDialog(mic.getUserid(), mic.getUsernmae());
                } else if (which == 1) {
                    ChatRoomSocketApi.foceDownMic(weizi);
                } else {
                    ChatRoomSocketApi.blockMic(weizi, which == 2);
                }
            }).show();
        } else {
            showGiftDialog(mic.getUserid(), mic.getUsernmae());
        }
    }

    private void openRank() {
        Bundle bundle = new Bundle();
        // An empty user id is passed when the room info has not arrived yet.
        bundle.putString("roomUserId", roomInfo == null ? "" : roomInfo.getRoom_compere());
        ActivityUtils.startActivity(bundle, ContributionRankActivity.class);
    }

    private void scrollToLast() {
        if (!messages.isEmpty()) {
            messageListView.scrollToPosition(messages.size() - 1);
        }
        tvScrollLast.setVisibility(View.GONE);
    }

    private void showNotice() {
        String notice = roomInfo == null ? "" : CommonUtils.isNull(roomInfo.getRoom_notice());
        new AlertDialog.Builder(this).setTitle("房间话题")
                .setMessage(TextUtils.isEmpty(notice) ? "暂无话题" : notice)
                .setPositiveButton("知道了", null).show();
    }

    /** The room menu: music for everyone, the owner's settings, and leaving the room. */
    private void showMenu() {
        // The list is rebuilt on each open, so the owner entries follow the current isOwner and
        // chatOpen. Choices are dispatched by label, not by index, because the list length differs
        // between owner and guest.
        final List<String> items = new ArrayList<>();
        items.add("音乐");
        if (isOwner()) {
            items.add("房间设置");
            items.add("房间背景");
            items.add("管理员");
            items.add("禁言名单");
            items.add(chatOpen ? "关闭公屏" : "开启公屏");
        }
        items.add("退出房间");
        new AlertDialog.Builder(this).setItems(items.toArray(new String[0]), (d, which) -> {
            switch (items.get(which)) {
                case "音乐":
                    new MusicListFragment().show(getSupportFragmentManager(), "music");
                    break;
                case "房间设置":
                    Intent intent = new Intent(this, UpdateRoomConfigActivity.class);
                    intent.putExtra("roomInfo", roomInfo);
                    startActivity(intent);
                    break;
                case "房间背景":
                    startActivity(new Intent(this, LiveBgActivity.class));
                    break;
                case "管理员":
                    roomMangerFragment = new SetRoomMangerFragment();
                    Bundle arg = new Bundle();
                    arg.putString("roomId", serviceId);
                    arg.putString("people", maxManagers);
                    roomMangerFragment.setArguments(arg);
                    roomMangerFragment.show(getSupportFragmentManager(), "manager");
                    break;
                case "禁言名单":
                    forbiddenFragment = new ForbiddenFragment();
                    forbiddenFragment.show(getSupportFragmentManager(), "forbidden");
                    break;
                case "关闭公屏":
                case "开启公屏":
                    // Sends the opposite of the current state. chatOpen itself changes only when
                    // the A38 reply arrives in onReceiveOpenChat.
                    ChatRoomSocketApi.setOpenChat("A38", chatOpen ? 0 : 1);
                    break;
                // The default branch is "退出房间", the last item in both the owner and guest lists.
                default:
                    exitRoom();
                    break;
            }
        }).show();
    }

    private void showInputDialog() {
        final EditText editText = new EditText(this);
        editText.setHint("说点什么吧");
        new AlertDialog.Builder(this).setView(editText)
                .setPositiveButton("发送", (d, which) -> {
                    String content = editText.getText().toString();
                    // Whitespace-only input is not sent, but other text is sent untrimmed.
                    if (!TextUtils.isEmpty(content.trim())) {
                        sendMsg(content);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /** Public text: the W1 command, escaped as the room socket expects. */
    protected void sendMsg(String content) {
        ChatRoomMsgSendData data = new ChatRoomMsgSendData();
        data.setCmdType("W1");
        // replaceAll takes a regular expression, so the pipe is escaped as "\\|" while the other
        // characters match literally. The replacements run in order; for example "a|b-c" becomes
        // "aζbηc".
        String escaped = content.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ")
                .replaceAll("-", "η").replaceAll("γ", "θ");
        data.setContent(escaped);
        data.setType(0);
        data.setSendUserId(UserManager.getInstance().getUserId());
        data.setRecUserId("0");
        // The message uid comes from the current time.
        data.setUid(CommonUtils.convertStringN(System.currentTimeMillis()));
        // A null from send is treated as a failed send; the message is dropped after the toast.
        if (ChatRoomSocketManger.getInstance().send(data.toString()) == null) {
            ToastUtils.showShort("发送失败，正在重连");
        }
    }

    /**
     * The gift shop over the room's seats. An empty userId lets the shop's own seat line pick the
     * receiver; "all" sends to every seated user.
     */
    protected void showGiftDialog(String userId, String nick) {
        GiftShopDialog dialog = new GiftShopDialog();
        Bundle bundle = new Bundle();
        bundle.putString("nick_name", nick);
        bundle.putBoolean("is_live", true);
        dialog.setArguments(bundle);
        // The shop gets occupied seats only, narrowed to the given user when userId is not empty.
        // For example, with userId "42" the list holds 42's seat if it is occupied, and is empty
        // otherwise.
        List<Micinfo> seated = new ArrayList<>();
        for (Micinfo mic : micList) {
            if ("1".equals(mic.getState()) && (TextUtils.isEmpty(userId) || userId.equals(mic.getUserid()))) {
                seated.add(mic);
            }
        }
        dialog.setMicList(seated);
        dialog.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {
            @Override
            public void onGiftSendClicked(GiftShopDialog giftDialog, Gift.GiftValueBean gift, String giftnum, String touserid, String tousername, boolean isfromBag) {
                // An empty receiver means nothing was picked in the shop, so nothing is sent.
                if (TextUtils.isEmpty(touserid)) {
                    ToastUtils.showShort("请选择送礼对象");
                    return;
                }
                List<String> receivers = new ArrayList<>();
                // "all" expands at send time to every occupied seat in micList, not to the shop's
                // narrowed list. One gift frame is sent per receiver.
                if ("all".equals(touserid)) {
                    for (Micinfo mic : micList) {
                        if ("1".equals(mic.getState())) {
                            receivers.add(mic.getUserid());
                        }
                    }
                } else {
                    receivers.add(touserid);
                }
                // The gift_id string is preferred; the numeric id is used when gift_id is empty.
                String giftId = TextUtils.isEmpty(gift.getGift_id()) ? (gift.getId() + "") : gift.getGift_id();
                for (String receiver : receivers) {
                    // giftnum must be numeric, since Integer.parseInt throws otherwise. The last
                    // argument is 4 for a gift from the bag and 1 otherwise.
                    SocketApi.sendRoomGiftCmd(new RoomGiftSendData(UserManager.getInstance().getUserId(), receiver,
                            CommonUtils.convertStringN(System.currentTimeMillis()), giftId,
                            Integer.parseInt(giftnum), isfromBag ? 4 : 1));
                }
            }

            @Override
            public void charge() {
                Intent intent = new Intent(BaseLiveNewActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", true);
                startActivity(intent);
            }

            @Override
            public void onShowDialog() {
            }

            @Override
            public void onGiftDisMiss() {
            }
        });
        dialog.show(getSupportFragmentManager(), "gift");
    }

    private void showLottery(Fragment fragment) {
        // Only one lottery dialog is kept at a time; an open one is closed before the next is
        // shown.
        if (lotteryDialog != null && lotteryDialog.isAdded()) {
            lotteryDialog.dismissAllowingStateLoss();
        }
        lotteryDialog = new FragmentDialog();
        // The page is set on a field, not in the arguments. A FragmentDialog re-created by the
        // framework therefore has no content and dismisses itself in onCreateView.
        lotteryDialog.content = fragment;
        lotteryDialog.show(getSupportFragmentManager(), "lottery");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseLotteryDialogEvent event) {
        if (lotteryDialog != null && lotteryDialog.isAdded()) {
            lotteryDialog.dismissAllowingStateLoss();
        }
    }

    /** Lucky list of the hunting game, 20 per page, in the lucky-list dialog. */
    private void showHuntingLuckyDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_lucky);
        Display display = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The dialog spans the full display width and is centred.
            params.width = display.getWidth();
            window.setAttributes(params);
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final ItemListAdapter adapter = new ItemListAdapter();
        recyclerView.setAdapter(adapter);
        // Each open starts again from page 1 with an empty list.
        pageNum = 1;
        isLoadMore = false;
        huntingLuckyDataList.clear();
        // A load-more sends the request for the current pageNum with isLoadMore set, so the reply
        // can be appended rather than replace the list.
        adapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            requestHuntingLucky(adapter);
        }, recyclerView);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        requestHuntingLucky(adapter);
        dialog.show();
    }

    private void requestHuntingLucky(ItemListAdapter adapter) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("numPerPage", "20");
        // The sign is computed over pageNum and numPerPage before it is added, so it does not
        // cover itself.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingHuntingLuckyList.aspx").params(map).execute(new HuntingLuckyCallback(this, adapter));
    }

    // =============================== leaving ===============================

    @Override
    public void onBackPressed() {
        // Back goes through the confirmation in exitRoom instead of closing the screen at once.
        exitRoom();
    }

    protected void exitRoom() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", isOwner() ? "确定关闭房间吗？" : "确定退出房间吗？",
                "确定", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // Ownership is read before leaving. When it is true, roomInfo is non-null,
                        // and its fields fill the end screen.
                        boolean owner = isOwner();
                        leaveRoom();
                        if (owner) {
                            Bundle bundle = new Bundle();
                            bundle.putString("roomId", roomInfo.getRoom_id());
                            bundle.putString("headUrl", roomInfo.getSend_user_pic());
                            bundle.putString("nick", roomInfo.getSend_name_nike());
                            bundle.putLong("createTime", roomInfo.getRoot_time());
                            ActivityUtils.startActivity(bundle, LiveEndActivity.class);
                        }
                        finish();
                    }
                }).show();
    }

    /** Sends the leave frame, drops the socket and forgets the room. */
    protected void leaveRoom() {
        // The leave frame is sent only after a successful join. The disconnect and cleanup below
        // run in every case.
        if (isJoinSuccess) {
            ChatRoomSocketApi.leaveRoom();
        }
        isJoinSuccess = false;
        ChatRoomSocketManger.getInstance().disconnect();
        // Clears the room name entries added on join and on room info, and stops the music.
        AppContants.roomNames.clear();
        stopMusic();
    }

    @Override
    protected void onDestroy() {
        // Drops the auto-attack loop and every other pending post, so nothing runs on the handler
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
        }
        // The player is released and nulled; the floats are left to the activity's views.
        if (mediaplayer != null) {
            mediaplayer.destroyMediaPlayer();
            mediaplayer = null;
        }
        super.onDestroy();
    }

    // =============================== login and join ===============================

    /**
     * The room socket's login reply. 200 joins the room; 207, 208 and 214 reconnect; 213 means a
     * second login elsewhere and closes; 211 is ignored; any other code closes with a notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatL1Event event) {
        // The code arrives as text, and each case compares it as a string.
        String code = event.getCode();
        if ("200".equals(code)) {
            if (ObjectUtils.isNotEmpty(serviceId)) {
                ChatRoomSocketApi.joinScokRoom(serviceId, roomPsd);
            }
        } else if ("207".equals(code) || "208".equals(code) || "214".equals(code)) {
            // Disconnects, then connects again; the socket logs in again on connect, which brings
            // a new L1 reply.
            ChatRoomSocketManger.getInstance().disconnect();
            connectRoom();
        } else if ("213".equals(code)) {
            ToastUtils.showShort("重复登录");
            leaveRoom();
            finish();
        } else if (!"211".equals(code)) {
            ToastUtils.showShort("登录房间失败");
            leaveRoom();
            finish();
        }
    }

    /** The join reply: 200 (possibly followed by "-" fields) enters the room; "code-message" refuses it with the message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatS8Event event) {
        String msg = CommonUtils.isNull(event.getMsg());
        // Only the first "-" field counts, so both "200" and "200-…" join. An empty message splits
        // to a single empty field and is refused.
        if (msg.split("-")[0].equals("200")) {
            isJoinSuccess = true;
            // Until M43 gives a room_sdk_id, serviceId is stored as its own name.
            AppContants.roomNames.put(serviceId, serviceId);
            ChatRoomSocketApi.getSingleRoomInfo();
            ChatRoomSocketApi.getMicDeitail();
            ChatRoomSocketApi.getLiveCount();
            ChatRoomSocketApi.getThreeRank();
            ChatRoomSocketApi.getMeili();
            // The A43 reply fills maxManagers.
            ChatRoomSocketApi.getMaxManagePeople();
        } else {
            // The split is limited to two parts, so a message that contains dashes stays whole.
            // For example, "301-a-b" shows "a-b".
            ToastUtils.showShort(msg.contains("-") ? msg.split("-", 2)[1] : "加入房间失败");
            leaveRoom();
            finish();
        }
    }

    /** Room info (M43): a RoomListResponse as JSON, or a one-element JSON list of it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatM43Event event) {
        try {
            String json = event.getMsg().trim();
            RoomListResponse info;
            // A reply starting with "[" is read as a list and only its first element is used; an
            // empty list changes nothing.
            if (json.startsWith("[")) {
                List<RoomListResponse> list = new Gson().fromJson(json, new TypeToken<List<RoomListResponse>>() {
                }.getType());
                info = list.isEmpty() ? null : list.get(0);
            } else {
                info = new Gson().fromJson(json, RoomListResponse.class);
            }
            if (info != null) {
                showRoomInfo(info);
            }
        } catch (Exception e) {
            AppLog.e("room info: " + e.getMessage());
        }
    }

    protected void showRoomInfo(RoomListResponse info) {
        roomInfo = info;
        // Also published in AppContants for other screens.
        AppContants.mRoomListResponse = info;
        // A non-empty room_sdk_id replaces every room name entry with serviceId mapped to it.
        if (ObjectUtils.isNotEmpty(info.getRoom_sdk_id())) {
            AppContants.roomNames.clear();
            AppContants.roomNames.put(serviceId, info.getRoom_sdk_id());
        }
        tvNickName.setText(CommonUtils.isNull(info.getRoom_name()));
        // The login id is preferred; the room id is shown when it is empty.
        tvUserId.setText("ID:" + (ObjectUtils.isNotEmpty(info.getUserloginid()) ? info.getUserloginid() : CommonUtils.isNull(info.getRoom_id())));
        ImageLoader.displayImg(this, info.getSend_user_pic(), anchorIvHeadIcon);
        String notice = CommonUtils.isNull(info.getRoom_notice());
        tvMarquee.setText(notice);
        rlMarqueeBg.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
        // The follow button is shown to everyone except the owner.
        btnConcern.setVisibility(isOwner() ? View.GONE : View.VISIBLE);
        // Only the owner sees the seat counters.
        showSeatCounters(isOwner());
        if (ObjectUtils.isNotEmpty(info.getRoom_bg_pic())) {
            showBackground(info.getRoom_bg_pic());
        }
    }

    private void showBackground(String url) {
        // Loaded asynchronously with Glide tied to this activity. relroot is checked before use
        // when the image arrives.
        Glide.with(this).asDrawable().load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (relroot != null) {
                    relroot.setBackground(resource);
                }
            }
        });
    }

    // =============================== mics ===============================

    /** Mic details (A19): the JSON list of seats fills the mic grid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatA19Event event) {
        // Replies of six characters or fewer are dropped without parsing.
        String msg = event.getMsg() == null ? "" : event.getMsg().toString();
        if (msg.length() <= 6) {
            return;
        }
        try {
            List<Micinfo> list = new Gson().fromJson(msg, new TypeToken<List<Micinfo>>() {
            }.getType());
            updateMics(list);
        } catch (Exception e) {
            AppLog.e("mic list: " + e.getMessage());
        }
    }

    protected void updateMics(List<Micinfo> list) {
        // Refilling in place keeps micList the same object that micAdapter and the click handlers
        // use.
        micList.clear();
        micList.addAll(list);
        micAdapter.setNewData(micList);
        int index = myMicIndex();
        ivHuaTong.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        if (index >= 0) {
            // Macsound "1" means the mic is open, which shows as unselected; this matches the
            // img_mic toggle.
            ivHuaTong.setSelected(!"1".equals(micList.get(index).getMacsound()));
        }
    }

    /** A seat changed (A10): ask for the seats again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatA10Event event) {
        // A seat change is not applied locally; the full seat list is requested again.
        ChatRoomSocketApi.getMicDeitail();
    }

    /**
     * The mic replies below carry no seat data used here; each asks for the full seat list again
     * so the grid matches the server.
     */
    @Override
    public void recMicResponce(SocketEvent mSocketEvent) {
        ChatRoomSocketApi.getMicDeitail();
    }

    @Override
    public void onForceMicResponce(SocketEvent mSocketEvent) {
        ChatRoomSocketApi.getMicDeitail();
    }

    @Override
    public void onLockMicResponce(SocketEvent mSocketEvent) {
        ChatRoomSocketApi.getMicDeitail();
    }

    @Override
    public void onRecLockMic(SocketEvent mSocketEvent) {
        ChatRoomSocketApi.getMicDeitail();
    }

    @Override
    public void onBlockMicResponce(SocketEvent mSocketEvent) {
        ChatRoomSocketApi.getMicDeitail();
    }

    @Override
    public void onRecBlockMic(SocketEvent mSocketEvent) {
        ChatRoomSocketApi.getMicDeitail();
    }

    @Override
    public void receviceMicVoice(SocketEvent mSocketEvent) {
        ChatRoomSocketApi.getMicDeitail();
    }

    // =============================== members, rank, charm ===============================

    /** A user entered (S4): a notice in the list and a fresh online count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatS4Event event) {
        // News type 16 is the entry notice in the message list; its send time is in whole seconds.
        MsgBean msgBean = new MsgBean();
        msgBean.setNewsType(16);
        msgBean.setContent(CommonUtils.isNull(event.getNick()) + "进入了房间");
        msgBean.setUserName(CommonUtils.isNull(event.getNick()));
        msgBean.setSendTime(System.currentTimeMillis() / 1000 + "");
        addMessage(msgBean);
        ChatRoomSocketApi.getLiveCount();
    }

    /** The online count (A20). */
    @Override
    public void onRecLiveCount(SocketEvent mSocketEvent) {
        String msg = CommonUtils.isNull(mSocketEvent.getMsg());
        // Only the first "-" field is shown.
        tvRenqi.setText(msg.split("-")[0]);
    }

    /** The room's charm total (A33). */
    @Override
    public void onRecMeili(SocketEvent mSocketEvent) {
        tvMeiliCount.setText(CommonUtils.isNull(mSocketEvent.getMsg()).split("-")[0]);
    }

    /** One of the room's top three (A34), in order; their heads show beside the member count. */
    @Override
    public void onReceiveThreeRank(SocketEvent mSocketEvent) {
        if (mSocketEvent.getNewsBean() == null) {
            return;
        }
        // A fourth head starts a new set. For example, after A, B and C, D clears the list and
        // shows alone in the first slot, and the other two are hidden.
        if (topThreeHeads.size() >= 3) {
            topThreeHeads.clear();
        }
        topThreeHeads.add(CommonUtils.isNull(mSocketEvent.getNewsBean().getHeadUrl()));
        CircleImageView[] heads = {imgMember1, imgMember2, imgMember3};
        for (int i = 0; i < heads.length; i++) {
            if (i < topThreeHeads.size()) {
                heads[i].setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this, topThreeHeads.get(i), heads[i]);
            } else {
                heads[i].setVisibility(View.GONE);
            }
        }
    }

    /** Member rows (S6) reach the add-manager list of the manager dialog. */
    @Override
    protected void recChatRoomList(SocketEvent mSocketEvent) {
        // Forwarded only while the manager dialog is attached; otherwise the reply is dropped.
        if (roomMangerFragment != null && roomMangerFragment.isAdded()) {
            roomMangerFragment.recChatRoomList(mSocketEvent);
        }
    }

    @Override
    public void onRecRoomMangerList(SocketEvent mSocketEvent) {
        if (roomMangerFragment != null && roomMangerFragment.isAdded()) {
            roomMangerFragment.onRecRoomMangerList(mSocketEvent);
        }
    }

    @Override
    public void onDelRoomMangerResponce(SocketEvent mSocketEvent) {
        if (roomMangerFragment != null && roomMangerFragment.isAdded()) {
            roomMangerFragment.onDelRoomMangerResponce(mSocketEvent);
        }
    }

    @Override
    public void receviceMaxManagePeople(SocketEvent mSocketEvent) {
        // Read later as the "people" argument of the manager dialog.
        maxManagers = CommonUtils.isNull(mSocketEvent.getMsg());
    }

    /** A5 "userId-1/0": the user became a manager, or stopped being one. */
    @Override
    public void onRecRoomMangeChange(SocketEvent mSocketEvent) {
        // The status is "userId-1" or "userId-0". For example, "1001-1" makes user 1001 a manager,
        // and replies about other users are ignored.
        String[] change = CommonUtils.isNull(mSocketEvent.getStatusCode()).split("-");
        if (change.length > 1 && change[0].equals(UserManager.getInstance().getUserId())) {
            isManager = "1".equals(change[1]);
            ToastUtils.showShort(isManager ? "您已成为管理员" : "您已不是管理员");
        }
    }

    /** The public screen opened or closed (A38 "1"/"0"). */
    @Override
    public void onReceiveOpenChat(SocketEvent mSocketEvent) {
        String code = CommonUtils.isNull(mSocketEvent.getStatusCode());
        if ("0".equals(code) || "1".equals(code)) {
            // Any other code leaves chatOpen as it was.
            chatOpen = "1".equals(code);
            ToastUtils.showShort(chatOpen ? "公屏已开启" : "公屏已关闭");
        }
    }

    /**
     * A member picked in ChatRoomUsersActivity: their card, leading to their profile and, for the
     * owner or a manager, muting them or putting them out of the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomUser user) {
        final List<String> items = new ArrayList<>();
        items.add("查看资料");
        // Staff also get mute and kick.
        if (isStaff()) {
            items.add("禁言");
            items.add("踢出房间");
        }
        new AlertDialog.Builder(this).setTitle(CommonUtils.isNull(user.getNickName()))
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    switch (items.get(which)) {
                        case "查看资料":
                            Intent intent = new Intent(this, PersonCenterActivity.class);
                            intent.putExtra("use_id", user.getUserId());
                            startActivity(intent);
                            break;
                        case "禁言":
                            ChatRoomSocketApi.Jinyan(user.getUserId());
                            break;
                        // The default branch is "踢出房间", reachable only for staff.
                        default:
                            ChatRoomSocketApi.tiExitRoom(user.getUserId());
                            break;
                    }
                }).show();
    }

    /** Muted users (A18) reach the muted-list dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(A18Event event) {
        if (forbiddenFragment != null && forbiddenFragment.isAdded()) {
            forbiddenFragment.recForbiddenRoomList(event.getSocketEvent());
        }
    }

    /** Muted (A13): only the muted user is told. */
    @Override
    public void onRecJinya(SocketEvent mSocketEvent) {
        // The first "-" field is compared with the signed-in user's id.
        if (CommonUtils.isNull(mSocketEvent.getMsg()).split("-")[0].equals(UserManager.getInstance().getUserId())) {
            ToastUtils.showShort("您已被禁言");
        }
    }

    /** Kicked out (A15): the kicked user leaves. */
    @Override
    public void onRecTiExitRoom(SocketEvent mSocketEvent) {
        if (CommonUtils.isNull(mSocketEvent.getMsg()).split("-")[0].equals(UserManager.getInstance().getUserId())) {
            ToastUtils.showShort("您已被踢出房间");
            leaveRoom();
            finish();
        }
    }

    /** Put out of the room (M52): its notice is shown and the user leaves. */
    @Override
    public void receviceZhuboNotice(SocketEvent mSocketEvent) {
        // Unlike A15, this leaves the room without checking which user the notice names.
        ToastUtils.showShort(TextUtils.isEmpty(mSocketEvent.getMsg()) ? "您已被踢出房间" : mSocketEvent.getMsg());
        leaveRoom();
        finish();
    }

    /** The room was dissolved (S3). */
    @Override
    protected void recRoomJiesanRsponse(SocketEvent mSocketEvent) {
        ToastUtils.showShort("房间已关闭");
        leaveRoom();
        finish();
    }

    /** Live forbidden (M69). */
    @Override
    public void receviceForbidLive(SocketEvent mSocketEvent) {
        ToastUtils.showShort(TextUtils.isEmpty(mSocketEvent.getMsg()) ? "房间已被禁播" : mSocketEvent.getMsg());
        leaveRoom();
        finish();
    }

    /** The room settings changed (M68): read the room info again. */
    @Override
    public void receviceUpdateRoomConfig(SocketEvent mSocketEvent) {
        ChatRoomSocketApi.getSingleRoomInfo();
    }

    /** A new background (A17). */
    @Override
    public void recSetLiveBg(SocketEvent mSocketEvent) {
        // Only values starting with "http" are taken as a background URL.
        if (ObjectUtils.isNotEmpty(mSocketEvent.getMsg()) && mSocketEvent.getMsg().startsWith("http")) {
            showBackground(mSocketEvent.getMsg());
        }
    }

    // =============================== messages ===============================

    /** Text, picture and gift messages (S5/D1). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveMessageEvent event) {
        // A malformed message is logged and skipped, so one bad frame does not break later ones.
        try {
            dealMsg(event.getSocketEvent());
        } catch (Exception e) {
            AppLog.e("room message: " + e.getMessage());
        }
    }

    protected void dealMsg(SocketEvent event) {
        SocketEvent.NewsBean news = event.getNewsBean();
        // userName is "sender-receiver". For example, "101-202" gives sender 101 and receiver 202,
        // while a value with no dash gives an empty receiver.
        String[] users = CommonUtils.isNull(event.getUserName()).split("-");
        MsgBean msgBean = new MsgBean();
        msgBean.setListShowTime(System.currentTimeMillis());
        msgBean.setUserSendId(users[0]);
        msgBean.setCurrentUserId(users.length > 1 ? users[1] : "");
        // The display name is the first comma field of otherTip.
        msgBean.setUserName(CommonUtils.isNull(news.getOtherTip()).split(",")[0]);
        msgBean.setOtherTip(CommonUtils.isNull(news.getOtherTip()));
        msgBean.setHeadUrl(CommonUtils.isNull(news.getHeadUrl()));
        msgBean.setHeadFrameUrl(CommonUtils.isNull(news.getHeadFrameUrl()));
        msgBean.setHonourableUrl(CommonUtils.isNull(news.getHonourableUrl()));
        msgBean.setIsRedName(CommonUtils.isNull(news.getIsRedName()));
        msgBean.setIsRead(false);
        msgBean.setIsSelf(UserManager.getInstance().getUserId().equals(users[0]));
        msgBean.setContent(news.getContent());
        msgBean.setSendTime(news.getTime());
        msgBean.setUid(news.getUid());
        msgBean.setGiftCount(news.getGiftCount());
        msgBean.setCountGiftShow(news.getGiftCount());
        msgBean.setGiftRecName(CommonUtils.isNull(news.getRecName()));
        // W9 is a gift (type 7) and W2 is type 1; any other command is plain text (type 0).
        if ("W9".equals(news.getCmd())) {
            msgBean.setNewsType(7);
            // Every gift group is scanned for the value whose id matches. If several match, the
            // last one sets the name, picture and effect.
            for (Gift gift : DbHelper.getInstance().getDaoSession().getGiftDao().loadAll()) {
                for (Gift.GiftValueBean value : gift.getGift_value()) {
                    if ((value.getId() + "").equals(news.getGiftId())) {
                        msgBean.setGiftName(value.getGift_name());
                        msgBean.setGiftPic(value.getGift_iocn());
                        msgBean.setGiftEffect(value.getGift_effects());
                        msgBean.setPlayType(value.getDraw_multiple_two());
                    }
                }
            }
            // Each gift is kept for the gift record, animated only when it has an effect, and
            // followed by fresh seat and charm requests.
            giftMessages.add(msgBean);
            if (!TextUtils.isEmpty(msgBean.getGiftEffect())) {
                svgaGiftAnimView.showAnim(msgBean);
            }
            ChatRoomSocketApi.getMicDeitail();
            ChatRoomSocketApi.getMeili();
        } else if ("W2".equals(news.getCmd())) {
            msgBean.setNewsType(1);
        } else {
            msgBean.setNewsType(0);
        }
        addMessage(msgBean);
    }

    /**
     * Appends to the message list. It follows the newest message unless the user scrolled up, in
     * which case tv_scroll_last offers the jump.
     */
    protected void addMessage(MsgBean msgBean) {
        // The bottom check runs before the insert, because after it the list could scroll further.
        boolean atBottom = !messageListView.canScrollVertically(1);
        messages.add(msgBean);
        messageAdapter.notifyItemInserted(messages.size() - 1);
        if (atBottom) {
            messageListView.scrollToPosition(messages.size() - 1);
        } else {
            tvScrollLast.setVisibility(View.VISIBLE);
        }
    }

    /** The result of a text send (S9). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatS9Event event) {
        String msg = CommonUtils.isNull(event.getMsg());
        // Only these codes get a toast; any other reply is ignored.
        switch (msg) {
            case "311":
                ToastUtils.showShort("您被禁言了！");
                break;
            case "312":
                ToastUtils.showShort("公屏已关闭，无法发言！");
                break;
            case "309":
                ToastUtils.showShort("余额不足");
                break;
            default:
                break;
        }
    }

    /** The result of a gift from the bag (F4). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatF4Event event) {
        if ("307".equals(event.getMsg())) {
            ToastUtils.showShort("背包余额不足");
        }
    }

    /** The result of a gift (S2). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S2Event event) {
        String msg = CommonUtils.isNull(event.getMsg());
        if ("307".equals(msg)) {
            CommonDialogUtils.showRechargeDialog();
        } else if ("308".equals(msg) || "311".equals(msg)) {
            ToastUtils.showShort("礼物信息错误");
        }
    }

    // =============================== hunting game ===============================

    /** The monster appears or moves (S70); reached 2 ends it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S70Event event) {
        if (event == null) {
            return;
        }
        // reached 2 hides the monster and its controls and ends any running auto attack; any other
        // value shows it with its name and blood.
        boolean show = event.getReached() != 2;
        svgaDragon.setVisibility(show ? View.VISIBLE : View.GONE);
        bloodDragon.setVisibility(show ? View.VISIBLE : View.GONE);
        tvDragon.setVisibility(show ? View.VISIBLE : View.GONE);
        ivAutoAtk.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            tvDragon.setText(CommonUtils.isNull(event.getName()));
            bloodDragon.setMaxCount(event.getBlood());
            bloodDragon.setCurrentCount(event.getNow_blood());
        } else {
            autoAttack = false;
            ivAutoAtk.setSelected(false);
            handler.removeCallbacks(autoAttackTask);
        }
    }

    /** An attack hit the monster (S75). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S75Event event) {
        if (event != null) {
            bloodDragon.setCurrentCount(event.getMon_now_blood());
        }
    }

    /** A reward of the hunt (S76) shows in the next free reward slot. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S76Event event) {
        if (event == null) {
            return;
        }
        ImageView[] rewards = {ivReward1, ivReward2, ivReward3, ivReward4};
        // The reward goes into the first slot that is not VISIBLE. When all four are visible, it
        // is not shown.
        for (ImageView reward : rewards) {
            if (reward.getVisibility() != View.VISIBLE) {
                reward.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(this, event.getGift_pic(), reward);
                return;
            }
        }
    }

    // =============================== music ===============================

    /** A song picked in MusicListFragment. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Songpos event) {
        // The position comes from MusicListFragment and indexes musicData.
        needRetryPlay = true;
        playNextMusic(event.getPos());
    }

    /**
     * Plays song position of the playlist: it alone is marked playing, its name and singer show
     * in the lyric float, and the floats are created on first use.
     */
    void playNextMusic(int position) {
        // Positions outside the playlist are ignored.
        if (position < 0 || position >= musicData.size()) {
            return;
        }
        // Exactly one song is marked as playing, even when playback then fails.
        for (int i = 0; i < musicData.size(); i++) {
            musicData.get(i).setPlay(i == position);
        }
        Song song = musicData.get(position);
        if (mediaplayer == null) {
            mediaplayer = new MusicPlayer();
        }
        mediaplayer.setVolume(musicVolume);
        // On completion the next song plays, wrapping at the end. With five songs, index 4 is
        // followed by (4 + 1) % 5 = 0.
        boolean started = mediaplayer.play(song.getPath(), () -> {
            if (musicData.size() > 0) {
                playNextMusic((position + 1) % musicData.size());
            }
        });
        // A failed start only toasts; the floats still appear and the song stays marked.
        if (!started) {
            ToastUtils.showShort("歌曲无法播放");
        }
        showMusicFloats(song);
        // tvLrc stays null until LrcFloatInvoker sets it when the lyric float is first shown.
        if (tvLrc != null) {
            tvLrc.setText(CommonUtils.isNull(song.getSong()));
            tvLrcNext.setText(CommonUtils.isNull(song.getSinger()));
        }
        if (ivPauseOrPlay != null) {
            ivPauseOrPlay.setSelected(started);
        }
    }

    void playOrPauseMusic() {
        // With no player, the song marked as playing starts again, or else the first song. An
        // empty playlist makes playNextMusic return at once.
        if (mediaplayer == null) {
            for (int i = 0; i < musicData.size(); i++) {
                if (musicData.get(i).isPlay()) {
                    playNextMusic(i);
                    return;
                }
            }
            playNextMusic(0);
            return;
        }
        // Toggles between pause and resume, then shows the resulting state on the button.
        if (mediaplayer.isPlaying()) {
            mediaplayer.pause();
        } else {
            mediaplayer.resume();
        }
        if (ivPauseOrPlay != null) {
            ivPauseOrPlay.setSelected(mediaplayer.isPlaying());
        }
    }

    private void showMusicFloats(Song song) {
        // Each float is created only once. The song float is shown and hidden at once, so it
        // exists for later EasyFloat calls without being visible.
        if (lrcFloat == null) {
            lrcFloat = new FloatWindow(this, LRCFLOAT, R.layout.layout_float_lrc, new LrcFloatInvoker(this));
            lrcFloat.setGravity(Gravity.TOP, 0, 300).show();
        }
        if (musicFloat == null) {
            musicFloat = new FloatWindow(this, MUSICFLOAT, R.layout.layout_float_song, new SongFloatInvoker(this, song));
            musicFloat.setGravity(Gravity.TOP | Gravity.END, 0, 300).show();
            EasyFloat.hide(this, MUSICFLOAT);
        }
    }

    private void stopMusic() {
        if (mediaplayer != null) {
            // Stops and releases the player but keeps the MusicPlayer object; every song is
            // unmarked.
            mediaplayer.stop();
        }
        for (Song song : musicData) {
            song.setPlay(false);
        }
    }

    /** The room music player: one song at a time at a 0-100 volume. */
    static class MusicPlayer {
        private MediaPlayer player;
        private int volume = 50;

        boolean play(String path, Runnable onCompletion) {
            // Any previous song is stopped and released first, so one MediaPlayer exists at a
            // time.
            stop();
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            try {
                player = new MediaPlayer();
                player.setDataSource(path);
                player.setOnCompletionListener(mp -> onCompletion.run());
                // prepare is synchronous, so start can follow directly. The stored volume is
                // applied to the new player before it starts.
                player.prepare();
                setVolume(volume);
                player.start();
                return true;
            } catch (Exception e) {
                AppLog.e("music: " + e.getMessage());
                // On failure the half-built player is released, and the caller receives false.
                destroyMediaPlayer();
                return false;
            }
        }

        boolean isPlaying() {
            // isPlaying throws IllegalStateException in some player states; that case is reported
            // as not playing.
            try {
                return player != null && player.isPlaying();
            } catch (IllegalStateException e) {
                return false;
            }
        }

        void pause() {
            if (isPlaying()) {
                player.pause();
            }
        }

        void resume() {
            // Resumes only when a player exists and is not playing.
            if (player != null && !isPlaying()) {
                player.start();
            }
        }

        void stop() {
            if (player != null) {
                try {
                    // stop can throw in some states; that is ignored, and the player is released
                    // either way.
                    player.stop();
                } catch (IllegalStateException ignored) {
                }
                destroyMediaPlayer();
            }
        }

        void destroyMediaPlayer() {
            if (player != null) {
                // Nulling after release makes later calls find no player.
                player.release();
                player = null;
            }
        }

        void setVolume(int volume) {
            this.volume = volume;
            if (player != null) {
                // The 0–100 value is scaled to the 0–1 range on both channels; 50 becomes 0.5f.
                player.setVolume(volume / 100f, volume / 100f);
            }
        }

        int getVolume() {
            return volume;
        }
    }

    /**
     * A float over the room: the layout is inflated once, handed to its invoker, tagged with its
     * name (so EasyFloat.show/hide/getFloatView find it) and laid over the content frame.
     */
    static class FloatWindow {
        private final Activity activity;
        private final String tag;
        private final int layoutId;
        private final OnInvokeView invokeView;
        private View view;
        /**
         * Gravity and offsets used for the layout params; x and y become the left and top margins.
         */
        private int gravity = Gravity.TOP, x, y;

        FloatWindow(Activity activity, String tag, int layoutId, OnInvokeView invokeView) {
            this.activity = activity;
            this.tag = tag;
            this.layoutId = layoutId;
            this.invokeView = invokeView;
        }

        FloatWindow setGravity(int gravity, int x, int y) {
            this.gravity = gravity;
            this.x = x;
            this.y = y;
            // When the float already exists, the new position applies at once.
            if (view != null) {
                view.setLayoutParams(params());
            }
            return this;
        }

        void show() {
            // The layout is inflated and attached only on the first show; later calls just make it
            // visible.
            if (view == null) {
                FrameLayout content = activity.findViewById(android.R.id.content);
                view = LayoutInflater.from(activity).inflate(layoutId, content, false);
                // The tag is what lets the float be found by its name.
                view.setTag(tag);
                content.addView(view, params());
                // The invoker runs after the view is attached, so it can look up and keep the
                // float's child views.
                invokeView.invoke(view);
            }
            view.setVisibility(View.VISIBLE);
        }

        private FrameLayout.LayoutParams params() {
            // Wrap-content size at the given gravity, with x and y as left and top margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            params.leftMargin = x;
            params.topMargin = y;
            return params;
        }
    }

    /** Holds a lottery page (LotteryFragment, NewLotteryFragment) at the bottom of the room. */
    public static class FragmentDialog extends DialogFragment {
        Fragment content;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            // The frame needs an id to serve as the container of the child fragment transaction.
            frame.setId(View.generateViewId());
            if (content != null) {
                getChildFragmentManager().beginTransaction().add(frame.getId(), content).commitAllowingStateLoss();
            } else {
                // With no content, which is the case after the framework re-creates this dialog,
                // it closes itself.
                dismissAllowingStateLoss();
            }
            return frame;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window != null) {
                // Full width at the bottom, set in onStart once the dialog window exists.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
