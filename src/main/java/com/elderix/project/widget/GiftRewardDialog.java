/*
 * Shows a bottom sheet for picking a gift, choosing a count and sending it, with a bag tab for
 * gifts the user already owns. GiftRewardDialog hosts one child GiftShopFragment and passes it the
 * GiftDialogListener; it also reports show and dismiss to that listener. The fragment reads gift
 * categories from the local gift table, or fetches and caches them when that table is empty. It
 * builds a tab for each of the first two categories plus a bag tab, and splits the chosen category
 * into pages of eight items in a ViewPager. The bag table is replaced from the network each time
 * the widgets are set up, and BagChange events then patch single rows. CoinChange events reload
 * the balance from shared preferences. The send button hands the selected gift, the count text, a
 * user id and the bag flag to the listener.
 */
package com.elderix.project.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.baseKey.GiftExpBean;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.BaseFragmentPagerAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.GiftCountListAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.UiUtil;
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

public class GiftRewardDialog extends DialogFragment {

    /**
     * Checked for null before every call here. It is handed to the child only inside onCreateView,
     * so a value set after the view exists never reaches the shop fragment.
     */
    private GiftDialogListener mGiftDialogListener;
    private GiftShopFragment giftShopFragment;

    /**
     * Call this before the dialog's view is created, or the shop fragment keeps a null listener
     * and its clicks do nothing.
     */
    public void setGiftDialogListener(GiftDialogListener listener) {
        mGiftDialogListener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // A tap outside the sheet cancels the dialog, which also triggers onDismiss.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Edits the window's layout params object to full width, content height and bottom
            // gravity, so the window sits at the bottom like a sheet.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame is drawn, and theme 0 keeps the default theme for that style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container layout supplies the R.id.container slot that the child fragment is added
        // into below.
        View view = inflater.inflate(R.layout.framelayout_container, container, false);
        // A child fragment restored by the child FragmentManager is reused, otherwise a fresh one
        // is created. Either way its listener is re-read from mGiftDialogListener each time.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.container);
        if (restored instanceof GiftShopFragment) {
            giftShopFragment = (GiftShopFragment) restored;
            giftShopFragment.setOnGiftSendClickListener(mGiftDialogListener);
            return view;
        }
        giftShopFragment = GiftShopFragment.getInstance();
        giftShopFragment.setOnGiftSendClickListener(mGiftDialogListener);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss still commits after the state has been saved, at the cost of
        // that add not being kept in the saved state.
        transaction.add(R.id.container, giftShopFragment).commitAllowingStateLoss();
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // super.show only commits the transaction that shows the dialog, so the listener hears of
        // it before the dialog is on screen.
        super.show(manager, tag);
        if (mGiftDialogListener != null) {
            mGiftDialogListener.onShowDialog();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mGiftDialogListener != null) {
            mGiftDialogListener.onGiftDisMiss();
        }
    }


    /**
     * Replaces the whole local bag table with the server's list for the current user. The UI is
     * not touched, and the fragment reads the table later in loadBagData. DB exceptions are
     * swallowed, and network errors do nothing.
     */
    private static void loadBagDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        // The signature is computed while the map holds only userid, so sign has to be added last
        // or it would be part of its own input.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().userbaglist(map)
                .compose(CommonTransformer.<List<BegResponse>>compose())
                .subscribe(new BaseObserver<List<BegResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<BegResponse> bean) {
                        try {
                            DbHelper.getInstance().getDaoSession().getBegResponseDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getBegResponseDao().insertInTx(bean);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {


                    }

                    @Override
                    protected void onFail(int errCore, String errMsg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * charge is called from both the balance text and the recharge button; onGiftSendClicked comes
     * from the send button.
     */
    public interface GiftDialogListener {
        void onShowDialog();

        void onGiftDisMiss();

        void charge();

        /**
         * @param dialog       dialog
         * @param gift         礼物信息
         * @param giftCount    礼物数量
         * @param sendUserId   赠送的人的id
         * @param sendUserName 赠送人的name
         * @param isBag        是否为背包礼物
         */
        void onGiftSendClicked(GiftRewardDialog dialog, Gift.GiftValueBean gift, String giftCount, String sendUserId, String sendUserName, boolean isBag);
    }

    /**
     * Its fields are bound from the view in onCreateView and cleared in onDestroyView, so any code
     * reached from outside that span must check them for null.
     */
    public static class GiftShopFragment extends BaseFragment {


        @BindView(R.id.pager)
        ViewPager pager;
        @BindView(R.id.indicator)
        CirclePageIndicator indicator;
        @BindView(R.id.tv_rest_money)
        TextView tvRestMoney;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.flex_box)
        FlexboxLayout flexBox;
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;
        @BindView(R.id.btn_send)
        TextView btnSend;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.lin_count)
        LinearLayout linCount;

        @BindView(R.id.recycle_view_giftcount)
        RecyclerView recycleViewGiftcount;
        @BindView(R.id.lin_gift_count)
        LinearLayout lin_gift_count;
        @BindView(R.id.img_gift_count)
        ImageView imgGiftCount;
        @BindView(R.id.edit_customize_num)
        EditText etCusomizeNum;
        @BindView(R.id.tv_customize_sure)
        TextView tvCustomizeSure;

        /**
         * Set in onCreateView and used in onDestroyView; each view creation makes a new one.
         */
        Unbinder unbinder;
        private GiftDialogListener mGiftDialogListener;
        /**
         * Null until a page reports a pick through setSelectedGift, and passed unchanged on send,
         * even when still null.
         */
        private Gift.GiftValueBean mSelectedGift;
        private GiftPagerAdapter mPagerAdapter;
        GiftCountListAdapter giftCountListAdapter;

        //是否是背包的东西
        private boolean isBagShow = false;
        /**
         * Passed as the receiving user's id on send, and it keeps its initial empty value
         * throughout.
         */
        private String sendUserId = "";

        /**
         * Returns a new fragment on each call, with no arguments and no listener set.
         */
        public static GiftShopFragment getInstance() {
            return new GiftShopFragment();
        }


        public void setOnGiftSendClickListener(GiftDialogListener listener) {
            mGiftDialogListener = listener;
        }

        /**
         * Shows the gift's description as a centred toast, then records the gift and clears the
         * highlight on every page but the current one, so at most one page shows a selection. A
         * null gift throws at the toast; that exception and any other are caught and ignored,
         * leaving the earlier selection in place.
         */
        public void setSelectedGift(Gift.GiftValueBean gift) {
            try {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(gift.getGift_describe());
                mSelectedGift = gift;
                if (mSelectedGift == null) {
                    return;
                }
                // 清除其它几页的选择记录
                for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                    if (i != pager.getCurrentItem()) {
                        GiftPagerFragment pagerFragment = (GiftPagerFragment) mPagerAdapter.getItem(i);
                        pagerFragment.clearSelectedPosition();
                    }
                }
            } catch (Exception e) {
            }
        }


        @Override
        protected View getContentView() {
            return null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        @Override
        protected void lazyLoad() {

        }

        @Override
        protected void initWidget(View view) {
            // Registered here but unregistered in onDestroy, not onDestroyView, so events can
            // arrive while the views are unbound; the handlers below guard for that.
            EventBus.getDefault().register(this);
            mPagerAdapter = new GiftPagerAdapter();
            pager.setAdapter(mPagerAdapter);
            indicator.setViewPager(pager);
            // The balance comes from the goldTotal preference, shown as "0" when it is absent.
            tvRestMoney.setText(SharepreferencesUtils.getString("goldTotal", "0"));
            // Starts a bag refresh that only rewrites the local table; the bag tab reads that
            // table when it is tapped.
            GiftRewardDialog.loadBagDataFromNet();
            //礼物数量选项
            List<GiftExpBean> giftExpBeanList = DbHelper.getInstance().getDaoSession().getGiftExpBeanDao().loadAll();
            recycleViewGiftcount.setLayoutManager(new LinearLayoutManager(getContext()));
            giftCountListAdapter = new GiftCountListAdapter(giftExpBeanList);
            recycleViewGiftcount.setAdapter(giftCountListAdapter);
            giftCountListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GiftExpBean expBean = giftExpBeanList.get(position);
                    // Applying a choice shows it as the count, closes the panel, flips the arrow
                    // down and hides the keyboard.
                    tvNum.setText(expBean.getDraw_number());
                    lin_gift_count.setVisibility(View.GONE);
                    imgGiftCount.setImageResource(R.drawable.arr_down);
                    InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (m != null) m.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            });
            tvCustomizeSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed text must be non-empty and not the literal "0". For example, "
                    // 12 " becomes "12", while "0" or an empty field shows a toast and keeps the
                    // panel open.
                    if (ObjectUtils.isNotEmpty(etCusomizeNum.getText().toString().trim()) && !etCusomizeNum.getText().toString().trim().equals("0")) {
                        tvNum.setText(etCusomizeNum.getText().toString().trim());
                        lin_gift_count.setVisibility(View.GONE);
                        imgGiftCount.setImageResource(R.drawable.arr_down);
                        InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (m != null) m.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } else {
                        ToastUtils.showShort("请输入有效的数字");
                    }
                }
            });

            // The gift tabs and pages are built only while the fragment is attached, since that
            // needs a context and resources.
            if (isAdded()) {
                loadData();
            }

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReceiveVersionEvent(CoinChange coinChange) {
            //收到金币变化
            AppLog.e("zs", "金币发生变化");
            // The view may already be unbound, because the subscription outlives the view.
            if (tvRestMoney != null)
                tvRestMoney.setText(SharepreferencesUtils.getString("goldTotal", "0"));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReceiveVersionEvent(BagChange bagChange) {
            //收到背包变化
            AppLog.e("zs", "背包发生变化");
            // Only events of type 2 change anything; others are ignored.
            if (bagChange.getType() == 2) {
                // Looks up the bag row by gift id; unique returns null when no row matches.
                BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
                if (begResponse != null) {
                    //已有：数量为0则删除，否则更新数量
                    if (bagChange.getNum().equals("0")) {
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
                    } else {
                        begResponse.setPrice_number(bagChange.getNum());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
                    }

                } else {
                    //本地没有，按礼物信息新增
                    List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    // The new row is stored only if some gift value's id matches the event's id;
                    // with no match nothing is inserted.
                    BegResponse beg = new BegResponse();
                    // The labelled break leaves both loops at the first match, so at most one row
                    // is inserted per event.
                    found:
                    for (Gift gift : gifts) {
                        for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                            // The bag entry is matched and stored by the gift value's id, compared
                            // as a string, the key the bag is read back by. Its count is copied
                            // from the event's count.
                            if (("" + giftValueBean.getId()).equals(bagChange.getGiftId())) {
                                beg.setGift_id("" + giftValueBean.getId());
                                beg.setPrice_number(bagChange.getNum());
                                beg.setGfit_pic(giftValueBean.getGfit_pic());
                                beg.setGift_effects(giftValueBean.getGift_effects());
                                beg.setGift_iocn(giftValueBean.getGift_iocn());
                                // The gift's money text must parse as an int; otherwise parseInt
                                // throws out of this handler before the insert.
                                beg.setGift_money(Integer.parseInt(giftValueBean.getGift_money()));
                                beg.setGift_name(giftValueBean.getGift_name());
                                DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(beg);
                                break found;
                            }
                        }
                    }

                }
                // The pager is redrawn from the updated table only while the bag tab is the one
                // shown.
                if (isBagShow) {
                    loadBagData();
                }
            }
        }


        /**
         * The binding class registers the listeners for these ids, and every click is dispatched
         * by view id here.
         */
        @OnClick({R.id.tv_rest_money, R.id.tv_recharge, R.id.btn_send, R.id.lin_count, R.id.tv_duihuan})
        public void onViewClicked(View view) {
            switch (view.getId()) {

                // Tapping the balance has the same effect as the recharge button.
                case R.id.tv_rest_money:
                    if (mGiftDialogListener != null) {
                        mGiftDialogListener.charge();
                    }
                    break;
                // This id is bound, but a tap on it does nothing.
                case R.id.tv_duihuan://兑换
                    break;
                case R.id.tv_recharge://充值
                    if (mGiftDialogListener != null) {
                        mGiftDialogListener.charge();
                    }
                    break;
                case R.id.btn_send: //发送
                    // The send is passed on only while the fragment sits inside a GiftRewardDialog
                    // and a listener is set. The count is the current text of tvNum, and the
                    // sender name is always empty.
                    GiftRewardDialog parentFragment = (GiftRewardDialog) getParentFragment();
                    if (parentFragment != null && mGiftDialogListener != null) {
                        mGiftDialogListener.onGiftSendClicked(parentFragment, mSelectedGift, tvNum.getText().toString(), sendUserId, "", isBagShow);
                    }
                    break;
                case R.id.lin_count://点击礼物数量
                    // Toggles the count panel and keeps the arrow in step: up when open, down when
                    // closed.
                    if (lin_gift_count.getVisibility() == View.VISIBLE) {
                        lin_gift_count.setVisibility(View.GONE);
                        imgGiftCount.setImageResource(R.drawable.arr_down);
                    } else {
                        lin_gift_count.setVisibility(View.VISIBLE);
                        imgGiftCount.setImageResource(R.drawable.arr_up);
                    }
                    break;
            }

        }

        /**
         * Mutates the given list in place, then builds the tabs and shows the first category. It
         * walks backwards so that removing one entry does not shift the unchecked entries below
         * it.
         */
        private void refershDatas(List<Gift> giftList) {
            //不要幸运
            for (int i = giftList.size() - 1; i >= 0; i--) {
                if (giftList.get(i).getGift_type_name().equals("幸运")) {
                    giftList.remove(giftList.get(i));
                }
            }

            List<TextView> views = new ArrayList<>();
            for (int i = 0; i < giftList.size(); i++) {
                // Only categories 0 and 1 get a tab, and the first starts highlighted. Example:
                // four categories give two tabs plus the bag tab, three views in all.
                if (i <= 1) {
                    TextView tv = new TextView(getContext());
                    if (i == 0) {
                        tv.setTextColor(getResources().getColor(R.color.color_38A6FF));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                    tv.setTextSize(14);
                    // Each tab is a quarter of the screen width wide.
                    tv.setWidth(UiUtil.getScreenWidth() / 4);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(15, 0, 15, 0);
                    tv.setText(giftList.get(i).getGift_type_name());
                    flexBox.addView(tv);
                    views.add(tv);
                }
            }

            final TextView tvfoot = new TextView(getContext());
            tvfoot.setTextSize(14);
            tvfoot.setTextColor(getResources().getColor(R.color.white));
            tvfoot.setText("我的背包");
            tvfoot.setWidth(UiUtil.getScreenWidth() / 4);
            tvfoot.setGravity(Gravity.CENTER);
            flexBox.addView(tvfoot);
            // The bag tab is added last, so index views.size() - 1 identifies it in the click
            // handler.
            views.add(tvfoot);
            //点击事件
            for (int i = 0; i < views.size(); i++) {
                TextView tv = views.get(i);
                final int finalI = i;
                // Each tab click resets every tab to white and then highlights itself. The bag tab
                // reloads from the local table; any other tab rebuilds the pages from its own
                // category.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选中改变颜色并刷新对应数据，先将所有颜色还原
                        for (int i = 0; i < views.size(); i++) {
                            views.get(i).setTextColor(getResources().getColor(R.color.white));

                        }
                        tv.setTextColor(getResources().getColor(R.color.blue));
                        // loadBagData runs before isBagShow is set, and the flag then lets later
                        // BagChange events redraw the bag.
                        if (finalI == views.size() - 1) {//我的背包
                            loadBagData();
                            isBagShow = true;
                        } else {
                            isBagShow = false;
                            List<Gift.GiftValueBean> data = giftList.get(finalI).getGift_value();
                            // When the show_baiobai_gift preference is false, items whose
                            // base_number is 1 are dropped before paging.
                            if (!SPUtils.getInstance().getBoolean("show_baiobai_gift", true)) {
                                if (ObjectUtils.isNotEmpty(data)) {
                                    for (int i = data.size() - 1; i >= 0; i--) {
                                        if (data.get(i).getBase_number() == 1) {
                                            data.remove(i);
                                        }
                                    }
                                }
                            }
                            List<List<Gift.GiftValueBean>> giftValueLists = new ArrayList<>();

                            // Splits the items into pages of eight as sublists backed by data.
                            // Example: 19 items give pages [0,8), [8,16) and [16,19).
                            for (int i = 0; i < data.size(); ) {
                                giftValueLists.add(data.subList(i, i + 8 >= data.size() ? data.size() : i + 8));
                                i = i + 8;
                            }
                            mPagerAdapter.setData(giftValueLists);
                            mPagerAdapter.notifyDataSetChanged();
                            if (pager == null) {
                                return;
                            }
                            // The adapter is set again so the pager rebuilds its pages, and the
                            // indicator then recounts them.
                            pager.setAdapter(mPagerAdapter);
                            indicator.notifyDataSetChanged();
                        }


                    }
                });
            }


            // The initial content is the first category left after filtering, with the same
            // preference filter and paging; at least one category must remain or get(0) throws.
            List<Gift.GiftValueBean> data = giftList.get(0).getGift_value();
            if (!SPUtils.getInstance().getBoolean("show_baiobai_gift", true)) {
                if (ObjectUtils.isNotEmpty(data)) {
                    for (int i = data.size() - 1; i >= 0; i--) {
                        if (data.get(i).getBase_number() == 1) {
                            data.remove(i);
                        }
                    }
                }
            }
            List<List<Gift.GiftValueBean>> giftValueLists = new ArrayList<>();

            for (int i = 0; i < data.size(); ) {
                giftValueLists.add(data.subList(i, i + 8 >= data.size() ? data.size() : i + 8));
                i = i + 8;
            }
            mPagerAdapter.setData(giftValueLists);
            mPagerAdapter.notifyDataSetChanged();
            if (pager == null) {
                return;
            }
            pager.setAdapter(mPagerAdapter);
            indicator.notifyDataSetChanged();
        }

        /**
         * Joins the bag rows with the gift table through CommonUtils and shows the result in pages
         * of eight. An empty bag sets an empty page list, which clears the pager. The view checks
         * matter because BagChange events can call this after the view is gone.
         */
        private void loadBagData() {
            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            List<BegResponse> bags = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().list();
            if (bags != null && bags.size() > 0) {
                List<Gift.GiftValueBean> data = CommonUtils.begDataToGiftData(bags, gifts);
                List<List<Gift.GiftValueBean>> giftValueLists = new ArrayList<>();

                for (int i = 0; i < data.size(); ) {
                    giftValueLists.add(data.subList(i, i + 8 >= data.size() ? data.size() : i + 8));
                    i = i + 8;
                }

                if (mPagerAdapter != null && pager != null && indicator != null) {
                    mPagerAdapter.setData(giftValueLists);
                    mPagerAdapter.notifyDataSetChanged();
                    if (pager == null) {
                        return;
                    }
                    pager.setAdapter(mPagerAdapter);
                    indicator.notifyDataSetChanged();
                }
            } else {
                ArrayList<List<Gift.GiftValueBean>> giftValueLists = new ArrayList<>();
                if (mPagerAdapter != null && pager != null && indicator != null) {
                    mPagerAdapter.setData(giftValueLists);
                    mPagerAdapter.notifyDataSetChanged();
                    if (pager == null) {
                        return;
                    }
                    pager.setAdapter(mPagerAdapter);
                    indicator.notifyDataSetChanged();
                }
            }


        }

        /**
         * Local gift data wins. The network is queried only when the local gift table is empty. A
         * non-empty response is rendered first, if the views are still bound, and then cached.
         */
        private void loadData() {
            List<Gift> giftList = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            //先从本地
            if (giftList != null && giftList.size() > 0) {
                refershDatas(giftList);
            } else {
                //再从网络
                Map<String, String> map = new HashMap<>();
                map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
                map.put("sign", CommonUtils.signAfterMd5(map));
                Http.getHttpService().sysgiftlist(map)
                        .compose(CommonTransformer.<List<Gift>>compose())
                        .subscribe(new BaseObserver<List<Gift>>(MyApp.getAppContext()) {
                            @Override
                            protected void onSuccess(List<Gift> bean) {
                                // A null or empty response renders nothing and caches nothing, so
                                // the next load tries the network again.
                                if (bean != null && bean.size() > 0) {
                                    // Rendering is skipped once the fragment is detached or its
                                    // views are unbound, but the data is still cached.
                                    if (isAdded() && flexBox != null) {
                                        refershDatas(bean);
                                    }
                                    // The list is inserted into the gift table, which was empty on
                                    // this path, so the next loadData takes the local branch.
                                    DbHelper.getInstance().getDaoSession().getGiftDao().insertInTx(bean);
                                }
                            }

                            @Override
                            protected void onError(ApiException ex) {


                            }

                            @Override
                            protected void onFail(int errCore, String errMsg) {

                            }

                            @Override
                            protected void onFinish() {

                            }
                        });

            }
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // Binds after the base class has inflated getLayoutId(); the returned unbinder is
            // released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_gift_reward;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the bound fields and listeners; the unbinder throws if the same one is
            // unbound twice.
            unbinder.unbind();
        }

        /**
         * 礼物列表ViewPager的adapter
         */
        private class GiftPagerAdapter extends BaseFragmentPagerAdapter<List<Gift.GiftValueBean>> {

            /**
             * Pages are child fragments of this fragment, so they are managed with it; the adapter
             * is built in initWidget, while the fragment is attached.
             */
            GiftPagerAdapter() {
                super(getActivity(), getChildFragmentManager());
            }

            @Override
            public Fragment generateFragment(int position, List<Gift.GiftValueBean> item) {
                // Each page gets one sublist of at most eight gift values.
                GiftPagerFragment fragment = GiftPagerFragment.newInstance();
                fragment.setData(item);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position, List<Gift.GiftValueBean> item) {
                // Pages have no titles, since the circle indicator shows position only.
                return null;
            }
        }
    }
}
