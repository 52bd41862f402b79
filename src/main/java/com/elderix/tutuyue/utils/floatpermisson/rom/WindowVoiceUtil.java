/*
 * Shows a small draggable overlay window that plays one user's voice clip and displays their
 * avatar, through a single shared instance. showWindow stores the SoundBean in roomInfo, inflates
 * the view, starts playback through VoicePlayerManger and adds the window. changeMusic swaps in a
 * different user. When playback completes or the close button is tapped, dismissWindow removes the
 * view, nulls mWindowManager and mView, and clears the player; isShowing reads that same pair of
 * fields. Dragging moves the window with the finger, and on release it snaps to the nearer side
 * edge.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.mvpactivity.main.VoiceDetailActivity;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.roateimage.RotateCircleImageView;
import com.vocie.yidui.R;

//全局语音悬浮窗
public class WindowVoiceUtil {

    /**
     * Holder class: the JVM initializes it, and so creates INSTANCE, only on the first getInstance
     * call, and class initialization guarantees that happens once.
     */
    private static class SingletonInstance {
        @SuppressLint("StaticFieldLeak")
        private static final WindowVoiceUtil INSTANCE = new WindowVoiceUtil();
    }

    public static WindowVoiceUtil getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private WindowVoiceUtil() {
    }

    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    private View mView;
    private RotateCircleImageView ivImage;
    /**
     * Replaced on every showWindow call; changeMusic uses it to load avatar images.
     */
    private Context context;
    private ImageView close;

    //是否是推送还是房间
    private boolean isPush, isZhubo, isShowMusic;

    @SuppressLint("CheckResult")
    public void showWindow(final Context context, SoundBean info) {
        // roomInfo is taken from info only when no window is showing; if one is already up, the
        // previous roomInfo is kept and info is not used.
        if (mWindowManager == null && mView == null) {
            roomInfo = info;
        }
        this.context = context;
        // Removing the old view first means repeated calls leave a single overlay on screen
        // instead of stacking them.
        if (mWindowManager != null && mView != null) {
            try {
                mWindowManager.removeViewImmediate(mView);
            } catch (Exception e) {
            }
        }
        //得到WindowManager服务
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(context).inflate(R.layout.float_app, null);
        mWindowManager.getDefaultDisplay().getSize(point);
        close = mView.findViewById(R.id.close);
        ivImage = mView.findViewById(R.id.icon);
        ivImage.startRotate();
        if (roomInfo != null) {
            ImageLoader.displayImg(context, roomInfo.getUser_pic(), ivImage, R.drawable.ic_default_head, R.drawable.ic_default_head);
        }
        initListener(context);
        musicPlayOnly(roomInfo.getUser_sound());
        mLayoutParams = new WindowManager.LayoutParams();
        WindowManager.LayoutParams closeParams = new WindowManager.LayoutParams();
        // From API 26 on, app overlays must use TYPE_APPLICATION_OVERLAY, so TYPE_SYSTEM_ALERT is
        // used only on older releases.
        if (Build.VERSION.SDK_INT >= 26) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            closeParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            closeParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // FLAG_NOT_TOUCH_MODAL passes touches outside the small window to whatever is behind it,
        // and FLAG_NOT_FOCUSABLE keeps key input and focus with the app underneath.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //移动窗口到某个位置。
        mLayoutParams.width = ScreenUtil.dip2px(76);
        mLayoutParams.height = ScreenUtil.dip2px(61);
        // The start position is x 30 dp left of the screen's right edge and y 200 dp above its
        // bottom, in pixels from ScreenUtil.
        mLayoutParams.x = ScreenUtil.screenWidth - ScreenUtil.dip2px(30);
        mLayoutParams.y = ScreenUtil.screenHeight - ScreenUtil.dip2px(200);
        mWindowManager.addView(mView, mLayoutParams);
    }

    private SoundBean roomInfo;

    /**
     * A bean with the same user id as the current one is ignored, so playback is not restarted.
     * Otherwise roomInfo is replaced even when no window was ever inflated, and the image and
     * audio change only once ivImage exists.
     */
    public void changeMusic(SoundBean info) {
        if (roomInfo != null && roomInfo.getUser_id().equals(info.getUser_id())) {
            return;
        }
        roomInfo = info;
        if (ivImage != null) {
            //加载图片
            ImageLoader.displayImg(context, info.getUser_pic(), ivImage, R.drawable.ic_default_head, R.drawable.ic_default_head);
            musicPlayOnly(roomInfo.getUser_sound());
        }
    }

    /**
     * An empty or null URL skips both playback and listener registration. The listener set on the
     * shared player closes the window from completePlay once the clip ends.
     */
    private void musicPlayOnly(String audioUrl) {
        if (!TextUtils.isEmpty(audioUrl)) {
            VoicePlayerManger.getInstance().playAudio(audioUrl);
            VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                @Override
                public void currentPlay(String filePath, String title, int currentTime, int totalTime) {

                }

                @Override
                public void completePlay() {
                    dismissWindow(true);
                }
            });
        }
    }

    /**
     * 隐藏小窗并停止播放
     */
    public void dismissWindow(boolean isEnd) {
        try {
            // Both fields are nulled together because isShowing and showWindow test them as a
            // pair; calling this with no window showing does nothing.
            if (mWindowManager != null && mView != null) {
                mWindowManager.removeViewImmediate(mView);
                mWindowManager = null;
                mView = null;
                VoicePlayerManger.getInstance().clear();
            }

        } catch (Exception e) {

        }
    }

    public boolean isShowing() {
        return mWindowManager != null && mView != null;
    }

    private Point point = new Point();
    private Rect mDeleteRect = new Rect();

    /**
     * 初始化控件事件监听
     */
    private void initListener(final Context context) {
        // A tap opens VoiceDetailActivity with roomInfo under the "SeiyuuData" extra.
        // FLAG_ACTIVITY_NEW_TASK is set because the context passed in may not be an Activity, and
        // starting an activity from a non-Activity context requires it.
        mView.setOnClickListener((View v) -> {
            if (context != null && roomInfo != null) {
                Intent intent  = new Intent(context, VoiceDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("SeiyuuData", roomInfo);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismissWindow(true);
            }
        });
        // Movement smaller than this system touch slop still counts as a tap; statusBarHeight
        // stays 0 when the platform dimension is not found.
        final int mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        mView.setOnTouchListener(new View.OnTouchListener() {

            int startX;
            int startY;
            int finalMoveX;
            boolean isPerformClick;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The finger's offset inside the view is kept, so dragging holds the
                            // same point of the view under the finger.
                            startX = (int) event.getX();
                            startY = (int) event.getY();
                            isPerformClick = true;
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Once the finger moves at least the touch slop from the press point
                            // on either axis, the gesture is a drag and no click fires on release.
                            if (Math.abs(startX - event.getX()) >= mTouchSlop || Math.abs(startY - event.getY()) >= mTouchSlop) {
                                isPerformClick = false;
                            }

                            mLayoutParams.x = (int) (event.getRawX() - startX);
                            // rawY is measured from the top of the screen; statusBarHeight is
                            // subtracted from it before it is used as the window's y.
                            mLayoutParams.y = (int) (event.getRawY() - startY - statusBarHeight);
                            updateViewLayout();
                            return true;
                        case MotionEvent.ACTION_UP:
                            if (mView != null) {
                                if (isPerformClick) {
                                    mView.performClick();
                                }

                                // Snaps to the nearer side. With a 1080 px display and a 200 px
                                // wide view, x = 300 puts the centre at 400 < 540, so the view
                                // moves to x = 0. x = 500 puts the centre at 600, so it moves to
                                // 1080 - 200 = 880. The snap also runs after a tap.
                                if (mLayoutParams.x + (mView.getMeasuredWidth() / 2) < mWindowManager.getDefaultDisplay().getWidth() / 2) {
                                    finalMoveX = 0;
                                } else {
                                    finalMoveX = mWindowManager.getDefaultDisplay().getWidth() - mView.getMeasuredWidth();
                                }
                                mLayoutParams.x = finalMoveX;
                                updateViewLayout();
                            }
                            // A tap returns false after performClick has already run; a drag
                            // returns true to consume the event.
                            return !isPerformClick;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
                // Other actions, and any exception caught above, fall through to false and leave
                // the event unconsumed.
                return false;
            }
        });
    }

    private int statusBarHeight = 0;

    /**
     * 更新悬浮窗位置
     */
    private void updateViewLayout() {
        // Exceptions from the window manager are ignored. dismissWindow nulls mWindowManager
        // together with mView, so the mView check also covers it.
        try {
            if (mView != null && mLayoutParams != null) {
                mWindowManager.updateViewLayout(mView, mLayoutParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏window
     */
    public void hideWindow() {
        // Only hides the view: the window stays attached and isShowing still returns true, so
        // visibleWindow can bring it back without replaying.
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示window
     */
    public void visibleWindow() {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
    }
}
