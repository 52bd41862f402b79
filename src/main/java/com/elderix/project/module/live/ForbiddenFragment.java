/*
 * Shows a dialog listing room users held in dataList and lets the viewer act on one by tapping it.
 * On creation it asks ChatRoomSocketApi.getJinYanList for the list. Entries are then appended
 * through recForbiddenRoomList from incoming SocketEvent objects. A tap calls
 * ChatRoomSocketApi.huifuYan with that row's user id and removes the row, so dataList and the
 * adapter built from it change together.
 */
package com.elderix.project.module.live;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.RoomUsersAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class ForbiddenFragment extends DialogFragment {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Created with the fragment and handed to RoomUsersAdapter in initView; recForbiddenRoomList
     * appends to it and passes it back to the adapter.
     */
    List<RoomUser> dataList = new ArrayList<>();
    RoomUsersAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog itself is
        // created.
        setStyle(STYLE_NORMAL, R.style.cb_dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_jinyan, container);
        // Binding has to happen before initView, which reads mRecyclerView.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    private void initView(View view) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RoomUsersAdapter(dataList);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The user id is read before remove(position), because after removal that
                    // position points at the next row. If anything here throws, the exception is
                    // dropped and the rest of the step is skipped.
                    ChatRoomSocketApi.huifuYan(dataList.get(position).getUserId());
                    mAdapter.remove(position);
                } catch (Exception e) {
                }
            }
        });
        requestManger();
    }

    private void requestManger() {
        ChatRoomSocketApi.getJinYanList();
    }

    /**
     * 被禁言的接口
     */
    public void recForbiddenRoomList(SocketEvent event) {
        try {
        // Events about the current user are skipped, so the viewer never appears in their own
        // list. A null id or event field throws and is swallowed by the catch below, adding
        // nothing.
        if (!UserManager.getInstance().getUserId().equals(event.getUserName())) {
            RoomUser roomUser = new RoomUser();
            // The nickname is the part of otherTip before the first comma, e.g. "abc,def" gives
            // "abc". With no comma, the whole text is used.
            String userName = event.getNewsBean().getOtherTip().split(",")[0];
            roomUser.setSelect(false);
            roomUser.setUserId(event.getUserName());
            roomUser.setNickName(userName);
            roomUser.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
            roomUser.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
            roomUser.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
            roomUser.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
            roomUser.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
            dataList.add(roomUser);
            // The same list is handed back so the adapter redraws with the added row.
            mAdapter.setNewData(dataList);
        }
        }catch (Exception e){

        }
    }


    /**
     * Only the back icon is wired here, and tapping it closes the dialog.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;

            default:
                break;
        }
    }
}
