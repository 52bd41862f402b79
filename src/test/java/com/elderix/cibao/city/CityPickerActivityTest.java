/*
 * Checks the city picker against three cities put into the app's database before the activity
 * starts: the list should interleave letter headers with cities, and a tapped city should finish
 * the activity with it as the result.
 */
package com.elderix.cibao.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.Cities;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The stored cities are listed under their letters; the tapped one goes back as "picked_city", code 2. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerActivityTest {

    @Test
    public void picksACity() {
        // The database has to be initialised before the DAO is used and before the activity reads
        // it.
        DbHelper.initDb(RuntimeEnvironment.getApplication());
        DbHelper.getInstance().getDaoSession().getCitiesDao().insertInTx(
                new Cities(null, "city", "shanghai", "上海", "", "", 0, ""),
                new Cities(null, "city", "beijing", "北京", "", "", 0, ""),
                new Cities(null, "city", "baoding", "保定", "", "", 0, ""));
        CityPickerActivity activity = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_city);
        // Five rows: header "B", its two cities, header "S", then its one city at index 4.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("B", list.getAdapter().getItem(0));
        assertEquals("S", list.getAdapter().getItem(3));

        // Row 4 is the only city under "S", so its name is the expected result.
        shadowOf(list).performItemClick(4);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(2, shadow.getResultCode());
        assertEquals("上海", shadow.getResultIntent().getStringExtra("picked_city"));
    }
}
