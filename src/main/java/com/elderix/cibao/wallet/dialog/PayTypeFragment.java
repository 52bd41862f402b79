/*
 * Bottom dialog offering two payment choices. A click on iv_alipay reports 1 and a click on
 * iv_wechat reports 2 through the PayTypeCallBack set with setLinstener, and the dialog then
 * dismisses. The style is applied in onCreate and the window is sized in onActivityCreated. Views
 * are bound and unbound around the view's life.
 */
package com.elderix.cibao.wallet.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elderix.cibao.wallet.callback.PayTypeCallBack;
import com.vocie.yidui.R;

/**
 * 支付方式选择弹框
 */
public class PayTypeFragment extends DialogFragment {

    Unbinder unbinder;
    /**
     * Must be set through setLinstener before either option is clicked, because onViewClicked
     * calls it directly.
     */
    PayTypeCallBack cb;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the frameless style and theme take
        // effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialogStyle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists only from this point. It is made full width, pinned to the
        // bottom with wrap-content height, and given the slide-in and slide-out animation style.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.BottomInOutAnimation);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_alipay, R.id.iv_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_alipay:
                // The choice is reported before the dialog closes, so the callback runs while the
                // fragment is still attached.
                cb.payType(1);
                dismiss();
                break;
            case R.id.iv_wechat:
                cb.payType(2);
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier callback; only the last one set receives the choice.
     */
    public void setLinstener(PayTypeCallBack cb) {
        this.cb = cb;
    }
}
