/*
 * Shows the signed-in user's stored reward messages and opens the detail screen for a tapped one.
 * initData queries the local database for RewardMessage rows with the current user id, newest Time
 * first, and hands them to an ItemListAdapter through mDatas. A tap on a RewardMessage item sends
 * its order id to the server and asks for a single order. The first returned order is passed to
 * RewardDetailActivity as a serializable extra under key data.
 */
package com.elderix.project.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.RewardMessage;
import com.elderix.project.model.data.RewardOrderListData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;
import com.bralaren.gen.RewardMessageDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 悬赏消息
 */
public class RewardMessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Backing list for the adapter. It is typed as MultiItemEntity so the adapter can hold more
     * than one kind of item, though only RewardMessage rows are added here.
     */
    private List<MultiItemEntity> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reward_message;
    }

    @Override
    protected void initView() {
        setCenterTitle("悬赏消息");
    }

    @Override
    protected void initData() {
        List<RewardMessage> list = DbHelper.getInstance().getDaoSession()
                .getRewardMessageDao()
                .queryBuilder()
                .where(RewardMessageDao.Properties.UserId.eq(UserManager.getInstance().getUserId()))
                .orderDesc(RewardMessageDao.Properties.Time)
                .build()
                .list();
        // A null or empty query result adds nothing, so the list stays empty and the adapter shows
        // the empty view set below.
        if(ObjectUtils.isNotEmpty(list)) {
            mDatas.addAll(list);
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        ItemListAdapter adapter = new ItemListAdapter();
        adapter.setNewData(mDatas);
        rv.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items that are not RewardMessage are ignored, so only message rows start a request.
        if(adapter.getData().get(position) instanceof RewardMessage) {
            loadData(((RewardMessage) adapter.getData().get(position)).getOrder_id());
        }
    }

    private void loadData(String orderId) {
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with one item per page, filtered by OrderID, so the response is expected
        // to hold at most the matching order.
        map.put("pageNum", String.valueOf(1));
        map.put("numPerPage", String.valueOf(1));
        map.put("OrderID", orderId);
        // The signature is computed over the map as it stands, so sign must be the last entry
        // added; any parameter put after this line would not be covered by it.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingRewardOrderList.aspx")
                .params(map)
                .execute(new EduProgressHttpCallBack<List<RewardOrderListData>>(RewardMessageActivity.this) {
                    @Override
                    public void onHttpSuccess(List<RewardOrderListData> httpResponse) {
                        // An empty or null list opens nothing; when several orders come back, only
                        // the first is passed on.
                        if(!ObjectUtils.isEmpty(httpResponse)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", httpResponse.get(0));
                            ActivityUtils.startActivity(bundle, RewardDetailActivity.class);
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String msg) {
                        // Server errors only show the returned message; the list is left as it is.
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
