/*
 * Shows a swipeable deck of user cards loaded page by page from one server endpoint. A swipe or a
 * like/dislike button click removes the top card, stops any playing voice and, unless the
 * direction is SWIPED_LEFT, sends a like over the socket. getEncounterData fills the visible list
 * datas directly, while getEncounterData2 prefetches into orgdatas, and onSwipedClear moves that
 * prefetch into the deck. Both fetches share pageId, which advances after each non-empty page and
 * restarts at 1 once the server returns an empty page after earlier data. Tapping a card opens
 * that user's profile, and tapping its voice area plays the user's sound in a floating window.
 */
package com.elderix.project.module.home;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.EncounterData;
import com.elderix.project.module.home.adapter.EncounterAdapter;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.cardswipelayout.CardItemTouchHelperCallback;
import com.elderix.tutuyue.widget.cardswipelayout.CardLayoutManager;
import com.elderix.tutuyue.widget.cardswipelayout.OnSwipeListener;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncounterHallActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * The visible deck; the same list instance is handed to the adapter and to the swipe callback,
     * so all three see the same cards.
     */
    private List<EncounterData> datas = new ArrayList<>();
    /**
     * Holding area for the prefetched next page. It is emptied into datas when the deck runs out,
     * or by getEncounterData2 itself if the deck is already empty.
     */
    private List<EncounterData> orgdatas = new ArrayList<>();
    private CardItemTouchHelperCallback cardCallback;
    private EncounterAdapter adapter;
    /**
     * Next page to request. Both fetch methods send it and add one after each non-empty response,
     * so pages are never requested twice in a row.
     */
    private int pageId=1;
    /**
     * Stays true until some fetch returns a non-empty page. While true, an empty response does not
     * trigger the restart from page 1, so an empty server never causes a retry loop.
     */
    private boolean  isFirst=true;
    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_encounter_hall;

    }

    @Override
    protected void initView() {
        setCenterTitle("邂逅");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new EncounterAdapter(datas);
        recyclerView.setAdapter(adapter);
        /*创建回调*/
        cardCallback = new CardItemTouchHelperCallback<>(recyclerView.getAdapter(), datas);
        cardCallback.setOnSwipedListener(new OnSwipeListener<EncounterData>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades the card as it is dragged: alpha goes from 1 at rest to 0.8 at ratio ±1,
                // e.g. ratio 0.5 gives 1 - 0.5 × 0.2 = 0.9.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, EncounterData data, int direction) {
                // The removed card's voice must not keep playing over the next card.
                VoicePlayerManger.getInstance().clear();
                // A like is sent only for directions other than SWIPED_LEFT, and only when the card carries
                // a user id.
                if (direction!=CardItemTouchHelperCallback.SWIPED_LEFT) {
                    if (ObjectUtils.isNotEmpty(data.getUserid())){
                        SocketApi.sendLove1(data.getUserid());
                    }
                }
                // Resets the fade applied in onSwiping, since the holder's view can be shown again
                // for another card.
                holder.itemView.setAlpha(1f);
                // prefetch the next page when only the last card is left
                if (datas != null && datas.size() == 1) {
                    getEncounterData2();
                }
            } 

            @Override
            public void onSwipedClear() {
                // Moves the prefetched page into the visible deck. If the prefetch has not
                // returned yet, orgdatas is empty and the deck is filled when it returns.
                if (adapter != null && orgdatas != null) {
                    datas.addAll(orgdatas);
                    orgdatas.clear();
                    adapter.setNewData(datas);
                }
            }
        });
        // CardLayoutManager receives the touch helper, so the helper is built first and attached
        // only after the layout manager is set.
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);

        // The first page goes straight into datas; later pages come through the prefetch in
        // getEncounterData2.
        getEncounterData();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

    }

    /**
     * 按钮点击事件
     */

    @OnClick({R.id.iv_dislike, R.id.iv_like})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_dislike:
                // A click that CommonUtils.isFastClick flags is dropped, so a double tap cannot
                // start two fly-out animations on the same top card.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                animTo(recyclerView, false);
                break;
            case R.id.iv_like:
                if (CommonUtils.isFastClick()) {
                    return;
                }

                animTo(recyclerView, true);
                break;

        }
    }

    /**
     * Builds the request from user id, pageId and typepop, where typepop is "0" when user_sex is
     * true or no user data exists and "1" otherwise. sign is added last so it is computed over the
     * other three parameters.
     */
    private void getEncounterData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        params.put("pageid", String.valueOf(pageId));
        UserData userData = UserManager.getInstance().getUserData();
        if (userData!=null){
            if (userData.getUser_sex()){
                params.put("typepop","0");
            }else {
                params.put("typepop","1");
            }
        }else {
            params.put("typepop","0");
        }
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("Api/piaoliupingsound_call/soundlovemanwomen.aspx").params(params)
                .execute(new EduProgressHttpCallBack<List<EncounterData>>(this) {
                    @Override
                    public void onHttpSuccess(List<EncounterData> datalist) {

                        // For example, a request for page 3 that returns 10 cards moves pageId to
                        // 4 and appends the 10 cards to the deck.
                        if (datalist != null && datalist.size() > 0) {
                            pageId += 1;
                            isFirst=false;
                            datas.addAll(datalist);
                            adapter.setNewData(datas);
                        }else {
                            // An empty page after earlier data means the list ran out, so it
                            // starts over from page 1. If page 1 itself comes back empty, no
                            // further request is made.
                            if (!isFirst && pageId != 1){
                                pageId=1;
                                getEncounterData();
                            }

                        }
                    }

                    // Errors are ignored and pageId is left unchanged, so the next fetch asks for
                    // the same page again.
                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * Sends the same request as getEncounterData but stores the result in orgdatas, so the cards
     * still on screen are not disturbed.
     */
    private void getEncounterData2() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        params.put("pageid", String.valueOf(pageId));
        UserData userData = UserManager.getInstance().getUserData();
        if (userData!=null){
            if (userData.getUser_sex()){
                params.put("typepop","0");
            }else {
                params.put("typepop","1");
            }
        }else {
            params.put("typepop","0");
        }
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("Api/piaoliupingsound_call/soundlovemanwomen.aspx").params(params)
                .execute(new EduProgressHttpCallBack<List<EncounterData>>(this) {
                    @Override
                    public void onHttpSuccess(List<EncounterData> datalist) {
                        // Only the newest prefetched page is kept; any earlier one that was never
                        // moved into the deck is dropped.
                        if (orgdatas!=null){
                            orgdatas.clear();
                        }
                        if (datalist != null && datalist.size() > 0) {
                            pageId += 1;
                            isFirst=false;
                            orgdatas.addAll(datalist);
                            // If the last card was swiped before this response arrived,
                            // onSwipedClear found orgdatas empty, so the deck is filled here
                            // instead.
                            if (datas.isEmpty()) {
                                datas.addAll(orgdatas);
                                orgdatas.clear();
                                adapter.setNewData(datas);
                            }
                        }else {
                            if (!isFirst && pageId != 1){
                                pageId=1;
                                getEncounterData2();
                            }
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                    }
                });
    }
    /**
     * Simulates a swipe for the like/dislike buttons. It animates the card at adapter position 0
     * off screen and then reports it through the same onSwiped path a drag uses.
     */
    private void animTo(final RecyclerView recyclerView, final boolean isLike) {
        if (recyclerView == null) {
            return;
        }
        // With no cards or no laid-out top holder there is nothing to throw, so the click does
        // nothing.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            return;
        }
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder == null) {
            return;
        }
        final View targetView = viewHolder.itemView;
        // X moves by one card width, to the right for like and to the left for dislike. Y moves
        // down by 1.3 card heights, so the card leaves diagonally.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, isLike ? 1 : -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.3f);

        // fillAfter keeps the card at its end position until it is removed, so it does not jump
        // back to the centre when the animation ends.
        animation.setFillAfter(true);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the view is removed, the callback is told RIGHT for like and LEFT for
                // dislike. The card then leaves datas the same way a drag swipe would.
                recyclerView.removeView(targetView);

                notifyListener(viewHolder, isLike ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        targetView.startAnimation(animation);
    }

    /**
     * 通知callback
     */

    private void notifyListener(RecyclerView.ViewHolder viewHolder, int direction) {
        // The callback only exists after initView, so a stray animation end before that is
        // ignored.
        if (cardCallback != null) {
            cardCallback.onSwiped(viewHolder, direction);
        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.lin_voice:
                // While AppContants.roomNames is non-empty, the voice is not played and a toast is
                // shown instead.
                if (ObjectUtils.isNotEmpty( AppContants.roomNames)){
                    ToastUtils.showShort("当前正在直播间");
                    return;
                }
                if (ObjectUtils.isNotEmpty(adapter.getData())){

                    try {
                        EncounterData bean = (EncounterData) adapter.getData().get(position);
                        // Cards without a sound value have nothing to play and are ignored.
                        if (TextUtils.isEmpty(bean.getUser_Sig_sound())){
                            return;
                        }
                        SoundBean data = new SoundBean();
                        data.setUser_id(bean.getUserid());
                        data.setUser_name( bean.getName_nick());
                        data.setUser_pic(bean.getUser_pic());
                        data.setUser_sound(bean.getUser_Sig_sound());
                        data.setType(0);
                        // If the floating player is already visible, only its track is switched.
                        // Otherwise the player service is started with this SoundBean when overlay
                        // permission is granted, or permission is requested; the cancel callback
                        // does nothing.
                        if (WindowVoiceUtil.getInstance().isShowing()){
                            WindowVoiceUtil.getInstance().changeMusic(data);
                        }else {
                            if (FloatWindowManager.checkPermission(this)){
                                Intent intent1 = new Intent(this, FloatWindowVoiceService.class);
                                intent1.putExtra("SeiyuuData",data);
                                // From Android 8.0 the service is started with
                                // startForegroundService rather than startService.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent1);
                                } else {
                                    startService(intent1);
                                }
                            }else {
                                FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        }
                    }catch (Exception  e){

                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter's list at the tapped position to open that user's profile page.
        if (ObjectUtils.isNotEmpty(adapter.getData())){
            EncounterData bean = (EncounterData) adapter.getData().get(position);
            CommonUtils.goPersonMain(this,bean.getUserid());
        }

    }
}
