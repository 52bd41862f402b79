/*
 * Gives each one-span item in a grid RecyclerView 10dp of top spacing, and pushes the first five
 * span positions away from the right edge; wider items get the default zero offsets.
 */
package com.elderix.project.common.help;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.elderix.tutuyue.utils.UiUtil;

public class MicItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() == 1) { //只占一列的item
                outRect.top = SizeUtils.dp2px(10);
                if (params.getSpanIndex()<=4){
                    // The right inset is the pixel value from UiUtil.getScreenWidth() minus 230dp
                    // in pixels, e.g. 1080 − 690 = 390px at density 3; span indexes above 4 keep
                    // right at 0.
                    outRect.right = UiUtil.getScreenWidth()-SizeUtils.dp2px(230);
                }
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
