/*
 * Declares the three view fields that BiaoqianView_ViewBinding fills by id; the only constructor
 * passes a null context to LinearLayout.
 */
package com.elderix.tutuyue.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vocie.yidui.R;

public class BiaoqianView extends LinearLayout {
    @BindView(R.id.im_left)
    ImageView imLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lin_bg)
    LinearLayout linBg;

    protected BiaoqianView() {
        super(null);
    }
}
