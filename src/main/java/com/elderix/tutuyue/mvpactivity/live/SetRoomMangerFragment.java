/*
 * Shows the room's manager list in a dialog, lets the user revoke a manager after a confirmation,
 * and opens AddRoomMangerFragment to add one. The list is filled asynchronously: requestManger
 * empties dataList and asks ChatRoomSocketApi for the list, and each later socket event passed to
 * onRecRoomMangerList adds at most one user. Delete results come back through
 * onDelRoomMangerResponce, which reloads the list on success. dataList is the one list shared with
 * the adapter and the count label. The public handlers use mAdapter and tvCount, which exist only
 * after onCreateView has run.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.RoomMangerAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.SlideRecyclerView;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class SetRoomMangerFragment extends DialogFragment {


    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv)
    SlideRecyclerView mRecyclerView;
    RoomMangerAdapter mAdapter;
    /**
     * Kept so recChatRoomList can reach the add dialog; each add click replaces it with a new
     * instance, and it is never cleared.
     */
    AddRoomMangerFragment dialogFragment;
    String roomId="";
    /**
     * Defaults used when no arguments are supplied; peopleCount only fills the limit half of the
     * label, as in 管理员(3/10).
     */
    String peopleCount="10";

    /**
     * The same list object is handed to the adapter, so clearing or adding here and then calling
     * setNewDatas keeps the rows and the count in step.
     */
    List<RoomUser> dataList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.cb_dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_roommanger_fragment,container);
        ButterKnife.bind(this,view);

        Bundle arg = getArguments();
        if (arg!=null){
            roomId = arg.getString("roomId");
            peopleCount = arg.getString("people");
        }

        // The list is still empty here, so the label starts at 0 over the limit.
        tvCount.setText("管理员(" + dataList.size() + "/"+peopleCount+")");


        initView(view);

        return view;
    }

    private void initView(View view) {


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new RoomMangerAdapter(getContext(), dataList);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL,1, R.color.dark_grayf8f8));
        mRecyclerView.setAdapter(mAdapter);


        // Positions index into dataList; if a reload emptied the list before the tap, the get
        // throws and the catch means no dialog opens.
        mAdapter.setOnDeleteClickListener(new RoomMangerAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View v, int position) {
                try {
                    showClickDialog(dataList.get(position).getNickName(), dataList.get(position).getUserId());
                }catch (Exception e){
                }


            }
        });

        // Requested only after the adapter is attached, since incoming entries call
        // mAdapter.setNewDatas.
        requestManger();


    }

    /**
     * Clearing first lets the entries that arrive one by one rebuild the list from scratch; the
     * count label is not updated until the next entry arrives.
     */
    private void requestManger() {
        dataList.clear();
        mAdapter.setNewDatas(dataList);
        ChatRoomSocketApi.getLiveManageList();
    }



    public void onDelRoomMangerResponce(SocketEvent socketEvent) {
        // Codes are compared as strings; 200 reloads the list so the removed manager disappears,
        // and a code not listed here shows nothing.
        switch (socketEvent.getStatusCode()) {
            case "200":
                ToastUtils.showShort("取消成功");
                requestManger();
                break;
            case "201":
                ToastUtils.showShort("无权限");
                break;
            case "203":
                ToastUtils.showShort("格式错误");
                break;
            case "204":
                ToastUtils.showShort("此人不在管理员列表");
                break;
            case "205":
                ToastUtils.showShort("管理员不能删除管理员");
                break;
        }
    }

    public void onRecRoomMangerList(SocketEvent socketEvent) {
        if (socketEvent != null) {

            // A message longer than six characters is taken as one manager entry; a shorter one is
            // a status code, and only 201 gives a toast while 202 leads to no message.
            if (socketEvent.getMsg().length()>6){
                try{
                    RoomUser user = new RoomUser();
                    // The nick name is the first comma-separated field of otherTip, so "abc,12"
                    // gives "abc".
                    String nickName = socketEvent.getNewsBean().getOtherTip().split(",")[0];
                    user.setSelect(false);
                    user.setUserId(socketEvent.getUserName());
                    user.setNickName(nickName);
                    user.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
                    user.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
                    user.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
                    user.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
                    user.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));

                    // Duplicate user ids are dropped, so an entry that is sent twice shows only
                    // once.
                    if (!isExit(user.getUserId())) {
                        dataList.add(user);
                        mAdapter.setNewDatas(dataList);
                    }
                    // Runs even for a duplicate, which keeps the label equal to dataList.size().
                    tvCount.setText("管理员(" + dataList.size() + "/"+peopleCount+")");
                }catch (Exception e){
                }

            }else{
                int msg = -1;
                switch (socketEvent.getMsg()) {
                    case "201":
                        msg = 0;
                        break;
                    case "202":
                        msg = 1;
                        break;
                    default:
                        msg = -1;
                        break;
                }
                if (msg==0){
                    ToastUtils.showShort("格式错误");
                }
            }

        }
    }


    /**
     * Linear scan by user id, used to de-duplicate incoming entries.
     */
    private boolean isExit(String userId) {

        for (RoomUser info : dataList) {
            if (info.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * OK only sends the delete request; the row stays until onDelRoomMangerResponce receives 200
     * and reloads the list.
     */
    private void showClickDialog(String name, final String userId) {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), null, "确认取消" + name + "的管理权限吗？", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doOkAction() {
                        ChatRoomSocketApi.deleteLiveManage(userId);

                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    @OnClick({R.id.iv_back, R.id.lin_add_manger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.lin_add_manger:

                // A fresh dialog is created per click; its dismiss listener reloads the list so
                // managers added there show up here.
                dialogFragment = new AddRoomMangerFragment();

                dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        requestManger();
                    }
                });


                Bundle arg = new Bundle();
                arg.putString("roomId",roomId);
                dialogFragment.setArguments(arg);

                // Shown through the child fragment manager so the dialog is tied to this
                // fragment's lifecycle.
                dialogFragment.show(getChildFragmentManager(),"");
                break;
        }
    }

    /**
     * Forwards socket events meant for the add dialog; it does nothing until that dialog has been
     * opened once.
     */
    public void recChatRoomList(SocketEvent socketEvent){
        if (dialogFragment!=null){
            dialogFragment.recChatRoomList(socketEvent);
        }

    }





}
