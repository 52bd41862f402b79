/*
 * Wires the task-center screen's views into a TaskCenterActivity: the constructor looks up each
 * view by id in the source hierarchy, stores the typed ones in the activity's fields, and attaches
 * click listeners that all forward to onClickViewed. Each clickable view is also kept in a field
 * here so that unbind can later detach its listener. unbind must run once after construction; it
 * clears the activity's fields and listeners, and it throws if it is called a second time.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private TaskCenterActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; two of them, back and
     * rule, have no matching field on the activity.
     */
    private View view7f0907d3;
    private View view7f090703;
    private View view7f09079a;
    private View view7f090222;
    private View view7f090736;

    public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from source or the view has another type, so
        // a layout missing any of these views fails at bind time rather than later in the
        // activity.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rvSignDay = Utils.findRequiredViewAsType(source, R.id.rv_sign_day, "field 'rvSignDay'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_zuanshi, "field 'tvZuanshi' and method 'onClickViewed'");
        target.tvZuanshi = Utils.castView(view, R.id.tv_zuanshi, "field 'tvZuanshi'", TextView.class);
        view7f0907d3 = view;
        // The debouncing listener drops clicks on any debounced view until the main thread has run
        // the re-enable posted by the first click, so rapid taps reach onClickViewed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClickViewed'");
        target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view7f090703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
        target.tvSignDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_desc, "field 'tvSignDesc'", TextView.class);
        // The tv_unfold view is stored in the tvMore field; like the others it routes to
        // onClickViewed, which must tell the views apart by the id of v.
        view = Utils.findRequiredView(source, R.id.tv_unfold, "field 'tvMore' and method 'onClickViewed'");
        target.tvMore = Utils.castView(view, R.id.tv_unfold, "field 'tvMore'", TextView.class);
        view7f09079a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        target.rvNovice = Utils.findRequiredViewAsType(source, R.id.rv_novice, "field 'rvNovice'", RecyclerView.class);
        target.rvDaily = Utils.findRequiredViewAsType(source, R.id.rv_daily, "field 'rvDaily'", RecyclerView.class);
        // This lookup still throws if the view is absent, even though the activity keeps no
        // reference to it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
        view7f090222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClickViewed'");
        view7f090736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
    }

    @Override
    public void unbind() {
        TaskCenterActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields leaves the activity holding no references to the bound views.
        target.rlTitle = null;
        target.rvSignDay = null;
        target.tvZuanshi = null;
        target.tvPrice = null;
        target.tvSignDay = null;
        target.tvSignDesc = null;
        target.tvMore = null;
        target.rvNovice = null;
        target.rvDaily = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // activity and would otherwise keep it reachable from the view.
        view7f0907d3.setOnClickListener(null);
        view7f0907d3 = null;
        view7f090703.setOnClickListener(null);
        view7f090703 = null;
        view7f09079a.setOnClickListener(null);
        view7f09079a = null;
        view7f090222.setOnClickListener(null);
        view7f090222 = null;
        view7f090736.setOnClickListener(null);
        view7f090736 = null;
    }
}
