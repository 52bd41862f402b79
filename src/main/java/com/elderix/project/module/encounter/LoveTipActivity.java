/*
 * Shows the 亲密攻略 screen: initView sets that centered title, and getLayout supplies
 * activity_love_tip.
 */
package com.elderix.project.module.encounter;

import com.elderix.libbase.base.BaseActivity;
import com.vocie.yidui.R;

/**
 * Des：亲密攻略
 */
public class LoveTipActivity extends BaseActivity {


    @Override
    protected void initView() {
        setCenterTitle("亲密攻略");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_love_tip;
    }
}
