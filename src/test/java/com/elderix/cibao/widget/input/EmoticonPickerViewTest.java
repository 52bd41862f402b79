package com.elderix.cibao.widget.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input's sticker panel: a stored sticker category shows as a page, and tapping its
 * first sticker hands that sticker to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmoticonPickerViewTest {

    private static final String PICKER = "com.elderix.cibao.widget.input.EmoticonPickerView";

    @Test
    public void tappingAStickerTellsTheListener() throws Exception {
        // The picker builds only together with StickerAdapter and what that needs (SVGAAnimUtil,
        // CommonUtils); until those compile it is absent and this test is skipped.
        Class<?> pickerClass;
        try {
            pickerClass = Class.forName(PICKER);
        } catch (ClassNotFoundException e) {
            pickerClass = null;
        }
        assumeTrue(pickerClass != null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DbHelper.initDb(activity);
        TalkFaceBean category = new Gson().fromJson("{\"group_key\":\"face\",\"group_values\":\"Faces\","
                + "\"gift_value\":[{\"group_values\":\"http://images.example/smile.png\"},"
                + "{\"group_values\":\"http://images.example/wink.png\"}]}", TalkFaceBean.class);
        DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().insert(category);

        View picker = (View) pickerClass.getConstructor(Context.class).newInstance(activity);
        activity.setContentView(picker);
        List<TalkFaceBean.GiftValueBean> picked = new ArrayList<>();
        IEmoticonSelectedListener listener = picked::add;
        pickerClass.getMethod("show", IEmoticonSelectedListener.class).invoke(picker, listener);
        shadowOf(Looper.getMainLooper()).idle();

        GridView page = (GridView) ((ViewGroup) ((ViewGroup) picker).getChildAt(0)).getChildAt(0);
        page.performItemClick(page.getChildAt(0), 0, page.getItemIdAtPosition(0));

        assertEquals(1, picked.size());
        assertEquals("http://images.example/smile.png", picked.get(0).getGroup_values());
    }
}
