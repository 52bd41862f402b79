/*
 * A three-wheel slot machine view whose symbols are the RoomPicMaskData rows loaded from the local
 * database when the view is built. Each symbol is a 45dp bitmap read from a file named by the MD5
 * of its create_sys value. startSm starts the wheels one after another, each wheelDelayMillis
 * after the previous, and gives each one second longer to run, so the third is scheduled to finish
 * last. The first wheel's start callback sets running, and the third wheel's finish callback
 * clears it and reports bingoIndex to the OnScrollListener.
 */
package com.elderix.project.widget.tiger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.data.RoomPicMaskData;
import com.elderix.project.widget.tiger.adapters.AbstractWheelAdapter;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 老虎机view
 */

public class SlotMachineView extends LinearLayout {
    /**
     * Symbol size in pixels for 45dp, set in every constructor before initData and initView
     * because the adapters scale bitmaps to it.
     */
    private final int IMAGE_WIDTH;
    private final int IMAGE_HEIGHT;
    // 老虎机所显示的图形资源列表
    private List<RoomPicMaskData> dataList;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    // 是否正在转动
    private boolean running;
    // 中彩的图形索引
    private int bingoIndex = 0;
    // 第二个转轴开始时间间隔 毫秒
    private long wheelDelayMillis = 200;
    // 每个转轴转动的时间 毫秒
    private int wheelTime = 5000;
    // 转轴的基准索引
    private int wheelBaseIndex;
    // 是否中奖
    private boolean isBingo;
    private OnScrollListener onScrollListener;

    public SlotMachineView(Context context) {
        super(context);
        IMAGE_WIDTH = dip2px(getContext(), 45);
        IMAGE_HEIGHT = dip2px(getContext(), 45);
        // initData must run before initView, since the adapters created in initWheel read
        // dataList.
        initData();
        initView();
    }

    public SlotMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IMAGE_WIDTH = dip2px(getContext(), 45);
        IMAGE_HEIGHT = dip2px(getContext(), 45);
        initData();
        initView();
    }

    public SlotMachineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IMAGE_WIDTH = dip2px(getContext(), 45);
        IMAGE_HEIGHT = dip2px(getContext(), 45);
        initData();
        initView();
    }

    public SlotMachineView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        IMAGE_WIDTH = dip2px(getContext(), 45);
        IMAGE_HEIGHT = dip2px(getContext(), 45);
        initData();
        initView();
    }

    private void initData() {
        dataList = DbHelper.getInstance()
                .getDaoSession()
                .getRoomPicMaskDataDao()
                .loadAll();
        // Large offset so each spin covers many full turns of the cyclic wheel, e.g. 5 symbols ×
        // 1600 = 8000 items; an empty table gives 0.
        wheelBaseIndex = dataList.size() * 1600;
    }

    private void initView() {
        LinearLayout rootView = (LinearLayout) View.inflate(getContext(), R.layout.layout_slot_machine, null);
        rootView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wheel1 = (WheelView) rootView.findViewById(R.id.slot_1);
        wheel2 = (WheelView) rootView.findViewById(R.id.slot_2);
        wheel3 = (WheelView) rootView.findViewById(R.id.slot_3);
        // Only the first and third listeners change state; the second one's callbacks are empty.
        wheel1.addScrollingListener(scrolledListener1);
        wheel2.addScrollingListener(scrolledListener2);
        wheel3.addScrollingListener(scrolledListener3);
        initWheel(wheel1, 0, 0);
        initWheel(wheel2, 0, 0);
        // All wheels start on item 0, and the third uses adapter type 1, so its items show the
        // ic_mvp_woman badge instead of ic_mvp_man.
        initWheel(wheel3, 0, 1);
        addView(rootView);
    }

    public boolean isRunning() {
        return running;
    }

    private void initWheel(WheelView wheel, int defaultItem, int type) {
        wheel.setViewAdapter(new SlotMachineAdapter(getContext(), type));
        wheel.setCurrentItem(defaultItem);
        wheel.setCyclic(true);
        wheel.setEnabled(false);
    }

    public void startSm(final int wheelOneItem, final int wheelTwoItem, final int wheelThreeItem) {
        // Ignored while running or when bingoIndex is outside 0..size-1; with an empty dataList
        // every index fails this test, so nothing spins.
        if (running || bingoIndex < 0 || bingoIndex > dataList.size() - 1)
            return;
        moveWheel(wheel1, wheelOneItem, wheelTime);
        // new Handler() binds to the calling thread's Looper, so startSm needs a Looper thread.
        // Timeline: wheel one starts at 0 ms for 5000 ms, wheel two at 200 ms for 6000 ms, and
        // wheel three at 400 ms for 7000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moveWheel(wheel2, wheelTwoItem, wheelTime + 1000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveWheel(wheel3, wheelThreeItem, wheelTime + 2000);
                    }
                }, wheelDelayMillis);
            }
        }, wheelDelayMillis);
    }

    private void moveWheel(WheelView wheel, int index, int time) {
        if (wheel != null) {
            int currentIndex = wheel.getCurrentItem();
            // The (size - currentIndex) term cancels the current position so the wheel lands on
            // index. E.g. size 5, base 8000, current 2, target 3 gives 8005 + 3 + 3 = 8011 items,
            // and (2 + 8011) mod 5 = 3.
            int itemsToScroll = (wheelBaseIndex + dataList.size()) + (dataList.size() - currentIndex) + index;
            Log.e("--->", "itemsToScroll = " + itemsToScroll + "，wheelBaseIndex = " + wheelBaseIndex
                    + "，imageItems = " + dataList.size() + "，currentIndex = " + currentIndex
                    + "，bingoIndex = " + bingoIndex);
            wheel.scroll(itemsToScroll, time);
        }
    }

    /**
     * bingoIndex does not steer where the wheels stop; startSm only range-checks it, and the
     * finish callback passes it to onStop.
     */
    public void setBingoIndex(int index) {
        this.bingoIndex = index;
    }

    /**
     * dip转pix
     */
    public static int dip2px(Context context, float dpValue) {
        // Without a context the dp value is returned unscaled.
        if (context == null)
            return (int) dpValue;
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 45dp at density 2.75 is 123.75 + 0.5,
        // truncated to 124px.
        return (int) (dpValue * scale + 0.5f);
    }

    private OnWheelScrollListener scrolledListener1 = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            // running becomes true only when wheel one reports that scrolling started, not when
            // startSm is called.
            running = true;
        }

        public void onScrollingFinished(WheelView wheel) {
        }
    };

    private OnWheelScrollListener scrolledListener3 = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            // Wheel three is scheduled to stop last, so its finish marks the end of the whole
            // spin.
            running = false;
            if (onScrollListener != null) {
                onScrollListener.onStop(bingoIndex);
            }
        }
    };
    private OnWheelScrollListener scrolledListener2 = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
        }
    };

    /**
     * Slot machine adapter
     */
    private class SlotMachineAdapter extends AbstractWheelAdapter {
        private Context context;
        private RelativeLayout.LayoutParams params;
        /**
         * Soft references let the garbage collector reclaim decoded bitmaps under memory pressure;
         * getItem reloads and re-stores any that were cleared.
         */
        private List<SoftReference<Bitmap>> images;
        private int type;

        public SlotMachineAdapter(Context context, int type) {
            this.context = context;
            this.type = type;
            params = new RelativeLayout.LayoutParams(IMAGE_WIDTH,
                    IMAGE_HEIGHT);
            // Every symbol is decoded eagerly when an adapter is built, and each wheel has its own
            // adapter, so three full sets are loaded.
            images = new ArrayList<SoftReference<Bitmap>>(dataList.size());
            for (RoomPicMaskData resId : dataList) {
                images.add(new SoftReference<Bitmap>(loadImage(resId)));
            }
        }

        private Bitmap loadImage(RoomPicMaskData resId) {
            Bitmap bm = null;
            // If the cached file is missing or cannot be decoded, null is returned and the item
            // shows no image.
            String filePath = AppContants.imgFile + '/' + CommonUtils.md5(resId.getCreate_sys());
            File file = new File(filePath);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap != null) {
                    bm = Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH,
                            IMAGE_HEIGHT, true);
                    // createScaledBitmap can return the same object when the size already matches,
                    // so the source is recycled only when a new bitmap was made.
                    if (bm != bitmap) {
                        bitmap.recycle();
                    }
                }
            }
            return bm;
        }

        @Override
        public int getItemsCount() {
            return dataList.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            LinearLayout layout;
            if (cachedView != null) {
                layout = (LinearLayout) cachedView;
            } else {
                layout = (LinearLayout) View.inflate(context, R.layout.layout_slot_machine_item, null);
            }
            ImageView img = (ImageView) layout.findViewById(R.id.sm_image);
            ImageView iv_k = (ImageView) layout.findViewById(R.id.iv_k);

            // index is used directly on images and dataList, so it must lie within 0..size-1.
            Bitmap bm = images.get(index).get();
            if (bm == null) {
                bm = loadImage(dataList.get(index));
                images.set(index, new SoftReference<Bitmap>(bm));
            }
            img.setImageBitmap(bm);
            if (type == 0) {
                iv_k.setImageResource(R.drawable.ic_mvp_man);
            } else {

                iv_k.setImageResource(R.drawable.ic_mvp_woman);
            }
            return layout;
        }
    }

    public void setBingo(boolean isBingo) {
        this.isBingo = isBingo;
    }

    public boolean getBingo() {
        return isBingo;
    }

    /**
     * Implemented by the host to learn when the third wheel stops, receiving the current
     * bingoIndex.
     */
    public interface OnScrollListener {
        /**
         * 当停止转动的时候
         */
        void onStop(int bingoIndex);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
