/*
 * Sets up the application process. onCreate opens the local database, starts the NIM client with
 * any saved login, configures the HTTP layer with its token interceptors, UI helpers, a job queue
 * and the voice player, then starts InitAppService. Only in the main process does it turn on
 * message notifications and configure the audio/video call kit. It also counts started activities:
 * when the count falls to zero the app has left the foreground, and for a user whose isSeiyu() is
 * true it may start ExitHomeWindowService. Static fields expose the context, the instance and a
 * shared dialog queue, while getJobManager and getProxy build their objects lazily.
 */
package com.elderix.tutuyue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.cibao.main.MainActivity;
import com.elderix.libbase.config.PP;
import com.elderix.project.common.interceptor.TokenExceptionInterceptor;
import com.elderix.project.common.interceptor.TokenHeaderInterceptor;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.service.InitAppService;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.mvpactivity.login.SplashActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatOptions;
import com.elderix.tutuyue.mvpactivity.messages.NimSDKOptionConfig;
import com.elderix.tutuyue.service.MyJobService;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.CallWindowUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.ExitHomeWindowService;
import com.elderix.tutuyue.utils.floatpermisson.rom.ExitWindowUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.AVChatKit;
import com.vocie.yidui.R;

import java.util.LinkedList;
import java.util.Queue;

public class MyApp extends Application {

    /**
     * Set in onCreate; getAppContext returns null if called before that.
     */
    private static Context mContext;
    /**
     * Same object that getInstances() returns; it is assigned in onCreate, so static callers see
     * null until the application has been created.
     */
    public static MyApp instances;
    /**
     * Process-wide queue of DialogType entries, replaced with a new empty LinkedList each time
     * onCreate runs.
     */
    public static Queue<DialogType> mDialogQueue;
    /**
     * Built by configureJobManager in onCreate and rebuilt by getJobManager if still null.
     */
    private JobManager jobManager;
    /**
     * Number of activities between onStart and onStop; 0 means none of this process's activities
     * is visible.
     */
    private int mFinalCount;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        instances = this;
        mDialogQueue = new LinkedList<DialogType>();
        DbHelper.initDb(this);
        SDKOptions sdkOptions = NimSDKOptionConfig.getSDKOptions(this);

        // getLoginInfo yields null when the user id or the stored token is empty, so in that case
        // the client is initialised without login credentials.
        NIMClient.init(this, getLoginInfo(), sdkOptions);
        // Registers the token exception and token header interceptors with the HTTP client;
        // config() applies the settings.
        PP.init(this).withEduHttp(this,
                "http://api.example:9001/", false, new TokenExceptionInterceptor(),
                new TokenHeaderInterceptor()).config();
        UiUtil.initialize(this);
        configureJobManager();

        VoicePlayerManger.getInstance().init(this);

        // Runs on every process start, outside the main-process check below.
        startService(new Intent(this, InitAppService.class));

        // 初始化时，如果为主进程，则注册监听
        if (NIMUtil.isMainProcess(this)) {
            // 开启通知栏消息提醒
            NIMClient.toggleNotification(true);

            initAVChatKit();
        }
        // Callbacks run on the main thread for every activity in this process; only
        // onActivityStarted and onActivityStopped do any work.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in onActivityStopped. Example: A started (1), B
                // started on top (2), A stopped (1), Home pressed so B stopped (0), which triggers
                // the background check.
                mFinalCount++;
                //若存在浮窗，则关闭退出房间的弹窗
                ExitWindowUtil.getInstance().dismissWindow();
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                //如果mFinalCount ==0，说明是前台到后台
                if (mFinalCount == 0 && activity != null) {
                    try {
                        // Matches the stopped activity by simple class name against seven screens;
                        // if one of them was the last visible, no floating window is shown. A
                        // renamed class would no longer match.
                        if (activity.getClass().getSimpleName().equals("SplashActivity")
                                || activity.getClass().getSimpleName().equals("LoginActivity2")
                                || activity.getClass().getSimpleName().equals("RegisterActivity")
                                || activity.getClass().getSimpleName().equals("CompleteMaterialActivity")
                                || activity.getClass().getSimpleName().equals("LivePlayNewActivity")
                                || activity.getClass().getSimpleName().equals("AVChatActivity")
                                || activity.getClass().getSimpleName().equals("LotteryActivity")) {
                            return;
                        }
                        //若是听众无需浮窗
                        if (!UserManager.getInstance().isSeiyu()) {
                            return;
                        }
                        // No new window while either of these two window helpers already shows
                        // one.
                        if (WindowUtil.getInstance().isShowing()) {
                            return;
                        }
                        if (CallWindowUtil.getInstance().isShowing()) {
                            return;
                        }
                        // Also skipped while a live room or call activity is still in the back
                        // stack, even if a different activity was the last to stop.
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            return;
                        }
                        if (ActivityUtils.isActivityExistsInStack(AVChatActivity.class)) {
                            return;
                        }
                        if (FloatWindowManager.checkPermission(activity)) {
                            Intent intent = new Intent(activity, ExitHomeWindowService.class);
                            // From API 26 a background app must use startForegroundService, and
                            // the started service then has to call startForeground promptly.
                            if (Build.VERSION.SDK_INT >= 26) {
                                startForegroundService(intent);
                            } else {
                                startService(intent);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in these checks is printed and swallowed, so a failure
                        // only skips the floating window instead of crashing the callback.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run in attachBaseContext, before onCreate loads classes from
        // secondary dex files on devices without native multidex support.
        MultiDex.install(base);
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static MyApp getInstances() {
        return instances;
    }

    // 没有保存的账号或 token 时返回 null
    private LoginInfo getLoginInfo() {
        String acc = UserManager.getInstance().getUserId();
        // Token is read from shared preferences under the key user_token.
        String token = SharepreferencesUtils.getString("user_token", "");
        // Both values must be present; ObjectUtils.isEmpty counts null and empty strings as
        // missing.
        if (!ObjectUtils.isEmpty(acc) && !ObjectUtils.isEmpty(token)) {
            return new LoginInfo(acc, token);
        } else {
            return null;
        }
    }

    /**
     * Called only from the main-process branch of onCreate. The logout override forwards to
     * MainActivity.logout with true, and the entrance activity and notification icon are handed to
     * AVChatKit.init.
     */
    private void initAVChatKit() {
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                MainActivity.logout(context, true);
            }
        };
        avChatOptions.entranceActivity = SplashActivity.class;
        avChatOptions.notificationIconRes = R.drawable.icon_logo;
        AVChatKit.init(avChatOptions);
    }

    /**
     * Called from onCreate and again from getJobManager if the field is null. The custom logger
     * reports debug as enabled, yet each of its methods drops its message, so the queue logs
     * nothing.
     */
    private void configureJobManager() {
        Configuration.Builder builder = new Configuration.Builder(this)
                .customLogger(new CustomLogger() {
                    public boolean isDebugEnabled() {
                        return true;
                    }

                    public void d(String text, Object... args) {
                    }

                    public void e(Throwable t, String text, Object... args) {
                    }

                    public void e(String text, Object... args) {
                    }

                    public void v(String text, Object... args) {

                    }
                })
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120);//wait 2 minute

        // The framework JobScheduler exists only from API 21; on older releases no scheduler is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.scheduler(FrameworkJobSchedulerService.createSchedulerFor(this,
                    MyJobService.class), true);
        }
        jobManager = new JobManager(builder.build());
    }

    /**
     * Synchronized so that concurrent first calls cannot build two managers; normally onCreate has
     * already set the field.
     */
    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            configureJobManager();
        }
        return jobManager;
    }

    /**
     * Casts the application context to MyApp, so the context must belong to this application. The
     * cache server is created on the first call and the same instance is returned afterwards, one
     * per application object.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApp app = (MyApp) context.getApplicationContext();
        HttpProxyCacheServer httpProxyCacheServer;
        if (app.proxy == null) {
            httpProxyCacheServer = app.newProxy();
            app.proxy = httpProxyCacheServer;
        } else {
            httpProxyCacheServer = app.proxy;
        }
        return httpProxyCacheServer;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Null until getProxy first runs; only getProxy reads or writes it.
     */
    private HttpProxyCacheServer proxy;
}
