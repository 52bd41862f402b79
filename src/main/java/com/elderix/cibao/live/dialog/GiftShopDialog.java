/*
 * Presents a bottom gift-picking dialog whose only content is a nested fragment that shows gift
 * categories as tabs, pages of up to eight gifts, a recipient picker and a quantity picker, and
 * that reports a send request back through a listener. The outer dialog reads its arguments in
 * onCreate, then builds the inner fragment in onCreateView and hands it the listener and
 * microphone list, so setGiftDialogListener and setMicList must be called before the view is
 * created. The gift catalog and the bag contents are read from local database tables, which the
 * network fills when needed. Event-bus messages keep the balance, bag counts and chosen recipient
 * current while the inner fragment is registered.
 */
package com.elderix.cibao.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.cibao.wallet.MyWalletActivity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.widget.GiftShopPagerFragment;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.baseKey.GiftExpBean;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.BaseFragmentPagerAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.GiftCountListAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.MiclineUserAdapter;
import com.elderix.tutuyue.mvpactivity.main.ChatRoomUsersActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.CircleImageView;
import com.viewpagerindicator.CirclePageIndicator;
import com.vocie.yidui.R;
import com.bralaren.gen.BegResponseDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftShopDialog extends DialogFragment {

    /**
     * A new instance is created on every onCreateView; it is not reused when the view is
     * recreated.
     */
    private GiftShopFragment giftShopFragment;
    private String head_url, nick_name;
    private boolean isHaiTalk, isLive;
    private GiftDialogListener mGiftDialogListener;
    /**
     * Passed by reference to the inner fragment, which changes the selection flag on these
     * entries.
     */
    private List<Micinfo> micinfos;

    public void setGiftDialogListener(GiftDialogListener listener) {
        mGiftDialogListener = listener;
    }

    /**
     * Callbacks the host implements. onGiftSendClicked receives this dialog, the chosen gift, the
     * quantity text, the recipient's id and name, and whether the gift came from the bag tab.
     */
    public interface GiftDialogListener {
        void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean gift, String giftnum, String touserid, String tousername, boolean isfromBag);

        void charge();

        void onShowDialog();

        void onGiftDisMiss();
    }

    /**
     * Must be called before the view is created, because onCreateView copies this list into the
     * inner fragment.
     */
    public void setMicList(List<Micinfo> micinfos) {
        this.micinfos = micinfos;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // A tap outside the window dismisses the dialog, and that dismissal reaches onDismiss
        // below.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and theme 0, so the visible look comes entirely from the inner fragment's
        // layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        // Without arguments, the name and avatar URL stay null and both flags stay false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            head_url = arguments.getString("head_url", "");
            nick_name = arguments.getString("nick_name", "");
            isHaiTalk = arguments.getBoolean("is_hai_talk", false);
            isLive = arguments.getBoolean("is_live", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is only a container; the visible content is the inner fragment
        // placed into R.id.container.
        View inflate = inflater.inflate(R.layout.framelayout_container, container, false);
        giftShopFragment = GiftShopFragment.getInstance(head_url, nick_name, isHaiTalk, isLive, micinfos);
        giftShopFragment.setOnGiftSendClickListener(mGiftDialogListener);
        // The child fragment manager makes this dialog the inner fragment's parent, which the send
        // handler relies on. Allowing state loss avoids an exception if the state has already been
        // saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, giftShopFragment)
                .commitAllowingStateLoss();
        return inflate;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The listener is told once the show transaction has been committed, which can be before
        // the dialog is actually on screen.
        super.show(manager, tag);
        if (mGiftDialogListener != null) {
            mGiftDialogListener.onShowDialog();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including a tap outside the window, so the host hears about
        // each close.
        super.onDismiss(dialog);
        if (mGiftDialogListener != null) {
            mGiftDialogListener.onGiftDisMiss();
        }
    }

    /**
     * Holds all of the gift-shop UI. Its settings arrive as plain fields set by getInstance, not
     * as a Bundle of arguments.
     */
    public static class GiftShopFragment extends BaseFragment {

        private String head_url, nick_name;
        private boolean isHaiTalk, isLive;
        private List<Micinfo> micinfos;
        private GiftDialogListener mGiftDialogListener;
        private GiftPagerAdapter mPagerAdapter;
        /**
         * Set by a page fragment through setSelectedGift; a send is refused while this is null.
         */
        private Gift.GiftValueBean mSelectedGift;
        public static boolean isShowHelpTip = true;
        Unbinder unbinder;
        @BindView(R.id.anchor_rv_avatar)
        RecyclerView anchor_rv_avatar;
        @BindView(R.id.pager)
        ViewPager pager;
        @BindView(R.id.indicator)
        CirclePageIndicator indicator;
        @BindView(R.id.tv_rest_money)
        TextView tvRestMoney;
        @BindView(R.id.flex_box)
        FlexboxLayout flexBox;
        @BindView(R.id.img_head)
        CircleImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;
        @BindView(R.id.btn_send)
        TextView btnSend;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.switch_all)
        Switch switchAll;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.tv_all2)
        TextView tvAll2;
        @BindView(R.id.recycle_view_giftcount)
        RecyclerView recycleViewGiftcount;
        @BindView(R.id.lin_gift_count)
        ConstraintLayout lin_gift_count;
        @BindView(R.id.img_gift_count)
        ImageView imgGiftCount;
        @BindView(R.id.lin_get_users)
        LinearLayout lin_get_users;
        @BindView(R.id.edit_customize_num)
        EditText etCusomizeNum;
        @BindView(R.id.tv_customize_sure)
        TextView tvCustomizeSure;
        /**
         * True while the bag tab is selected. It is passed with each send request and decides
         * whether a bag change re-renders the pages.
         */
        private boolean isBagShow = false;
        GiftCountListAdapter giftCountListAdapter;

        public static GiftShopFragment getInstance(String head_url,
                                                   String nick_name, boolean isHaiTalk, boolean isLive, List<Micinfo> micinfos) {
            GiftShopFragment fragment = new GiftShopFragment();
            fragment.head_url = head_url;
            fragment.nick_name = nick_name;
            fragment.isHaiTalk = isHaiTalk;
            fragment.isLive = isLive;
            fragment.micinfos = micinfos;
            return fragment;
        }

        public void setOnGiftSendClickListener(GiftDialogListener listener) {
            mGiftDialogListener = listener;
        }

        /**
         * Shows the gift's description as a centred toast, records the choice, then clears the
         * selection on every page except the current one, so one gift stays highlighted across all
         * pages. Any exception is caught and ignored; a null gift fails at getGift_describe, which
         * leaves the previous selection in place.
         */
        public void setSelectedGift(Gift.GiftValueBean gift) {
            try {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(gift.getGift_describe());
                mSelectedGift = gift;
                if (mSelectedGift == null) {
                    return;
                }
                for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                    if (i != pager.getCurrentItem()) {
                        GiftShopPagerFragment fragment = (GiftShopPagerFragment) mPagerAdapter.getItem(i);
                        fragment.clearSelectedPosition();
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * datas holds only occupied mic seats (state "1"). selectMicInfo is the current live-room
         * recipient: either one seat or the shared allMicinfo entry.
         */
        private List<Micinfo> datas;
        private MiclineUserAdapter adapter;
        private Micinfo selectMicInfo;
        private Micinfo allMicinfo;

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Paired with the register call in initWidget. Events keep arriving until this point,
            // so a handler can run after the view fields have been cleared by unbind.
            EventBus.getDefault().unregister(this);
        }

        @Override
        protected void initWidget(View root) {
            EventBus.getDefault().register(this);
            mPagerAdapter = new GiftPagerAdapter();
            pager.setAdapter(mPagerAdapter);
            indicator.setViewPager(pager);
            tvRestMoney.setText(SharepreferencesUtils.getString("goldTotal", "0"));

            // This call only refreshes the database table; the bag tab reads that table when it is
            // opened.
            loadBagDataFromNet();
            if (isLive) {
                if (micinfos != null) {
                    datas = new ArrayList<>();
                    for (int i = 0; i < micinfos.size(); i++) {
                        // Only seats with state "1" are listed. Each one is reset to unselected,
                        // because the entries are shared with the caller's list and may still
                        // carry an earlier selection.
                        if (micinfos.get(i).getState().equals("1")) {
                            micinfos.get(i).setSelect(false);
                            datas.add(micinfos.get(i));
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    anchor_rv_avatar.setLayoutManager(linearLayoutManager);
                    adapter = new MiclineUserAdapter(datas, getContext());
                    anchor_rv_avatar.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Selection is exclusive: every seat is cleared, the tapped seat is
                            // marked and becomes the recipient, and the list is handed to the
                            // adapter again so it redraws.
                            for (Micinfo micinfo : datas) {
                                micinfo.setSelect(false);
                            }
                            datas.get(position).setSelect(true);
                            selectMicInfo = datas.get(position);
                            adapter.setNewData(datas);
                        }
                    });
                }
                anchor_rv_avatar.setVisibility(View.VISIBLE);
                switchAll.setVisibility(View.VISIBLE);
                tvAll2.setVisibility(View.VISIBLE);
                lin_get_users.setVisibility(View.GONE);

            } else {
                anchor_rv_avatar.setVisibility(View.GONE);
                switchAll.setVisibility(View.GONE);
                tvAll2.setVisibility(View.GONE);
                lin_get_users.setVisibility(View.VISIBLE);
                // Outside a live room, the header shows the fixed recipient from the arguments. In
                // isHaiTalk mode it shows a prompt instead, and the recipient arrives later
                // through a RoomUser event.
                if (!isHaiTalk) {
                    tvName.setText(nick_name);
                    ImageLoader.displayImg(getContext(), head_url, imgHead, R.drawable.ic_default_head, R.drawable.ic_default_head);

                } else {
                    tvName.setText("请选择收礼人");
                }
            }
            // Quantity presets come from the local table. Tapping a preset copies its draw number
            // into tvNum, which is the quantity that gets sent.
            List<GiftExpBean> giftExpBeanList = DbHelper.getInstance().getDaoSession().getGiftExpBeanDao().loadAll();
            recycleViewGiftcount.setLayoutManager(new LinearLayoutManager(getContext()));
            giftCountListAdapter = new GiftCountListAdapter(giftExpBeanList);
            recycleViewGiftcount.setAdapter(giftCountListAdapter);
            giftCountListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GiftExpBean giftExpBean = giftExpBeanList.get(position);
                    tvNum.setText(giftExpBean.getDraw_number());
                    lin_gift_count.setVisibility(View.GONE);
                    imgGiftCount.setImageResource(R.drawable.arr_up);
                    // The keyboard may still be open from the custom-quantity field, so it is
                    // closed along with the preset panel.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            });
            tvCustomizeSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepts any text that is non-blank after trimming, except exactly "0". For
                    // example, " 12 " becomes "12", while "" or "0" only shows a toast.
                    if (ObjectUtils.isNotEmpty(etCusomizeNum.getText().toString().trim()) && !etCusomizeNum.getText().toString().trim().equals("0")) {
                        tvNum.setText(etCusomizeNum.getText().toString().trim());
                        lin_gift_count.setVisibility(View.GONE);
                        imgGiftCount.setImageResource(R.drawable.arr_up);
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    } else {
                        ToastUtils.showShort("请输入有效的数字");
                    }
                }
            });
            // Guarded because loadData may call refershDatas, which reads resources through this
            // fragment.
            if (isAdded()) {
                loadData();
            }
            // A synthetic recipient whose user id "all" stands for every occupied seat; the send
            // handler checks for that id.
            allMicinfo = new Micinfo();
            allMicinfo.setUsernmae("全麦");
            allMicinfo.setWeizi("-1");
            allMicinfo.setUserid("all");
            allMicinfo.setSelect(false);


            switchAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a press by the user is acted on, so a checked-state change made in code
                    // leaves the selection untouched.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    // Turning the switch on selects allMicinfo and marks every seat. Turning it
                    // off clears the recipient entirely, so the user must pick a seat again before
                    // sending.
                    if (isChecked) {
                        selectMicInfo = allMicinfo;
                        allMicinfo.setSelect(true);
                        tvAll.setVisibility(View.VISIBLE);
                        tvAll2.setVisibility(View.GONE);
                        for (Micinfo micinfo : datas) {
                            micinfo.setSelect(true);
                        }
                    } else {
                        selectMicInfo = null;
                        allMicinfo.setSelect(false);
                        tvAll.setVisibility(View.GONE);
                        tvAll2.setVisibility(View.VISIBLE);
                        for (Micinfo micinfo : datas) {
                            micinfo.setSelect(false);
                        }
                    }
                    adapter.setNewData(datas);
                    // The socket layer is also told the new switch state.
                    SocketApi.setAcceptPhone(isChecked);
                }
            });
        }

        /**
         * Builds one tab for each category whose gift_show is "1", adds a fixed bag tab at the
         * end, then shows the first visible category's gifts. Tabs are a quarter of the screen
         * wide and 40 dp tall, and only the first category tab starts highlighted.
         */
        private void refershDatas(List<Gift> data) {
            final List<TextView> list = new ArrayList<>();
            //礼物分类
            final List<Gift> indexDataResponseList = new ArrayList<>();
            //筛选需要显示的礼物分类
            for (int x = 0; x < data.size(); x++) {
                if (data.get(x).getGift_show().equals("1")) {
                    indexDataResponseList.add(data.get(x));
                }
            }

            for (int i = 0; i < indexDataResponseList.size(); i++) {
                TextView txt = new TextView(getContext());
                if (i == 0) {
                    txt.setTextColor(getResources().getColor(R.color.app_white));
                } else {
                    txt.setTextColor(getResources().getColor(R.color.color_757581));
                }
                txt.setTextSize(12);
                txt.setGravity(Gravity.CENTER);
                txt.setWidth(UiUtil.getScreenWidth() / 4);
                txt.setHeight(UiUtil.dip2px(40));
                txt.setText(indexDataResponseList.get(i).getGift_type_name());
                flexBox.addView(txt);
                list.add(txt);
            }
            TextView txt = new TextView(getContext());
            txt.setTextSize(12);
            txt.setTextColor(getResources().getColor(R.color.color_757581));
            txt.setText("我的背包");
            txt.setHeight(UiUtil.dip2px(40));
            txt.setWidth(UiUtil.getScreenWidth() / 4);
            txt.setGravity(Gravity.CENTER);
            flexBox.addView(txt);
            list.add(txt);
            for (int i = 0; i < list.size(); i++) {
                // Captured separately for each tab so the click handler knows its index; the last
                // index always belongs to the bag tab.
                int flag1 = i;
                TextView tv = list.get(i);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < list.size(); j++) {
                            list.get(j).setTextColor(getResources().getColor(R.color.color_757581));
                        }
                        tv.setTextColor(getResources().getColor(R.color.app_white));
                        if (flag1 == (list.size() - 1)) {
                            loadBagData();
                            isBagShow = true;
                        } else {
                            isBagShow = false;
                            List<Gift.GiftValueBean> gift_value = indexDataResponseList.get(flag1).getGift_value();
                            boolean showBaiobai = SPUtils.getInstance().getBoolean("show_baiobai_gift", true);
                            // When the preference is off (it defaults to on), gifts with
                            // base_number 1 are removed from the category's own list. The loop
                            // walks backwards so that each removal does not shift entries not yet
                            // visited.
                            if (showBaiobai == false && ObjectUtils.isNotEmpty(gift_value)) {
                                for (int i = gift_value.size() - 1; i >= 0; i--) {
                                    if (gift_value.get(i).getBase_number() == 1) {
                                        gift_value.remove(i);
                                    }
                                }
                            }
                            final List<List<Gift.GiftValueBean>> pagerList = new ArrayList<>();
                            // Splits the list into pages of eight. For 19 gifts the bounds are
                            // 0-8, 8-16 and 16-19, which gives pages of 8, 8 and 3. Each page is a
                            // subList view of the category list, not a copy.
                            for (int i = 0; i < gift_value.size(); i += 8) {
                                pagerList.add(gift_value.subList(i, (i + 8) >= gift_value.size() ? gift_value.size() : (i + 8)));
                            }
                            mPagerAdapter.setData(pagerList);
                            mPagerAdapter.notifyDataSetChanged();
                            if (pager == null) {
                                return;
                            }
                            // Setting the adapter again makes the pager rebuild from the new page
                            // list; the indicator is then told that the page count changed.
                            pager.setAdapter(mPagerAdapter);
                            indicator.notifyDataSetChanged();
                        }
                    }
                });
            }
            // Initial content repeats the category branch of the tab click for index 0, without
            // changing isBagShow.
            List<Gift.GiftValueBean> gift_value = indexDataResponseList.get(0).getGift_value();
            boolean showBaiobai = SPUtils.getInstance().getBoolean("show_baiobai_gift", true);
            if (showBaiobai == false && ObjectUtils.isNotEmpty(gift_value)) {
                for (int i = gift_value.size() - 1; i >= 0; i--) {
                    if (gift_value.get(i).getBase_number() == 1) {
                        gift_value.remove(i);
                    }
                }
            }
            final List<List<Gift.GiftValueBean>> pagerList = new ArrayList<>();
            for (int i = 0; i < gift_value.size(); i += 8) {
                pagerList.add(gift_value.subList(i, (i + 8) >= gift_value.size() ? gift_value.size() : (i + 8)));
            }
            mPagerAdapter.setData(pagerList);
            mPagerAdapter.notifyDataSetChanged();
            if (pager == null) {
                return;
            }
            pager.setAdapter(mPagerAdapter);
            indicator.notifyDataSetChanged();
        }


        /**
         * Rebuilds the bag pages by combining the local bag table with the cached gift catalog. An
         * empty table produces zero pages, so the previous tab's gifts do not stay on screen.
         * Returns without changes if the adapter, pager or indicator is already gone.
         */
        private void loadBagData() {
            List<Gift> data = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            List<BegResponse> begResponseList = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().list();
            if (begResponseList != null && begResponseList.size() > 0) {
                List<Gift.GiftValueBean> gift_value = CommonUtils.begDataToGiftData(begResponseList, data);
                final List<List<Gift.GiftValueBean>> pagerList = new ArrayList<>();
                // The same eight-per-page split as for categories: 10 bag items give pages of 8
                // and 2.
                for (int i = 0; i < gift_value.size(); i += 8) {
                    pagerList.add(gift_value.subList(i, (i + 8) >= gift_value.size() ? gift_value.size() : (i + 8)));
                }
                if (mPagerAdapter == null || pager == null || indicator == null) {
                    return;
                }
                mPagerAdapter.setData(pagerList);
                mPagerAdapter.notifyDataSetChanged();
                if (pager == null) {
                    return;
                }
                pager.setAdapter(mPagerAdapter);
                indicator.notifyDataSetChanged();
            } else {
                final List<List<Gift.GiftValueBean>> pagerList = new ArrayList<>();
                if (mPagerAdapter == null || pager == null || indicator == null) {
                    return;
                }
                mPagerAdapter.setData(pagerList);
                mPagerAdapter.notifyDataSetChanged();
                if (pager == null) {
                    return;
                }
                pager.setAdapter(mPagerAdapter);
                indicator.notifyDataSetChanged();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReceiveVersionEvent(CoinChange event) {
            // The balance comes from shared preferences, not from the event; the event only
            // signals that the stored value changed.
            AppLog.e("zs", "金币发生变化");
            if (tvRestMoney != null) {
                tvRestMoney.setText(SharepreferencesUtils.getString("goldTotal", "0"));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReceiveVersionEvent(BagChange event) {
            AppLog.e("zs", "背包发生变化");
            // Only type 2 events change the bag table. A count of "0" deletes the gift's record,
            // and any other count replaces the stored count. A gift without a record is looked up
            // in the cached catalog and inserted as a new record.
            if (event.getType() == 2) {
                BegResponse begResponses = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(event.getGiftId())).unique();

                if (begResponses != null) {
                    if (event.getNum().equals("0")) {
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponses);
                    } else {
                        begResponses.setPrice_number(event.getNum());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponses);
                    }
                } else {
                    List<Gift> data = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    BegResponse begResponse = new BegResponse();
                    // The labelled break ends both loops at the first matching catalog item; when
                    // nothing matches, nothing is inserted.
                    found:
                    for (Gift gift : data) {
                        for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                            if (("" + giftValueBean.getId()).equals(event.getGiftId())) {
                                begResponse.setGift_id(giftValueBean.getGift_id());
                                begResponse.setPrice_number(event.getNum());
                                begResponse.setGfit_pic(giftValueBean.getGfit_pic());
                                begResponse.setGift_effects(giftValueBean.getGift_effects());
                                begResponse.setGift_iocn(giftValueBean.getGift_iocn());
                                begResponse.setGift_money(Integer.parseInt(giftValueBean.getGift_money()));
                                begResponse.setGift_name(giftValueBean.getGift_name());
                                DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(begResponse);
                                break found;
                            }
                        }
                    }
                }
                // Pages are rebuilt only while the bag tab is showing; otherwise the updated table
                // is read the next time that tab is opened.
                if (isBagShow) {
                    loadBagData();
                }
            }
        }

        private long lastClickTime = 0;

        /**
         * Returns true for a call within time milliseconds of the last accepted call, and only
         * accepted calls move lastClickTime. With time 300, calls at 1000, 1200 and 1350 ms return
         * false, true and false, because 1200 is only 200 ms after 1000 while 1350 is 350 ms after
         * it.
         */
        private boolean isFastClick(long time) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > time) {
                lastClickTime = currentTime;
                return false;
            } else {
                return true;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View inflate = super.onCreateView(inflater, container, savedInstanceState);
            // Binds the annotated fields and click handlers to the inflated view; the returned
            // Unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, inflate);
            return inflate;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            unbinder.unbind();
        }

        /**
         * Each page fragment receives one list of up to eight gifts, and pages have no titles.
         */
        private class GiftPagerAdapter extends BaseFragmentPagerAdapter<List<Gift.GiftValueBean>> {

            GiftPagerAdapter() {
                // The child fragment manager keeps the page fragments inside this fragment.
                super(getActivity(), getChildFragmentManager());
            }

            @Override
            public Fragment generateFragment(int position, List<Gift.GiftValueBean> giftPageData) {
                GiftShopPagerFragment giftShopPagerFragment = GiftShopPagerFragment.newInstance();
                giftShopPagerFragment.setData(giftPageData);
                return giftShopPagerFragment;
            }

            @Override
            public CharSequence getPageTitle(int position, List<Gift.GiftValueBean> giftPageData) {
                return null;
            }
        }

        @Override
        protected View getContentView() {
            return null;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_gift_shop;
        }

        @Override
        protected void lazyLoad() {

        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReceiveRoomUserlistEvent(RoomUser roomUser) {
            // Sets the recipient for sends outside a live room: btn_send passes on the name shown
            // in tvName and the value of sendUserId.
            tvName.setText(roomUser.getNickName());
            sendUserId = roomUser.getUserId();
            ImageLoader.displayImg(getContext(), roomUser.getHeadUrl(), imgHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
        }

        /**
         * Prefers the cached gift catalog and fetches from the network only when the table is
         * empty. A fetched list is stored, then rendered while this fragment is added. Errors leave
         * the tabs empty.
         */
        private void loadData() {
            List<Gift> data = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            if (data != null && data.size() > 0) {
                refershDatas(data);
            } else {
                Map<String, String> map = new HashMap<>();
                // The sign is computed over the map while it holds only userid, and then added to
                // that map.
                map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
                map.put("sign", CommonUtils.signAfterMd5(map));
                Http.getHttpService()
                        .sysgiftlist(map)
                        .compose(CommonTransformer.compose())
                        .subscribe(new BaseObserver<List<Gift>>(MyApp.getAppContext()) {
                            @Override
                            protected void onSuccess(List<Gift> data) {
                                if (data != null && data.size() > 0) {
                                    // The list is stored before rendering, so later openings read
                                    // the table instead of the network.
                                    DbHelper.getInstance().getDaoSession().getGiftDao().insertInTx(data);
                                    // The response may arrive after the fragment was removed or
                                    // its view destroyed, so rendering waits on both checks.
                                    if (isAdded() && flexBox != null) {
                                        refershDatas(data);
                                    }
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {

                            }

                            @Override
                            protected void onFail(int status, String msg) {

                            }

                            @Override
                            protected void onFinish() {

                            }
                        });
            }
        }

        /**
         * Empty until a RoomUser event arrives, so a send outside a live room before that event
         * passes an empty recipient id.
         */
        private String sendUserId = "";

        @OnClick({R.id.tv_rest_money, R.id.tv_recharge, R.id.btn_send, R.id.lin_get_users, R.id.tv_name, R.id.lin_count, R.id.tv_duihuan})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_rest_money:
                case R.id.tv_recharge:
                    if (mGiftDialogListener != null) {
                        mGiftDialogListener.charge();
                    }
                    break;
                case R.id.btn_send:
                    // The dialog is passed to the listener, so sending depends on this fragment
                    // being hosted by a GiftShopDialog.
                    GiftShopDialog pf = (GiftShopDialog) getParentFragment();

                    if (pf == null) {
                        return;
                    }

                    // Checks run in order: a gift must be picked and a listener must exist. In a
                    // live room a recipient must also be chosen, and a single-recipient gift
                    // (base_number 1) cannot go to the all-seats entry. The debounce check comes
                    // last, so a rejected tap does not start the 300 ms window.
                    if (mSelectedGift == null) {
                        ToastUtils.showShort("请选择礼物~");
                        return;
                    }
                    //做判断处理
                    if (mGiftDialogListener == null) {
                        return;
                    }
                    if (isLive) {
                        if (selectMicInfo == null) {
                            ToastUtils.showShort("请选择送礼物对象~");
                            break;
                        }

                        if (mSelectedGift.getBase_number() == 1 && "all".equals(selectMicInfo.getUserid())) {
                            ToastUtils.showShort("该礼物只能赠送一个人~");
                            break;
                        }
                        if (isFastClick(300)) {
                            return;
                        }
                        // The quantity is the text in tvNum, taken from a preset or from the
                        // custom field.
                        mGiftDialogListener.onGiftSendClicked(pf, mSelectedGift, tvNum.getText().toString(), selectMicInfo.getUserid(), selectMicInfo.getUsernmae(), isBagShow);

                    } else {
                        if (isFastClick(300)) {
                            return;
                        }
                        mGiftDialogListener.onGiftSendClicked(pf, mSelectedGift, tvNum.getText().toString(), sendUserId, tvName.getText().toString(), isBagShow);
                    }
                    break;
                case R.id.lin_get_users:
                    // Only in isHaiTalk mode does the recipient row open the user list; the chosen
                    // user comes back as a RoomUser event.
                    if (isHaiTalk) {
                        Intent intent = new Intent(getActivity(), ChatRoomUsersActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_name:
                    if (isHaiTalk) {
                        Intent intent = new Intent(getActivity(), ChatRoomUsersActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    break;
                case R.id.lin_count:
                    // Toggles the quantity panel and flips the arrow to match its new state.
                    if (lin_gift_count.getVisibility() == View.VISIBLE) {
                        lin_gift_count.setVisibility(View.GONE);
                        imgGiftCount.setImageResource(R.drawable.arr_up);
                    } else {
                        lin_gift_count.setVisibility(View.VISIBLE);
                        imgGiftCount.setImageResource(R.drawable.arr_down);
                    }
                    break;
                case R.id.tv_duihuan:
                    ActivityUtils.startActivity(MyWalletActivity.class);
                    break;
            }
        }

    }

    /**
     * Replaces the whole local bag table with the server's list by deleting every record and then
     * inserting the new list in one transaction. Failures are ignored, and nothing on screen is
     * refreshed here; the bag tab reads the table when it is opened.
     */
    private static void loadBagDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .userbaglist(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<BegResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(final List<BegResponse> data) {
                        try {
                            DbHelper.getInstance().getDaoSession().getBegResponseDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getBegResponseDao().insertInTx(data);
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int status, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
