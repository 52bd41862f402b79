/*
 * Routes clicks on the two payment option views to PayTypeFragment.onViewClicked through
 * debouncing listeners. No fields are bound. unbind detaches both listeners and clears the view
 * references, and a second call throws IllegalStateException.
 */
package com.elderix.cibao.wallet.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class PayTypeFragment_ViewBinding implements Unbinder {
    private PayTypeFragment target;

    private View viewIvAlipay;
    private View viewIvWechat;

    @UiThread
    public PayTypeFragment_ViewBinding(PayTypeFragment target, View source) {
        this.target = target;

        // Fails when the id is missing from source, with the quoted text naming the method in the
        // error.
        viewIvAlipay = Utils.findRequiredView(source, R.id.iv_alipay, "method 'onViewClicked'");
        viewIvAlipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewIvWechat = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
        viewIvWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing the listeners drops the views' hold on the fragment that each listener
        // captured.
        viewIvAlipay.setOnClickListener(null);
        viewIvAlipay = null;
        viewIvWechat.setOnClickListener(null);
        viewIvWechat = null;
    }
}
