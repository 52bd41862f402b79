/*
 * Collects a six-digit password through six single-character boxes, then either sets a new
 * password or uses it to switch the mode off. The type field drives the flow: 0 takes a first
 * entry and moves to 2, 2 compares a second entry and saves it or falls back to 0, and 1 checks
 * the entry against the stored young_pwd preference. All six boxes share one TextWatcher and one
 * OnKeyListener, which move focus forward on input and backward on delete. afterTextChanged calls
 * finshEdit once six characters are present, and server replies arrive on the main thread as
 * M120Event through getSocket.
 */
package com.elderix.cibao.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.project.event.M120Event;
import com.elderix.project.event.YoungEvent;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoungModePwdFragment extends BaseFragment implements TextWatcher, View.OnKeyListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.et_pwd3)
    EditText etPwd3;
    @BindView(R.id.et_pwd4)
    EditText etPwd4;
    @BindView(R.id.et_pwd5)
    EditText etPwd5;
    @BindView(R.id.et_pwd6)
    EditText etPwd6;

    /**
     * Mode of the current entry. It starts at 0, is replaced from the "type" argument in initView
     * and by changeType, and finshEdit moves it between 0 and 2 during set-and-confirm.
     */
    private int type = 0;
    // 0 : 设置密码
    // 1 : 关闭青少年模式
    // 2 : 确认密码

    private String newPwd = "";

    /**
     * Stores type in the arguments bundle under "type", where initView reads it back; a fragment
     * built without arguments stays at 0.
     */
    public static YoungModePwdFragment getInstance(int type) {
        YoungModePwdFragment fragment = new YoungModePwdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void updateConfig(FragmentConfig config) {
        super.updateConfig(config);
        // Turns on the EventBus option of the base config; getSocket is the @Subscribe method here
        // that relies on it.
        config.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_young_mode_pwd;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null)
            type = bundle.getInt("type");

        setViewByType();

        // One listener instance serves all six boxes, so afterTextChanged and onKey tell the boxes
        // apart by focus and view id rather than by the arguments passed in.
        etPwd1.addTextChangedListener(this);
        etPwd2.addTextChangedListener(this);
        etPwd3.addTextChangedListener(this);
        etPwd4.addTextChangedListener(this);
        etPwd5.addTextChangedListener(this);
        etPwd6.addTextChangedListener(this);

        etPwd1.setOnKeyListener(this);
        etPwd2.setOnKeyListener(this);
        etPwd3.setOnKeyListener(this);
        etPwd4.setOnKeyListener(this);
        etPwd5.setOnKeyListener(this);
        etPwd6.setOnKeyListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the cursor in the first box every time the fragment resumes, even if later boxes
        // already hold text.
        etPwd1.requestFocus();
    }

    /**
     * Only type 0 gets the set title; 1 and every other value show the close title, and the prompt
     * is the same for all types.
     */
    private void setViewByType() {
        if (type == 0) {
            tvTitle.setText("设置密码");
        } else {
            tvTitle.setText("关闭青少年模式");
        }

        tvContent.setText("请输入六位数密码");
    }

    /**
     * Lets the host switch mode after creation; it does not clear boxes that are already filled.
     */
    public void changeType(int type) {
        this.type = type;
        setViewByType();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Because the boxes share this watcher, the focused box is treated as the one that changed.
     * Focus advances only when that box is non-empty and the next box is empty, so editing a box
     * whose successor is filled leaves focus in place, and the sixth box has no successor.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 输入后自动跳到下一个空的输入框
        if (etPwd1.isFocused() && etPwd2.getText().toString().isEmpty()) {
            if (!s.toString().isEmpty())
                etPwd2.requestFocus();
        } else if (etPwd2.isFocused() && etPwd3.getText().toString().isEmpty()) {
            if (!s.toString().isEmpty())
                etPwd3.requestFocus();
        } else if (etPwd3.isFocused() && etPwd4.getText().toString().isEmpty()) {
            if (!s.toString().isEmpty())
                etPwd4.requestFocus();
        } else if (etPwd4.isFocused() && etPwd5.getText().toString().isEmpty()) {
            if (!s.toString().isEmpty())
                etPwd5.requestFocus();
        } else if (etPwd5.isFocused() && etPwd6.getText().toString().isEmpty()) {
            if (!s.toString().isEmpty())
                etPwd6.requestFocus();
        }

        // Checks total characters, not filled boxes. Example: boxes holding 1 to 6 give "123456",
        // length 6, so finshEdit runs. Its clearEditText then re-enters this method once per
        // cleared box, but the total is below six by then, so finshEdit is not called again.
        if (getEtText().length() == 6) {
            finshEdit();
        }
    }


    //密码6位输入完毕
    private void finshEdit() {
        // Every branch ends in clearEditText, so the boxes are emptied after both success and
        // failure.
        switch (type) {
            case 0:
                // Case 0 keeps the first entry and switches to confirmation without saving
                // anything.
                tvTitle.setText("确认密码");
                tvContent.setText("请再次输入六位数密码");
                newPwd = getEtText();
                type = 2;
                break;
            case 1:
                // Compares against the saved young_pwd, using "0" when none is stored. On a match
                // it removes the saved value, sends M120 with 0 and the entry, posts FINSH and
                // closes YoungModeActivity.
                if (SharepreferencesUtils.get("young_pwd", "0").equals(getEtText())) {
                    SharepreferencesUtils.remove("young_pwd");
                    SocketApi.sendM120(0, getEtText());
                    EventBus.getDefault().post(new YoungEvent(YoungEvent.FINSH));
                    ActivityUtils.finishActivity(YoungModeActivity.class);
                } else {
                    ToastUtils.showShort("密码错误");
                }
                break;
            case 2:
                // A match sends M120 with 1, saves the password locally and leaves type at 2. A
                // mismatch restores the type 0 texts, so both entries must be typed again.
                if (newPwd.equals(getEtText())) {
                    SocketApi.sendM120(1, newPwd);
                    SharepreferencesUtils.put("young_pwd", newPwd);
                } else {
                    ToastUtils.showShort("两次输入密码不一致");
                    type = 0;
                    tvTitle.setText("设置密码");
                    tvContent.setText("请输入六位数密码");
                }
                break;
        }

        clearEditText();
    }

    /**
     * Any M120Event whose message is "200" becomes a TO_CLOSE_MODE YoungEvent; other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSocket(M120Event event) {
        if (event.getMsg().equals("200")) {
            EventBus.getDefault().post(new YoungEvent(YoungEvent.TO_CLOSE_MODE));
        }
    }

    /**
     * Joins the six boxes in order; an empty box adds nothing, so this string's length is what
     * afterTextChanged tests against six.
     */
    private String getEtText() {
        return etPwd1.getText().toString() + etPwd2.getText().toString() + etPwd3.getText().toString()
                + etPwd4.getText().toString() + etPwd5.getText().toString() + etPwd6.getText().toString();
    }

    /**
     * Clears from the last box to the first, then focuses the first so the next entry starts at
     * box one.
     */
    private void clearEditText() {
        etPwd6.setText("");
        etPwd5.setText("");
        etPwd4.setText("");
        etPwd3.setText("");
        etPwd2.setText("");
        etPwd1.setText("");
        etPwd1.requestFocus();
    }

    /**
     * On a delete key press in box 2 to 6 while that box is already empty, clears the previous box
     * and moves focus there; box 1 has no case. Returning false also leaves the key to the box's
     * own handling.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

            switch (view.getId()) {
                case R.id.et_pwd2:
                    if (etPwd2.getText().toString().isEmpty() && !etPwd1.getText().toString().isEmpty()) {
                        etPwd1.setText("");
                        etPwd1.requestFocus();
                    }
                    break;
                case R.id.et_pwd3:
                    if (etPwd3.getText().toString().isEmpty() && !etPwd2.getText().toString().isEmpty()) {
                        etPwd2.setText("");
                        etPwd2.requestFocus();
                    }
                    break;
                case R.id.et_pwd4:
                    if (etPwd4.getText().toString().isEmpty() && !etPwd3.getText().toString().isEmpty()) {
                        etPwd3.setText("");
                        etPwd3.requestFocus();
                    }
                    break;
                case R.id.et_pwd5:
                    if (etPwd5.getText().toString().isEmpty() && !etPwd4.getText().toString().isEmpty()) {
                        etPwd4.setText("");
                        etPwd4.requestFocus();
                    }
                    break;
                case R.id.et_pwd6:
                    if (etPwd6.getText().toString().isEmpty() && !etPwd5.getText().toString().isEmpty()) {
                        etPwd5.setText("");
                        etPwd5.requestFocus();
                    }
                    break;
            }
        }

        return false;
    }
}
