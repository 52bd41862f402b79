// Stand-in for EasyFloat (not served; overlay windows are a device feature): a float is a view
// tagged with its name and added to the activity's content frame, so showing, hiding and finding
// it works on that frame.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.View;

public class EasyFloat {
    /** The float's view with the given tag, or null when the activity holds none. */
    public static View getFloatView(Activity activity, String tag) {
        View content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewWithTag(tag);
    }

    public static void show(Activity activity, String tag) {
        View view = getFloatView(activity, tag);
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hide(Activity activity, String tag) {
        View view = getFloatView(activity, tag);
        if (view != null) view.setVisibility(View.GONE);
    }
}
