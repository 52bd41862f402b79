/*
 * Sets up a screen with a centre title and a right-hand "save" label in the toolbar, using the
 * activity_edit_video layout.
 */
package com.elderix.cibao.person;

import com.elderix.libbase.base.BaseActivity;
import com.vocie.yidui.R;

/**
 * 编辑语音
 */

public class EditVoiceActivity extends BaseActivity {

    @Override
    protected void initView() {
        setCenterTitle("录制声音");
        setToolbarRightText("保存");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_video;
    }

    @Override
    protected void setToolbarRightTextClick() {

    }
}
