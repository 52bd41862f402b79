package com.elderix.cibao.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About page: the user agreement kept from the config answer opens in the web page. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void opensTheUserAgreement() {
        SPUtils.getInstance().put("user_protocol", "http://api.example:9001/Api/Advertis/user_protocol.html");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        activity.findViewById(R.id.tv_user_protocol).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example:9001/Api/Advertis/user_protocol.html", next.getStringExtra("web_url"));
    }
}
