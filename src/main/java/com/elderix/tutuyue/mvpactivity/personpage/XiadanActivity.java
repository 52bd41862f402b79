/*
 * Lets a user order another user's skill. The starting skill, price and cover come from the
 * launching Intent, and the quantity stepper keeps the total in sum. A bottom wheel dialog builds
 * serviceTime from a day, hour and minute position. Submitting checks that a skill and a time are
 * chosen and that sum does not exceed the stored gold balance, then posts a signed order request
 * and keeps the returned id in mOrderId. X1Event and X5Event results arrive on the main thread; a
 * payment success opens the order detail and closes this screen.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.Request;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.X1Event;
import com.elderix.project.event.X5Event;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.mvpactivity.publish.ServiceSkillActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.widget.AmountView;
import com.elderix.tutuyue.widget.loopview.LoopView;
import com.elderix.tutuyue.widget.loopview.OnItemSelectedListener;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找人下单界面
 */
public class XiadanActivity extends BaseActivity {

    /**
     * Its text is sent as the order "body"; each edit rewrites the "n/50" counter below.
     */
    @BindView(R.id.tv_remark)
    EditText tvRemark;//备注
    @BindView(R.id.tv_font_count)
    TextView tvFontCount;//备注字数
    /**
     * Its decrease and increase buttons are rewired in initListener, so num, not the widget, holds
     * the quantity.
     */
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_skills)
    ImageView btnSkills;
    @BindView(R.id.tv_liuyan)
    TextView tvLiuyan;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_skill_name)
    TextView tv_skill_name;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Order quantity, starting at 1; the decrease handler never takes it below 1. It is sent as
     * "number" and multiplies the unit price into sum.
     */
    int num = 1;
    /**
     * Skill owner's id from the Intent. It is passed to ServiceSkillActivity, sent as "userid" and
     * used as the recipient in both SocketApi calls. getStringExtra returns null when the extra is
     * absent, replacing the "" default.
     */
    private String userId = "";
    private String skillCover;
    private String skill_type = "";
    /**
     * Must be non-empty before commit; it is sent as the "skillType" parameter.
     */
    private String skillTypeBaseId;
    /**
     * Empty until the dialog's OK button fills it as "yyyy-MM-dd HH:mm"; while empty, commit stops
     * with a toast.
     */
    private String serviceTime = "";
    /**
     * Null until the order request succeeds. It is read by the payment-success handler and by the
     * recharge dialog's cancel action.
     */
    private String mOrderId;
    /**
     * Unit price shown per 30 minutes; sum is always recomputed from it and num.
     */
    private double userskill_price;

    @Override
    protected int getLayout() {
        return R.layout.xiadan_activity;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // Turns on the base class's event-bus option, which the two @Subscribe handlers below rely
        // on.
        config.setOpenEventBus(true);
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            skill_type = intent.getStringExtra("skill_type");
            skillTypeBaseId = intent.getStringExtra("skillTypeBaseId");
            try {
                // A missing extra makes parseDouble throw NullPointerException, and non-numeric
                // text throws NumberFormatException; both fall back to 0. With "25" the label
                // reads "25.0金币/30分钟".
                userskill_price = Double.parseDouble(intent.getStringExtra("skill_price"));
            } catch (Exception e) {
                userskill_price = 0;
            }

            skillCover = intent.getStringExtra("skill_cover");
        }
        tvName.setText(skill_type);
        tv_price.setText(userskill_price + "金币/30分钟");
        // With num still 1 the total equals the unit price, e.g. 25.0 shows as "25.0金币".
        sum = num * userskill_price;
        tv_sum.setText(sum + "金币");
        tv_skill_name.setText(skill_type);
        ImageLoader.displayImg(this, skillCover, ivCover,
                R.drawable.icon_default_cover, R.drawable.icon_default_cover);
    }

    @Override
    protected void initListener() {
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after every edit, e.g. 12 characters show "12/50"; the
                // listener itself does not cut text at 50.
                int msize = s.length();
                tvFontCount.setText(msize + "/50");
            }
        });

        amountView.btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the quantity at 1 or more.
                if (num == 1) {
                    return;
                }
                num--;
                amountView.etAmount.setText(num + "");
                sum = num * userskill_price;
                tv_sum.setText(sum + "金币");
            }
        });
        amountView.btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no upper bound here; only the balance check at commit limits large
                // quantities.
                num++;

                amountView.etAmount.setText(num + "");

                // For example, price 25.0 and num 3 give 75.0, shown as "75.0金币".
                sum = num * userskill_price;
                tv_sum.setText(sum + "金币");

            }
        });
    }

    @Override
    protected void initView() {
        setCenterTitle("订单详情");

    }

    /**
     * The binding class wires rl_time, rl_skill and btn_commit to this method.
     */
    @OnClick({R.id.rl_time, R.id.rl_skill, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                showTimeDialog();
                break;
            case R.id.rl_skill:
            case R.id.btn_skills:
                // Request code 1 is matched in onActivityResult, together with result code 2.
                Intent intent = new Intent(this, ServiceSkillActivity.class);
                intent.putExtra("user_id", userId);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_commit:
                // Checks run in order: skill, then time, then balance. The first failure shows its
                // message and returns without sending anything.
                if (TextUtils.isEmpty(skillTypeBaseId)) {
                    ToastUtils.showShort("请选择技能");
                    return;
                }
                if (TextUtils.isEmpty(serviceTime)) {
                    ToastUtils.showShort("请选择服务时间");
                    return;
                }
                // The stored "goldTotal" string defaults to "0", so with no stored balance any
                // positive total opens the recharge dialog. Example: sum 75.0 against "50" opens
                // the dialog.
                if (sum > Double.parseDouble(SharepreferencesUtils.getString("goldTotal", "0"))) {
                    showRechargeDialog();
                    return;
                }

                xiadan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the current skill and price untouched.
        if (requestCode == 1 && resultCode == 2) {
            skill_type = data.getStringExtra("skillType");
            userskill_price = Double.parseDouble(data.getStringExtra("skill_price"));
            skillTypeBaseId = data.getStringExtra("skillTypeBaseId");
            tv_skill_name.setText(skill_type);
            tvName.setText(skill_type);
            tv_price.setText(userskill_price + "金币/30分钟");
            // The total keeps the current quantity and takes the new price, e.g. num 2 at 30.0
            // gives 60.0.
            sum = num * userskill_price;
            tv_sum.setText(sum + "/金币");
        }
    }

    /**
     * 选择时间对话框
     */
    private void showTimeDialog() {
        // Not cancelable and shown at the bottom, so only the cancel or OK button closes it.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.time_dilaog))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        dialog.show();

        final LoopView mYearLoop = (LoopView) holderView.findViewById(R.id.loop_day);
        final LoopView mHourLoop = (LoopView) holderView.findViewById(R.id.loop_hour);
        final LoopView mMinLoop = (LoopView) holderView.findViewById(R.id.loop_min);

        // 显示星期date
        ArrayList<String> mDateList = new ArrayList<String>();
        Date d = new Date();
        // Builds three entries for today, tomorrow and the day after, each with its weekday from
        // TimeUtil.
        for (int j = 0; j <= 2; j++) {
            AppLog.e("fsdafdas   ===  " + TimeUtil.addOneday(d, j).getTime());
            String daystr = "";
            String weekstr = "";
            if (j == 0) {
                daystr = "今天";
                weekstr = TimeUtil.getWeekOfDate(new Date(TimeUtil.addOneday(d, j).getTime()));
            } else if (j == 1) {
                daystr = "明天";
                weekstr = TimeUtil.getWeekOfDate(new Date(TimeUtil.addOneday(d, j).getTime()));
            } else {
                daystr = "后天";
                weekstr = TimeUtil.getWeekOfDate(new Date(TimeUtil.addOneday(d, j).getTime()));
            }
            mDateList.add(daystr + " " + weekstr);
        }
        mYearLoop.setItems(mDateList);
        // Reopens on the day chosen last time, because indexYear is a field.
        mYearLoop.setInitPosition(indexYear);
        mYearLoop.setNotLoop();
        // 显示24小时
        final ArrayList<String> list1 = new ArrayList<String>();
        // Today's hours start at the current hour: at 15 o'clock the list is "15" to "23", 9
        // entries, and position 0 is the current hour. Other days list "00" to "23".
        if (indexYear == 0) {
            for (int i = CommonUtils.getHours(); i < 24; i++) {
                if (i < 10) {
                    list1.add("0" + i);
                } else {
                    list1.add("" + i);
                }
            }
        } else {
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    list1.add("0" + i);
                } else {
                    list1.add("" + i);
                }
            }
        }

        mHourLoop.setItems(list1);
        mHourLoop.setNotLoop();
        // The wheels open at the last choice, moved back to the last entry of a list that has
        // shortened since.
        indexHours = Math.min(indexHours, list1.size() - 1);
        mHourLoop.setInitPosition(indexHours);
        // 显示60分钟
        final ArrayList<String> list2 = new ArrayList<String>();
        // For today's current hour, minutes start at the current minute. Otherwise 00 to 59.
        if (indexYear == 0){
            // Position 0 is the current hour only for today. At 15:40 the minutes run "40" to
            // "59".
            for (int i = indexHours == 0 ? CommonUtils.getMinitus() : 0; i < 60; i++) {
                if (i < 10) {
                    list2.add("0" + i);
                } else {
                    list2.add("" + i);
                }
            }
        }else {
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    list2.add("0" + i);
                } else {
                    list2.add("" + i);
                }
            }
        }
        mMinLoop.setItems(list2);
        mMinLoop.setNotLoop();
        // At 15:40 the list has 20 entries, so a saved position of 30 becomes 19, which is "59".
        indexMin = Math.min(indexMin, list2.size() - 1);
        mMinLoop.setInitPosition(indexMin);

        // list1 and list2 are rebuilt in place rather than replaced, because the hour listener and
        // the OK button read these same final lists.
        mYearLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexYear = index;
                list1.clear();
                list2.clear();
                if (indexYear == 0) {
                    for (int i = CommonUtils.getHours(); i < 24; i++) {
                        if (i < 10) {
                            list1.add("0" + i);
                        } else {
                            list1.add("" + i);
                        }
                    }
                    // The wheels keep their positions, moved back to the last entry of a shorter
                    // list, and the indexes follow them. Only the current hour starts at the
                    // current minute.
                    indexHours = Math.min(indexHours, list1.size() - 1);
                    for (int i = indexHours == 0 ? CommonUtils.getMinitus() : 0; i < 60; i++) {
                        if (i < 10) {
                            list2.add("0" + i);
                        } else {
                            list2.add("" + i);
                        }
                    }
                    indexMin = Math.min(indexMin, list2.size() - 1);
                } else {
                    // Full 24-hour and 60-minute lists mean any saved indexHours and indexMin are
                    // already in range.
                    for (int h = 0; h < 24; h++) {
                        if (h < 10) {
                            list1.add("0" + h);
                        } else {
                            list1.add("" + h);
                        }
                    }
                    for (int m = 0; m < 60; m++) {
                        if (m < 10) {
                            list2.add("0" + m);
                        } else {
                            list2.add("" + m);
                        }
                    }
                }
                // The wheels are given the lists again after refilling, so they show the new
                // entries.
                mMinLoop.setItems(list2);
                mMinLoop.setNotLoop();
                mHourLoop.setItems(list1);
                mHourLoop.setNotLoop();
            }
        });
        mHourLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index is a position in list1, not an hour. Today at 15 o'clock, position 2 is
                // "17".
                indexHours = index;
                // Today, minutes before the current one are gone only in the current hour.
                if (indexYear == 0) {
                    list2.clear();
                    for (int i = index == 0 ? CommonUtils.getMinitus() : 0; i < 60; i++) {
                        if (i < 10) {
                            list2.add("0" + i);
                        } else {
                            list2.add("" + i);
                        }
                    }
                    mMinLoop.setItems(list2);
                    // After today's minute list shrinks, the saved minute position is pulled back
                    // within it.
                    indexMin = Math.min(indexMin, list2.size() - 1);
                }
            }
        });
        mMinLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Stored as a position in list2; the OK button turns it back into text.
                indexMin = index;
            }
        });

        holderView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holderView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String date = "";
                // The date comes from the clock at tap time, plus one day of milliseconds per
                // position; position 2 adds 172,800,000 ms, which still fits in an int.
                if (indexYear == 0) {
                    date = TimeUtil.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
                } else if (indexYear == 1) {
                    date = TimeUtil.getDateTimeString(System.currentTimeMillis() + 1000 * 60 * 60 * 24, "yyyy-MM-dd");
                } else if (indexYear == 2) {
                    date = TimeUtil.getDateTimeString(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 2, "yyyy-MM-dd");
                }
                AppLog.e(" indexYear = " + indexYear + "  date = " + date);
                // Positions become the two-digit labels, e.g. hour "09" and minute "05" give
                // "<date> 09:05".
                String hour = list1.get(indexHours);
                String min = list2.get(indexMin);
                serviceTime = date + " " + hour + ":" + min;
                tvServiceTime.setText(serviceTime);
                dialog.dismiss();
            }
        });
    }

    /**
     *下单
     */
    private void xiadan() {
        // Parameters for the order request; sign is computed last, so it covers every other entry.
        Map<String, String> map = new HashMap();
        map.put("userid", userId);   //技能发布者ID
        // Customer id from stored preferences, or empty when none is stored.
        map.put("customerUserID", SharepreferencesUtils.getString("user_ID", "")); //消费者ID
        map.put("skillType", skillTypeBaseId);
        map.put("serviceTime", serviceTime);
        map.put("number", num + "");  //下单数量
        map.put("payType", "0");
        map.put("body", tvRemark.getText().toString());
        map.put("initiatorPop", "1");
        map.put("sign", CommonUtils.signAfterMd5(map));

        // The request is bound to this activity's lifecycle until it is destroyed.
        Request request = PPHttp.post("Api/piaoliupingPlaceOrder.aspx")
                .params(map)
                .lifeCycle(this.bindUntilDestroy());
        request.execute(new EduProgressHttpCallBack<String>(this) {

            @Override
            public void onHttpSuccess(String s) {

            }

            @Override
            public void onHttpSuccess(ApiResult<String> stringApiResult) {
                // Code "200" counts as success. The result data is the order id, kept in mOrderId
                // and sent to the skill owner. Any exception from that send is caught and ignored,
                // so the success path still completes.
                if (stringApiResult.getCode().equals("200")) {
                    ToastUtils.showShort("下单成功！");
                    mOrderId = stringApiResult.getResultData();
                    //下单成功 通知服务者
                    try {
                        SocketApi.sendOrderSucc(UserManager.getInstance().getUserId(),userId,stringApiResult.getResultData());
                    } catch (Exception e) {
                    }

                } else {
                    // On any other code the server message is shown and mOrderId stays as it was.
                    ToastUtils.showShort(stringApiResult.getMsg());
                }
            }

            @Override
            public void onHttpError(String s, String s1) {

            }
        });
    }

    /**
     * Wheel positions survive between dialog openings; indexYear is 0, 1 or 2.
     */
    private int indexYear = 0, indexHours = 0, indexMin = 0;
    /**
     * num times unit price. It is checked against the balance and sent as text to sendPayOrder,
     * e.g. "75.0".
     */
    private double sum;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(X1Event event) {

        // Code "300" confirms the order and sends the payment request for mOrderId and sum; codes
        // "301" to "303" only show a toast, and any other code is ignored.
        if (event.getMsg().equals("300")) {
            ToastUtils.showShort("下单成功");
            SocketApi.sendPayOrder(UserManager.getInstance().getUserId(), userId, mOrderId,String.valueOf(sum));
        } else if (event.getMsg().equals("301")) {
            ToastUtils.showShort("订单编号格式错误");
        } else if (event.getMsg().equals("302")) {
            ToastUtils.showShort("该用户不存在");
        } else if (event.getMsg().equals("303")) {
            ToastUtils.showShort("用户关闭接单");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(X5Event event) {

        if (event.getMsg().equals("301")) {
            ToastUtils.showShort("订单编号格式错误");
        } else if (event.getMsg().equals("302")) {
            // Code "302" offers recharging instead of a toast.
            showRechargeDialog();
        } else if (event.getMsg().equals("500")) {
            ToastUtils.showShort("支付成功");

            // On "500" the order id goes to OrderDetailActivity in a Bundle. The calling thread
            // pauses 1 s before the detail screen opens and this one finishes.
            Bundle bundle = new Bundle();
            bundle.putString("orderId", mOrderId);
            SystemClock.sleep(1000);

            ActivityUtils.startActivity(bundle, OrderDetailActivity.class);

            finish();


        } else if (event.getMsg().equals("501")) {
            ToastUtils.showShort("不允许修改订单状态");
        } else if (event.getMsg().equals("502")) {
            ToastUtils.showShort("金额与订单不符。");
        }
    }

    /**
     * 余额不足
     */
    private void showRechargeDialog() {


        // "前往" opens recharge and leaves this screen open. "取消" opens the order detail and closes
        // this screen once an order was placed; before that it only closes the dialog.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消",
                true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        if (mOrderId == null) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderId);

                        ActivityUtils.startActivity(bundle, OrderDetailActivity.class);

                        finish();
                    }

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }
                }).show();
    }
}
