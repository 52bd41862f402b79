/*
 * Shows the user's picture in the centre with six stored pictures orbiting it, sends an M128
 * request through SocketApi after a delay, and acts on the reply. initView loads the images,
 * starts the orbit on the first global layout, when layView's size is known, and schedules the
 * request for three seconds later. The reply arrives as an M128Event on the main thread. A
 * dash-separated message opens MaskedLiveActivity with the room fields, codes 201 to 203 show a
 * toast, and every handled case finishes this activity.
 */
package com.elderix.project;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.M128Event;
import com.elderix.project.model.data.RoomPicMaskData;
import com.elderix.project.module.live.MaskedLiveActivity;
import com.elderix.project.utils.RxTimer;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RandomActivity extends BaseActivity {
    @BindView(R.id.iv_head_main)
    ImageView ivHeadMain;
    @BindView(R.id.iv_head1)
    ImageView ivHead1;
    @BindView(R.id.iv_head2)
    ImageView ivHead2;
    @BindView(R.id.iv_head3)
    ImageView ivHead3;
    @BindView(R.id.iv_head4)
    ImageView ivHead4;
    @BindView(R.id.iv_head5)
    ImageView ivHead5;
    @BindView(R.id.iv_head6)
    ImageView ivHead6;
    @BindView(R.id.view)
    View layView;
    @BindView(R.id.circle)
    View circle;
    /**
     * Created once by circleAnimator; a non-null value also marks that the orbit has started.
     */
    private ValueAnimator mValueAnimator;
    private int width = 0;
    private int height = 0;
    private RxTimer rxTimer;

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // The toolbar is off and the event bus option is on, which the @Subscribe handler below is
        // written for.
        activityConfig.setToolbar(false);
        activityConfig.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_random;
    }

    @Override
    protected void initView() {
        UserData userData = UserManager.getInstance().getUserData();
        List<RoomPicMaskData> sysPics = DbHelper.getInstance().getDaoSession().getRoomPicMaskDataDao().loadAll();
        // Without user data, the centre picture is left as the layout has it.
        if (userData != null)
            ImageLoader.displayCircleImg(this, userData.getUser_pic(), ivHeadMain);

        // Six rows are needed, one for each orbiting head; with fewer rows, none of the six heads
        // is loaded.
        if (ObjectUtils.isNotEmpty(sysPics) && sysPics.size() > 5) {
            ImageLoader.displayCircleImg(this, sysPics.get(0).getCreate_sys(), ivHead1);
            ImageLoader.displayCircleImg(this, sysPics.get(1).getCreate_sys(), ivHead2);
            ImageLoader.displayCircleImg(this, sysPics.get(2).getCreate_sys(), ivHead3);
            ImageLoader.displayCircleImg(this, sysPics.get(3).getCreate_sys(), ivHead4);
            ImageLoader.displayCircleImg(this, sysPics.get(4).getCreate_sys(), ivHead5);
            ImageLoader.displayCircleImg(this, sysPics.get(5).getCreate_sys(), ivHead6);
        }

        // The listener stays registered and fires on every layout pass, so the null check makes
        // circleAnimator run only once, after layView has a size.
        layView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (RandomActivity.this.mValueAnimator == null) {
                circleAnimator();
            }
        });
        rxTimer = new RxTimer();
        // Fires after 3 * 1000L = 3000 ms; the callback sends the request and then cancels the
        // timer.
        rxTimer.timer(3 * 1000L, aLong -> {
            SocketApi.sendM128();
            if (rxTimer != null)
                rxTimer.cancel();
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here covers a destroy that happens inside the three-second delay.
        if (rxTimer != null)
            rxTimer.cancel();
        super.onDestroy();
        // Removing the update listeners stops the lambda that moves the head views from running
        // after destroy.
        if (this.mValueAnimator != null) {
            this.mValueAnimator.cancel();
            this.mValueAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * This is reset to true at each animator start, and only the first update places the centre
     * picture and the ring.
     */
    boolean firstMove = true;

    protected void circleAnimator() {
        this.firstMove = true;
        this.width = layView.getWidth();
        this.height = layView.getHeight();
        // The radius is a third of layView's width, so a width of 900 gives a radius of 300.
        int radius = width / 3;
        // Runs from one full turn in radians down to 0. With x from sin and y from cos on a
        // downward y axis, the falling angle moves the heads clockwise.
        this.mValueAnimator = ValueAnimator.ofFloat(6.2831855F, 0.0F);
        // -1 is ValueAnimator.INFINITE; with the linear interpolator, each 20000 ms turn runs at
        // constant speed.
        mValueAnimator.setRepeatCount(-1);
        mValueAnimator.setDuration(20000L);
        mValueAnimator.addUpdateListener(valueAnimator -> {
            float point = (float) valueAnimator.getAnimatedValue();

            // six heads spaced 60 degrees apart on a circle centred at (width / 2, height)
            int p1x = (int) ((double) radius * Math.sin(point) + (width / 2));
            // Example: with width 900, height 1200 and point 0, head 1 lands at (450, 1500), and
            // head 4, half a turn on, sits at (450, 900).
            int p1y = (int) ((double) radius * Math.cos(point) + height);
            int p2x = (int) ((double) radius * Math.sin((float) (point + 1.0471975511965976)) + (width / 2));
            int p2y = (int) ((double) radius * Math.cos((float) (point + 1.0471975511965976)) + height);
            int p3x = (int) ((double) radius * Math.sin((float) (point + 2.0943951023931953)) + (width / 2));
            int p3y = (int) ((double) radius * Math.cos((float) (point + 2.0943951023931953)) + height);
            int p4x = (int) ((double) radius * Math.sin((float) (point + 3.141592653589793)) + (width / 2));
            int p4y = (int) ((double) radius * Math.cos((float) (point + 3.141592653589793)) + height);
            int p5x = (int) ((double) radius * Math.sin((float) (point + 4.1887902047863905)) + (width / 2));
            int p5y = (int) ((double) radius * Math.cos((float) (point + 4.1887902047863905)) + height);
            int p6x = (int) ((double) radius * Math.sin((float) (point + 5.235987755982988)) + (width / 2));
            int p6y = (int) ((double) radius * Math.cos((float) (point + 5.235987755982988)) + height);

            moveView(ivHead1, p1x, p1y);
            moveView(ivHead2, p2x, p2y);
            moveView(ivHead3, p3x, p3y);
            moveView(ivHead4, p4x, p4y);
            moveView(ivHead5, p5x, p5y);
            moveView(ivHead6, p6x, p6y);
            if (firstMove) {
                firstMove = false;
                // Heads 1 and 4 are opposite each other, so their midpoint is the orbit centre,
                // (450, 1200) in the example above.
                moveView(ivHeadMain, (p1x + p4x) / 2, (p1y + p4y) / 2);
                moveCircle((p1x + p4x) / 2, (p1y + p4y) / 2, radius);
            }

        });
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.start();
    }


    /**
     * Puts the view's horizontal centre and bottom edge on the point using its current size: a 100
     * by 100 view at (450, 1500) gets left 400, top 1400, right 500 and bottom 1500.
     */
    private void moveView(View view, int positionX, int positionY) {
        int viewLeft = positionX - (view.getWidth() / 2);
        int viewTop = positionY - (view.getHeight() / 1);
        view.layout(viewLeft, viewTop, viewLeft + view.getWidth(), viewTop + view.getHeight());
    }

    /**
     * Places the ring using its current size, as moveView does, then sets its layout params to a
     * 2r square (600 for radius 300), which the next layout pass applies. The parent must be a
     * ConstraintLayout for the cast.
     */
    private void moveCircle(int positionX, int positionY, int r) {
        int viewLeft = positionX - (circle.getWidth() / 2);
        int viewTop = positionY - (circle.getHeight() / 1);
        int viewRight = viewLeft + circle.getWidth();
        int viewBottom = viewTop + circle.getHeight();
        circle.layout(viewLeft, viewTop, viewRight, viewBottom);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) circle.getLayoutParams();
        layoutParams.width = layoutParams.height = 2 * r;
        circle.setLayoutParams(layoutParams);
    }

    /**
     * MAIN delivery lets the handler touch views, show toasts and finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(M128Event m128Event) {
        // A reply with "-" must split into at least 8 fields: ip at 1, port at 2, room password at
        // 3, room id at 5, SDK id at 6, background at 7. Fewer fields are treated as a format error.
        if (m128Event.getMsg().contains("-")) {
            String[] split = m128Event.getMsg().split("-");
            if (split.length < 8) {
                ToastUtils.showShort("格式错误");
                finish();
                return;
            }
            String sex = split[0];
            String connectIp = split[1];
            String connectPort = split[2];
            String roomPsd = split[3];
            String type = split[4];
            String roomId = split[5];
            String room_sdk_id = split[6];
            String roomBg = split[7];
            Bundle bundle = new Bundle();
            bundle.putString("connectIp", connectIp);
            bundle.putString("connectPort", connectPort);
            // The room id is stored under the key serviceId.
            bundle.putString("serviceId", roomId);
            bundle.putString("room_sdk_id", room_sdk_id);
            bundle.putString("roomPsd", roomPsd);
            bundle.putString("roomBg", roomBg);
            // Finishing after the start means Back does not return to this screen.
            ActivityUtils.startActivity(bundle, MaskedLiveActivity.class);
            finish();
        }else if (m128Event.getMsg().equals("201")){
            ToastUtils.showShort("暂无直播间");
            finish();
        }else if (m128Event.getMsg().equals("202")){
            ToastUtils.showShort("格式错误");
            finish();
        }else if (m128Event.getMsg().equals("203")){
            ToastUtils.showShort("分类错误");
            finish();
        }
    }
}
