package com.elderix.tutuyue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.bralaren.gen.DaoSession;
import com.elderix.cibao.main.MainActivity;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.utils.floatpermisson.rom.ExitWindowUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import backend.Backend;
import backend.Store;

/**
 * The app's services from its start with a saved login: CheckVersionService's
 * downloads kept in the database and fetched again on the stand-in's M204, and
 * ExitHomeWindowService's floating window when a voice actor sends the app to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesJobsTest extends JobsTestBase {

    @Before
    public void greetingTurnedOff() {
        // JUnit runs the base class's setUp first, so SPUtils already writes to this test's app.
        SPUtils.getInstance().put("SHOW_RECOMMEND", true);
    }

    @After
    public void closeTheFloatingWindow() {
        ExitWindowUtil.getInstance().dismissWindow();
    }

    /**
     * Loads every stored frame row and matches its group name; an empty table gives false.
     */
    private static boolean framesHold(String name) {
        for (ShopUserFrameResponse f : DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().loadAll()) {
            if (name.equals(f.getGroup_name())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void checkVersionServiceStoresTheDownloadsAndFetchesThemAgainOnM204() {
        assertTrue(driver.launchLoggedIn("13700002101", "小存") instanceof MainActivity);
        DaoSession db = DbHelper.getInstance().getDaoSession();
        // The shop-user count must be exactly two, and the other tables only need some rows.
        assertTrue(until(() -> framesHold("星光头像框") && db.getShopUserResponseDao().count() == 2
                && db.getTalkFaceBeanDao().count() > 0 && db.getGiftDao().count() > 0 && db.getRoomTypeBeanDao().count() > 0));
        assertFalse(framesHold("流星头像框"));

        Backend.get().addFrame("流星头像框", 500, 7);
        assertTrue(until(() -> framesHold("流星头像框")));
    }

    @Test
    public void aVoiceActorSendingTheAppToTheBackgroundGetsTheFloatingWindow() {
        Store.User actor = Backend.get().register("13700002102", OtherUser.PASSWORD, "小声");
        actor.soundAudi = "2";
        Activity main = driver.launchLoggedIn(actor.phone, actor.nick);
        assertTrue(main instanceof MainActivity);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();

        // Without the overlay permission the app goes to the background with no window.
        ShadowSettings.setCanDrawOverlays(false);
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        // Lets posted work run, so the check below is not passing just because nothing has run
        // yet.
        driver.settle(300);
        assertFalse(ExitWindowUtil.getInstance().isShowing());
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);

        ShadowSettings.setCanDrawOverlays(true);
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        assertTrue(until(() -> ExitWindowUtil.getInstance().isShowing()));

        // Back in the app, the window goes.
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        // Checked with no settling, so the window must go during the resume calls themselves.
        assertFalse(ExitWindowUtil.getInstance().isShowing());
    }
}
