/*
 * Stores one sticker category in the app's database, shows an EmoticonPickerView in a plain
 * activity and taps the first cell of its first page. The listener is a method reference that
 * appends to a list. The assertions therefore check both that exactly one pick arrived and which
 * sticker it was, the first entry of the category's gift_value array.
 */
package com.elderix.cibao.widget.input;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input's sticker panel: a stored sticker category shows as a page, and tapping its
 * first sticker hands that sticker to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class EmoticonPickerViewTest {

    @Test
    public void tappingAStickerTellsTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The database must be initialised before the insert below and before the picker loads
        // categories from it.
        DbHelper.initDb(activity);
        // Gson maps the JSON keys onto TalkFaceBean, and the first gift_value entry is the one
        // expected back.
        TalkFaceBean category = new Gson().fromJson("{\"group_key\":\"face\",\"group_values\":\"Faces\","
                + "\"gift_value\":[{\"group_values\":\"http://images.example/smile.png\"},"
                + "{\"group_values\":\"http://images.example/wink.png\"}]}", TalkFaceBean.class);
        DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().insert(category);

        EmoticonPickerView picker = new EmoticonPickerView(activity);
        activity.setContentView(picker);
        List<TalkFaceBean.GiftValueBean> picked = new ArrayList<>();
        IEmoticonSelectedListener listener = picked::add;
        picker.show(listener);
        // Idling the main looper runs the loading the picker posted, so the grid has cells before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Expects the picker's first child to be a ViewGroup whose first child is the GridView for
        // the stored category.
        GridView page = (GridView) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        page.performItemClick(page.getChildAt(0), 0, page.getItemIdAtPosition(0));

        assertEquals(1, picked.size());
        assertEquals("http://images.example/smile.png", picked.get(0).getGroup_values());
    }
}
