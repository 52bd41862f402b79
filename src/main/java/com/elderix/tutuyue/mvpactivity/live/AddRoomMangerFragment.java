/*
 * Shows the room's users in a dialog so the signed-in user can pick one as a live manager.
 * onCreateView builds the list over dataList and at once sends the chat-list request to the
 * chat-room socket. Rows then come in through recChatRoomList, each call appending one user and
 * handing the whole list to the adapter. Tapping a row sends addLiveManage for that user and
 * closes the dialog, and onDismiss passes the close on to the listener given to
 * setOnDismissListener.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.GetChatListSendData;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.RoomUsersAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a manager among the room's users: asks the chat-room socket for the user list (rows
 * arrive one per event through recChatRoomList) and a tap makes that user a manager.
 */
public class AddRoomMangerFragment extends DialogFragment {

    /**
     * The adapter is built over this same list. Rows accumulate for the fragment's life and are
     * never removed, and nothing checks for an existing user id, so a user reported twice shows
     * twice.
     */
    private final List<RoomUser> dataList = new ArrayList<>();
    private RoomUsersAdapter mAdapter;
    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before DialogFragment creates its dialog, for the
        // cb_dialog theme to apply.
        setStyle(STYLE_NORMAL, R.style.cb_dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jinyan, container, false);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RoomUsersAdapter(dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The bound check keeps a tap on a stale position from reading past the end of the
            // list.
            if (position < dataList.size()) {
                ChatRoomSocketApi.addLiveManage(dataList.get(position).getUserId());
                dismiss();
            }
        });
        GetChatListSendData getSend = new GetChatListSendData(UserManager.getInstance().getUserId(), "0");
        // A null result from send is taken as a lost connection: a toast says HiChat is
        // disconnected and reconnecting, and the list stays empty.
        if (ChatRoomSocketManger.getInstance().send(getSend.toString()) == null) {
            ToastUtils.showShort("嗨聊已断开,正在重连中。。。");
        }
        return view;
    }

    /**
     * One room user per event; the signed-in user is left out. The nickname is the text before
     * the first comma of otherTip.
     */
    public void recChatRoomList(SocketEvent msg) {
        try {
            // Any failure in this block, such as a null user id or news bean, lands in the empty
            // catch and drops just this row.
            if (UserManager.getInstance().getUserId().equals(msg.getUserName())) {
                return;
            }
            RoomUser bean = new RoomUser();
            bean.setSelect(false);
            bean.setUserId(msg.getUserName());
            // For an otherTip of "Lin,28" the name is "Lin"; with no comma the whole text is used.
            bean.setNickName(msg.getNewsBean().getOtherTip().split(",")[0]);
            bean.setHeadUrl(CommonUtils.isNull(msg.getNewsBean().getHeadUrl()));
            bean.setOtherTip(CommonUtils.isNull(msg.getNewsBean().getOtherTip()));
            dataList.add(bean);
            // If a row arrives before onCreateView, mAdapter is still null. The row is already in
            // dataList, the exception is swallowed, and the row shows once the adapter is built
            // over the list.
            mAdapter.setNewData(dataList);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
