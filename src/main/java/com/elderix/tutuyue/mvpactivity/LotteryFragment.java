/*
 * Runs a lottery screen: the 1, 10 and 100 draw buttons send a draw count through
 * ChatRoomSocketApi, and the result later arrives as a type 1 BagChange event whose gift list is
 * stored in result. That handler plays the opening SVGA animation once, then endDraw parses
 * result, adjusts the locally stored bag rows through changeBeg and shows the reward dialog, which
 * clears result when it closes. Socket events with command M66 report draw failures by status
 * code. A signed HTTP request for the lucky list fills the ViewFlipper, and a paged dialog reuses
 * the same request through the shared page, isLoadMore and datas fields. EventBus is registered in
 * initWidget and unregistered only in onDestroy.
 */
package com.elderix.tutuyue.mvpactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.Request;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.dialog.GiftTipDialog;
import com.elderix.project.event.CloseLotteryDialogEvent;
import com.elderix.project.event.ShowTipEvent;
import com.elderix.project.event.XingyunZhiEvent;
import com.elderix.project.model.data.LuckyListData;
import com.elderix.project.model.data.SweepstakesrulesData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.module.live.HuibaoCenterActivity;
import com.elderix.project.module.live.adapter.LotteryGiftAdapter;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.ActiMoneyData;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;
import com.bralaren.gen.ActiDataBeanDao;
import com.bralaren.gen.BegResponseDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryFragment extends BaseFragment {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_jinbi_desc)
    TextView tvJinbiDesc;
    @BindView(R.id.iv_baoshi)
    ImageView ivBaoshi;
    @BindView(R.id.tv_xingyunzhi)
    TextView tvXingyunzhi;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.svga_lottery)
    SVGAImageView svgaLottery;

    @BindView(R.id.svga_lottery_open)
    SVGAImageView svgaLotteryOpen;
    /**
     * Latest draw result as "giftId:count" or comma-separated pairs such as "12:3,15:1". It is
     * written by the BagChange handler, read by endDraw, and reset to "" when the reward dialog
     * closes or fails to build.
     */
    private String result = "";
    private Handler handler = new Handler();
    /**
     * Copied from the HAS_FREE preference in lazyLoad. When it is true, a one-gift result also
     * opens GiftTipDialog(3), and onDestroy may post ShowTipEvent.
     */
    private boolean isShowTip = false;
    /**
     * Time of the last accepted draw click, in epoch milliseconds, used by isFastClick; 0 means no
     * click has been accepted yet.
     */
    private long lastClickTime = 0;

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lottery_fragment;
    }

    @Override
    protected void initWidget(View contentView) {
        // Unregistration happens in onDestroy rather than onDestroyView, so subscribers can still
        // fire after the bound views are gone; that is why the handlers check views for null.
        EventBus.getDefault().register(this);

        if (SPUtils.getInstance().getBoolean("HAS_FREE", false)) {
            boolean hasShow3 = GiftTipDialog.hasShow3;
        }

        loadLuckyData();
        // The balance shown comes from the goldTotal preference, defaulting to "0"; endDraw
        // rereads the same key after every draw.
        tvMoney.setText(SharepreferencesUtils.getString("goldTotal", "0"));
        // The gem icon and the text below both come from the xingyunzhi preference, which
        // onEventManThread rewrites whenever a new value is posted.
        ivBaoshi.setImageResource(CommonUtils.getBaoshiRes(SPUtils.getInstance().getString("xingyunzhi", "0")));
        tvXingyunzhi.setText(SPUtils.getInstance().getString("xingyunzhi", "0"));
        List<ActiMoneyData> actiMoneyDataList = DbHelper.getInstance().getDaoSession().getActiMoneyDataDao().loadAll();
        if (null != actiMoneyDataList && actiMoneyDataList.size() > 0) {
            ActiMoneyData actiMoneyData = actiMoneyDataList.get(0);

        }

    }

    @Override
    protected void lazyLoad() {
        List<ActiDataBean> actiDataBeans = DbHelper.getInstance().getDaoSession()
                .getActiDataBeanDao().queryBuilder().orderAsc(ActiDataBeanDao.Properties.Group_order).list();
        // Captures the free-draw flag once per lazy load; later changes to the preference are not
        // seen until lazyLoad runs again.
        isShowTip = SPUtils.getInstance().getBoolean("HAS_FREE", false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // ShowTipEvent is posted only when the free flag was set at lazy load and
        // GiftTipDialog.hasShow3 is true.
        if (isShowTip) {
            if (GiftTipDialog.hasShow3) {
                EventBus.getDefault().post(new ShowTipEvent());
            }
        }
    }

    /**
     * Returns true, and shows a toast, when this click comes within 1000 ms of the last accepted
     * one. Only accepted clicks move lastClickTime, so a burst of rejected taps does not extend
     * the window. For example, a click at t is accepted, one at t+600 is rejected, and one at
     * t+1100 is accepted. The first click always passes because lastClickTime starts at 0.
     */
    private boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            flag = false;
            lastClickTime = currentTime;
        } else {
            ToastUtils.showShort("点太快了");
        }
        return flag;
    }

    /**
     * Set to true when an M32 draw result arrives on the socket, and back to false when the
     * opening animation finishes.
     */
    private boolean isOperate = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryrrResultEvent(SocketEvent event) {

        // Only socket events with id 5 are handled; every other id is ignored.
        if (event.getEventId() == 5) {

            if (event.getCmId().equals("M32")) {//获取抽奖结果
                AppLog.e("中奖结果" + event.getMsg());

                isOperate = true;
            } else if (event.getCmId().equals("M66")) {//抽奖失败
                // An M66 failure with an empty status code is dropped without feedback. Codes 303
                // and 304 show a toast, 501 offers recharge, and 300–302, 502 and any other code
                // do nothing.
                if (!TextUtils.isEmpty(event.getStatusCode())) {
                    switch (event.getStatusCode()) {
                        case "300":
                            break;
                        case "301":
                            break;
                        case "302":
                            break;
                        case "303":
                            ToastUtils.showShort("抽奖数量错误");
                            break;
                        case "304":
                            ToastUtils.showShort("活动没开启");
                            break;
                        case "501":
                            if (event.getCmId().equals("M66")) {
                                showRechargeDialog();
                            }
                            break;
                        case "502":
                            break;
                        default:
                            break;
                    }
                }
            } else if (event.getCmId().equals("Z3")) {
                // Z3 carries a coin count but is only logged; the displayed balance is refreshed
                // from preferences in endDraw instead.
                AppLog.e("金币数" + event.getMsg());

            }

        }
    }

    /**
     * 抽奖结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange event) {
        // Any exception while starting the animation is swallowed, so a failure here leaves result
        // set but endDraw never runs.
        try {
            Log.e("zs", "背包发生变化");
            // Only type 1 changes are treated as draw results; changeBeg calls use type 1 too but
            // are built locally, not posted.
            if (event.getType() == 1) {
                result = event.getGiftList();
                // If the animation view is already gone, the animation is skipped and endDraw runs
                // directly, so bag rows are still updated and the dialog is still attempted.
                if (svgaLotteryOpen == null) {
                    endDraw();
                    return;
                }
                // The opening animation is stopped first so a running play restarts from the
                // beginning. The idle animation is hidden while it plays once, and the callback
                // below restores it.
                svgaLotteryOpen.stopAnimation();
                svgaLottery.setVisibility(View.GONE);
                svgaLotteryOpen.setLoops(1);
                svgaLotteryOpen.startAnimation();
                svgaLotteryOpen.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        // The view reference can be null by the time the callback fires, and in
                        // that case neither the idle animation nor endDraw runs.
                        if (svgaLotteryOpen != null) {
                            svgaLotteryOpen.stopAnimation();
                            isOperate = false;
                            svgaLottery.setVisibility(View.VISIBLE);
                            endDraw();
                        }
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });


            }
        } catch (Exception e) {
        }


    }

    /**
     * 显示充值Dialog
     */
    private void showRechargeDialog() {
        // The OK action opens RechargeActivity and the cancel action only closes the dialog; the
        // final true argument is passed through to the helper unchanged.
        EasyAlertDialogHelper.createOkCancelDiolag(this.getContext(),
                "夺宝提示",
                "当前余额不足，是否前往充值？"
                , "前往"
                , "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        goActivity(RechargeActivity.class);
                    }
                }).show();
    }

    /**
     * Adds bagChange.getNum() to the stored count of the bag row whose Gift_id matches. For
     * example, stored "3" plus "2" becomes "5", and stored "3" plus "-3" sums to 0, which deletes
     * the row. An empty stored count counts as 0. A non-numeric value in either count is
     * swallowed, leaving the row unchanged.
     */
    private void changeBeg(BagChange bagChange) {
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao()
                .queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
        if (begResponse != null) {
            try {
                int number = Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number()) ? "0" : begResponse.getPrice_number());
                if ((number + Integer.parseInt(bagChange.getNum())) <= 0) {
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
                } else {
                    begResponse.setPrice_number(String.valueOf(Integer.parseInt(bagChange.getNum()) +
                            (TextUtils.isEmpty(begResponse.getPrice_number()) ? 0 : Integer.parseInt(begResponse.getPrice_number()))));
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
                }

            } catch (Exception e) {

            }

        } else {
            // With no bag row, all Gift groups are scanned for a gift_value entry with the same
            // id. The first match is copied into a new row holding the incoming count, and the
            // method returns; if nothing matches, nothing is inserted.
            List<Gift> giftList = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            BegResponse response = new BegResponse();
            for (Gift gift : giftList) {
                for (Gift.GiftValueBean bean : gift.getGift_value()) {
                    if ((bean.getId() + "").equals(bagChange.getGiftId())) {
                        response.setGift_id(bean.getId() + "");
                        response.setPrice_number(bagChange.getNum());
                        response.setGfit_pic(bean.getGfit_pic());
                        response.setGift_effects(bean.getGift_effects());
                        response.setGift_iocn(bean.getGift_iocn());
                        // A non-numeric gift_money throws here. This branch has no catch, so the
                        // exception reaches endDraw's handler and the reward dialog is not shown.
                        response.setGift_money(Integer.parseInt(bean.getGift_money()));
                        response.setGift_name(bean.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(response);
                        return;
                    }
                }

            }

        }


    }

    /**
     * Splits result into id:count pairs, first on "," and then on ":". Each pair is looked up
     * among the ActiDataBean rows, and the first match gets the count and is added to the display
     * list; every pair also goes to changeBeg, matched or not. "12:3,15:1" yields up to two items
     * and two bag updates. An empty or colon-less result throws on index 1, so the error is logged
     * and no dialog appears.
     */
    public void endDraw() {
        try {
            AppLog.e("endDraw" + result);
            List<ActiDataBean> list = new ArrayList<>();
            if (result.contains(",")) {
                String[] sps = result.split(",");
                for (int i = 0; i < sps.length; i++) {
                    String sp = sps[i];
                    String[] dic = sp.split(":");
                    String giftId = dic[0];
                    String giftNumber = dic[1];
                    List<ActiDataBean> actiDataBeans = DbHelper.getInstance().getDaoSession().getActiDataBeanDao()
                            .queryBuilder().where(ActiDataBeanDao.Properties.Gift_id.eq(giftId)).list();
                    if (null != actiDataBeans && actiDataBeans.size() > 0) {
                        // The count is set on the loaded entity for display only; no update call
                        // writes it back here.
                        actiDataBeans.get(0).setNumber(giftNumber);
                        list.add(actiDataBeans.get(0));
                    }
                    changeBeg(new BagChange(1, giftId, giftNumber));

                }

            } else {
                String[] sps = result.split(":");
                String giftId = sps[0];
                String giftNumber = sps[1];
                List<ActiDataBean> actiDataBeans = DbHelper.getInstance().getDaoSession().getActiDataBeanDao()
                        .queryBuilder().where(ActiDataBeanDao.Properties.Gift_id.eq(giftId)).list();
                if (null != actiDataBeans && actiDataBeans.size() > 0) {
                    actiDataBeans.get(0).setNumber(giftNumber);
                    list.add(actiDataBeans.get(0));
                }
                changeBeg(new BagChange(1, giftId, giftNumber));

            }
            // The dialog is shown with whatever matched, which can be an empty list if no id was
            // found in ActiDataBean.
            showLotteryResultDialog(getContext(), list);
            // The balance is refreshed from preferences after the dialog opens; the label may be
            // null once the view is destroyed.
            if (null != tvMoney) {
                tvMoney.setText(SharepreferencesUtils.getString("goldTotal", "0"));
            }
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }


    /**
     * 摇了之后的动画结果界面
     */
    private void showLotteryResultDialog(Context context, List<ActiDataBean> list) {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.customDialog);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View outerView = inflater.inflate(R.layout.dialog_lottery_reward, null);
            alertDialog.setView(outerView);
            final AlertDialog dialog = alertDialog.create();
            RecyclerView recyclerView = (RecyclerView) outerView.findViewById(R.id.recycle_view);
            ImageView tvCancel = (ImageView) outerView.findViewById(R.id.tv_cancel);
            ImageView ivSure = (ImageView) outerView.findViewById(R.id.iv_sure);
            recyclerView.setHasFixedSize(true);

            RecyclerView.LayoutManager manager;

            // The layout depends on the item count: 1 uses a single column and may open the
            // free-gift tip, 2 or 4 use a two-column grid, and 0, 3 or 5 and more use a
            // three-column grid.
            if (list.size() == 1) {
                manager = new LinearLayoutManager(context);
                if (isShowTip) {
                    new GiftTipDialog(3).show(getChildFragmentManager(), "tip3");
                }


            } else if (list.size() == 2 || list.size() == 4) {
                manager = new GridLayoutManager(context, 2);
            } else {
                manager = new GridLayoutManager(context, 3);
            }


            recyclerView.setLayoutManager(manager);
            // Mode 1 is the reward display; showAllGiftDialog uses mode 0 for the full gift list.
            LotteryGiftAdapter adapter = new LotteryGiftAdapter(list, 1);


            recyclerView.setAdapter(adapter);
            tvCancel.setOnClickListener(view -> {
                dialog.dismiss();

            });
            ivSure.setOnClickListener(view -> {
                dialog.dismiss();

            });

            // Closing by either button, an outside touch or back clears result, so the next draw
            // starts from an empty string.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    result = "";

                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
            // If building the dialog fails, result is cleared here because the dismiss listener
            // was never attached.
            result = "";
            AppLog.e("Exception = " + e.getMessage());

        }

    }

    /**
     * Each draw button passes the fast-click check before sending its count as a decimal string.
     * The other buttons open dialogs or activities, and close posts CloseLotteryDialogEvent for a
     * subscriber elsewhere to act on.
     */
    @OnClick({R.id.iv_rule, R.id.lin_100, R.id.lin_10, R.id.lin_1, R.id.viewFlipper, R.id.tv_recharge, R.id.iv_gift_all, R.id.iv_duibao, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewFlipper:
                showLuckyDialog();
                break;
            case R.id.lin_1:
                if (isFastClick()) return;
                ChatRoomSocketApi.sendLottery(String.valueOf(1));
                break;
            case R.id.lin_10:
                if (isFastClick()) return;
                ChatRoomSocketApi.sendLottery(String.valueOf(10));
                break;
            case R.id.lin_100:
                if (isFastClick()) return;
                ChatRoomSocketApi.sendLottery(String.valueOf(100));
                break;
            case R.id.iv_rule:
                showRule();
                break;
            case R.id.iv_gift_all:
                showAllGiftDialog();
                break;
            case R.id.iv_duibao:
                ActivityUtils.startActivity(HuibaoCenterActivity.class);
                break;
            case R.id.tv_recharge:
                ActivityUtils.startActivity(RechargeActivity.class);
                break;
            case R.id.iv_close:
                EventBus.getDefault().post(new CloseLotteryDialogEvent());
                break;


        }
    }

    /**
     * Lists every ActiDataBean in ascending Group_order in a three-column grid; the counts shown
     * are whatever the stored rows hold.
     */
    private void showAllGiftDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.customDialog);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View outerView = inflater.inflate(R.layout.dialog_lottery_gift, null);
        alertDialog.setView(outerView);
        final AlertDialog dialog = alertDialog.create();
        ImageView tvCancel = (ImageView) outerView.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = (RecyclerView) outerView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        List<ActiDataBean> actiDataBeans = DbHelper.getInstance().getDaoSession()
                .getActiDataBeanDao().queryBuilder().orderAsc(ActiDataBeanDao.Properties.Group_order).list();

        LotteryGiftAdapter adapter = new LotteryGiftAdapter(actiDataBeans, 0);
        recyclerView.setAdapter(adapter);

        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * Takes create_sys from the first stored rule row and replaces every literal "?" with "‱" (the
     * regex escape is needed because "?" is a quantifier). It then turns each "-" into a line
     * break, so "a-b-c" becomes three lines. Any hyphen in the text splits a line. With no rule
     * rows, the TextView keeps its layout text.
     */
    private void showRule() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.customDialog);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View outerView = inflater.inflate(R.layout.dialog_rule_lottery, null);
        alertDialog.setView(outerView);
        final AlertDialog dialog = alertDialog.create();
        View tvCancel = outerView.findViewById(R.id.tv_cancel);
        TextView tvRule = (TextView) outerView.findViewById(R.id.tv_cj_rules);
        List<SweepstakesrulesData> sweepstakesrulesDataList =
                DbHelper.getInstance().getDaoSession().getSweepstakesrulesDataDao().loadAll();

        if (null != sweepstakesrulesDataList && sweepstakesrulesDataList.size() > 0) {
            String text = sweepstakesrulesDataList.get(0).getCreate_sys().replaceAll("\\?", "‱");
            String[] sps = text.split("-");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < sps.length; i++) {
                if (i == sps.length - 1) {
                    builder.append(sps[i]);
                } else {
                    builder.append(sps[i]);
                    builder.append("\n");
                }
            }
            tvRule.setText(builder.toString());
        }

        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * Without a thread mode this runs on the posting thread, and it touches views directly, so the
     * event must be posted from the main thread.
     */
    @Subscribe
    public void onEventManThread(XingyunZhiEvent event) {

        // The preference is written before the view checks, so the value survives even when the
        // fragment has no view; initWidget reads it back on the next creation.
        SPUtils.getInstance().put("xingyunzhi", event.getMsg());
        if (null != tvXingyunzhi && null != event.getMsg()) {
            tvXingyunzhi.setText(event.getMsg());

        }
        if (null != ivBaoshi) {
            ivBaoshi.setImageResource(CommonUtils.getBaoshiRes(SPUtils.getInstance().getString("xingyunzhi", "0")));
        }


    }

    /**
     * Paging state for the lucky-list dialog, shared by its first request and its load-more
     * requests. isLoadMore picks between replacing and appending data, page is the next page
     * number to request, and datas collects the first page.
     */
    boolean isLoadMore;

    int page = 1;

    List<MultiItemEntity> datas = new ArrayList<>();

    /**
     * Builds a full-screen-width dialog, resets paging to page 1 and issues the first request.
     * Each success increments page, and a page with fewer than 20 rows ends loading. For example,
     * a first page of 20 rows moves page to 2 and allows more; a second page of 7 rows is appended
     * and calls loadMoreEnd. Any exception, such as the fragment having no activity, is swallowed
     * and no dialog appears.
     */
    private void showLuckyDialog() {
        try {
            final Dialog mMenuDialog = new Dialog(getContext(), R.style.Theme_dialog);
            mMenuDialog.setContentView(R.layout.dialog_lucky);
            //获取屏幕的宽和高
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            Window dialogWindow = mMenuDialog.getWindow();
            WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
            //设置Dialog的位置居中
            dialogWindow.setGravity(Gravity.CENTER);
            //设置 Dialog的宽高
            //设置Dialog的宽与屏幕的宽一致
            dialogParams.width = d.getWidth();
            //保存设置的参数
            mMenuDialog.getWindow().setAttributes(dialogParams);


            RecyclerView recyclerView = mMenuDialog.findViewById(R.id.recycle_view);
            ImageView tvCancel = mMenuDialog.findViewById(R.id.tv_cancel);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            final ItemListAdapter adapter = new ItemListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(() -> {
                // Marking load-more before the request makes the success callback append rows
                // through addData instead of replacing the list with datas.
                isLoadMore = true;
                Map<String, String> map = new HashMap<>();
                map.put("pageNum", page + "");// 页码
                map.put("numPerPage", "20");// 每页数量

                // The sign is computed over pageNum and numPerPage only, so it must be added after
                // them and is never part of its own input.
                map.put("sign", CommonUtils.signAfterMd5(map));
                Request request = PPHttp.get("Api/piaoliupingLuckyList.aspx")
                        .params(map);
                request.execute(new EduHttpCallBack<List<LuckyListData>>() {
                    @Override
                    public void onHttpSuccess(List<LuckyListData> data) {
                        page++;
                        if (!isLoadMore) {
                            datas.addAll(data);
                            adapter.setNewData(datas);

                        } else {
                            if (data.size() > 0) {
                                adapter.addData(data);
                            }
                        }


                        if (data.size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onHttpError(String errorText, String code) {

                        ToastUtils.showShort(code);
                        // A failed load-more reports its failure to the adapter so it can be
                        // retried; the initial request below only toasts the code.
                        adapter.loadMoreFail();

                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        ToastUtils.showShort("暂无幸运名单哦~");
                    }
                });


            }, recyclerView);

            mMenuDialog.setCanceledOnTouchOutside(true);
            mMenuDialog.setCancelable(true);

            tvCancel.setOnClickListener(view -> {
                mMenuDialog.dismiss();

            });


        /* 接口请求 */
            page = 1;
            isLoadMore = false;
            datas.clear();
            Map<String, String> map = new HashMap<>();
            map.put("pageNum", page + "");// 页码
            map.put("numPerPage", "20");// 每页数量
            map.put("sign", CommonUtils.signAfterMd5(map));
            Request request = PPHttp.get("Api/piaoliupingLuckyList.aspx")
                    .params(map);
            request.execute(new EduHttpCallBack<List<LuckyListData>>() {
                @Override
                public void onHttpSuccess(List<LuckyListData> data) {
                    // The page number advances even for an empty page, so a later load-more asks
                    // for the following page.
                    page++;
                    if (!isLoadMore) {
                        datas.addAll(data);
                        adapter.setNewData(datas);

                    } else {
                        if (data.size() > 0) {
                            adapter.addData(data);
                        }
                    }


                    if (data.size() < 20) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

                @Override
                public void onHttpError(String errorText, String code) {

                    ToastUtils.showShort(code);

                }

                @Override
                public void onHttpSuccessEmpty() {
                    ToastUtils.showShort("暂无幸运名单哦~");
                }
            });

            // The dialog is shown right after the request is sent; rows appear whenever the
            // response arrives.
            mMenuDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Inflates one row showing avatar, name, gift image and "x" plus the gift count, and appends
     * it to the flipper. The 2000 ms flip interval and startFlipping are reapplied on each add
     * with the same values.
     */
    private void addViewFlipper(LuckyListData listData) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_xingyunmd_view, null);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView ivGift = view.findViewById(R.id.iv_gift);
        TextView tvCount = view.findViewById(R.id.tv_count);

        ImageLoader.displayCircleImg(getContext(), listData.getUserpic(), ivHead);
        tvName.setText(listData.getUsername());
        ImageLoader.displayImg(getContext(), listData.getGiftpic(), ivGift);
        tvCount.setText("x" + listData.getGet_gift_number());


        viewFlipper.addView(view);
        viewFlipper.setFlipInterval(2000);
        viewFlipper.startFlipping();
    }

    /**
     * Requests the lucky list with the shared page field, which still holds 1 when initWidget
     * calls this first, and adds one flipper row per entry. An empty list leaves the flipper's
     * visibility as the layout set it.
     */
    private void loadLuckyData() {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");// 页码
        map.put("numPerPage", "20");// 每页数量

        map.put("sign", CommonUtils.signAfterMd5(map));
        Request request = PPHttp.get("Api/piaoliupingLuckyList.aspx")
                .params(map);
        request.execute(new EduHttpCallBack<List<LuckyListData>>() {
            @Override
            public void onHttpSuccess(List<LuckyListData> data) {

                if (data.size() > 0) {

                    // The response can arrive after the view is destroyed, in which case no rows
                    // are added.
                    if (viewFlipper == null) {
                        return;
                    }
                    viewFlipper.setVisibility(View.VISIBLE);

                    for (int i = 0; i < data.size(); i++) {
                        addViewFlipper(data.get(i));
                    }
                }
            }

            @Override
            public void onHttpError(String errorText, String code) {

                ToastUtils.showShort(code);

            }

            @Override
            public void onHttpSuccessEmpty() {
                ToastUtils.showShort("暂无幸运名单哦~");
            }
        });


    }


}
