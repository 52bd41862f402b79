/*
 * Shows the user's diamond balance, a seven-column sign-in calendar, and separate novice and daily
 * task lists, each filled by an HTTP GET to the server. Signing in and claiming a reward do not
 * call HTTP directly: they go out through SocketApi.sendR20 and sendR22, and the replies come back
 * as R20Event and R22Event on EventBus. A success reply schedules a reload one second later
 * through task3 or task2, and an M111Event reloads both lists through task1. initSignRv must
 * create the adapters before either load callback runs, because both callbacks write straight into
 * them.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.elderix.cibao.person.EditPersonActivity;
import com.elderix.cibao.voice.BeVoiceActorActivity;
import com.elderix.cibao.wallet.MyWalletActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.DemonEvent;
import com.elderix.project.event.DriftingBottleEvent;
import com.elderix.project.event.JumpToDynamicEvent;
import com.elderix.project.event.JumpToGameEvent;
import com.elderix.project.event.M111Event;
import com.elderix.project.event.R20Event;
import com.elderix.project.event.R22Event;
import com.elderix.project.model.data.SoundpmData;
import com.elderix.project.model.data.TaskData;
import com.elderix.project.model.data.UserSignData;
import com.elderix.project.model.data.UserSignRewgetData;
import com.elderix.project.module.home.EncounterHallActivity;
import com.elderix.project.module.home.MatchSeiyuuActivity;
import com.elderix.project.module.mine.IDPictureActivity;
import com.elderix.tutuyue.mvpactivity.mine.adapter.NoviceTaskAdapter;
import com.elderix.tutuyue.mvpactivity.mine.adapter.SignDayAdapter;
import com.elderix.tutuyue.mvpactivity.publish.PublishPictureActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishVideoActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishVoiceActivity;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.VerticalItemDecoration;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sign_desc)
    TextView tvSignDesc;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_zuanshi)
    TextView tvZuanshi;
    /**
     * Bound to the tv_unfold view; its label and right-hand icon change with mIsShowOnlyThree in
     * onClickViewed.
     */
    @BindView(R.id.tv_unfold)
    TextView tvMore;
    @BindView(R.id.rv_sign_day)
    RecyclerView rvSignDay;
    @BindView(R.id.rv_novice)
    RecyclerView rvNovice;
    @BindView(R.id.rv_daily)
    RecyclerView rvDaily;

    /**
     * Holds the sign-in calendar days; this activity is its item click listener, so taps on a day
     * land in onItemClick.
     */
    private SignDayAdapter mAdapter;

    /**
     * Starts collapsed (true). loadUserSignDay applies it to the adapter again after each reload,
     * so new data keeps the collapsed or expanded state the user last chose.
     */
    private boolean mIsShowOnlyThree = true;

    private boolean isFirst = true;
    /**
     * Number of calendar entries whose sing_bit is "1" in the last non-empty sign-day response;
     * shown as the numerator in tvSignDay.
     */
    private int signDay = 0;

    /**
     * Filled only by loadTask with every task whose task_type is not 0; cleared before each
     * non-empty response is split.
     */
    private List<TaskData> dailyTask = new ArrayList<>();
    private List<TaskData> noviceTask = new ArrayList<>();
    /**
     * Both lists use the same adapter class, so both send tv_operation taps to onItemChildClick,
     * which tells them apart only by the TaskData fields.
     */
    private NoviceTaskAdapter noviceTaskAdapter, dailyTaskAdapter;

    @Override
    protected void updateActivityConfig(ActivityConfig baseCommonTitleBuilder) {
        super.updateActivityConfig(baseCommonTitleBuilder);
        baseCommonTitleBuilder.setToolbar(false);
        baseCommonTitleBuilder.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //设置状态栏颜色
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        // The status bar is made transparent just above, so this pushes the title bar down by the
        // status bar height to keep it from drawing underneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        // Shows the cached balance straight away, falling back to "0"; a later DemonEvent replaces
        // both texts with the server value in the same format.
        String diamondTotal = SharepreferencesUtils.getString("diamondTotal", "0");
        tvZuanshi.setText(diamondTotal);
        tvPrice.setText("约" + CommonUtils.stringToPoint(diamondTotal) + "元");
        SocketApi.sendR21();
        //签到说明
        List<UserSignRewgetData> all = DbHelper.getInstance().getDaoSession().getUserSignRewgetDataDao().loadAll();
        // The sign-in description comes from the first locally stored reward row; if the table is
        // empty, the layout's own text stays.
        if (ObjectUtils.isNotEmpty(all)) {
            UserSignRewgetData userSignRewgetData = all.get(0);
            tvSignDesc.setText(userSignRewgetData.getGroup_values());
        }
        initSignRv();
    }

    private void initSignRv() {
        rvSignDay.setHasFixedSize(true);
        // Seven columns, one row per week of sign days. Vertical scrolling is turned off here and
        // on the two task lists, so the lists never scroll on their own.
        rvSignDay.setLayoutManager(new GridLayoutManager(this, 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new SignDayAdapter();
        rvSignDay.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        //新手任务
        rvNovice.setHasFixedSize(true);
        rvNovice.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        noviceTaskAdapter = new NoviceTaskAdapter();
        rvNovice.setAdapter(noviceTaskAdapter);
        noviceTaskAdapter.setOnItemChildClickListener(this);
        // Thin divider lines in the line colour, set up the same way for the daily list below.
        rvNovice.addItemDecoration(new VerticalItemDecoration(ColorUtils.getColor(R.color.line), 2));

        // 每日任务
        rvDaily.setHasFixedSize(true);
        rvDaily.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dailyTaskAdapter = new NoviceTaskAdapter();
        rvDaily.setAdapter(dailyTaskAdapter);
        rvDaily.addItemDecoration(new VerticalItemDecoration(ColorUtils.getColor(R.color.line), 2));
        dailyTaskAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // The loading view is dismissed by showContent in the onComplete of either request below,
        // whichever finishes first.
        showLoading();

        loadUserSignDay();
        loadTask();
    }

    /**
     * Tapping the price or the diamond count opens the wallet, the rule view opens a web page, and
     * tv_unfold collapses or expands the calendar.
     */
    @OnClick({R.id.iv_back, R.id.tv_price, R.id.tv_unfold, R.id.tv_rule, R.id.tv_zuanshi})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_price:
            case R.id.tv_zuanshi:
                ActivityUtils.startActivity(MyWalletActivity.class);
                break;
            case R.id.tv_rule:
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "http://app.example:8001/api/advertis/15.html");
                ActivityUtils.startActivity(bundle, WebActivity2.class);
                break;
            case R.id.tv_unfold:
                // Each tap flips between the collapsed and the full calendar; the icon and the
                // label (展开 or 收起) follow the new state.
                mIsShowOnlyThree = !mIsShowOnlyThree;
                mAdapter.setShowOnlyThree(mIsShowOnlyThree);
                Drawable drawable = getResources().getDrawable(mIsShowOnlyThree ? R.drawable.ic_unfold : R.drawable.ic_shrink);
                // setCompoundDrawables uses the drawable's current bounds, so they must be set
                // first or the icon would draw with no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMore.setCompoundDrawables(null, null, drawable, null);
                tvMore.setText(mIsShowOnlyThree ? "展开" : "收起");
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户签到信息
     */
    private void loadUserSignDay() {
        // Request parameters are built the same way in loadTask: put the plain fields first, then
        // sign them.
        Map map = new HashMap();
        map.put("userid", UserManager.getInstance().getUserId());
        // The signature is computed over the map before "sign" is added, so the signature never
        // covers itself; putting "sign" in earlier would change the value.
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);
        Request request = PPHttp.get("Api/piaoliupingtaskdate/user_sign_day.aspx").params(map).lifeCycle(bindUntilDestroy());
        request.execute(new EduHttpCallBack<List<UserSignData>>() {
            @Override
            public void onHttpSuccess(List<UserSignData> data) {
                if (ObjectUtils.isNotEmpty(data)) {
                    // Reset before counting, because this callback runs again after each sign-in
                    // and would otherwise keep adding to the old total. With seven entries of
                    // which three have sing_bit "1", the text reads 已签到3/7天.
                    signDay = 0;
                    for (UserSignData userSignData : data) {
                        if (userSignData.getSing_bit().equals("1")) {
                            signDay++;
                        }
                    }
                    mAdapter.setNewData(data);
                    mAdapter.setShowOnlyThree(mIsShowOnlyThree);
                    SpanUtils.with(tvSignDay)
                            .append("已签到")
                            .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                            .append("" + signDay + "/" + data.size())
                            .setForegroundColor(ColorUtils.getColor(R.color.color_FFA303))
                            .append("天")
                            .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                            .create();
                }
            }

            // Errors are dropped without a message, so the calendar keeps whatever it showed
            // before.
            @Override
            public void onHttpError(String errorCode, String message) {

            }

            @Override
            public void onComplete() {
                // Whichever request finishes first ends the loading state; the other one calls
                // showContent again.
                showContent();
                isFirst = false;
            }
        });
    }

    /**
     * 获取任务列表
     */
    private void loadTask() {
        Map map = new HashMap();
        map.put("userid", UserManager.getInstance().getUserId());
        // task_id is fixed at "0" for the list request; the real task ids only go out later in
        // sendR22.
        map.put("task_id", "0");
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);

        Request request = PPHttp.get("Api/piaoliupingtaskdate/user_task_new_day.aspx").params(map).lifeCycle(bindUntilDestroy());
        request.execute(new EduHttpCallBack<List<TaskData>>() {
            @Override
            public void onHttpSuccess(List<TaskData> data) {
                if (ObjectUtils.isNotEmpty(data)) {
                    dailyTask.clear();
                    noviceTask.clear();

                    for (int i = 0; i < data.size(); i++) {
                        // task_type 0 goes to the novice list and any other value to the daily
                        // list. For example, types [0, 1, 0, 2] give two novice tasks and two
                        // daily tasks.
                        if (data.get(i).getTask_type() == 0) {
                            noviceTask.add(data.get(i));
                        } else {
                            dailyTask.add(data.get(i));
                        }
                    }
                    noviceTaskAdapter.setNewData(noviceTask);
                    dailyTaskAdapter.setNewData(dailyTask);
                }
            }

            @Override
            public void onHttpError(String errorCode, String message) {

            }

            // An empty response leaves both lists and adapters as they were.
            @Override
            public void onHttpSuccessEmpty() {

            }

            @Override
            public void onComplete() {
                showContent();
                isFirst = false;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the calendar adapter registers this listener, and the type check keeps any other
        // item type from being cast.
        if (adapter.getData().get(position) instanceof UserSignData) {
            UserSignData userSignData = (UserSignData) adapter.getData().get(position);
            if (userSignData.getSing_bit().equals("1")) {
                ToastUtils.showShort("当日已签到");
            } else {
                // sing_day is in seconds, so it is scaled to milliseconds and 86,400,000 ms (one
                // day) is added. For sing_day 1,000 the limit is 87,400,000 ms. Past that limit
                // the day needs the make-up dialog; before it, a normal sign-in is sent. The 1000L
                // keeps the product in long range.
                if (System.currentTimeMillis() > userSignData.getSing_day() * 1000L + 24 * 60 * 60 * 1000L) {
                    type = 1;
                    DialogUtils.getDialog40(this, R.layout.dialog_bu_sign, Gravity.CENTER, true, new OnClickListener() {
                        @Override
                        public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    type = 1;
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_sure:
                                    type = 2;
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }, new OnDismissListener() {
                        @Override
                        public void onDismiss(@NonNull DialogPlus dialog) {
                            if (type == 2) {
                                // Sends the make-up sign-in flag "1", but only if the dialog was
                                // closed with tv_sure.
                                SocketApi.sendR20(userSignData.getSing_id(), "1");
                            }
                        }
                    }).show();

                } else {
                    // A day still inside its 24-hour window is signed directly with the flag "0";
                    // the result comes back through R20Event.
                    SocketApi.sendR20(userSignData.getSing_id(), "0");
                }
            }
        }
    }

    /**
     * This field carries the pressed button from the click listener to the dismiss listener. It
     * is reset to 1 before each dialog opens, so it holds only a button pressed in that dialog.
     * Only the value 2 sends R20.
     */
    int type = 1;

    /**
     * 用户签到返回
     */
    @Subscribe
    public void onEventManThread(R20Event event) {
        // "200" means success. Every other listed code only shows its toast, and a code that is
        // not listed does nothing.
        if (event.getMsg().equals("200")) {
            SocketApi.sendR21();
            // Cancels a reload that is still waiting, so sign-in replies in quick succession lead
            // to a single reload.
            if (task3 != null && !task3.isDisposed())
                task3.dispose();
            // The interval is used as a one-second delay: the first tick reloads on the main
            // thread and then disposes itself, so it never fires a second time.
            task3 = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    loadUserSignDay();
                    task3.dispose();
                }
            });

        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("签到数据没有生成，需刷新数据");
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("不能签到，日期已过，请用补签。");
        } else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("无需补签，参数错误");
        } else if (event.getMsg().equals("205")) {
            ToastUtils.showShort("补签余额不足");
        } else if (event.getMsg().equals("206")) {
            ToastUtils.showShort("重复签到");
        } else if (event.getMsg().equals("207")) {
            ToastUtils.showShort("已经获取了奖励");
        } else if (event.getMsg().equals("208")) {
            ToastUtils.showShort("未到签到时间哦");
        }
    }


    /**
     * 用户钻石
     */
    @Subscribe
    public void onEventMainThread(DemonEvent event) {
        // Uses the same text format as initView, so the cached value and the pushed value look the
        // same.
        tvZuanshi.setText(event.getMsg());
        tvPrice.setText("约" + CommonUtils.stringToPoint(event.getMsg()) + "元");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            switch (view.getId()) {
                case R.id.tv_operation:
                    if (adapter.getData().get(position) instanceof TaskData) {
                        TaskData taskData = (TaskData) adapter.getData().get(position);
                        // reward 0 means the button leads to the place where the task can be done;
                        // any other value means the button claims the reward.
                        if (taskData.getReward() == 0) {
                            if (taskData.getTask_id().equals("8") || taskData.getTask_id().equals("9")) {
                                //修改个人资料
                                ActivityUtils.startActivity(EditPersonActivity.class);
                            } else if (taskData.getTask_id().equals("16") || taskData.getTask_id().equals("3")) {
                                //遇见厅
                                ActivityUtils.startActivity(EncounterHallActivity.class);
                            } else if (taskData.getTask_id().equals("17")) {
                                //上传证件照
                                ActivityUtils.startActivity(IDPictureActivity.class);
                            } else if (taskData.getTask_id().equals("15")) {
                                //成为配音事务所社员
                                ActivityUtils.startActivity(BeVoiceActorActivity.class);
                            } else if (taskData.getTask_id().equals("14")) {
                                //无跳转
                            } else if (taskData.getTask_id().equals("1") || taskData.getTask_id().equals("2")) {
                                //漂流瓶
                                EventBus.getDefault().post(new DriftingBottleEvent());
                                // Each branch that posts an event also closes this screen, so
                                // whatever receives the event takes over the navigation.
                                finish();
                            } else if (taskData.getTask_id().equals("5")) {
                                //心动房间
                                AppContants.isShowBaoxian = false;
                                // Both room branches send the same S20 message and differ only in
                                // the isShowBaoxian flag set just before it.
                                jumpLiveRoom();
                            } else if (taskData.getTask_id().equals("6") || taskData.getTask_id().equals("7") || taskData.getTask_id().equals("13")) {
                                //心动房间保险购买
                                AppContants.isShowBaoxian = true;
                                jumpLiveRoom();
                            } else if (taskData.getTask_id().equals("10")) {
                                //游戏大厅游戏
                                EventBus.getDefault().post(new JumpToGameEvent());
                                finish();
                            } else if (taskData.getTask_id().equals("11") || taskData.getTask_id().equals("4")) {
                                //发布动态
                                showFabuDialog();
                            } else if (taskData.getTask_id().equals("12")) {
                                //配音一次
                                jumpToCall();
                            } else if (taskData.getTask_id().equals("18")) {
                                EventBus.getDefault().post(new JumpToDynamicEvent());
                                finish();
                            }
                        } else {
                            //领取
                            if (taskData.getGet_reward() == 0) {
                                // A claim is sent only while get_reward is 0; a task that is
                                // already claimed ignores the tap. The answer arrives as R22Event.
                                SocketApi.sendR22(taskData.getTask_id());
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the first locally stored SoundpmData row. With no rows, or an empty id, nothing opens.
     */
    private void jumpToCall() {
        List<SoundpmData> all = DbHelper.getInstance().getDaoSession().getSoundpmDataDao().loadAll();
        if (ObjectUtils.isEmpty(all)) {
            return;
        }
        SoundpmData soundpmData = all.get(0);
        String matchId = soundpmData.getId();
        if (ObjectUtils.isNotEmpty(matchId)) {
            Bundle bundle = new Bundle();
            bundle.putString("matchId", matchId);
            ActivityUtils.startActivity(bundle, MatchSeiyuuActivity.class);
        }
    }

    /**
     * One pending delayed reload per trigger: task1 for M111Event, task2 for reward claims, task3
     * for sign-ins. Each is disposed when a new one replaces it and in onDestroy.
     */
    private Disposable task1, task2, task3;

    @Subscribe
    public void onEventMainThread(M111Event event) {
        if (task1 != null && !task1.isDisposed())
            task1.dispose();
        // Same one-shot delay as in the R20 handler, but it reloads the calendar and the tasks and
        // sends R21 again.
        task1 = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                loadUserSignDay();
                loadTask();
                SocketApi.sendR21();
                task1.dispose();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(R22Event event) {
        // A successful claim reloads only the task list after one second. Codes other than the
        // ones listed here show nothing.
        if (event.getMsg().equals("200")) {
            if (task2 != null && !task2.isDisposed())
                task2.dispose();
            task2 = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    loadTask();
                    task2.dispose();
                }
            });
        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("已经领取过");
        } else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("没有完成，无法领取");
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending delays keeps a reload from running after the screen is gone.
        super.onDestroy();
        if (task1 != null && !task1.isDisposed())
            task1.dispose();
        if (task2 != null && !task2.isDisposed())
            task2.dispose();
        if (task3 != null && !task3.isDisposed())
            task3.dispose();
    }

    /**
     * 用户发布类型弹框
     */
    private void showFabuDialog() {
        // Bottom sheet with voice, picture and video publish options; img_back only closes it.
        DialogPlus dialogPlus = DialogUtils.getDialog40(this, R.layout.dialog_fabu, Gravity.BOTTOM, true, new OnClickListener() {
            @Override
            public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                switch (view.getId()) {
                    case R.id.image_voice:
                        ActivityUtils.startActivity(PublishVoiceActivity.class);
                        break;
                    case R.id.img_picture:
                        ActivityUtils.startActivity(PublishPictureActivity.class);
                        break;
                    case R.id.img_video:
                        ActivityUtils.startActivity(PublishVideoActivity.class);
                        break;
                    case R.id.img_back:
                        break;

                }
                // Runs after every click in the sheet, so choosing an option also closes the
                // dialog.
                dialog.dismiss();
            }
        });
        dialogPlus.getHolderView();

        dialogPlus.show();
    }

    /**
     * The same fixed argument "86" is sent for every room task; the two callers differ only in
     * AppContants.isShowBaoxian.
     */
    private void jumpLiveRoom() {
        SocketApi.sendS20("86");
    }
}
