/*
 * Displays a list of room gift messages that another screen hands over as a sticky EventBus event.
 */
package com.elderix.project.module.live;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.module.live.adapter.RoomGiftAdapter;
import com.elderix.project.widget.RecyclerViewNoBugLinearLayoutManager;
import com.elderix.tutuyue.bean.MsgBean;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGiftActivity extends BaseActivity {

    @BindView(R.id.messageListView)
    RecyclerView messageListView;

    private List<MsgBean> datas = new ArrayList<>();
    private RoomGiftAdapter adapter;

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // The activity must be registered on the event bus for the sticky subscriber below to be
        // called.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected void initView() {
        setCenterTitle("房间礼物");
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this, RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
        messageListView.setLayoutManager(layoutManager);
        messageListView.setHasFixedSize(true);
        adapter = new RoomGiftAdapter(datas);
        messageListView.setAdapter(adapter);
        messageListView.scrollToPosition(0);
    }


    /**
     * As a sticky event, the list is delivered even if it was posted before this activity
     * registered. Messages are appended, the whole list is reversed and then shown from the top.
     * Removing the sticky event stops it from being delivered again. A null or empty list shows
     * the empty view instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrayList<MsgBean> messages) {
        if (ObjectUtils.isNotEmpty(messages) && messages.size() > 0) {
            if (datas != null) {
                datas.addAll(messages);
                Collections.reverse(datas);
                if (adapter != null) {
                    adapter.setNewData(datas);
                    messageListView.scrollToPosition(0);
                }
            }
            EventBus.getDefault().removeStickyEvent(messages);
        } else {
            showEmpty();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_room_gift;
    }
}
