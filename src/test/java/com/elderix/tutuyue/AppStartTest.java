package com.elderix.tutuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elderix.cibao.Login.LoginActivity;
import com.vocie.yidui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start, as README's start command runs it: MyApp, then the launcher's SplashActivity,
 * with the backend stand-in running. It prints the activity reached and its visible texts and
 * writes a PNG of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() {
        backend.Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.Backend.stop();
    }

    @Test
    public void withNoSavedLoginTheLauncherEndsOnTheLoginScreen() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        Activity reached = driver.settleUntil(LoginActivity.class, 8000);

        System.out.println("Activity reached: " + reached.getClass().getName());
        System.out.println("Visible texts: " + driver.visibleTexts());
        System.out.println("Screen: " + driver.screenshot(new File("target/start.png")).getAbsolutePath());

        assertEquals(LoginActivity.class, reached.getClass());
        assertTrue(reached.findViewById(R.id.edit_phone).isShown());
    }
}
