/*
 * Drives a lottery screen: it shows the single-draw price label, the gold balance and a price-tier
 * description taken from the local database and preferences, and it sends draws of 1, 10 or 100
 * through ChatRoomSocketApi. Replies come back as EventBus events, and an M66 reply with status
 * "501" opens a recharge prompt. The very first draw goes through a notice dialog that sends the
 * request once it is confirmed. Later draws are limited to one accepted click per second. The
 * HAS_FREE value read in lazyLoad, together with GiftTipDialog.hasShow3, decides whether onDestroy
 * posts a ShowTipEvent.
 */
package com.elderix.tutuyue.mvpactivity;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.dialog.GiftTipDialog;
import com.elderix.project.event.ShowTipEvent;
import com.elderix.project.event.XingyunZhiEvent;
import com.elderix.project.model.data.SweepstakesrulesData;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.ActiMoneyData;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;
import com.bralaren.gen.ActiDataBeanDao;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLotteryFragment extends BaseFragment {
    @BindView(R.id.lin_1)
    ImageView iv1;
    @BindView(R.id.tv_time_1_price)
    TextView tvTime1Price;
    @BindView(R.id.lin_10)
    ImageView iv10;
    @BindView(R.id.lin_100)
    ImageView iv100;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_jinbi_desc)
    TextView tvJinbiDesc;

    /**
     * Time in milliseconds of the last click that isFastClick accepted; it starts at 0, so the
     * first click always passes.
     */
    private long lastClickTime;
    /**
     * Set only from BagChange events of type 1.
     */
    private String result;
    //销毁时据此决定是否发送提示事件
    private boolean isShowTip;
    /**
     * Checked before every direct draw; while it is true, draw taps are ignored.
     */
    private boolean isOperate;

    @Override
    protected int getLayoutId() {
        return R.layout.new_lottery_fragment;
    }

    @Override
    protected void initWidget(View root) {
        // The registration lasts until onDestroy, not onDestroyView, so events are still delivered
        // between those two calls.
        EventBus.getDefault().register(this);
        //刷新当前UI
        iv1.setSelected(true);
        iv10.setSelected(false);
        iv100.setSelected(false);

        // The free-draw label "免费抽x1" appears only when HAS_FREE is true and
        // GiftTipDialog.hasShow3 is still false; every other combination shows the paid "幸运星x1"
        // label.
        if (SPUtils.getInstance().getBoolean("HAS_FREE", false)) {
            //是否已经展示过
            if (!GiftTipDialog.hasShow3) {
                tvTime1Price.setText("免费抽x1");
            } else {
                tvTime1Price.setText("幸运星x1");
            }
         } else {
            tvTime1Price.setText("幸运星x1");
        }

        // Only the first stored row is used; if the table is empty, the description keeps its
        // layout text.
        List<ActiMoneyData> actiMoneyList = DbHelper.getInstance().getDaoSession().getActiMoneyDataDao().loadAll();
        if (actiMoneyList != null && actiMoneyList.size() > 0) {
            ActiMoneyData mActiMoneyData = actiMoneyList.get(0);
            // Writes three gold-to-star tiers in order; for example, rows holding 20/1, 200/10 and
            // 2000/100 read "20金币1个幸运星,200金币10个幸运星,2000金币100个幸运星".
            tvJinbiDesc.setText(String.format("%s金币%s个幸运星,%s金币%s个幸运星,%s金币%s个幸运星", mActiMoneyData.getOne_acti_money(), mActiMoneyData.getOne_acti(), mActiMoneyData.getTwo_acti_money(), mActiMoneyData.getTwo_acti(), mActiMoneyData.getThree_acti_money(), mActiMoneyData.getThree_acti()));
        }
        // The balance comes from the cached "goldTotal" preference and defaults to "0"; the Z3
        // socket reply below is only logged and does not update it.
        tvMoney.setText(SharepreferencesUtils.getString("goldTotal", "0"));

    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {
        //加载活动数据
        DbHelper.getInstance().getDaoSession().getActiDataBeanDao().queryBuilder().orderAsc(ActiDataBeanDao.Properties.Group_order).list();
        // A snapshot taken at lazy load; later single draws clear the preference but not this
        // field, so onDestroy sees the value from load time.
        isShowTip = SPUtils.getInstance().getBoolean("HAS_FREE", false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tip is posted only if a free draw was available when the page loaded and the gift
        // tip dialog has already been shown.
        EventBus.getDefault().unregister(this);
        if (isShowTip && GiftTipDialog.hasShow3) {
            EventBus.getDefault().post(new ShowTipEvent());
        }
    }

    /**
     * Returns true when 1000 ms or less has passed since the last accepted click, and only
     * accepted clicks move lastClickTime. For taps at t, t+600 and t+1200, the first is accepted,
     * the second is rejected (600) and the third is accepted (1200 measured from t).
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.lin_1, R.id.lin_10, R.id.lin_100, R.id.iv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rule://规则
                showRule();
                break;
            case R.id.lin_1:
                // "firstDraw" defaults to true, so the first tap on any draw button opens the
                // notice instead of drawing. The flag is cleared right away, before the user
                // confirms, and the dialog's send skips both the isOperate and isFastClick checks.
                if (SPUtils.getInstance().getBoolean("firstDraw", true)) {
                    showNoticeDialog(1);
                    SPUtils.getInstance().put("firstDraw", false);
                } else {
                    if (isOperate) {
                        return;
                    }
                    if (isFastClick()) {
                        return;
                    }
                    // Only the single draw clears HAS_FREE, so the next initWidget shows the paid
                    // label; 10 and 100 draws leave the flag alone.
                    SPUtils.getInstance().put("HAS_FREE", false);
                    // The draw count goes to the socket as a decimal string.
                    ChatRoomSocketApi.sendLottery(String.valueOf(1));
                }

                break;
            case R.id.lin_10:
                if (SPUtils.getInstance().getBoolean("firstDraw", true)) {
                    showNoticeDialog(10);
                    SPUtils.getInstance().put("firstDraw", false);
                } else {
                    if (isOperate) {
                        return;
                    }
                    if (isFastClick()) {
                        return;
                    }
                    ChatRoomSocketApi.sendLottery(String.valueOf(10));
                }
                break;
            case R.id.lin_100:
                if (SPUtils.getInstance().getBoolean("firstDraw", true)) {
                    showNoticeDialog(100);
                    SPUtils.getInstance().put("firstDraw", false);
                } else {
                    if (isOperate) {
                        return;
                    }
                    if (isFastClick()) {
                        return;
                    }
                    ChatRoomSocketApi.sendLottery(String.valueOf(100));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Socket 返回 抽幸运星结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryrrResultEvent(SocketEvent event) {

        // Only events with id 5 are handled. M32 and Z3 are logged, M66 is routed by status code,
        // and getCmId must be non-null here because equals is called on it.
        if (event.getEventId() == 5) {
            if (event.getCmId().equals("M32")) {
                AppLog.e("中奖结果" + event.getMsg());
            } else if (event.getCmId().equals("M66")) {
                // A null or empty status code is skipped. Of the listed codes, only "501" does
                // anything: it opens the recharge dialog.
                if (!TextUtils.isEmpty(event.getStatusCode())) {
                    switch (event.getStatusCode()) {
                        case "300":
                            break;
                        case "301":
                            break;
                        case "302":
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
                AppLog.e("金币数" + event.getMsg());
               }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange msg) {
        Log.e("zs", "背包发生变化");
        // Other bag change types are ignored.
        if (msg.getType() == 1) {
            result = msg.getGiftList();
        }
    }

    /**
     * A confirm dialog: OK opens RechargeActivity through goActivity, and Cancel only closes it.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(),
                "夺宝提示",
                "当前余额不足，是否前往充值？",
                "前往",
                "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        goActivity(RechargeActivity.class);
                    }
                }
        ).show();
    }

    /**
     * Builds the rule dialog from a custom layout; its text comes from the first stored
     * SweepstakesrulesData row, if there is one.
     */
    private void showRule() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.customDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rule_lottery, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        View tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCjRules = view.findViewById(R.id.tv_cj_rules);

        //加载规则数据
        List<SweepstakesrulesData> sweepstakesrulesList = DbHelper.getInstance().getDaoSession().getSweepstakesrulesDataDao().loadAll();
        if (sweepstakesrulesList != null && sweepstakesrulesList.size() > 0) {
            String create_sys = sweepstakesrulesList.get(0).getCreate_sys();
            // Every '?' in the stored text becomes the per-ten-thousand sign '‱' (the regex
            // escapes '?'), and '-' marks line breaks. For example, "a?-b" is shown as "a‱" and
            // "b" on two lines.
            String replaceAll = create_sys.replaceAll("\\?", "‱");
            String[] arr = replaceAll.split("-");
            StringBuilder builders = new StringBuilder();
            // A newline follows every piece except the last, so the text has no trailing newline;
            // split has already dropped any trailing empty pieces.
            for (int i = 0; i < arr.length; i++) {
                if (i == arr.length - 1) {
                    builders.append(arr[i]);
                } else {
                    builders.append(arr[i] + "\n");
                }
            }
            tvCjRules.setText(builders.toString());
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog can also be closed by tapping outside it or pressing back, not only through
        // the cancel view.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * With no threadMode, EventBus uses POSTING, so this runs on whichever thread posted the
     * event; it only stores the message under "xingyunzhi".
     */
    @Subscribe
    public void onEventManThread(XingyunZhiEvent eevent) {
        SPUtils.getInstance().put("xingyunzhi", eevent.getMsg());
    }

    /**
     * type is the draw count (1, 10 or 100). Confirming sends that count, and for a count of 1 it
     * also clears HAS_FREE, the same as the direct single-draw path.
     */
    private void showNoticeDialog(int type) {

        EasyAlertDialogHelper.showOneButtonDiolag(getContext(),
                "夺宝提示",
                "20金币可购买1个幸运星送给房主,送夺宝1次;\n200金币可购买10个幸运星送给房主,送夺宝10次;\n2000金币可购买100个幸运星送给房主,送夺宝100次。",
                "知道了",
                false, v -> {
                    if (type == 1) {
                        SPUtils.getInstance().put("HAS_FREE", false);
                    }
                    ChatRoomSocketApi.sendLottery(String.valueOf(type));
                });
    }
}
