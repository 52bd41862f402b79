/*
 * Shows a swipeable card stack of users, fetched page by page from the soundlovemanwomen endpoint.
 * Drag swipes, and the like and dislike buttons through animTo, reach the card callback, where any
 * direction but left sends a like over the socket. When datas is down to one card,
 * getEncounterData2 prefetches the next page into orgdatas. When the stack clears, onSwipedClear
 * moves that page into datas, or fetches again if the prefetch failed. Tapping a card opens the
 * user's profile, and tapping its voice area plays their recording in a floating window.
 */
package com.elderix.project.module.discovery;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.EncounterData;
import com.elderix.project.module.home.adapter.EncounterAdapter;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.elderix.tutuyue.widget.cardswipelayout.CardItemTouchHelperCallback;
import com.elderix.tutuyue.widget.cardswipelayout.CardLayoutManager;
import com.elderix.tutuyue.widget.cardswipelayout.OnSwipeListener;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncounterFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * datas is the list the adapter shows, and the swipe callback is given the same list. orgdatas
     * holds the prefetched next page until the stack clears.
     */
    private List<EncounterData> datas = new ArrayList<>();
    private List<EncounterData> orgdatas = new ArrayList<>();
    private EncounterAdapter adapter;
    private CardItemTouchHelperCallback cardCallback;
    /**
     * The next page to request. Each non-empty page advances it, and an empty page after some
     * successful load wraps it back to 1.
     */
    private int pageId = 1;

    /**
     * Cleared by the first non-empty page. While it is still true, an empty reply does not wrap
     * back to page 1, so a user with no results never loops.
     */
    private boolean isFirst = true;

    /**
     * Set when a prefetch fails while cards remain; onSwipedClear then does a direct fetch
     * instead.
     */
    private boolean prefetchFailed = false;

    public static EncounterFragment getInstance() {
        EncounterFragment encounterFragment = new EncounterFragment();
        Bundle b = new Bundle();
        encounterFragment.setArguments(b);
        return encounterFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_encounter;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initWidget(View view) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new EncounterAdapter(datas);
        recyclerView.setAdapter(adapter);

        // The callback receives the same datas list the adapter was built with.
        cardCallback = new CardItemTouchHelperCallback<EncounterData>(recyclerView.getAdapter(), datas);
        cardCallback.setOnSwipedListener(new OnSwipeListener<EncounterData>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades the card by up to 20% as it moves; a ratio of 0.5 gives an alpha of 0.9.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, EncounterData testData, int direction) {
                // Every direction except SWIPED_LEFT sends a like. Cards with an empty userid send nothing.
                if (direction != CardItemTouchHelperCallback.SWIPED_LEFT && ObjectUtils.isNotEmpty(testData.getUserid())) {
                    // 赞
                    SocketApi.sendLove1(testData.getUserid());
                }
                // Restores full opacity, since RecyclerView reuses view holders for later cards.
                viewHolder.itemView.setAlpha(1f);
                // With one card left in datas, the next page is prefetched so it is ready when the
                // stack clears.
                if (datas != null && datas.size() == 1) {
                    getEncounterData2();
                }
            }

            @Override
            public void onSwipedClear() {
                // Refills the stack from the prefetched page. If the prefetch came back empty,
                // orgdatas was cleared and nothing is added.
                if (adapter != null && orgdatas != null) {
                    datas.addAll(orgdatas);
                    adapter.setNewData(datas);
                }
                // A failed prefetch leaves orgdatas empty, so a fresh fetch of the current pageId
                // is made instead.
                if (prefetchFailed) {
                    prefetchFailed = false;
                    getEncounterData();
                }

            }
        });

        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
        // The first page loads only after the adapter, callback and layout manager are in place.
        getEncounterData();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.iv_dislike, R.id.iv_like})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.iv_dislike:
                // Taps that CommonUtils.isFastClick flags are ignored so that overlapping card
                // animations are not started.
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
            default:
                break;
        }
    }


    /**
     * Builds the query from userid, pageid and typepop. typepop is "0" when getUser_sex() is true
     * or no user data exists, and "1" otherwise. sign is computed over those entries, so it must
     * be put into the map last. A successful page is appended straight to the visible stack.
     */
    private void getEncounterData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(pageId));
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            if (userData.getUser_sex()) {
                map.put("typepop", "0");
            } else {
                map.put("typepop", "1");
            }

        } else {
            map.put("typepop", "0");
        }
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingsound_call/soundlovemanwomen.aspx")//
                .params(map)//
                .execute(new EduProgressHttpCallBack<List<EncounterData>>(getActivity()) {
                    @Override
                    public void onHttpSuccess(List<EncounterData> datalist) {
                        // A non-empty page is appended and advances pageId. For example, after
                        // pages 1 and 2 load, an empty page 3 resets pageId to 1 and fetches
                        // again. An empty page 1, or an empty first-ever reply, stops.
                        if (datalist != null && datalist.size() > 0) {
                            pageId++;
                            isFirst = false;
                            datas.addAll(datalist);
                            adapter.setNewData(datas);
                        } else {
                            if (!isFirst && pageId != 1) {
                                pageId = 1;
                                getEncounterData();
                            }
                        }

                    }

                    @Override
                    public void onHttpError(String status, String message) {
                        // Errors only show the server message; no retry is made.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }

                });
    }


    /**
     * Same request as getEncounterData, but the page is stored in orgdatas instead of going on
     * screen, unless datas is already empty. An empty reply wraps pageId the same way.
     */
    private void getEncounterData2() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("pageid", String.valueOf(pageId));
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            if (userData.getUser_sex()) {
                map.put("typepop", "0");
            } else {
                map.put("typepop", "1");
            }

        } else {
            map.put("typepop", "0");
        }
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingsound_call/soundlovemanwomen.aspx")//
                .params(map)//
                .execute(new EduProgressHttpCallBack<List<EncounterData>>(getActivity()) {
                    @Override
                    public void onHttpSuccess(List<EncounterData> datalist) {
                        // The old prefetched page is dropped first, so an empty reply leaves
                        // orgdatas empty.
                        if (orgdatas != null) {
                            orgdatas.clear();
                        }
                        if (datalist != null && datalist.size() > 0) {
                            pageId++;
                            isFirst = false;
                            orgdatas.addAll(datalist);
                            // If the stack is already empty when the reply arrives, the page goes
                            // straight onto the screen.
                            if (datas.isEmpty()) {
                                datas.addAll(orgdatas);
                                adapter.setNewData(datas);
                            }

                        } else {
                            if (!isFirst && pageId != 1) {
                                pageId = 1;
                                getEncounterData2();
                            }
                        }

                    }

                    @Override
                    public void onHttpError(String status, String message) {
                        // With no cards left, falls back to a normal fetch. Otherwise it sets the
                        // flag so onSwipedClear fetches once the stack clears.
                        orgdatas.clear();
                        if (datas.isEmpty()) {
                            getEncounterData();
                        } else {
                            prefetchFailed = true;
                        }
                    }

                });
    }

    /**
     * Button-driven swipe. It slides the card at adapter position 0 a full width right or left and
     * down 1.3 heights over 300 ms. It then removes that view and hands the swipe to cardCallback,
     * so the like logic runs as for a drag. It returns without effect when there is no adapter, no
     * items, or no holder for position 0.
     */
    private void animTo(final RecyclerView recyclerView, final boolean right) {
        if (recyclerView == null) return;
        if (recyclerView.getAdapter() == null) {
            return;
        }
        if (recyclerView.getAdapter().getItemCount() == 0)
            return;
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder == null) {
            return;
        }

        final View animView = viewHolder.itemView;
        TranslateAnimation animation;
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, right ? 1f : -1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.3f);
        // Keeps the card at its end position until it is removed, so it does not snap back first.
        animation.setFillAfter(true);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recyclerView.removeView(animView);
                //让卡片飞
                notifyListener(viewHolder, right ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animView.startAnimation(animation);
    }

    // direction 为 ItemTouchHelper.RIGHT 或 ItemTouchHelper.LEFT
    private void notifyListener(RecyclerView.ViewHolder viewHolder, int direction) {
        // Calls the callback directly, bypassing ItemTouchHelper; nothing happens before
        // initWidget sets cardCallback.
        if (cardCallback != null)
            cardCallback.onSwiped(viewHolder, direction);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // The voice area is refused while AppContants.roomNames is non-empty, and cards without a
        // recording are skipped.
        if (i == R.id.lin_voice) { //语音在聊

            if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                ToastUtils.showShort("当前正在直播间");
            } else {
                if (ObjectUtils.isNotEmpty(adapter.getData())) {
                    try {
                        EncounterData soundChatData = (EncounterData) adapter.getData().get(position);
                        if (TextUtils.isEmpty(soundChatData.getUser_Sig_sound())) {
                            return;
                        }
                        SoundBean soundBean = new SoundBean();
                        soundBean.setUser_id(soundChatData.getUserid());
                        soundBean.setUser_name(soundChatData.getName_nick());
                        soundBean.setUser_pic(soundChatData.getUser_pic());
                        soundBean.setUser_sound(soundChatData.getUser_Sig_sound());
                        soundBean.setType(0);

                        // If the floating player is already showing, it only switches to this
                        // recording. Otherwise the service starts when overlay permission is
                        // granted, or permission is requested first.
                        if (WindowVoiceUtil.getInstance().isShowing()) {
                            WindowVoiceUtil.getInstance().changeMusic(soundBean);
                        } else {
                            if (FloatWindowManager.checkPermission(getBaseActivity())) {

                                Intent intentservice = new Intent(getContext(), FloatWindowVoiceService.class);
                                intentservice.putExtra("SeiyuuData", soundBean);
                                // From Android O on, the service is started with
                                // startForegroundService, which expects the service to call
                                // startForeground shortly after.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    getBaseActivity().startForegroundService(intentservice);
                                } else {
                                    getBaseActivity().startService(intentservice);
                                }

                            } else {
                                FloatWindowManager.applyPermission(getBaseActivity(), new FloatWindowManager.NotopemFloat() {
                                    @Override
                                    public void cancel() {
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Opens the tapped user's profile by their userid.
        if (ObjectUtils.isNotEmpty(adapter.getData())) {
            EncounterData encounterData = (EncounterData) adapter.getData().get(position);
            CommonUtils.goPersonMain(getContext(), encounterData.getUserid());
        }

    }
}
