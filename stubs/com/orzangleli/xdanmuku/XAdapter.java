// Stand-in for XDanmuku (not served): makes the view of one danmu for a DanmuContainerView.
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M> {
    /** Returns the view showing model; convertView is a view that may be reused, or null. */
    public abstract View getView(M model, View convertView);

    public abstract int[] getViewTypeArray();

    /** Height of one danmu line in pixels. */
    public abstract int getSingleLineHeight();
}
