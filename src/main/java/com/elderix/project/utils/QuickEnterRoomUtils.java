/*
 * Turns a room spec string into entering a live room. A spec containing "-" is split into
 * connection fields. Without one, it is a status code, and 201, 202 and 203 each map to a toast.
 * Entering a room either opens the play activity directly, asks for a password first, brings the
 * current room back, or first confirms leaving the room recorded in AppContants.roomNames. In the
 * last case it disconnects, clears that list and then enters as if no room were joined.
 */
package com.elderix.project.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.vocie.yidui.R;

public class QuickEnterRoomUtils {

    /**
     * 进入房间
     */
    public static void enterRoomEvent(String soul, String roomSpec) {
        // The fields by index are: 0 room id, 1 ip, 2 port, 3 password, 5 server index, 6 room
        // name. Index 4 is not read. The split must yield at least seven parts, or an
        // ArrayIndexOutOfBoundsException is thrown.
        if (roomSpec.contains("-")) {
            String[] arr = roomSpec.split("-");
            boolean inSameRoom = false;
            String bugRoomId = arr[0];
            String ip = arr[1];
            String port = arr[2];
            String psd = arr[3];
            String serverIndex = arr[5];
            String bugRoomName = arr[6];
            // A server index of "100" stops with a toast, and this check happens before the
            // fast-click check.
            if (serverIndex.equals("100")) {
                ToastUtils.showShort("请前往嗨聊大厅");
                return;
            }
            // Taps that CommonUtils.isFastClick reports as too quick are dropped here, after the
            // server-index check.
            if (CommonUtils.isFastClick()) return;

            // A non-empty roomNames means a room is already joined. Its first name is compared
            // with the spec's room name. A different name goes to the exit confirmation, and a
            // matching name marks the same room.
            if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                if (!bugRoomName.equals(CommonUtils.getFirstOrNull(AppContants.roomNames))) {
                    showExitDialogToOther(psd, ip, port, serverIndex);
                    return;
                } else {
                    inSameRoom = true;
                }
            }
            if (!inSameRoom) {
                // A password of "0" means none, so the play activity opens directly; any other
                // value goes through the password dialog.
                if (psd.equals("0")) {
                    AppUtils.startPlayActivity(ActivityUtils.getTopActivity(), ip, port, serverIndex, psd, AppContants.isShowBaoxian);
                } else {
                    showReportAndBlack(ActivityUtils.getTopActivity(), ip, port, psd, serverIndex);
                }
            } else {
                // For the same room, the floating window is closed and LivePlayNewActivity is
                // started again instead of reconnecting.
                WindowUtil.getInstance().dismissWindow(true);
                ActivityUtils.startActivity(LivePlayNewActivity.class);
            }
        } else {
            // The 201 toast depends on whether soul is "S20". Codes other than 201, 202 and 203 do
            // nothing.
            if (roomSpec.equals("201")) {
                if (soul.equals("S20")) {
                    ToastUtils.showShort("此分类暂无直播间");
                } else {
                    ToastUtils.showShort("来晚了，TA不在房间了");
                }
            } else if (roomSpec.equals("202")) {
                ToastUtils.showShort("格式错误");
            } else if (roomSpec.equals("203")) {
                ToastUtils.showShort("分类错误");
            }
        }
    }

    /**
     * 退出房间进入其他房间
     */
    private static void showExitDialogToOther(String psd, String ip, String port, String serverIndex) {
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "",
                "进入这个房间将退出之前的房间?", false, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // The order is: send the exit command with the saved user id, close the
                        // play activity, close the floating window, disconnect the chat socket,
                        // and then enter the new room.
                        ExitChatRoomSendData data = new ExitChatRoomSendData(SharepreferencesUtils.getString("user_ID", ""));
                        ChatRoomSocketManger.getInstance().send(data.toString());
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        WindowUtil.getInstance().dismissWindow(true);
                        ChatRoomSocketManger.getInstance().disconnect();
                        leaveOtherWangyiRoom(psd, ip, port, serverIndex);
                    }
                }).show();
    }


    private static void leaveOtherWangyiRoom(String psd, String ip, String port, String serverIndex) {
        try {
            // Clearing roomNames first means the new room is entered as if no room were joined.
            // The no-password path here uses the startPlayActivity overload without
            // AppContants.isShowBaoxian.
            AppContants.roomNames.clear();
            if (psd.equals("0")) {
                AppUtils.startPlayActivity(ActivityUtils.getTopActivity(), ip, port, serverIndex, psd);
            } else {
                showReportAndBlack(ActivityUtils.getTopActivity(), ip, port, psd, serverIndex);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows a password dialog that compares the typed text with the spec's password exactly. Empty
     * input and a wrong password each toast and keep the dialog open. A match finishes any running
     * play activity, starts a new one, and then dismisses the dialog.
     */
    private static void showReportAndBlack(Activity context, String ip, String port, String psd, String serverIndex) {
        DialogPlus dialogReport = DialogPlus.newDialog(context)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View holderView = dialogReport.getHolderView();
        // The holder view is taken from the created dialog, so its children can be looked up and
        // wired after show.
        dialogReport.show();
        EditText editPsd = holderView.findViewById(R.id.edit_room_psd);
        TextView tv_sure = holderView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                } else {
                    if (!psd.equals(editPsd.getText().toString())) {
                        ToastUtils.showShort("房间密码错误");
                    } else {
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        AppUtils.startPlayActivity(context, ip, port, serverIndex, psd, AppContants.isShowBaoxian);
                        dialogReport.dismiss();
                    }
                }
            }
        });
        TextView tvCancel = holderView.findViewById(R.id.tv_cancel);
        // Cancel only dismisses the dialog. With setCancelable(true), back or an outside tap also
        // closes it without entering.
        tvCancel.setOnClickListener(v -> dialogReport.dismiss());
    }
}
