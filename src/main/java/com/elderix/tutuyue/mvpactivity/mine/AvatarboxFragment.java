/*
 * Inflates fragment_avatarbos and sets up its RecyclerView as a fixed-size, three-column grid.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elderix.tutuyue.base.BaseFragment;
import com.vocie.yidui.R;

public class AvatarboxFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_avatarbos;
    }

    @Override
    protected void initWidget(View root) {
        // Fixed size tells RecyclerView that adapter changes don't alter its own size. The grid
        // puts three items per row, so 7 items fill rows of 3, 3 and 1.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    protected void lazyLoad() {

    }


}
