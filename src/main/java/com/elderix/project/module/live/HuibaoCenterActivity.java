/*
 * Runs an exchange screen: it loads ExchangeGiftData rows from the local database into a
 * three-column grid, asks for confirmation when an item's child view is tapped, and on OK sends an
 * exchange request through SocketApi. The reply comes back as an ExchangeGiftEvent whose message
 * string selects the outcome. Success parses the granted gift and count, adds it to the locally
 * stored bag through changeBeg and shows a result dialog; error codes show a toast or a second
 * dialog. currentPosition carries the tapped item from the click to the event handler, and
 * isShowTip, read in initView, decides whether the numbered GiftTipDialog hints appear.
 */
package com.elderix.project.module.live;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.dialog.GiftTipDialog;
import com.elderix.project.event.ExchangeGiftEvent;
import com.elderix.project.model.data.ExchangeGiftData;
import com.elderix.project.module.live.adapter.HuibaoCenterAdapter;
import com.elderix.project.utils.GiftUtils;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.mvpactivity.adapter.LotteryResultAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;
import com.bralaren.gen.BegResponseDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HuibaoCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.toolbar_huibao)
    Toolbar     mToolbar;
    @BindView(R.id.tv_huibao_right)
    TextView    tvToolbarRight;
    @BindView(R.id.recycle_view)
    RecyclerView      mRecyclerView;

    private HuibaoCenterAdapter mAdapter;

    /**
     * Loaded once in initView; adapter positions and currentPosition both index into this list.
     */
    private List<ExchangeGiftData> mExchangeGiftDataList;
    /**
     * The last tapped grid position, kept so the 202 reply can describe the same item.
     */
    private int currentPosition=0;
    private boolean isShowTip=false;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
        // Turns on the base class's EventBus option, through which onEventManThread receives
        // ExchangeGiftEvent.
        config.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_huibao_center;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_161942));
        // Pushes the toolbar down by the status bar height so it is not drawn under the status bar
        // coloured above.
        BarUtils.addMarginTopEqualStatusBarHeight(mToolbar);
        BarUtils.setStatusBarLightMode(this, false);

    }

    @Override
    protected void initView() {
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        tvToolbarRight.setOnClickListener(view -> ActivityUtils.startActivity(HuibaoRecordActivity.class));
        // When the table is empty, no adapter or click listener is set, so the grid stays blank
        // and onItemChildClick is never called.
        mExchangeGiftDataList = DbHelper.getInstance().getDaoSession().getExchangeGiftDataDao().loadAll();
        if (ObjectUtils.isNotEmpty(mExchangeGiftDataList)) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mAdapter = new HuibaoCenterAdapter(mExchangeGiftDataList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(this);
        }

        // The HAS_FREE preference, false when absent, switches on tip dialogs 7, 8 and 9 for this
        // screen.
        isShowTip = SPUtils.getInstance().getBoolean("HAS_FREE",false);
        if(isShowTip){
            new GiftTipDialog(7).show(getSupportFragmentManager(), "tip7");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when CommonUtils.isFastClick() is true, before currentPosition changes.
        if (CommonUtils.isFastClick()) return;

        currentPosition = position;
        if(isShowTip){
            new GiftTipDialog(8).show(getSupportFragmentManager(), "tip8");
        }

        // The cost label comes from the gift whose id is the item's create_sys. If GiftUtils finds
        // none, the fixed default label is kept. The message joins the item's group_name, that
        // label and the item's group_key.
        Gift.GiftValueBean giftValueBean = GiftUtils.queryGiftById(mExchangeGiftDataList.get(position).getCreate_sys());
        String name = "消耗魔碎片";
        if (giftValueBean != null) {
            name = giftValueBean.getGift_name();
        }
        // Type 1 makes the dialog's OK send the exchange request for this position.
        showSendGiftDialog("兑宝提示",
                "确定要兑换" + mExchangeGiftDataList.get(position).getGroup_name()+"吗？\n"
                        + name + "：" + mExchangeGiftDataList.get(position).getGroup_key(), "兑换", "取消", 1,position);
    }

    /**
     * It is declared without a thread mode, so EventBus calls it on the thread that posts the
     * event.
     */
    @Subscribe
    public void onEventManThread(ExchangeGiftEvent event) {
        // Success replies carry a dash, as in "200-15:3": split gives ["200","15:3"], and the
        // second part splits on the colon into gift id "15" and count "3". A dashed reply whose
        // first part is not 200 does nothing. Replies without a dash are compared against the
        // plain codes below.
        if (event.getMsg().contains("-")) {
            final String[] split = event.getMsg().split("-");
            if (split[0].equals("200")) {    // 兑换成功
                final String[] split1 = split[1].split(":");
                List<Gift> mDataList = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                List<ActiDataBean> mOtherDataList=new ArrayList<>();
                // Each gift group is scanned, and the first value with a matching id in that group
                // is added. The break leaves only the inner loop, so the same id in several groups
                // yields several result entries.
                for (Gift gift : mDataList) {
                    for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                        if (("" + giftValueBean.getId()).equals(split1[0])) {
                            final ActiDataBean actiDataBean = new ActiDataBean();
                            actiDataBean.setGift_id("" + giftValueBean.getId());
                            actiDataBean.setNumber(split1[1]);
                            AppLog.e("---"+giftValueBean.getGfit_pic()+"  "+giftValueBean.getGift_iocn());
                            actiDataBean.setGfit_pic(giftValueBean.getGfit_pic());
                            actiDataBean.setGift_iocn(giftValueBean.getGift_iocn());
                            actiDataBean.setName(giftValueBean.getGift_name());
                            mOtherDataList.add(actiDataBean);
                            break;
                        }
                    }
                }
                // The bag update uses the id and count from the reply itself, so it runs even when
                // no gift matched and mOtherDataList is empty.
                changeBeg(new BagChange(1, split1[0], split1[1]));
                showLotteryResultDialog(this,mOtherDataList);
            }
        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("兑换失败，code=201");
        } else if (event.getMsg().equals("202")) {
            // Rebuilds the item text from currentPosition, the last tapped item, and offers a type
            // 2 dialog whose OK closes this screen.
            Gift.GiftValueBean giftValueBean = GiftUtils.queryGiftById(mExchangeGiftDataList.get(currentPosition).getCreate_sys());
            String name="消耗魔碎片";
            if(giftValueBean!=null){
                name=giftValueBean.getGift_name();
            }
            showSendGiftDialog("兑换失败",name+"不足,需"+mExchangeGiftDataList.get(currentPosition).getGroup_key()+name+"才能兑换成功,可通过夺宝获得哦",
                  "去夺宝","取消",2,currentPosition);

            if(isShowTip){
                new GiftTipDialog(9).show(getSupportFragmentManager(), "tip9");
            }
        }
        else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("兑换失败，无此礼物");
        }
        else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("今天已经兑换过，明天再来吧～");
        }
    }

    /**
     * Shows the granted gifts in a dialog as wide as the screen. Any exception while building it
     * is swallowed, and then nothing is shown.
     */
    private void showLotteryResultDialog(Context context, List<ActiDataBean> mOtherDataList) {
        try {
            final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            final Display dm = getWindowManager().getDefaultDisplay();
            final Window window = dialog.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            int screenW = dm.getWidth();
            lp.width = screenW;
            dialog.getWindow().setAttributes(lp);

            RecyclerView rv = dialog.findViewById(R.id.recycle_view);
            LinearLayout ll_view = dialog.findViewById(R.id.ll_view);
            LinearLayoutManager layoutManager = null;
            rv.setHasFixedSize(true);
            // The column count follows the number of results: 1 uses a single list, 2 or 4 use two
            // columns, 3, 5, 6 or 9 use three, and 7 to 12 use four. For any other count, 0
            // included, layoutManager stays null.
            if (mOtherDataList.size() == 1) {
                layoutManager = new LinearLayoutManager(context);
            } else if (mOtherDataList.size() == 2 || mOtherDataList.size() == 4) {
                layoutManager = new GridLayoutManager(context, 2);
            } else if (mOtherDataList.size() == 3 || mOtherDataList.size() == 9 || mOtherDataList.size() == 6 || mOtherDataList.size() == 5) {
                layoutManager = new GridLayoutManager(context, 3);
            } else if (mOtherDataList.size() == 7 || mOtherDataList.size() == 11 || mOtherDataList.size() == 8 || mOtherDataList.size() == 12 || mOtherDataList.size() == 10) {
                layoutManager = new GridLayoutManager(context, 4);
            }
            rv.setLayoutManager(layoutManager);
            LotteryResultAdapter lotteryResultAdapter = new LotteryResultAdapter(mOtherDataList);
            rv.setAdapter(lotteryResultAdapter);
            // Tapping ll_view, touching outside or pressing back all close the dialog.
            ll_view.setOnClickListener(view -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }catch (Exception e){

        }
    }

    /**
     * Applies a change to the locally stored bag row for one gift id. An existing row has num
     * added to its price_number, with an empty value read as 0: stored "5" plus "3" becomes "8",
     * while a total of 0 or less, such as "5" plus "-5", deletes the row. A parse failure leaves
     * the row unchanged.
     */
    private void changeBeg(BagChange bagChange) {
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao()
                .queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
        //存在
        if(begResponse!=null){
            try{
                if (Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number())?"0":begResponse.getPrice_number())+ Integer.parseInt(bagChange.getNum())<=0){ //刪除
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
                }else {
                    begResponse.setPrice_number(String.valueOf(Integer.parseInt(bagChange.getNum()) + Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number())?"0":begResponse.getPrice_number())));
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
                }

            }catch (Exception e){

            }
        }else {//本地不存在
            // When no row exists, a new one is built from the first gift value whose id matches,
            // inserted, and the method returns. If nothing matches, nothing is inserted.
            List<Gift> mDataList = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            BegResponse begRes=new BegResponse();
            for (Gift gift : mDataList) {
                for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                    if (("" + giftValueBean.getId()).equals(bagChange.getGiftId())) {
                        begRes.setGift_id("" + giftValueBean.getId());
                        begRes.setPrice_number(bagChange.getNum());
                        begRes.setGfit_pic(giftValueBean.getGfit_pic());
                        begRes.setGift_effects(giftValueBean.getGift_effects());
                        begRes.setGift_iocn(giftValueBean.getGift_iocn());
                        begRes.setGift_money(Integer.parseInt(giftValueBean.getGift_money()));
                        begRes.setGift_name(giftValueBean.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(begRes);
                        return;
                    }
                }
            }
        }


    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Builds an OK/Cancel dialog whose OK action depends on type: 1 sends the exchange request
     * using the id of the item at position, 2 finishes the activity, and other values do nothing.
     * Cancel does nothing.
     */
    private void showSendGiftDialog(String title, String content, String okStr,String cancelStr,final int type,final int  position) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, title, content, okStr,cancelStr, true,
                new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        if(type==1){
                            SocketApi.sendExchangeGift("" + mExchangeGiftDataList.get(position).getId());
                        }else   if(type==2){
                            finish();
                        }
                    }
                }).show();
    }
}
