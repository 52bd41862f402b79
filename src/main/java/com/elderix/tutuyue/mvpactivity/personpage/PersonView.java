/*
 * A LinearLayout whose nine view fields (a flexbox, two recycler views and six text views) are
 * filled by PersonView_ViewBinding. It also acts as a BaseQuickAdapter item click listener: a
 * tapped row shows a short toast with that item's create_sys value, read as a UserMedalBean.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.vocie.yidui.R;

import java.util.List;

public class PersonView extends LinearLayout implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.flex_box)
    FlexboxLayout flexBox;
    @BindView(R.id.gift_recycle_view)
    RecyclerView giftRecycleView;
    @BindView(R.id.decoration_recycle_view)
    RecyclerView decorationRecycleView;
    @BindView(R.id.tv_order_lv)
    TextView tvOrderLv;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_hobbit)
    TextView tvHobbit;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    protected PersonView() {
        super(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception, such as adapter items that are not UserMedalBean or an out-of-range
        // position, is caught and ignored, so a bad tap shows no toast.
        try {
            List<UserMedalBean> beans = adapter.getData();
            ToastUtils.showShort(beans.get(position).getCreate_sys());
        } catch (Exception e) {

        }

    }
}
