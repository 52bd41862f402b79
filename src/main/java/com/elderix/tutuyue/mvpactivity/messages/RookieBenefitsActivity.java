/*
 * Shows a swipeable stack of voice-actor cards fetched from the server in batches, and lets the
 * user preview a card's sound in a floating player or place an audio call to the top card.
 * initView builds the adapter over the shared datas list, wires a card-swipe touch helper whose
 * all-cleared callback fetches the next batch, and makes the first request. initListener attaches
 * the sound-preview handler to that same adapter, so it needs the adapter that initView creates.
 * soundCallPush advances the page counter by ten per request and keeps the last nonempty batch to
 * replay when the server returns nothing; it closes the screen when the first load fails or comes
 * back empty. A call targets the first card in datas and then finishes the activity.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.ShowDialogEvent;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.CallManInfo;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.mvpactivity.adapter.CallmanAdapter;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.elderix.tutuyue.widget.AVChatKit;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.cardswipelayout.CardItemTouchHelperCallback;
import com.elderix.tutuyue.widget.cardswipelayout.CardLayoutManager;
import com.elderix.tutuyue.widget.cardswipelayout.OnSwipeListener;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RookieBenefitsActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.call_close)
    ImageView callClose;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Frame animation taken from the call button's background; it is started in initView and
     * stopped in onDestroy.
     */
    AnimationDrawable mAnimationDrawable;
    CallmanAdapter adapter;
    /**
     * Backing list shared by the adapter and the swipe callback; each batch is appended here, and
     * both call paths use its element 0 as the callee.
     */
    List<CallManInfo> datas = new ArrayList<>();
    /**
     * Copy of the most recent nonempty batch, appended to datas again when a later request returns
     * empty.
     */
    List<CallManInfo> origdatas = new ArrayList<>();
    /**
     * Next page number to request; each soundCallPush uses ten consecutive pages and leaves this
     * just past them.
     */
    private int page = 1;
    /**
     * Stays true until the first nonempty batch arrives; while true, an error or empty reply
     * closes the screen instead of only showing a message.
     */
    private boolean isFirst = true;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        try {
            // Only taps on lin_voice inside a card are handled; that tap plays the card's sound
            // sample.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.lin_voice:
                            // A nonempty roomNames means the user is in a live room, so the
                            // preview is refused with a message.
                            if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                                ToastUtils.showShort("当前正在直播间");
                            } else {
                                if (ObjectUtils.isNotEmpty(datas)) {
                                    try {
                                        // Cards with no sound sample are ignored.
                                        if(TextUtils.isEmpty(datas.get(position).getSound_sy_sing())){
                                            return;
                                        }
                                        SoundBean bean = new SoundBean();
                                        bean.setUser_id(datas.get(position).getUserid());
                                        bean.setUser_name(datas.get(position).getUsername());
                                        bean.setUser_pic(datas.get(position).getSound_pic());
                                        bean.setUser_sound(datas.get(position).getSound_sy_sing());
                                        bean.setType(1);
                                        // If the floating player is already on screen it switches
                                        // to this sound rather than starting a second service.
                                        if (WindowVoiceUtil.getInstance().isShowing()) {
                                            WindowVoiceUtil.getInstance().changeMusic(bean);
                                        } else {
                                            // A true result starts the player service at once; a
                                            // false result only asks for the overlay permission,
                                            // and nothing plays for this tap.
                                            boolean needPermission = FloatWindowManager.checkPermission(RookieBenefitsActivity.this);
                                            if (needPermission) {
                                                Intent intent = new Intent(RookieBenefitsActivity.this, FloatWindowVoiceService.class);
                                                intent.putExtra("SeiyuuData", bean);
                                                // From Android 8.0 the service is started with
                                                // startForegroundService; older versions use a plain
                                                // startService.
                                                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                    RookieBenefitsActivity.this.startForegroundService(intent);
                                                } else {
                                                    RookieBenefitsActivity.this.startService(intent);
                                                }
                                            } else {
                                                FloatWindowManager.applyPermission(RookieBenefitsActivity.this, new FloatWindowManager.NotopemFloat() {
                                                    @Override
                                                    public void cancel() {
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e){


                                    }
                                }
                            }
                            break;
                    }
                }
            });
        }catch (Exception e){
        }


    }



    @Override
    protected int getLayoutId() {
        return R.layout.rookie_benefits_activity;
    }



    private CardItemTouchHelperCallback cardCallback;
    @Override
    protected void initView() {
        try {
            // Colours the status bar and pushes the title bar down by the status bar height so the
            // two do not overlap.
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_9F08BC));
            BarUtils.addMarginTopEqualStatusBarHeight(titleLayout);
            titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.color_9F08BC));
            titleLayout.setTitle("新手福利")
                    .setTitleTextColor(R.color.white)
                    .setTitleBarDividerColor(R.color.transparent)
                    .setLeftTextAndClick(R.string.empty, R.drawable.picture_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

            // The call button's background must be an AnimationDrawable; if the cast throws, the
            // catch below skips the rest of setup, including the first fetch.
            mAnimationDrawable = (AnimationDrawable) call.getBackground();
            mAnimationDrawable.start();

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter wraps datas itself, so batches appended to datas are what setNewData
            // shows.
            adapter = new CallmanAdapter(datas);
            recyclerView.setAdapter(adapter);
            // The swipe callback receives the same adapter and list, so a swipe acts on the cards
            // the adapter displays.
            cardCallback = new CardItemTouchHelperCallback<CallManInfo>(recyclerView.getAdapter(), datas);
            cardCallback.setOnSwipedListener(new OnSwipeListener<CallManInfo>() {

                @Override
                public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                    // Fades the card while it is dragged: ratio 0.5 gives alpha 0.9, and a full
                    // ratio of 1 or -1 gives 0.8.
                    viewHolder.itemView.setAlpha(1.0f - Math.abs(ratio) * 0.2f);
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, CallManInfo o, int direction) {
                    // Restores full opacity because the view holder can be reused for another
                    // card.
                    viewHolder.itemView.setAlpha(1.0f);
                }

                @Override
                public void onSwipedClear() {
                    // all cards swiped away: load the next batch
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            soundCallPush();
                        }
                    },1000);
                }

            });
            final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
            // The layout manager receives the touch helper, and the helper is attached only after
            // the layout manager is set.
            final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
            recyclerView.setLayoutManager(cardLayoutManager);
            touchHelper.attachToRecyclerView(recyclerView);
            // First fetch; its outcome decides whether isFirst is cleared or the screen closes.
            soundCallPush();
        }catch (Exception e){

        }



    }

    @OnClick({R.id.call_close, R.id.call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_close:
                // The close button throws the top card off to the left and reports it as a LEFT
                // swipe, just as a finger swipe would.
                animTo(recyclerView, false);
                break;
            case R.id.call:
                // A call needs at least one card, because the callee is datas element 0.
                if (ObjectUtils.isNotEmpty(datas)){
                    startAudioVideoCall();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A ShowDialogEvent is posted on every destroy, whether the screen closed after a call, a
        // back tap or an empty first load.
        EventBus.getDefault().post(new ShowDialogEvent());
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * Handles call-check results on the main thread: codes 200 and 205 start the call, 201 to 203
     * show a message, and 204 or any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity enity) {
        if (enity != null) {
            try {
                switch (enity.getStautsCode()) {
                    //直接拨打电话
                    case "200":
                    case "205":
                        startAudioVideoCall();
                        break;
                    case "201":
                        toast("格式错误");
                        break;
                    case "202":
                        ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                        break;
                    case "203":
                        toast("对方开起了请匆打扰");
                        break;
                    case "204":

                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void startAudioVideoCall() {
        UserData userData_2 = getUser_2();
        // Calls the top card as an audio call, passing the caller's nickname and picture, or empty
        // strings when no second user record exists.
        AVChatKit.outgoingCall(RookieBenefitsActivity.this, datas.get(0).getUserid(), datas.get(0).getUsername(),
                datas.get(0).getSound_pic(), AVChatType.AUDIO.getValue(), 1,
                userData_2 != null ? CommonUtils.isNull(userData_2.getName_nike()) : "",
                userData_2 != null ? CommonUtils.isNull(userData_2.getUser_pic()) : "",
                "0");
        // The screen closes as soon as the outgoing call has been handed off.
        finish();
    }

    /**
     * userpop	根据用户性别取 0 或 1
     * pageid	逗号分隔的十个连续页码，每次调用后顺延
     */
    private void soundCallPush() {
        // Builds pageid from ten pages: with page at 1 it produces "1,2,3,4,5,6,7,8,9,10" and
        // leaves page at 11, so the next call sends 11 to 20.
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        for (int i = 1; i <= 10; i++) {
            if (i == 10) {
                stringBuilder.append(page);
            } else {
                stringBuilder.append(page);
                stringBuilder.append(",");
            }
            page++;
        }
        // A true user_sex value sends userpop "0"; false sends "1".
        if (UserManager.getInstance().getUserData().getUser_sex()) {
            map.put("userpop", "0");
        } else {
            map.put("userpop", "1");
        }
        map.put("pageid", stringBuilder.toString());
        // The signature covers every entry put in the map so far, so any new parameter must be
        // added before this line.
        map.put("sign", CommonUtils.signObjectMd5(map));
        PPHttp.get("Api/piaoliupingsound_call/pushuserid.aspx")
                .params(map)
                .execute(new EduProgressHttpCallBack<List<CallManInfo>>(this) {


                    @Override
                    public void onHttpSuccess(List<CallManInfo> callInInfos) {
                        // A nonempty batch replaces origdatas, is appended to datas and is shown
                        // by the adapter; isFirst is cleared only here.
                        if (callInInfos != null && callInInfos.size() > 0) {
                            isFirst = false;
                            origdatas.clear();
                            origdatas.addAll(callInInfos);
                            datas.addAll(callInInfos);
                            adapter.setNewData(datas);
                        }

                    }


                    @Override
                    public void onHttpError(String enumCode, String message) {
                        // A failed first load closes the screen; later failures only show the
                        // server's message.
                        if (isFirst){
                            toast("暂无闲置声优");
                            finish();
                        }else {
                            toast(message);
                        }
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty reply after the first load appends the last batch again, so the
                        // stack does not run out of cards.
                        if (isFirst){
                            toast("暂无闲置声优");
                            finish();
                        }else {
                            if (adapter != null){
                                datas.addAll(origdatas);
                                adapter.setNewData(datas);
                            }
                        }
                    }
                });


    }

    private void animTo(final RecyclerView recyclerView, final boolean right) {
        // Returns without any effect if there is no adapter, no cards, or the top card has not
        // been laid out yet.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder == null) {
            return;
        }
        final View view = viewHolder.itemView;
        TranslateAnimation translateAnimation;
        // Moves the card its own width right (1) or left (-1) and 1.3 times its height downward
        // over 300 ms.
        translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, right ? 1f : -1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.3f);

        // fillAfter keeps the card at its end position until it is removed in onAnimationEnd.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is removed first, then the swipe callback is told of the swipe
                // direction so the same removal logic runs as for a finger swipe.
                recyclerView.removeView(view);
                notifyListener(viewHolder, right ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * Forwards to the swipe callback only if initView got far enough to create it.
     */
    private void notifyListener(final RecyclerView.ViewHolder viewHolder, final int direction) {
        if (cardCallback != null) {
            cardCallback.onSwiped(viewHolder, direction);
        }
    }
}
