/*
 * Checks the outgoing-call path. AVChatKit.outgoingCall, run from a bare activity, starts
 * AVChatActivity. That recorded intent then builds the call screen, so the screen reads exactly
 * the extras outgoingCall put in. The screen must show the callee's name and the per-minute price,
 * and its hang-up button must finish it.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elderix.tutuyue.widget.AVChatKit;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An outgoing call opens the call screen with the callee and price; hanging up closes it. */
@RunWith(RobolectricTestRunner.class)
public class AVChatActivityTest {

    @Test
    public void callsAndHangsUp() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AVChatKit.outgoingCall(caller, "100002", "小明", "", AVChatType.AUDIO.getValue(), 1, "我", "", "20");
        // Robolectric records the start instead of launching it; the recorded intent is reused to
        // build the screen below.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), intent.getComponent().getClassName());

        AVChatActivity call = Robolectric.buildActivity(AVChatActivity.class, intent).setup().get();
        assertEquals("小明", ((TextView) call.findViewById(R.id.tv_name)).getText().toString());
        // The last argument to outgoingCall, "20", is shown as "20金币/分钟", a price per minute.
        assertEquals("20金币/分钟", ((TextView) call.findViewById(R.id.tv_price)).getText().toString());

        call.findViewById(R.id.tv_hangup).performClick();
        assertTrue(call.isFinishing());
    }
}
