/*
 * Lets the user choose which ID to use: their own user ID or one of the IDs the server lists over
 * the socket. initView seeds the list with the own ID and requests the rest with
 * SocketApi.getAllUserId, and receviceLianghaoResponse appends them. Tapping a row makes it the
 * only checked one and stores its ID in currentUserId. The title's done action sends a clear
 * request when that ID equals the own user ID and an update otherwise; the socket replies update
 * the local UserData row and close the screen on success.
 */
package com.elderix.cibao.person;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.person.adapter.LianghaoUserIdAdapter;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class SetUserIdActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_id)
    ActivityTitle mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private LianghaoUserIdAdapter mAdapter;
    private UserData mUserData;
    /**
     * Rows shown by mAdapter: the own ID comes first, and server entries follow in reply order.
     */
    private List<Lianghao> userIdAll = new ArrayList<>();
    /**
     * ID that the done action sends; it starts as the own user ID and follows the checked row.
     */
    private String currentUserId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_id;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_main_bg));
        // Non-light mode, so status bar icons draw light on the main background color.
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter; all work goes through SocketApi and the socket callbacks below.
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitle.setMoreText("完成");
        mTitle.setMoreTextColor(ColorUtils.getColor(R.color.app_white));
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LianghaoUserIdAdapter(userIdAll);
        mRecyclerView.setAdapter(mAdapter);
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the own ID means dropping any chosen one, so a clear request is sent
                // instead of an update.
                if (ObjectUtils.equals(currentUserId, mUserData.getUserid())) {
                    //清除
                    SocketApi.clearUserId();
                } else {
                    //更新
                    SocketApi.updateLianghao(currentUserId);
                }
            }
        });
        // Read after the listener is set, which is fine because the listener only uses mUserData
        // when clicked.
        mUserData = daoSession.getUserDataDao().queryBuilder().build().unique();
        // The own ID starts checked only when no other ID is stored, meaning userloginid is empty
        // or "0".
        if (!TextUtils.isEmpty(mUserData.getUserloginid()) && !mUserData.getUserloginid().equals("0")) {
            userIdAll.add(new Lianghao(mUserData.getUserid(), false, false));
        } else {
            userIdAll.add(new Lianghao(mUserData.getUserid(), false, true));
        }
        currentUserId = mUserData.getUserid();
        mAdapter.setNewData(userIdAll);

        mAdapter.setOnItemClickListener(this);
        // Server entries arrive later through receviceLianghaoResponse.
        SocketApi.getAllUserId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection: every row is unchecked, then the tapped one is checked; a bad position
        // is swallowed.
        try {
            for (int i = 0; i < userIdAll.size(); i++) {
                userIdAll.get(i).setChecked(false);
            }
            userIdAll.get(position).setChecked(true);
            currentUserId = userIdAll.get(position).getUserId();
            mAdapter.setNewData(userIdAll);
        } catch (Exception e) {
        }
    }

    @Override
    public void receviceLianghaoResponse(SocketEvent event) {
        super.receviceLianghaoResponse(event);
        try {
            // The reply is a "-"-separated list. Example: "8888-6666" with userloginid 6666 adds
            // both rows, checks 6666 and makes it currentUserId.
            String[] split = event.getMsg().split("-");
            for (int i = 0; i < split.length; i++) {
                if (split[i].equals(mUserData.getUserloginid())) {
                    userIdAll.add(new Lianghao(split[i], true, true));
                    currentUserId = split[i];
                } else {
                    userIdAll.add(new Lianghao(split[i], true, false));
                }
            }
            mAdapter.setNewData(userIdAll);
        } catch (Exception e) {
        }
    }

    @Override
    public void receviceUpdateLianghao(SocketEvent event) {
        super.receviceUpdateLianghao(event);
        // On "200" the chosen ID is stored locally and the screen closes; "201" and "202" only
        // show a toast; "203" offers the VIP screen; other codes do nothing.
        if (event.getStatusCode().equals("200")) {
            ToastUtils.showShort("修改成功");
            mUserData.setUserloginid(currentUserId);
            daoSession.getUserDataDao().update(mUserData);
            finish();
        } else if (event.getStatusCode().equals("201")) {
            ToastUtils.showShort("修改失败");
        } else if (event.getStatusCode().equals("202")) {
            ToastUtils.showShort("不是你的靓号，不能修改");
        } else if (event.getStatusCode().equals("203")) {
            showOpenVipDialog();
        }
    }

    @Override
    public void receviceClearUserId(SocketEvent event) {
        super.receviceClearUserId(event);
        // Codes "200" and "202" both blank the stored ID and close the screen; any other code
        // leaves it open.
        if (event.getStatusCode().equals("200")) {
            mUserData.setUserloginid("");
            daoSession.getUserDataDao().update(mUserData);
            finish();
        } else if (event.getStatusCode().equals("202")) {
            mUserData.setUserloginid("");
            daoSession.getUserDataDao().update(mUserData);
            finish();
        }
    }

    private void showOpenVipDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示",
                "vip才能更新靓号哦", "去开通", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        goActivity(MyVipActivity.class);
                    }
                }).show();
    }

    /**
     * One selectable row; isLiang is false only for the own-ID row added in initView.
     */
    public static class Lianghao {
        private String userId;
        private boolean isLiang;
        private boolean isChecked;

        public Lianghao(String userId, boolean isLiang, boolean isChecked) {
            this.userId = userId;
            this.isLiang = isLiang;
            this.isChecked = isChecked;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isLiang() {
            return isLiang;
        }
    }
}
