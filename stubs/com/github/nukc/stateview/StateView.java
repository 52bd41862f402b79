// Stand-in for StateView (com.github.nukc:StateView, not served): a view injected into a container that shows a
// loading, empty or retry state in place of the container's content (the content's views are hidden meanwhile and
// restored by showContent). Its views are built in code, with no resources.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * Showing a state hides each other child of the container not yet recorded, saving its visibility
 * when first seen, then shows one of the three built views and raises itself to the front;
 * showContent hides it again and restores the saved values. A retry click does nothing until a
 * listener is set, and shows loading before calling it.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final ViewGroup container;
    private final Map<View, Integer> hiddenContent = new HashMap<>();
    private final ProgressBar loadingView;
    private final TextView emptyView;
    private final TextView retryView;
    private OnRetryClickListener onRetryClickListener;

    private StateView(Context context, ViewGroup container) {
        super(context);
        this.container = container;
        loadingView = new ProgressBar(context);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(0xFF9E9E9E);
        retryView = new TextView(context);
        retryView.setText("加载失败，点击重试");
        retryView.setTextColor(0xFF9E9E9E);
        retryView.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                showLoading();
                onRetryClickListener.onRetryClick();
            }
        });
        for (View v : new View[]{loadingView, emptyView, retryView}) {
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setClickable(true);
        setVisibility(GONE);
    }

    /** Adds a StateView to this container (into the content of a scroll view). */
    public static StateView inject(ViewGroup parent) {
        if ((parent instanceof ScrollView || parent instanceof NestedScrollView) && parent.getChildCount() == 1
                && parent.getChildAt(0) instanceof ViewGroup) {
            parent = (ViewGroup) parent.getChildAt(0);
        }
        StateView stateView = new StateView(parent.getContext(), parent);
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    /** Adds a StateView to this view if it is a container, else to its parent. */
    public static StateView inject(View view) {
        if (view instanceof ViewGroup) {
            return inject((ViewGroup) view);
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return inject((ViewGroup) parent);
        }
        throw new IllegalArgumentException("view must be a ViewGroup or have a ViewGroup parent");
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void showEmpty() {
        showState(emptyView);
    }

    public void showRetry() {
        showState(retryView);
    }

    public void showContent() {
        setVisibility(GONE);
        for (Map.Entry<View, Integer> e : hiddenContent.entrySet()) {
            e.getKey().setVisibility(e.getValue());
        }
        hiddenContent.clear();
    }

    private void showState(View state) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != this && !hiddenContent.containsKey(child)) {
                hiddenContent.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setVisibility(v == state ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        bringToFront();
    }
}
