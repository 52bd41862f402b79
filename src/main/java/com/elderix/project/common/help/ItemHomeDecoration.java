/*
 * Gives each one-span item in a grid RecyclerView 8dp of top spacing and column-dependent side
 * insets, so a two-column grid gets 8dp outer margins and an 8dp gap between columns; wider items
 * get the default zero offsets.
 */
package com.elderix.project.common.help;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class ItemHomeDecoration  extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() == 1) { //只占一列的item
                outRect.top = SizeUtils.dp2px(8);
                // An even span index takes the left-column insets, 8dp outside and 4dp inside, and
                // the odd one mirrors them, so 4dp + 4dp makes the middle gap.
                if (params.getSpanIndex() % 2 == 0) { // 单布局是偶数
                    outRect.left = SizeUtils.dp2px(8);
                    outRect.right = SizeUtils.dp2px(4);
                } else { // 单布局是奇数
                    outRect.left = SizeUtils.dp2px(4);
                    outRect.right = SizeUtils.dp2px(8);
                }
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
