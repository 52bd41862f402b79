/*
 * Connects a DiamondExCoinFragment to its layout. Five fields are looked up by id, and the five
 * clickable views route clicks to the fragment's onViewClicked. The click views are kept so that
 * unbind can detach their listeners and clear every bound field. unbind may run only once per
 * binding.
 */
package com.elderix.cibao.wallet.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class DiamondExCoinFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private DiamondExCoinFragment target;

    /**
     * Kept only so unbind can remove the listeners that were attached in the constructor.
     */
    private View viewTvAll;
    private View viewTvCancel;
    private View viewTvOk;
    private View viewTvRule;
    private View viewIvClose;

    @UiThread
    public DiamondExCoinFragment_ViewBinding(DiamondExCoinFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source with the stated type. The quoted text
        // names the field in the error raised when it does not.
        target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.gpMain = Utils.findRequiredViewAsType(source, R.id.gp_main, "field 'gpMain'", Group.class);
        target.gpRule = Utils.findRequiredViewAsType(source, R.id.gp_rule, "field 'gpRule'", Group.class);
        target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
        viewTvAll = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        // The debouncing listener drops a click that follows another too quickly, then hands the
        // view to onViewClicked, whose switch on the id picks the action.
        viewTvAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTvOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        viewTvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTvRule = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        viewTvRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewIvClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiamondExCoinFragment target = this.target;
        // A second unbind call fails here rather than dereferencing listeners that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editNum = null;
        target.tvNum = null;
        target.gpMain = null;
        target.gpRule = null;
        target.tvRuleContent = null;


        // Each listener captures the fragment, so removing it stops the views from keeping the
        // fragment reachable after its view is destroyed.
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
