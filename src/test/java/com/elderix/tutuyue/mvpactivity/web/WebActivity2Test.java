/*
 * Opens WebActivity2 with a "web_url" extra. Through Robolectric's WebView shadow, it checks that
 * the last URL loaded into the screen's mWebView is exactly that one. The shadow records the call
 * instead of fetching a page.
 */
package com.elderix.tutuyue.mvpactivity.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web screen loads the page its "web_url" extra names. */
@RunWith(RobolectricTestRunner.class)
public class WebActivity2Test {

    @Test
    public void loadsTheGivenPage() {
        String url = "http://api.example:9001/Api/Advertis/user_protocol.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity2.class).putExtra("web_url", url);
        WebActivity2 activity = Robolectric.buildActivity(WebActivity2.class, intent).setup().get();
        // getLastLoadedUrl returns the argument of the last loadUrl call on that WebView.
        assertEquals(url, shadowOf(activity.mWebView).getLastLoadedUrl());
    }
}
