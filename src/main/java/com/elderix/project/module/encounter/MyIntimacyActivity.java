/*
 * Lists the intimate relationships of a user passed in the launching intent and lets the viewer
 * open or dissolve one. initView reads a serialized PersonalCenterData under the key "data" and
 * builds the adapter from its user_relations. A tap opens the other party's profile, while a long
 * press asks for confirmation and then sends SocketApi.sendLove10 for that party. The reply comes
 * back later as a Love10Event on the event bus, so the long-pressed row is remembered in
 * clickPisition between the two steps.
 */
package com.elderix.project.module.encounter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.event.Love10Event;
import com.elderix.project.model.data.PersonalCenterData;
import com.elderix.project.module.encounter.adapter.MyIntimacyAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * Des：我的亲密关系
 */
public class MyIntimacyActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private MyIntimacyAdapter adapter;
    private PersonalCenterData personalCenterData;
    /**
     * Position of the most recent long-pressed relation; onEventManThread removes this index when
     * a success reply arrives.
     */
    private int clickPisition;


    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Enables the event bus for this screen; onEventManThread depends on this to receive
        // Love10Event replies.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Bundle extras = getIntent().getExtras();
        // If the extras or the "data" entry is missing, no title is set and no adapter is
        // attached, so the list stays empty.
        if (extras != null) {
            personalCenterData = (PersonalCenterData) extras.getSerializable("data");
            if (personalCenterData != null) {
                setCenterTitle(personalCenterData.getName_nick() + "的亲密关系");
                adapter = new MyIntimacyAdapter(personalCenterData.getUser_relations(), personalCenterData.getUserid());
                // Shown in place of rows when user_relations has no entries.
                adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
                adapter.setOnItemLongClickListener(this);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The other party is whichever side is not the profile owner. For example, with owner
        // userid "5", a relation with send_userid "5" and accpet_userid "9" opens 9, and one with
        // send_userid "9" also opens 9.
        if (adapter.getData().get(position) instanceof PersonalCenterData.UserRelationsBean) {
            if (personalCenterData != null && ((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getSend_userid().equals(personalCenterData.getUserid())) {
                CommonUtils.goPersonMain(this, ((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getAccpet_userid());
            } else {
                CommonUtils.goPersonMain(this, ((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getSend_userid());
            }
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getData().get(position) instanceof PersonalCenterData.UserRelationsBean) {
            clickPisition = position;
            // Same choice of the other party as in onItemClick, but the chosen id is passed to the
            // confirmation dialog instead.
            if (personalCenterData != null && ((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getSend_userid().equals(personalCenterData.getUserid())) {
                showNoticeDialog(((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getAccpet_userid());
            } else {
                showNoticeDialog(((PersonalCenterData.UserRelationsBean) adapter.getData().get(position)).getSend_userid());
            }
        }

        // The long press is reported as consumed.
        return true;
    }

    /**
     * Confirming only sends the request; the list is not changed until a "200" reply arrives in
     * onEventManThread.
     */
    private void showNoticeDialog(String userid) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", "是否解除关系？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                SocketApi.sendLove10(userid);
            }

        }).show();
    }

    @Subscribe
    public void onEventManThread(Love10Event event) {
        // "200" means the relation was removed and "202" means it was already acted on; any other
        // message produces no feedback.
        if (event.getMsg().equals("200")) {
            ToastUtils.showShort("解除成功");
            // Removes the stored index from the same list the adapter was built from, then resets
            // the adapter data so the row disappears. This relies on the list being unchanged
            // since the long press.
            personalCenterData.getUser_relations().remove(clickPisition);
            adapter.setNewData(personalCenterData.getUser_relations());

        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("你已操作过此关系，不能再次操作");

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_intimacy;
    }
}
