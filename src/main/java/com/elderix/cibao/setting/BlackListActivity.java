/*
 * Lists the users the current user has blacklisted and lets them remove one entry at a time. The
 * list is loaded once over HTTP in initData. Tapping remove records the row in removing and sends
 * the unblock command over the socket. The G6Event that comes back on EventBus then either removes
 * that row or reports a failure, and clears removing.
 */
package com.elderix.cibao.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.setting.adapter.BlackPerListAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.G6Event;
import com.elderix.tutuyue.bean.BlacktListBean;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users I have blacklisted. "Remove" sends the unblock command (G6) on the main socket; the
 * row goes once the reply (G6Event) confirms it.
 */
public class BlackListActivity extends BaseActivity {

    /**
     * Handed to the adapter in initView; once setNewData runs, the rows live in the adapter's own
     * list.
     */
    private final List<BlacktListBean> data = new ArrayList<>();
    private BlackPerListAdapter adapter;
    /** The row whose unblock is waiting for its G6 reply, or null. */
    private BlacktListBean removing;

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Turns on EventBus for this page, which the G6Event subscriber below relies on.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView() {
        setCenterTitle("黑名单");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackPerListAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        // The sign is worked out over the map while it holds only userid, so userid is all it
        // covers.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.<List<BlacktListBean>>get("Api/piaoliupinguserblacklist.aspx")
                .params(params)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new EduHttpCallBack<List<BlacktListBean>>() {
                    @Override
                    public void onHttpSuccess(List<BlacktListBean> result) {
                        // setNewData swaps in the server's list, which is why later lookups go
                        // through adapter.getData().
                        adapter.setNewData(result);
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty answer leaves the list empty and shows only a toast.
                        ToastUtils.showShort("暂无黑名单");
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The removing == null check allows one unblock in flight; taps on any row are ignored
            // until its reply arrives.
            if (view.getId() == R.id.btn_remove && removing == null) {
                removing = adapter.getData().get(position);
                SocketApi.cancelBlcakPerson(new BlackPersonCmd(UserManager.getInstance().getUserId(), removing.getUserid()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventManThread(G6Event event) {
        // A G6 reply that comes while no removal is pending is ignored.
        if (removing == null) {
            return;
        }
        // Only a msg of "200" counts as success.
        if ("200".equals(event.getMsg())) {
            // The row is looked up again instead of reusing the tapped position, and is skipped if
            // it is no longer in the list.
            int position = adapter.getData().indexOf(removing);
            if (position >= 0) {
                adapter.remove(position);
            }
            ToastUtils.showShort("已移出黑名单");
        } else {
            ToastUtils.showShort("移出失败");
        }
        // Cleared on both outcomes so the next remove tap is accepted.
        removing = null;
    }
}
