/*
 * Shows the details of one call record passed in through the intent: both parties' names and
 * avatars, start and end times, the duration, and either the coins spent or the diamonds earned,
 * depending on which side the current user was on. After the views are set up it fetches the
 * rating left for the call and fills a star bar, a score label and a three-column grid of labels
 * looked up in the local database. Tapping an avatar opens that user's profile, and the gift area
 * opens a gift dialog that sends a gift command over the socket to the other party. The send
 * result comes back either as an S2Event on the event bus or through recBagSendMsgResponce. Both
 * paths clear the loading state and the timeout flag, read the MsgBean built by the last send, and
 * turn status codes into toasts, dialogs or the gift animation.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.live.dialog.GiftShopDialog;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.S2Event;
import com.elderix.project.model.data.CallRecordData;
import com.elderix.project.model.data.LablesTextData;
import com.elderix.project.module.live.HuibaoCenterActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.CallComentResponce;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.GiftSendData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.TagallAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.StarBar;
import com.vocie.yidui.R;
import com.bralaren.gen.LablesTextDataDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base class supplies the layout hook, the view binding, the socket callbacks and helpers such
 * as toast, hideLoading and goActivity. This activity uses no presenter.
 */
public class CallDetailActivity extends BaseActivity {

    @BindView(R.id.feed_title)
    ActivityTitle feedTitle;
    @BindView(R.id.avchat_audio_nickname)
    TextView avchatAudioNickname;
    @BindView(R.id.avchat_mine_nickname)
    TextView avchatMineNickname;
    @BindView(R.id.avchat_other_head)
    ImageView avchatOtherHead;
    @BindView(R.id.avchat_audio_head)
    ImageView avchatAudioHead;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_fee_type)
    TextView tvFeeType;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.star)
    StarBar star;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lin_gift)
    LinearLayout linGift;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;

    /**
     * Read once in initView. A null record finishes the activity before any view work, so the
     * later methods run only with it set.
     */
    private CallRecordData callDetailBean;
    /**
     * Backing list shared with the adapter. getComment appends the matched labels and hands this
     * same list back through setNewData.
     */
    List<LablesTextData>datas= new ArrayList<>();
    TagallAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.call_detail_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();

        if (intent != null) {
            // The extra key "enity" must match, letter for letter, the key the launching screen
            // uses.
            callDetailBean = (CallRecordData) intent.getSerializableExtra("enity");
        }

        // Returning right after finish keeps refreshUi and getComment from running without a
        // record.
        if (callDetailBean == null) {
            finish();
            return;
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // A three-column grid with vertical scrolling turned off, together with the disabled
        // nested scrolling above, so the labels lay out at full height inside the page instead of
        // scrolling on their own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new TagallAdapter(datas,this);
        mRecyclerView.setAdapter(adapter);
        // The empty view shows while no labels are loaded, and stays if the rating has no matching
        // label row.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty_comment, null));
        // The star bar is display only, with five stars; getComment sets its rating.
        star.setClickAble(false);
        star.setStarCount(5);
        refreshUi();
        getComment();
    }

    @OnClick({R.id.avchat_audio_head, R.id.lin_gift, R.id.avchat_other_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This avatar shows send_user_pic (see refreshUi) and opens the profile of userid_see.
            case R.id.avchat_audio_head:
                if (callDetailBean != null) {
                    // 用户看详情

                    goMainPage(callDetailBean.getUserid_see());
                }

                break;
            // This avatar shows user_pic and opens the profile of see_userid.
            case R.id.avchat_other_head:
                // 用户看详情
                if (callDetailBean != null) {
                    goMainPage(callDetailBean.getSee_userid());
                }
                break;
            case R.id.lin_gift:
                showGiftDialog();

                break;
        }

    }

    private void goMainPage(String id) {

        CommonUtils.goPersonMain(this,  id);;

    }

    /**
     * Builds a signed request: the stored user id and the call's call_one_id as grateid, then a
     * sign computed over the map as it stands. Any new parameter must be put before the sign line,
     * or the sign will not cover it.
     */
    private void getComment() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        map.put("grateid", callDetailBean.getCall_one_id());
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().callsoundgarte(map)
                .compose(CommonTransformer.<CallComentResponce>compose())
                .subscribe(new BaseObserver<CallComentResponce>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(CallComentResponce callComentResponce) {


                        // A response with no call_one_id counts as "not rated": the stars and the
                        // score text are hidden instead of filled.
                        if (ObjectUtils.isNotEmpty(callComentResponce) && callComentResponce.getCall_one_id() != null) {

                            star.setVisibility(View.VISIBLE);
                            tv_like.setVisibility(View.VISIBLE);
                            int text = callComentResponce.getUser_grade();

                            star.setRating(callComentResponce.getUser_grade());

                            // The label text follows the grade: 1 or 2 gives 不喜欢, 3 gives 喜欢, and
                            // every other value, 4 and 5 included, keeps 很喜欢. For example, grade 3
                            // shows "3分" in color_F8BA35 followed by "喜欢", both at 13sp.
                            String textlike = "很喜欢";
                            switch (text) {
                                case 1:
                                    textlike = "不喜欢";
                                    break;
                                case 2:
                                    textlike = "不喜欢";
                                    break;
                                case 3:
                                    textlike = "喜欢";
                                    break;
                            }

                            SpanUtils.with(tv_like)
                                    .append(text + "分")
                                    .setForegroundColor(getResources().getColor(R.color.color_F8BA35))
                                    .setFontSize(13, true)
                                    .append(textlike)
                                    .setFontSize(13, true)
                                    .create();

                            // Looks up the local label rows whose Id equals the response's
                            // user_grade_lable_id, so only labels for that single id are matched.
                            List<LablesTextData> labelstext = DbHelper.getInstance().getDaoSession().getLablesTextDataDao()
                                    .queryBuilder().where(LablesTextDataDao.Properties.Id.eq(callComentResponce.getUser_grade_lable_id()))

                                    .list();
                            if (ObjectUtils.isNotEmpty(labelstext)) {

                                // Appends the matches to the shared list, then passes the same
                                // list to setNewData so the grid redraws with them.
                                datas.addAll(labelstext);
                                adapter.setNewData(datas);
                            }
                        } else {
                            star.setVisibility(View.GONE);
                            tv_like.setVisibility(View.GONE);
                        }

                    }

                    // The error, fail and finish callbacks do nothing, so a failed request leaves
                    // the rating views as they were.
                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String error) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });


    }




    private void refreshUi() {

        if (callDetailBean != null) {
            avchatMineNickname.setText(callDetailBean.getSend_name_nike());
            ImageLoader.displayImg(this, callDetailBean.getSend_user_pic(), avchatAudioHead);
            avchatAudioNickname.setText(callDetailBean.getAccpet_name_nike());
            ImageLoader.displayImg(this, callDetailBean.getUser_pic(), avchatOtherHead);
            // The record stores start time in seconds. Multiplying by 1000L makes the product a
            // long, so a value such as 1,700,000,000 s becomes 1,700,000,000,000 ms without
            // passing the int limit of about 2.1 billion.
            tvStartTime.setText(TimeUtils.millis2String(callDetailBean.getCall_time_start() * 1000L));


            // If userid_see is the current user, this is the paying side: coins from pric_number,
            // with call_time_stop and call_time. Otherwise it shows the earning side: diamonds
            // from user_get_momey, with the sound_call_time fields.
            if (callDetailBean.getUserid_see().equals(UserManager.getInstance().getUserId())) {
                tvFeeType.setText("通话消费");
                tvCoin.setText(callDetailBean.getPric_number() + "金币");
                tvEndTime.setText(TimeUtils.millis2String(callDetailBean.getCall_time_stop()* 1000L));
                // Duration text comes from the project's own TimeUtils, not the utility-library
                // TimeUtils used for the timestamps.
                tvTime.setText(com.elderix.project.utils.TimeUtils.generateTime(callDetailBean.getCall_time()));
            } else {
                tvFeeType.setText("通话收益");
                tvCoin.setText(callDetailBean.getUser_get_momey() + "钻石");
                tvEndTime.setText(TimeUtils.millis2String(callDetailBean.getSound_call_time_stop()* 1000L));
                tvTime.setText(com.elderix.project.utils.TimeUtils.generateTime(callDetailBean.getSound_call_time()));
            }


        }

    }

    /**
     * For socket messages pushed while this screen is open, the animation plays only when both the
     * gift name and the effect are non-empty, so messages without a gift effect play nothing.
     */
    @Override
    protected void recviceMsgResponce(SocketEvent socketEvent) {
        super.recviceMsgResponce(socketEvent);

        if (socketEvent.getMsgBean() != null && !TextUtils.isEmpty(socketEvent.getMsgBean().getGiftName()) && !TextUtils.isEmpty(socketEvent.getMsgBean().getGiftEffect())) {
            svgaGiftAnimView.showAnim(socketEvent.getMsgBean());
            AppLog.e("CallDetail","礼物特效"+socketEvent.getMsgBean().getGiftEffect());
        }

    }

    /**
     * Guards run in order: with no network a toast shows and nothing opens, and a fast repeat tap
     * returns silently, so the dialog cannot be opened twice from a double tap.
     */
    public void showGiftDialog() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }

        if (CommonUtils.isFastClick()) {
            return;
        }
        fragment = new GiftShopDialog();

        // The recipient is always the other party. If the current user is userid_see, the gift
        // goes to see_userid with the accepted nickname and user_pic; otherwise it goes to
        // userid_see with the sender's nickname and picture. This mirrors the sides chosen in
        // refreshUi. ObjectUtils.equals compares two nulls without throwing.
        if(ObjectUtils.equals(callDetailBean.getUserid_see(),UserManager.getInstance().getUserId())){
            userid = callDetailBean.getSee_userid();
            calllNickName = callDetailBean.getAccpet_name_nike();
            callHeadUrl = callDetailBean.getUser_pic();
        }else {
            userid = callDetailBean.getUserid_see();
            calllNickName = callDetailBean.getSend_name_nike();
            callHeadUrl = callDetailBean.getSend_user_pic();
        }



        // The recipient's avatar and nickname reach the dialog as the arguments "head_url" and
        // "nick_name".
        Bundle bundle = new Bundle();
        bundle.putString("head_url", callHeadUrl);
        bundle.putString("nick_name", calllNickName);
        fragment.setArguments(bundle);

        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {

            @Override
            public void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean gift, String giftNum, String a, String b, boolean isBackpack) {
                // The flag is raised before sending and cleared by either result handler. If it is
                // still raised when the 12 * 1000 = 12000 ms delayed task runs, the task hides the
                // loading state so the screen does not wait forever.
                mIsTimeOut = true;
                //超时
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (mIsTimeOut) {

                            hideLoading();
                            mIsTimeOut = true;

                        }

                    }
                }, 12 * 1000);
                // A local copy of the sent gift (newsType 7, isSelf true), kept in currentMsgbean
                // so the result handlers can play its animation once the send succeeds.
                currentMsgbean = new MsgBean();

                // The same millisecond-based uid goes into both this MsgBean and the GiftSendData
                // sent over the socket.
                String uid = CommonUtils.convertStringN(System.currentTimeMillis());
                currentMsgbean.setUid(uid);
                currentMsgbean.setSendTime(System.currentTimeMillis()/1000 + "");
                currentMsgbean.setNewsType(7);
                currentMsgbean.setIsSelf(true);
                currentMsgbean.setUserSendId(userid);
                currentMsgbean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));
                currentMsgbean.setGiftCount(giftNum);

                currentMsgbean.setGiftRecName(calllNickName);

                currentMsgbean.setGiftName(gift.getGift_name());
                currentMsgbean.setGiftPic(gift.getGift_iocn());
                currentMsgbean.setGiftEffect(gift.getGift_effects());
                currentMsgbean.setGiftCount(giftNum);


                String userId = (String) SharepreferencesUtils.get("user_ID", "");
                // The type is 4 for backpack gifts and 1 otherwise. The gift id is gift_id, or
                // getId() when gift_id is empty. giftNum must be a decimal integer string, since
                // Integer.valueOf throws NumberFormatException on anything else.
                GiftSendData data = new GiftSendData(userId, userid, uid,
                        isBackpack ? 4 : 1, TextUtils.isEmpty(gift.getGift_id())?gift.getId()+"":gift.getGift_id()+"", Integer.valueOf(giftNum));

                SocketApi.sendGiftCmd(data);


            }

            @Override
            public void charge() {
                // The recharge screen opens with is_live false and CLEAR_TOP, so an existing
                // instance above this one in the task is reused rather than stacked.
                Intent intent = new Intent(CallDetailActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", false);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }

            @Override
            public void onShowDialog() {
            }

            @Override
            public void onGiftDisMiss() {
            }
        });

        fragment.show(getSupportFragmentManager(), null);

    }

    /**
     * Gift-send state shared between showGiftDialog and the result handlers. It is overwritten
     * each time the dialog opens.
     */
    GiftShopDialog fragment;
    String userid = "";
    String calllNickName = "";

    private MsgBean currentMsgbean;
    //超时标志
    private boolean mIsTimeOut;
    String callHeadUrl = "";

    /**
     * EasyEventBus-style delivery on the main thread: the String code in the event decides the
     * feedback. 300 shows a toast and then the animation, 307 offers recharge, 310 offers VIP, 315
     * offers the exchange center, and other listed codes show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    protected void onEventMainThread(S2Event event) {

        String msg = event.getMsg();
        hideLoading();
        mIsTimeOut = false;
        // Because the loading state and the flag are cleared before the switch, every code ends
        // the wait, including codes with no case such as 305.
        switch (msg) {
            case "300":
                toast("赠送成功");

                if (!TextUtils.isEmpty(currentMsgbean.getGiftName()) && !TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                    svgaGiftAnimView.showAnim(currentMsgbean);
                }


                break;
            case "301":
                toast("用户已不存在");

                break;
            case "302":
                toast("失败时间戳不存在");

                break;
            case "303":
                toast("消息UID不存在");

                break;
            case "304":
                toast("对方已开启消息免打扰");

                break;
            case "306":
                toast("用户没有开启消息收费");

                break;
            case "307":
                //余额不足
                showRechargeDialog();
                break;
            case "308":
                toast("礼物ID错误");

                break;
            case "309":
                toast("礼物数量错误");

                break;
            case "310":
                showNoVip();

                break;
            case "311":
                toast("无此礼物信息");

                break;
            case "315":
                showSendGiftDialog();

                break;
            default:
                break;

        }
    }

    /**
     * Shown for code 315: confirming opens HuibaoCenterActivity, and cancelling only closes the
     * dialog.
     */
    private void showSendGiftDialog() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                //进入回豹中心
                ActivityUtils.startActivity(HuibaoCenterActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(CallDetailActivity.this, "温馨提示", "此物品仅限兑换，是否兑换？", "前往兑换", "取消", true, listener).show();


    }

    /**
     * Shown for code 307 on the event-bus path: confirming opens the recharge screen through
     * goActivity.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(RechargeActivity.class);

            }

            @Override
            public void doCancelAction() {

            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(CallDetailActivity.this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, listener).show();
    }

    /**
     * Shown for code 310: confirming opens MyVipActivity.
     */
    private void showNoVip() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                //前往会员
                goActivity(MyVipActivity.class);

            }

            @Override
            public void doCancelAction() {

            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(CallDetailActivity.this, "权限不足", "当前权限不足，是否前往开通VIP", "确定", "取消", true, listener).show();
    }

    /**
     * Result path for backpack sends over the socket. It differs from the event-bus path: 307
     * gives a toast instead of the recharge dialog, codes 308, 310 and 315 have no case and are
     * ignored, and on 300 the animation starts before the toast.
     */
    @Override
    protected void recBagSendMsgResponce(SocketEvent socketEvent) {
        super.recBagSendMsgResponce(socketEvent);
        hideLoading();
        mIsTimeOut = false;
        switch (socketEvent.getStatusCode()) {
            case "300":
                //礼物特效
                if (!TextUtils.isEmpty(currentMsgbean.getGiftName()) && !TextUtils.isEmpty(currentMsgbean.getGiftEffect())) {
                    svgaGiftAnimView.showAnim(currentMsgbean);
                }

                toast("赠送成功");

                break;
            case "301":
                toast("用户已不存在");

                break;
            case "302":
                toast("失败时间戳不存在");

                break;
            case "303":
                toast("消息UID不存在");

                break;
            case "304":
                toast("对方已开启消息免打扰");

                break;
            case "306":
                toast("用户没有开启消息收费");

                break;
            case "307":
                //余额不足
                toast("背包余额不足");

                break;
            case "309":
                toast("礼物数量错误");

                break;
            case "311":
                toast("无此礼物信息");

                break;
            default:
                break;

        }
    }
}
