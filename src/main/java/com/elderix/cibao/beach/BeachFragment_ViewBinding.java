/*
 * Binds BeachFragment to its layout. The constructor stores nine views in the fragment's fields
 * and gives each of the nine clickable ids a debouncing listener that forwards to onClickViewed.
 * It keeps its own reference to each clicked view so that unbind can detach the listeners. unbind
 * clears the fragment's view fields and all of the listeners, and a second call throws
 * IllegalStateException.
 */
package com.elderix.cibao.beach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.vocie.yidui.R;

public class BeachFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that null to detect a second call.
     */
    private BeachFragment target;

    /**
     * Kept only so unbind can remove the listeners. iv_reng, iv_masked and iv_bottle_bg have no
     * matching field in the fragment, so these references are the only handles to them.
     */
    private View viewBottleA;
    private View viewBottleB;
    private View viewBottleC;
    private View viewBottleD;
    private View viewBottleE;
    private View viewBottleF;
    private View viewReng;
    private View viewMasked;
    private View viewBottleBg;

    public BeachFragment_ViewBinding(final BeachFragment target, View source) {
        this.target = target;

        View view;
        // The required-view helpers throw if the id is missing or the view has the wrong type. The
        // description string is used in that error message.
        target.tvRengCount = Utils.findRequiredViewAsType(source, R.id.tv_reng_count, "field 'tvRengCount'", TextView.class);
        target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgaImg2, "field 'svgaGiftAnimView'", SVGAImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_bottle_a, "field 'ivBottleA' and method 'onClickViewed'");
        target.ivBottleA = Utils.castView(view, R.id.iv_bottle_a, "field 'ivBottleA'", ImageView.class);
        viewBottleA = view;
        // ButterKnife's debouncing listeners share one enabled flag that is reset on the next
        // main-thread post. Within one frame only the first tap on any bound view reaches
        // onClickViewed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottle_b, "field 'ivBottleB' and method 'onClickViewed'");
        target.ivBottleB = Utils.castView(view, R.id.iv_bottle_b, "field 'ivBottleB'", ImageView.class);
        viewBottleB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottle_c, "field 'ivBottleC' and method 'onClickViewed'");
        target.ivBottleC = Utils.castView(view, R.id.iv_bottle_c, "field 'ivBottleC'", ImageView.class);
        viewBottleC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottle_d, "field 'ivBottleD' and method 'onClickViewed'");
        target.ivBottleD = Utils.castView(view, R.id.iv_bottle_d, "field 'ivBottleD'", ImageView.class);
        viewBottleD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottle_e, "field 'ivBottleE' and method 'onClickViewed'");
        target.ivBottleE = Utils.castView(view, R.id.iv_bottle_e, "field 'ivBottleE'", ImageView.class);
        viewBottleE = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottle_f, "field 'ivBottleF' and method 'onClickViewed'");
        target.ivBottleF = Utils.castView(view, R.id.iv_bottle_f, "field 'ivBottleF'", ImageView.class);
        viewBottleF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        // The refresh group is bound without a listener; the fragment only toggles its visibility.
        target.gpRefresh = Utils.findRequiredViewAsType(source, R.id.gp_refresh, "field 'gpRefresh'", Group.class);
        view = Utils.findRequiredView(source, R.id.iv_reng, "method 'onClickViewed'");
        viewReng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_masked, "method 'onClickViewed'");
        viewMasked = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottle_bg, "method 'onClickViewed'");
        viewBottleBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fragment's fields be cleared after this.target has already been
        // set to null.
        BeachFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRengCount = null;
        target.svgaGiftAnimView = null;
        target.ivBottleA = null;
        target.ivBottleB = null;
        target.ivBottleC = null;
        target.ivBottleD = null;
        target.ivBottleE = null;
        target.ivBottleF = null;
        target.gpRefresh = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the fragment reachable after unbind.
        viewBottleA.setOnClickListener(null);
        viewBottleA = null;
        viewBottleB.setOnClickListener(null);
        viewBottleB = null;
        viewBottleC.setOnClickListener(null);
        viewBottleC = null;
        viewBottleD.setOnClickListener(null);
        viewBottleD = null;
        viewBottleE.setOnClickListener(null);
        viewBottleE = null;
        viewBottleF.setOnClickListener(null);
        viewBottleF = null;
        viewReng.setOnClickListener(null);
        viewReng = null;
        viewMasked.setOnClickListener(null);
        viewMasked = null;
        viewBottleBg.setOnClickListener(null);
        viewBottleBg = null;
    }
}
