/*
 * Shows one picture, named by the imgUrl extra, full screen in a zoomable PhotoView. Tapping the
 * picture or the back button closes it.
 */
package com.elderix.cibao.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.luck.picture.lib.photoview.PhotoView;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.vocie.yidui.R;

public class ShowOneIamgeActivity extends BaseActivity {
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    @BindView(R.id.rl)
    RelativeLayout mRelativeLayout;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        // The toolbar is turned off without calling the base method first.
        config.setToolbar(false);
    }

    @Override
    protected void initView() {
        // Moves the rl container down by the status bar height so its content sits below the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mRelativeLayout);
        Bundle extras = getIntent().getExtras();
        // Without extras, the PhotoView stays empty.
        if (extras != null) {
            ImageLoader.displayImg(this, extras.getString("imgUrl"), mPhotoView);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_one_image;
    }

    @OnClick({R.id.iv_back, R.id.photoView})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            // Both ids fall through to finish, so a tap on the picture closes the screen just as
            // back does.
            case R.id.photoView:
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
