/*
 * Shows an image with a count beside it. The constructor stores the url and count, inflates
 * biaoqian_view2 into itself, binds the fields with ButterKnife, and only then fills them in.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elderix.libbase.image.ImageLoader;
import com.vocie.yidui.R;

public class BiaoqianView2 extends LinearLayout {
    @BindView(R.id.im_left)
    ImageView imLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String url;
    private int count;

    public BiaoqianView2(Context context, String url, int count) {
        super(context);
        this.url = url;
        this.count = count;
        View view = LayoutInflater.from(context).inflate(R.layout.biaoqian_view2, this);
        // Binding must come before inttView, or imLeft and tvContent would still be null there.
        ButterKnife.bind(this, view);
        inttView();
    }

    private void inttView() {
        // The count is shown with an "x" prefix, so a count of 3 displays "x3".
        tvContent.setText("x" + count);
        ImageLoader.displayImg(getContext(), url, imLeft);
    }


}
