/*
 * Adds a vertical container to the given parent and manages banners in it through two collections:
 * waiting holds gifts not yet shown, and shown holds the banners on screen. enqueue appends a gift
 * and calls showNext, which builds rows until MAX_SHOWN are up. Each banner schedules its own hide
 * on the main-thread handler. dismiss fades the banner out, removes it and calls showNext again,
 * so the queue drains as banners leave. Calls must come from the main thread, since views and the
 * unsynchronized lists are touched directly.
 */
package com.elderix.cibao.widget.giftanim;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The gift banners of a chat or room screen, shown in the given parent layout: "sender 送 receiver
 * gift ×count" with the gift picture, sliding in from the left and leaving after a few seconds.
 * At most MAX_SHOWN banners at a time, the rest wait in order. A combo gift (same sender, gift
 * and receiver as a banner on screen) adds its count to that banner and keeps it up longer.
 */
public class GiftAnimUtil {

    private static final int MAX_SHOWN = 2;
    /**
     * How long a banner stays before fading; a combo restarts the full period.
     */
    private static final long SHOW_MILLIS = 3000L;

    private final Activity activity;
    private final LinearLayout container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<MsgBean> waiting = new LinkedList<>();
    private final List<Banner> shown = new ArrayList<>();

    private class Banner {
        final String key;
        final View view;
        final TextView text;
        final MsgBean bean;
        int count;
        /**
         * One Runnable per banner, so removeCallbacks cancels exactly this banner's pending hide
         * when a combo extends it.
         */
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                dismiss(Banner.this);
            }
        };

        Banner(String key, View view, TextView text, MsgBean bean, int count) {
            this.key = key;
            this.view = view;
            this.text = text;
            this.bean = bean;
            this.count = count;
        }
    }

    public GiftAnimUtil(Activity activity, ViewGroup parent) {
        this.activity = activity;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A gift that joins the banner of the same sender, gift and receiver if one is up. */
    public void addComboData(MsgBean bean) {
        String key = keyOf(bean);
        // Only banners already on screen are matched; a matching gift still in the waiting queue
        // gets a banner of its own.
        for (Banner banner : shown) {
            if (banner.key.equals(key)) {
                // Counts accumulate: a banner at 3 plus a combo of 5 reads ×8, and the text keeps
                // the first gift's names.
                banner.count += countOf(bean);
                banner.text.setText(textOf(banner.bean, banner.count));
                handler.removeCallbacks(banner.hide);
                handler.postDelayed(banner.hide, SHOW_MILLIS);
                return;
            }
        }
        enqueue(bean);
    }

    /** A gift shown in a banner of its own. */
    public void addCommonData(MsgBean bean) {
        enqueue(bean);
    }

    /** Removes every banner and drops the waiting ones. */
    public void clear() {
        waiting.clear();
        // The iterator's remove lets banners leave during the loop; their hide callbacks are
        // cancelled first so none fires for a removed view.
        for (Iterator<Banner> it = shown.iterator(); it.hasNext(); ) {
            Banner banner = it.next();
            handler.removeCallbacks(banner.hide);
            banner.view.animate().cancel();
            it.remove();
        }
        container.removeAllViews();
    }

    private void enqueue(MsgBean bean) {
        // Null gifts are dropped, and so is any gift once the activity is finishing, so no views
        // are built for a closing screen.
        if (bean == null || activity.isFinishing()) {
            return;
        }
        waiting.add(bean);
        showNext();
    }

    private void showNext() {
        // Loops instead of showing a single banner, so free slots are filled from the queue in
        // arrival order.
        while (shown.size() < MAX_SHOWN && !waiting.isEmpty()) {
            MsgBean bean = waiting.poll();
            int count = countOf(bean);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = UiUtil.dip2px(6);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.argb(0x99, 0, 0, 0));
            background.setCornerRadius(UiUtil.dip2px(20));
            row.setBackground(background);
            TextView text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setTextSize(13);
            text.setText(textOf(bean, count));
            row.addView(text);
            // The picture view is added only when the gift has a picture URL; otherwise the row
            // holds just the text.
            if (!TextUtils.isEmpty(bean.getGiftPic())) {
                ImageView pic = new ImageView(activity);
                int size = UiUtil.dip2px(32);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = pad;
                row.addView(pic, params);
                ImageLoader.displayImg(activity, bean.getGiftPic(), pic);
            }
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = pad;
            container.addView(row, rowParams);
            Banner banner = new Banner(keyOf(bean), row, text, bean, count);
            shown.add(banner);
            // Starts one screen width to the left and slides into place over 300 ms.
            row.setTranslationX(-UiUtil.getScreenWidth());
            row.animate().translationX(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
            handler.postDelayed(banner.hide, SHOW_MILLIS);
        }
    }

    private void dismiss(Banner banner) {
        // Ignores a banner that is no longer in shown, e.g. one already removed by clear.
        if (!shown.contains(banner)) {
            return;
        }
        banner.view.animate().alpha(0f).setDuration(300).setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    container.removeView(banner.view);
                    shown.remove(banner);
                    showNext();
                }).start();
    }

    private static String keyOf(MsgBean bean) {
        // Sender id, gift name and receiver name joined by |, e.g. 12|rose|host.
        return bean.getUserSendId() + "|" + bean.getGiftName() + "|" + bean.getGiftRecName();
    }

    private static int countOf(MsgBean bean) {
        try {
            // Counts below 1 become 1, and a null or non-numeric count also gives 1; "0" and "x"
            // give 1, "3" gives 3.
            return Math.max(1, Integer.parseInt(bean.getGiftCount()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String textOf(MsgBean bean, int count) {
        StringBuilder sb = new StringBuilder();
        // A missing sender name is left blank, a missing gift name shows as 礼物, and the receiver
        // part is left out when empty.
        sb.append(TextUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName()).append(" 送 ");
        if (!TextUtils.isEmpty(bean.getGiftRecName())) {
            sb.append(bean.getGiftRecName()).append(" ");
        }
        sb.append(TextUtils.isEmpty(bean.getGiftName()) ? "礼物" : bean.getGiftName()).append(" ×").append(count);
        return sb.toString();
    }
}
