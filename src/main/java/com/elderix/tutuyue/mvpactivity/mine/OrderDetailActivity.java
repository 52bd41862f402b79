/*
 * Shows one service order fetched by id and lets the viewer act on it according to the order's
 * state and their role in it. initView reads the order id from the intent, and loadDatas sends a
 * signed request. The first returned order is kept in the response field, bound to the views by
 * initViews and then mapped by initOrderStatus onto the action buttons, the tip line and a
 * five-step progress row. Taps on the buttons send SocketApi commands or open
 * OrderCommentActivity. SocketEvent and X5Event posts are answered with toasts, the recharge
 * dialog, closing the screen, or a reload that re-runs the same rendering path. The viewer's role
 * comes from comparing the stored "user_ID" preference with the order's user_all_id or
 * accept_userid.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.event.X5Event;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.elderix.tutuyue.bean.baseKey.OrderStateBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.img_cover)
    ImageView ivCover;//背景图

    @BindView(R.id.tv_user_nick)
    TextView tvNick;

    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;//用户性别

    @BindView(R.id.iv_user_vip_lev)
    ImageView ivUserVipLev;//vip等级

    @BindView(R.id.iv_user_charm_lev)
    ImageView ivUserCharmLev;//魅力等级

    @BindView(R.id.iv_user_treasure_lev)
    ImageView ivUserTreasureLev;//财富等级

    @BindView(R.id.iv_user_head)
    ImageView ivHead;

    /**
     * Primary action button: initOrderStatus sets its text and enabled flag per state, and
     * onClickViewed dispatches its taps by the same state codes.
     */
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;//订单状态

    @BindView(R.id.tv_tip)
    TextView tvTips;//订单状态提示

    /**
     * Secondary action button whose text is reused per state, for rejecting, refunds, comments and
     * similar actions; its taps are handled in the tv_order_cancel case of onClickViewed.
     */
    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;

    @BindView(R.id.tv_order_received)
    TextView tvOrderReceived;//接单

    @BindView(R.id.tv_payment)
    TextView tvPayment;//支付

    @BindView(R.id.tv_sure)
    TextView tvSure;//确认

    @BindView(R.id.tv_serving)
    TextView tvServing;//服务中

    @BindView(R.id.tv_complete)
    TextView tvComplete;//完成

    /**
     * The five step icons, each paired with a step label (tvOrderReceived through tvComplete). In
     * the shown code their image is only ever set to icon_order_light or their view hidden, never
     * switched back.
     */
    @BindView(R.id.iv_status1)
    ImageView ivStatus1;
    @BindView(R.id.iv_status2)
    ImageView ivStatus2;
    @BindView(R.id.iv_status3)
    ImageView ivStatus3;
    @BindView(R.id.iv_status4)
    ImageView ivStatus4;
    @BindView(R.id.iv_status5)
    ImageView ivStatus5;

    /**
     * Connector views. viewN is colored together with icon N-1, so view2 goes with ivStatus1 and
     * view5 with ivStatus4; ivStatus5 has no connector colored with it.
     */
    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.view4)
    View view4;

    @BindView(R.id.view5)
    View view5;

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;//订单编号

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;//创建时间

    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_time)
    TextView tvTime;//预约时间

    @BindView(R.id.tv_game_name)
    TextView tvGameName;

    /**
     * Its label is chosen by role in initViews; the tap opens a chat with the other party in the
     * tv_contact case.
     */
    @BindView(R.id.tv_contact)
    TextView tvContact;//聊天

    /**
     * Hidden when the lookup returns an empty list, so a missing order shows no detail block.
     */
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;//详情


    /**
     * Filled by initData with every stored OrderStateBean row; nothing else in this class reads
     * it.
     */
    private List<OrderStateBean> orderStateBeans;
    /**
     * Written just before sendSureOrder is sent from either button, and read back when the X9
     * reply with code 300 arrives, to choose the accept or reject toast.
     */
    private int type = 0; //0 拒绝接单  1同意接单
    /**
     * Null until the first successful load and replaced on each reload. Every click case returns
     * early while it is null, and the socket handler takes the order id from it to reload.
     */
    private OrderListResponse response;

    @Override
    protected void initData() {
        // The query builder has no conditions, so the list holds the whole OrderStateBean table,
        // or is empty when nothing is stored.
        orderStateBeans = DbHelper.getInstance().getDaoSession().getOrderStateBeanDao().queryBuilder().list();
    }

    @Override
    protected void initView() {
        // Nothing is requested when the intent has no extras or an empty "orderId". In that case
        // no loading indicator is shown and the views keep their layout defaults.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            String orderId = extras.getString("orderId", "");
            if(!TextUtils.isEmpty(orderId)){
                showLoading();
                loadDatas(orderId);
            }
        }
    }

    /**
     * Fetches a single order by id and re-renders the screen. It runs once from initView and again
     * from the socket handler after codes 500 and 501, so the rendering code must cope with view
     * state left over from an earlier render.
     */
    private void loadDatas(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // The signature is computed while the map holds only order_id and is then added under
        // "sign", so it covers order_id alone. Adding keys before this line would change what is
        // signed.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService()
                .orderOne(map)
                .compose(CommonTransformer.<List<OrderListResponse>>compose())
                .subscribe(new BaseObserver<List<OrderListResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<OrderListResponse> list) {
                        // Only the first element is used. An empty list hides the detail block
                        // without touching response, so an order loaded earlier stays in the field
                        // and the buttons still act on it.
                        if(list.size() > 0){
                            // Assigned before initViews because initOrderStatus and the click
                            // handlers read this field rather than the method parameter.
                            response = list.get(0);
                            initViews(list.get(0));
                        }else{
                            llDetail.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    protected void onError(ApiException e) {
                    }
                    @Override
                    protected void onFail(int code, String msg) {
                    }
                    @Override
                    protected void onFinish() {
                        // Clears the indicator that initView showed before the first request;
                        // reloads from the socket handler do not call showLoading first.
                        hideLoading();
                    }
                });
    }

    /**
     * Fills the order fields and the counterpart's profile, then applies the state. Any exception
     * thrown here is caught and dropped, which also skips the remaining setters and
     * initOrderStatus, so the buttons keep their previous state.
     */
    private void initViews(OrderListResponse response) {
        try{
            // Times are scaled by 1000 before formatting, so the values are treated as seconds.
            // The long literal keeps the product in long arithmetic: 1,700,000,000 becomes
            // 1,700,000,000,000 instead of wrapping as int multiplication would.
            tvCreateTime.setText(TimeUtil.getTimeShowString(response.getCreate_time()*1000L, false));
            tvServiceTime.setText(TimeUtil.getTimeShowString(response.getService_time()*1000L, false));
            tvOrderId.setText(String.valueOf(response.getOrder_id()));
            // Labels are built by plain concatenation. A skill_number of 2 reads "数量x2", an
            // all_price of 60 reads "合计：60金币", and a skill_price of 30 reads "30币/30分钟".
            tvNum.setText("数量x"+response.getSkill_number());
            tvTotalPrice.setText("合计："+response.getAll_price()+"金币");
            tvPrice.setText(response.getSkill_price()+"币/30分钟");
            tvTime.setText("预约时间："+response.getSkill_time()+"至"+response.getStop_time());
            tvGameName.setText(response.getSkill_base_id_exp());
            // icon_default_cover is passed in both fallback slots of the loader, so the cover
            // never shows an empty image view.
            ImageLoader.displayImg(this, response.getSkill_pic(), ivCover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);
            // Chooses whose profile the header shows. When the stored user_ID equals
            // accept_userid, the header shows the ordering user's picture, nickname and badges
            // from the user_* getters, and the contact label is 联系用户. Otherwise it shows the
            // accepting user's from the accetp_* getters. For example, user_ID "42" with
            // accept_userid "42" takes the first branch.
            if(response.getAccept_userid().equals(SharepreferencesUtils.getString("user_ID",""))){
                tvContact.setText("联系用户");
                ImageLoader.displayCircleImg(this, response.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
                tvNick.setText(response.getName_nike());
                // Each badge is hidden when its image address is empty and loaded otherwise. The
                // explicit VISIBLE matters because a reload can follow a render that hid the same
                // view.
                if(TextUtils.isEmpty(response.getUser_sex_addres())){
                    ivUserSex.setVisibility(View.GONE);
                }else{
                    ivUserSex.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, response.getUser_sex_addres(), ivUserSex);
                }

                if(TextUtils.isEmpty(response.getUser_vip_pic_addres())){
                    ivUserVipLev.setVisibility(View.GONE);
                }else{
                    ivUserVipLev.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, response.getUser_vip_pic_addres(), ivUserVipLev);
                }
                if(TextUtils.isEmpty(response.getUser_charm_lev_addres())){
                    ivUserCharmLev.setVisibility(View.GONE);
                }else{
                    ivUserCharmLev.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, response.getUser_charm_lev_addres(), ivUserCharmLev);
                }
                if(TextUtils.isEmpty(response.getUser_treasure_lev_addres())){
                    ivUserTreasureLev.setVisibility(View.GONE);
                }else{
                    ivUserTreasureLev.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, response.getUser_treasure_lev_addres(), ivUserTreasureLev);
                }
            }else {
                tvContact.setText("联系大神");
                ImageLoader.displayCircleImg(this, response.getAccetp_user_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
                tvNick.setText(response.getAccetp_name_nike());

                // Same four-badge pattern as the branch above, reading the accetp_* addresses
                // instead.
                if(TextUtils.isEmpty(response.getAccetp_user_sex_addres())){
                    ivUserSex.setVisibility(View.GONE);
                }else{
                    ivUserSex.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, response.getAccetp_user_sex_addres(), ivUserSex);

                }
                if(TextUtils.isEmpty(response.getAccetp_user_vip_pic_addres())){
                    ivUserVipLev.setVisibility(View.GONE);
                }else{
                    ivUserVipLev.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, response.getAccetp_user_vip_pic_addres(), ivUserVipLev);
                }

                if(TextUtils.isEmpty(response.getAccetp_user_charm_lev_addres())){
                    ivUserCharmLev.setVisibility(View.GONE);
                }else{
                    ivUserCharmLev.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, response.getAccetp_user_charm_lev_addres(), ivUserCharmLev);
                }

                if(TextUtils.isEmpty(response.getAccetp_user_treasure_lev_addres())){
                    ivUserTreasureLev.setVisibility(View.GONE);
                }else{
                    ivUserTreasureLev.setVisibility(View.VISIBLE);
                    ImageLoader.displayImg(this, response.getAccetp_user_treasure_lev_addres(), ivUserTreasureLev);
                }
            }


            // initOrderStatus works from the response field, which onSuccess has already set to
            // this same object.
            initOrderStatus();

        }catch (Exception e){

        }
    }

    /**
     * Maps getOrder_state onto the buttons, the tip line and the progress row. Each branch sets
     * only the properties it cares about, so text, visibility and enabled flags from the layout or
     * an earlier render stay in effect wherever a branch leaves them alone. Codes without a
     * branch, and 35 and 383 whose branches are empty, change nothing.
     */
    private void initOrderStatus() {
        if(response.getOrder_state() == 29){//取消
            tvOrderStatus.setText("订单已取消");
            tvOrderStatus.setEnabled(false);
            tvTips.setVisibility(View.GONE);
        }else if(response.getOrder_state() == 34){//待接单
            tvTips.setVisibility(View.GONE);
            // The role test here uses user_all_id, the ordering side, unlike initViews, which
            // tests accept_userid. The orderer sees a disabled waiting label; the other side gets
            // an enabled confirm button and a reject button.
            if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                tvOrderStatus.setText("等待主播接单");
                tvOrderStatus.setEnabled(false);
            }else{
                tvOrderStatus.setText("确认接单");
                tvOrderCancel.setText("拒绝接单");
                tvOrderStatus.setEnabled(true);
            }

        }else if(response.getOrder_state() == 35){//已接单

        }else if(response.getOrder_state() == 36){//待支付
            // In state 36 only the ordering side gets an enabled pay button and the tip text; the
            // other side sees a disabled waiting label with the tip hidden. Either way the first
            // step is lit.
            if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                tvOrderStatus.setText("去支付");
                tvOrderStatus.setEnabled(true);
                tvTips.setText("15分钟后，如果您未付款，订单将自动关闭。");
            }else{
                tvOrderStatus.setText("等待对方付款");
                tvOrderStatus.setEnabled(false);
                tvTips.setVisibility(View.GONE);
            }
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

        }else if(response.getOrder_state() == 37){//待确认
            tvTips.setVisibility(View.GONE);
            // Lighting a step recolors its label to color_1D9AFF, swaps its icon to
            // icon_order_light and colors the connector after it; state 37 lights steps one and
            // two.
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            // The orderer waits with the primary button disabled and the secondary one hidden. The
            // other side gets agree and refuse, and the refuse button is made visible explicitly
            // because a previous render may have hidden it.
            if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                tvOrderStatus.setText("等待服务同意");
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderStatus.setEnabled(false);
            }else{
                tvOrderStatus.setText("同意服务");
                tvOrderCancel.setText("拒绝服务");
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderStatus.setEnabled(true);
            }



        }else if(response.getOrder_state() == 111){//待服务
            // State 111 looks the same for both roles: a disabled waiting label and three lit
            // steps.
            tvTips.setVisibility(View.GONE);
            tvOrderStatus.setText("等待服务");
            tvOrderStatus.setEnabled(false);

            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

        }else if(response.getOrder_state() == 112) {//服务中
            tvTips.setVisibility(View.GONE);
            tvOrderStatus.setText("服务中");
            tvOrderStatus.setEnabled(false);

            // In state 112 only the ordering side sees the secondary button, relabelled 确认完成; the
            // primary label is disabled for everyone.
            if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                tvOrderCancel.setText("确认完成");
                tvOrderCancel.setVisibility(View.VISIBLE);
            }else {
                tvOrderCancel.setVisibility(View.GONE);
            }

            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

        }else if(response.getOrder_state() == 165){//完成

            // From state 165 onward all five steps are lit; ivStatus5 changes only its icon
            // because it has no connector.
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);

            // In state 165 the orderer gets a comment label on the primary button and a refund
            // request on the secondary one. The other side gets a disabled label and an enabled
            // comment button. onClickViewed handles both buttons under the same state.
            if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                tvOrderStatus.setText("服务完成, 去评价");
                tvOrderCancel.setText("申请退款");
                tvOrderCancel.setVisibility(View.VISIBLE);
            }else{
                tvOrderStatus.setText("服务完成");
                tvOrderStatus.setEnabled(false);
                tvOrderCancel.setText("去评价");
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderCancel.setEnabled(true);
            }

        }else if(response.getOrder_state() == 375){//申请退款
            tvTips.setVisibility(View.GONE);

            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);

                // In state 375 the orderer's secondary button shows the pending-refund text and is
                // disabled. The other side gets both buttons enabled, to agree to or refuse the
                // refund. The click handler makes that choice by comparing accept_userid.
                if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                    tvOrderStatus.setText("服务完成， 去评价");
                    tvOrderCancel.setText("申请退款成功，等待接单人确认");
                    tvOrderCancel.setVisibility(View.VISIBLE);
                    tvOrderCancel.setEnabled(false);
                    tvOrderStatus.setEnabled(true);

                }else{
                    tvOrderStatus.setText("对方申请退款，同意退款");
                    tvOrderCancel.setText("对方申请退款，拒绝退款");
                    tvOrderCancel.setVisibility(View.VISIBLE);
                    tvOrderCancel.setEnabled(true);
                    tvOrderStatus.setEnabled(true);

                }
        }else if(response.getOrder_state() == 376){//取消成功
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            // State 376 gives both roles the same disabled label.
            if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                tvOrderStatus.setText("已取消");
                tvOrderStatus.setEnabled(false);
            }else{
                tvOrderStatus.setText("已取消");
                tvOrderStatus.setEnabled(false);
            }

        }else if(response.getOrder_state() == 377 || response.getOrder_state() == 378){//退款成功
            // States 377 and 378 share this rendering. The label is the server-supplied
            // getOrder_state_exp text, and the comment button is enabled only for 377; for 378 it
            // keeps whatever enabled flag it already had.
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            tvOrderStatus.setText(response.getOrder_state_exp());
            tvOrderStatus.setEnabled(false);

                tvOrderCancel.setText("去评价");
                tvOrderCancel.setVisibility(View.VISIBLE);
                if(response.getOrder_state() == 377){
                    tvOrderCancel.setEnabled(true);
                }
        }else if(response.getOrder_state() == 383){//新增

        }else if(response.getOrder_state() == 384){//拒绝退款
            // State 384 lights every step and forces the primary button visible but disabled, with
            // a fixed refusal text.
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus2.setImageResource(R.drawable.icon_order_light);
            view3.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvSure.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus3.setImageResource(R.drawable.icon_order_light);
            view4.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvServing.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus4.setImageResource(R.drawable.icon_order_light);
            view5.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            tvTips.setVisibility(View.GONE);

            tvOrderStatus.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("拒绝退款");
            tvOrderStatus.setEnabled(false);

        }else if(response.getOrder_state() == 396){//已结算
            // State 396 only hides the tip and shows the server's state text; steps and enabled
            // flags are left untouched.
            tvTips.setVisibility(View.GONE);
            tvOrderStatus.setText(response.getOrder_state_exp());

        }else if(response.getOrder_state() == 397){//评价

            // State 397 keeps steps one and five lit and hides the three middle labels, icons and
            // connectors. Nothing in this method makes them visible again, so they stay hidden
            // after any later reload.
            tvTips.setVisibility(View.GONE);
            tvOrderReceived.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus1.setImageResource(R.drawable.icon_order_light);
            view2.setBackgroundColor(UiUtil.getColor(this, R.color.color_1D9AFF));

            tvPayment.setVisibility(View.GONE);
            ivStatus2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

            tvSure.setVisibility(View.GONE);
            ivStatus3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);

            tvServing.setVisibility(View.GONE);
            ivStatus4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);

            tvComplete.setTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
            ivStatus5.setImageResource(R.drawable.icon_order_light);
            tvOrderStatus.setText(response.getOrder_state_exp());
            tvOrderStatus.setEnabled(false);

                tvOrderCancel.setText("去评价");
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderCancel.setEnabled(true);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected BasePresenter loadPresenter() {
        // Returns no presenter; this screen does its own networking in loadDatas.
        return null;
    }

    /**
     * Each action first needs a loaded order; without one these buttons do nothing.
     */
    @OnClick({R.id.tv_copy,R.id.tv_contact, R.id.tv_order_cancel, R.id.tv_order_status})
    public void onClickViewed(View view){
        switch (view.getId()) {
            case R.id.tv_contact:
                try{
                    if(response == null)return;
                    // The chat partner is the other side of the order. The orderer (user_all_id
                    // equals user_ID) chats with the accepting user; any other viewer chats with
                    // the ordering user. Exceptions from reading the ids or opening the chat are
                    // caught, so the tap then does nothing.
                    if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                        AppUtils.startChat(this,
                                response.getAccept_userid(), response.getAccetp_name_nike(),
                                response.getAccpet_user_pic());
                    }else{
                        AppUtils.startChat(this,
                                response.getUser_all_id(), response.getName_nike(),
                                response.getUser_pic());
                    }

                }catch (Exception e){

                }
                break;
            case R.id.tv_order_status:
                if(response == null)return;
                // Pay is sent only in state 36 and only by the orderer, with the ids in
                // orderer-then-acceptor order and the order's total price as the amount.
                if(response.getOrder_state() == 36){//支付
                    if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                        SocketApi.sendPayOrder(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()), response.getAll_price());
                    }
                }
                else if(response.getOrder_state() == 34 || response.getOrder_state() == 37){//同意服务
                    // Accept path for states 34 and 37. type is set to 1 before sending so the
                    // later X9 reply toast reads as acceptance. sendSureOrder takes the acceptor
                    // first and gets 1 here, where the cancel button passes 0 for the same states.
                    type = 1;
                    SocketApi.sendSureOrder(response.getAccept_userid(), response.getUser_all_id(), String.valueOf(response.getOrder_id()), 1);
                }else if(response.getOrder_state() == 375){//同意退款
                    // The refund answer in state 375 is keyed on accept_userid. That user sends 0
                    // here, and the cancel button sends 1 in the same state. Anyone else is taken
                    // to OrderCommentActivity with the whole response as the serializable "data"
                    // extra.
                    if(response.getAccept_userid().equals(SharepreferencesUtils.getString("user_ID", ""))){
                        SocketApi.sendRefundSureOrCancel(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()), 0);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",response);
                        goActivity(OrderCommentActivity.class,bundle);
                    }
                }else if(response.getOrder_state() == 165){//完成,  去评价
                    // In state 165 the primary button acts only for the orderer, opening the
                    // comment screen with the order attached.
                    if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",response);
                        goActivity(OrderCommentActivity.class,bundle);
                    }
                }

                break;
            case R.id.tv_order_cancel:
                if(response == null)return;
                if(response.getOrder_state() == 34 || response.getOrder_state() == 37){//拒绝接单
                    // Reject path, mirroring the accept path above: type 0 selects the reject
                    // toast when the X9 reply with code 300 arrives.
                    type = 0;
                    SocketApi.sendSureOrder(response.getAccept_userid(), response.getUser_all_id(), String.valueOf(response.getOrder_id()), 0);
                }else if(response.getOrder_state() == 165){//完成,申请退款  去评价
                    // In state 165 the orderer's secondary tap applies for a refund; the other
                    // side's tap opens the comment screen.
                    if(response.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))){
                        SocketApi.sendApplyRefund(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()));
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",response);
                        goActivity(OrderCommentActivity.class,bundle);
                    }
                }else if(response.getOrder_state() == 375){//拒绝退款
                    if(response.getAccept_userid().equals(SharepreferencesUtils.getString("user_ID", ""))){
                        SocketApi.sendRefundSureOrCancel(response.getUser_all_id(), response.getAccept_userid(), String.valueOf(response.getOrder_id()), 1);
                    }
                }else if(response.getOrder_state() == 397){//去评价
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",response);
                    goActivity(OrderCommentActivity.class,bundle);
                }else if(response.getOrder_state() == 377 || response.getOrder_state() == 378){//退款成功,去评价
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",response);
                    goActivity(OrderCommentActivity.class,bundle);
                }

                break;
            case R.id.tv_copy:
                if(response == null)return;
                // Copies the numeric order id as text, so 10086 is placed on the clipboard as
                // "10086", then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(response.getOrder_id()+"");
                toast("复制成功");
                break;
        }
    }

    /**
     * Handles socket replies posted to EventBus on the main thread, so views and toasts can be
     * touched directly. Only events with id 2 are considered; each reply is sorted by status code
     * and then by getCmId, which is compared against literal command tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCancelOrderEvent(SocketEvent socketEvent) {
        if (socketEvent.getEventId() == 2) {
            // Switching on a null String throws NullPointerException, so this check keeps null and
            // empty codes out of the switch; codes not listed below are ignored.
            if (!TextUtils.isEmpty(socketEvent.getStatusCode())) {
                switch (socketEvent.getStatusCode()) {
                    case "300":
                        if (socketEvent.getCmId().equals("X9")) {
                            // type, set by the last accept or reject tap, picks the toast text;
                            // the screen is closed either way.
                            if (type == 1) {
                                ToastUtils.showShort("接单成功");
                            } else {
                                ToastUtils.showShort("拒绝接单成功");
                            }
                            finish();
                        } else if (socketEvent.getCmId().equals("X5")) {
                            ToastUtils.showShort("支付成功");
                            finish();
                        }
                        break;
                    case "301":
                        toast("订单编号格式错误");
                        break;
                    case "302":
                        // Code 302 opens the recharge dialog only for the X5 tag; for other tags
                        // it does nothing.
                        if (socketEvent.getCmId().equals("X5")) {
                            showRechargeDialog();
                        }
                        break;

                    // Code 500 shows a toast chosen by tag, then reloads the order using the id of
                    // the currently held response, so the screen re-renders in its new state
                    // instead of closing.
                    case "500":
                        if (socketEvent.getCmId().equals("X11")) {
                            toast("取消订单成功");
                        } else if (socketEvent.getCmId().equals("X5")) {
                            toast("支付成功");
                        } else if (socketEvent.getCmId().equals("X9")) {
                            loadDatas(String.valueOf(response.getOrder_id()));
                        } else if (socketEvent.getCmId().equals("X13")) {
                            toast("退款成功");
                        } else if (socketEvent.getCmId().equals("X14")) {
                            toast("退款成功");
                        }
                        loadDatas(String.valueOf(response.getOrder_id()));
                        break;
                    // Code 501 shows a refusal toast chosen by tag and reloads the order the same
                    // way as code 500.
                    case "501":
                        if (socketEvent.getCmId().equals("X11")) {
                            toast("不允许取消订单");
                        } else if (socketEvent.getCmId().equals("X9")) {
                            toast("不允许修改订单状态");
                        } else if (socketEvent.getCmId().equals("X13")) {
                            toast("不能退款");
                        } else if (socketEvent.getCmId().equals("X14")) {
                            toast("拒绝退款");
                        }
                        loadDatas(String.valueOf(response.getOrder_id()));
                        break;
                    // Code 502 does not reload. For X13 the secondary button is relabelled and
                    // disabled in place, and stays that way until the next render overwrites it.
                    case "502":
                        if (socketEvent.getCmId().equals("X11")) {
                            toast("取消成功，但要主播确认");
                        } else if (socketEvent.getCmId().equals("X13")) {
                            toast("申请退款成功，等待接单人确认");
                            tvOrderCancel.setText("申请成功,等待对方确认");
                            tvOrderCancel.setEnabled(false);
                        }
                        break;
                    case "503":
                        if (socketEvent.getCmId().equals("X11")) {
                            toast("取消订单成功，退回平台币");
                        }
                        break;
                }
            }
        }
    }
    /**
     * Asks whether to top up and, on confirm, starts RechargeActivity; the cancel callback does
     * nothing. Both event handlers call it for code 302.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }
                }).show();
    }
    /**
     * Handles X5Event posts by message code. Only "500" closes the screen; "301", "501" and "502"
     * show a toast, and "302" opens the recharge dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(X5Event event) {
        if (event.getMsg().equals("301")) {
            ToastUtils.showShort("订单编号格式错误");
        } else if (event.getMsg().equals("302")) {
            showRechargeDialog();
        } else if (event.getMsg().equals("500")) {
            ToastUtils.showShort("支付成功");
            finish();
        } else if (event.getMsg().equals("501")) {
            ToastUtils.showShort("不允许修改订单状态");
        } else if (event.getMsg().equals("502")) {
            ToastUtils.showShort("金额与订单不符。");
        }
    }
}
