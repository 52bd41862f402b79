/*
 * Exercises the confirm dialogs from EasyAlertDialogHelper and DialogUtils on a plain activity.
 * Each test shows a dialog, finds its buttons by visible text or by id, clicks them, and records
 * each callback in a list, so both the order and the number of calls can be asserted.
 * EasyAlertDialog buttons must call the listener and close the dialog. disMissDialog must close
 * the one-button notice without running its listener. A DialogPlus click must reach the lambda
 * together with the dialog itself.
 */
package com.elderix.tutuyue.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elderix.tutuyue.widget.EasyAlertDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The confirm dialogs the screens ask before acting: their buttons reach the screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null when
     * none does, in which case the caller's performClick throws. contentEquals compares against
     * the CharSequence directly, so text that isn't a String still matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void okCancelDialogRunsTheChosenActionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Each callback appends its own tag, so the list shows which button ran and in what order.
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
                calls.add("cancel");
            }

            @Override
            public void doOkAction() {
                calls.add("ok");
            }
        };

        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(activity, "余额不足",
                "当前余额不足，是否前往充值", "前往", "取消", true, listener);
        dialog.show();
        // Buttons are found by their label text, since the dialog's view ids are not used here.
        findText(dialog.getWindow().getDecorView(), "前往").performClick();
        assertEquals(List.of("ok"), calls);
        // The click both runs doOkAction and dismisses the dialog.
        assertFalse(dialog.isShowing());

        // This overload takes no button labels; the assertion below shows the ok label falls back
        // to "确定", while "取消" still names the cancel button.
        EasyAlertDialog second = EasyAlertDialogHelper.createOkCancelDiolag(activity, null, "确认取消管理权限吗？", true, listener);
        second.show();
        assertNotNull(findText(second.getWindow().getDecorView(), "确定"));
        findText(second.getWindow().getDecorView(), "取消").performClick();
        // "cancel" follows the first dialog's "ok", as both dialogs share one listener.
        assertEquals(List.of("ok", "cancel"), calls);
        assertFalse(second.isShowing());
    }

    @Test
    public void oneButtonNoticeRunsItsListenerAndDisMissDialogClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> clicked = new ArrayList<>();
        // The helper shows the dialog itself, so the shown instance is fetched as the latest
        // dialog from Robolectric's shadow.
        EasyAlertDialogHelper.showOneButtonDiolag(activity, "温馨提示", "支付已完成", "确定", false, clicked::add);
        EasyAlertDialog shown = (EasyAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        findText(shown.getWindow().getDecorView(), "确定").performClick();
        // The click listener was handed exactly one view.
        assertEquals(1, clicked.size());
        assertFalse(shown.isShowing());

        EasyAlertDialogHelper.showOneButtonDiolag(activity, "温馨提示", "账号在别处登录", "确定", false, clicked::add);
        EasyAlertDialog again = (EasyAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // disMissDialog takes no argument, so it closes the dialog the helper last showed; the
        // count staying at 1 shows that closing runs no listener.
        EasyAlertDialogHelper.disMissDialog();
        assertFalse(again.isShowing());
        assertEquals(1, clicked.size());
    }

    @Test
    public void dialogPlusClickReachesTheGivenListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clickedIds = new ArrayList<>();
        // A one-slot array lets the lambda store the dialog it was handed.
        DialogPlus[] clickedDialog = new DialogPlus[1];
        DialogPlus dialog = DialogUtils.getDialog40(activity, R.layout.dialog_room_psd, Gravity.CENTER, true,
                (d, view) -> {
                    clickedDialog[0] = d;
                    clickedIds.add(view.getId());
                });
        dialog.show();
        // Runs pending main-looper tasks so the show has taken effect before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        dialog.getHolderView().findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of(R.id.tv_cancel), clickedIds);
        // The listener receives the very DialogPlus instance that getDialog40 returned.
        assertSame(dialog, clickedDialog[0]);

        // This dialog is never shown, yet its holder view exists and a click on it still reaches
        // the listener.
        DialogPlus plain = DialogUtils.getDialog(activity, R.layout.dialog_room_psd, Gravity.CENTER, false,
                (d, view) -> clickedIds.add(view.getId()));
        plain.getHolderView().findViewById(R.id.tv_sure).performClick();
        // The second dialog's click is appended after the first's, giving both ids in order.
        assertEquals(List.of(R.id.tv_cancel, R.id.tv_sure), clickedIds);
    }
}
