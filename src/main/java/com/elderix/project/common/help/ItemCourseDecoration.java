/*
 * Gives each one-span item in a grid RecyclerView 15dp of top spacing and column-dependent side
 * insets, so a two-column grid gets 12dp outer margins and a 12dp gap between columns; wider items
 * get the default zero offsets.
 */
package com.elderix.project.common.help;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class ItemCourseDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() == 1) { //只占一列的item
                outRect.top = SizeUtils.dp2px(15);
                // Even span indexes (0, 2, …) count as the left column: 12dp outside plus 6dp
                // inside, which meets the neighbour's 6dp to form the 12dp gap.
                if (params.getSpanIndex() % 2 == 0) { // 单布局的第一列
                    outRect.left = SizeUtils.dp2px(12);
                    outRect.right = SizeUtils.dp2px(6);
                } else { // 单布局的第二列
                    outRect.left = SizeUtils.dp2px(6);
                    outRect.right = SizeUtils.dp2px(12);
                }
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
