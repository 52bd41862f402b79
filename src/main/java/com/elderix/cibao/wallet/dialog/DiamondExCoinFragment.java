/*
 * Dialog where the user enters an amount to exchange, previews it, and either confirms or reads
 * the rule text. The main group and the rule group are swapped by clicks and by the back key, so
 * only one is shown at a time. The Fill All button copies the stored diamondTotal preference into
 * the field. Confirm sends SocketApi.exchangeCoinsCmd with the current user id and the typed
 * number. Views are bound in onCreateView and released in onDestroyView, so every view access must
 * fall between those two calls.
 */
package com.elderix.cibao.wallet.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

public class DiamondExCoinFragment extends DialogFragment {
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * The back-key handler reads this group's visibility to decide whether to close the dialog or
     * return from the rule page.
     */
    @BindView(R.id.gp_main)
    Group gpMain;
    @BindView(R.id.gp_rule)
    Group gpRule;
    @BindView(R.id.tv_rule_content)
    TextView tvRuleContent;
    Unbinder unbinder;

    /**
     * Replaces the rule content only when it is non-null and non-empty; otherwise the layout's own
     * text stays.
     */
    String exchangeText;

    public DiamondExCoinFragment() {
    }

    public DiamondExCoinFragment(String exchangeText) {
        this.exchangeText = exchangeText;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_diamond_ex_coin, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (exchangeText != null && !exchangeText.isEmpty()) {
            tvRuleContent.setText(exchangeText);
        }
        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 0) {
                        // The preview repeats the typed text unchanged with no rate applied, so
                        // "120" shows ≈120金币, and clearing the field shows =0金币.
                        tvNum.setText("≈" + s.toString() + "金币");
                    } else {
                        tvNum.setText("=0金币");
                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(STYLE_NORMAL, R.style.customDialog);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // back closes the rule page first, then the dialog
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (gpMain.getVisibility() == View.VISIBLE) {
                            dismiss();
                        } else {
                            gpMain.setVisibility(View.VISIBLE);
                            gpRule.setVisibility(View.GONE);
                        }
                        return true;
                    }
                    return false;
                }
            });
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width with wrap-content height, so the dialog spans the screen while its height
            // follows the layout.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them until the view is
        // created again.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_close, R.id.tv_all, R.id.tv_cancel, R.id.tv_ok, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The close icon on the rule page returns to the main group instead of dismissing
                // the dialog.
                gpMain.setVisibility(View.VISIBLE);
                gpRule.setVisibility(View.GONE);
                break;
            case R.id.tv_all:
                try {
                    String diamondTotal = SharepreferencesUtils.getString("diamondTotal", "0");
                    // The stored total is parsed as a double and cut to a whole number, so
                    // "1234.8" fills 1234. The cursor then moves to the end, and a parse failure
                    // leaves the field unchanged.
                    editNum.setText(String.valueOf((long) Double.parseDouble(diamondTotal)));
                    editNum.setSelection(editNum.getText().length());
                } catch (Exception e) {
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                String coin = editNum.getText().toString();
                // Empty input shows a toast and keeps the dialog open; only a non-empty value
                // dismisses it and sends the exchange command.
                if (TextUtils.isEmpty(coin)) {
                    ToastUtils.showShort("兑换金币不能为空");
                } else {
                    dismiss();
                    SocketApi.exchangeCoinsCmd(UserManager.getInstance().getUserId(), Long.parseLong(coin));
                }
                break;
            case R.id.tv_rule:
                gpRule.setVisibility(View.VISIBLE);
                gpMain.setVisibility(View.GONE);
                break;
        }
    }
}
