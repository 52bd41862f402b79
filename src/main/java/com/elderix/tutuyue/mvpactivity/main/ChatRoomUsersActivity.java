/*
 * Lists the members of a chat room and lets the user pick exactly one; pressing the title's
 * confirm button posts the chosen RoomUser on the default EventBus and closes the screen. initView
 * sends a member-list request over the chat room socket and attaches an adapter that wraps the
 * shared roomUsers list. Member data arrives later through recChatRoomList, which appends one row
 * per new user id and refreshes the adapter. initListener dereferences mAdapter, so it depends on
 * initView having created the adapter first.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.GetChatListSendData;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.RoomUsersAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

import com.vilyever.socketclient.helper.SocketPacket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomUsersActivity extends BaseActivity {
    @BindView(R.id.title_attention)
    ActivityTitle mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    RoomUsersAdapter mAdapter;

    List<RoomUser> roomUsers = new ArrayList<>();

    /**
     * Ids of the users already in roomUsers, kept in step with that list so recChatRoomList can
     * reject repeats in constant time.
     */
    private final Set<String> roomUserIds = new HashSet<>();

    @Override
    protected void initListener() {
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first selected row wins, but onItemClick keeps at most one row selected, so
                // in practice it is the only one.
                for (int i=0;i<roomUsers.size();i++){
                    if (roomUsers.get(i).isSelect()){
                        EventBus.getDefault().post(roomUsers.get(i));
                        finish();
                        return;
                    }
                }
                // Reached when the list is empty or nothing has been tapped yet; the screen stays
                // open.
                toast("请选择成员");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one gives single choice;
                // setNewData is handed the same list so the adapter redraws all rows with the new
                // flags.
                for (int i=0;i<roomUsers.size();i++){
                    roomUsers.get(i).setSelect(false);
                }
                roomUsers.get(position).setSelect(true);
                mAdapter.setNewData(roomUsers);
            }
        });
    }


    @Override
    protected void initView() {
        mTitle.setTitle("选择成员");
        mTitle.setMoreText("确定");
        // The request carries the stored user_ID (an empty string if none is saved) and "0"; a
        // null packet from send is only reported by toast, and the list is still built so late
        // replies can fill it.
        GetChatListSendData getSend = new GetChatListSendData((String) SharepreferencesUtils.get("user_ID", ""),"0");
        SocketPacket send = ChatRoomSocketManger.getInstance().send(getSend.toString());
        if (send == null){
            toast("嗨聊已断开,正在重连中。。。");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps roomUsers itself, so rows added later by recChatRoomList appear once
        // setNewData is called.
        mAdapter = new RoomUsersAdapter(roomUsers);
        // Shown while roomUsers is empty, which is the state until the first member event arrives.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1,null));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roomusers;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void recChatRoomList(SocketEvent msg) {
        super.recChatRoomList(msg);
        Log.e("聊天室：","成员信息："+msg.getMsg());
        try {
            // Events about the current user are dropped, so the user cannot pick themselves; a
            // null current id would throw here and be swallowed by the catch below.
            if (UserManager.getInstance().getUserId().equals(msg.getUserName())) {

                return;
            }
            RoomUser bean = new RoomUser();
            String otherTip = msg.getNewsBean().getOtherTip();
            // The nickname is the text before the first comma, e.g. "Amy,12" gives "Amy"; a null
            // otherTip throws and the event adds no row.
            String nickName = otherTip.split(",")[0];
            bean.setSelect(false);
            bean.setUserId(msg.getUserName());
            bean.setNickName(nickName);
            bean.setHeadUrl(CommonUtils.isNull(msg.getNewsBean().getHeadUrl()));
            bean.setOtherTip(CommonUtils.isNull(msg.getNewsBean().getOtherTip()));
            bean.setHeadFrameUrl(CommonUtils.isNull(msg.getNewsBean().getHeadFrameUrl()));
            bean.setHonourableUrl(CommonUtils.isNull(msg.getNewsBean().getHonourableUrl()));
            bean.setIsRedName(CommonUtils.isNull(msg.getNewsBean().getIsRedName()));

            // A user id that is already listed is skipped, so repeated events for one user add
            // only one row.
            if (!roomUserIds.add(msg.getUserName())) {
                return;
            }
            roomUsers.add(bean);
            mAdapter.setNewData(roomUsers);
        } catch (Exception e) {
        }
    }

}
