/*
 * Lists gold recharge tiers from the local AlipayChargeData table in Group_order order, keeps at
 * most one tier checked, and starts payment for the checked one. payOrder is also used by other
 * pages, for example with a VIP level. It shows PayTypeFragment and, once a type is picked, posts
 * a signed order request. For type 1 the answer goes to Alipay as an order string; for any other
 * type it goes to WeChat as ThirdPayData. The balance shown is read from stored preferences.
 */
package com.elderix.cibao.wallet;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bralaren.gen.AlipayChargeDataDao;
import com.elderix.cibao.wallet.adapter.RechargeAdapter;
import com.elderix.cibao.wallet.dialog.PayTypeFragment;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.ThirdPayData;
import com.elderix.project.utils.ThirdPayUtils;
import com.elderix.tutuyue.bean.AlipayChargeData;
import com.elderix.tutuyue.bean.RechargeData;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值：the gold tiers are the server's recharge options (Basekey's user_zfbmoney, kept in the
 * database after login); the picked tier is paid through the chosen pay type.
 */
public class RechargeActivity extends BaseActivity {
    /** Creates a pay order: paytype 1 answers the Alipay order string, 2 the signed WeChat order. */
    private static final String PAY_ORDER = "Api/piaoliupingPayOrder.aspx";

    private final List<RechargeData> mList = new ArrayList<>();
    private RechargeAdapter mAdapter;
    private TextView tvBalance;

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        setCenterTitle("充值");
        tvBalance = findViewById(R.id.tv_balance);
        RecyclerView rv = findViewById(R.id.rv_recharge);
        // Three tiers per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RechargeAdapter(mList);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Checking by index unchecks every other tier, so at most one stays checked.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setChecked(i == position);
            }
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            for (RechargeData data : mList) {
                if (data.isChecked()) {
                    // vipId "0" marks a gold purchase; the first checked tier found is paid and
                    // the loop stops.
                    payOrder(this, data.getGroup_key(), "0");
                    return;
                }
            }
            // Reached when no tier is checked, for example when the list is empty.
            ToastUtils.showShort("请选择充值金额");
        });
    }

    @Override
    protected void initData() {
        // Shows 0 when goldTotal was never stored.
        tvBalance.setText("金币余额：" + SharepreferencesUtils.getString("goldTotal", "0"));
        // A tier row: group_values is the price in yuan, group_values_one the gold it buys and
        // group_values_two the bonus gold.
        List<AlipayChargeData> tiers = DbHelper.getInstance().getDaoSession().getAlipayChargeDataDao()
                .queryBuilder().orderAsc(AlipayChargeDataDao.Properties.Group_order).list();
        for (AlipayChargeData tier : tiers) {
            // mList.isEmpty() is true only while the first tier is being added, so the lowest
            // Group_order tier starts checked and the rest start unchecked.
            mList.add(new RechargeData(tier.getGroup_values(), tier.getGroup_values_one(), tier.getGroup_values_two(), mList.isEmpty()));
        }
        mAdapter.notifyDataSetChanged();
        // With no stored tiers the empty state is shown instead of an empty grid.
        if (mList.isEmpty()) {
            showEmpty();
        }
    }

    /**
     * Asks for the pay type, then has the server make the order of this amount (vipId "0" for
     * gold, else the VIP level bought) and hands it to Alipay or WeChat.
     */
    public static void payOrder(BaseActivity activity, String money, String vipId) {
        // Nothing is requested until the user picks a type in the dialog.
        PayTypeFragment payTypeFragment = new PayTypeFragment();
        payTypeFragment.setLinstener(type -> {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserManager.getInstance().getUserId());
            map.put("money", money);
            map.put("vipid", vipId);
            map.put("paytype", String.valueOf(type));
            // The sign covers userid, money, vipid and paytype, so it is put last.
            map.put("sign", CommonUtils.signAfterMd5(map));
            // Type 1 expects the order as a plain string; every other type is parsed as
            // ThirdPayData and passed to the WeChat path.
            if (type == 1) {
                // Tied to the calling activity's lifetime through bindUntilDestroy.
                PPHttp.post(PAY_ORDER).params(map).lifeCycle(activity.bindUntilDestroy()).execute(new EduHttpCallBack<String>() {
                    @Override
                    public void onHttpSuccess(String orderInfo) {
                        // An empty order string is dropped without a message.
                        if (!TextUtils.isEmpty(orderInfo)) {
                            ThirdPayUtils.aliPay(activity, orderInfo);
                        }
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            } else {
                PPHttp.post(PAY_ORDER).params(map).lifeCycle(activity.bindUntilDestroy()).execute(new EduHttpCallBack<ThirdPayData>() {
                    @Override
                    public void onHttpSuccess(ThirdPayData payData) {
                        ThirdPayUtils.wxPay(activity, payData);
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
        payTypeFragment.show(activity.getSupportFragmentManager(), "pay_type");
    }
}
