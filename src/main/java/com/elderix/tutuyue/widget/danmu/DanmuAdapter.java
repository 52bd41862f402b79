/*
 * Supplies XAdapter with one row view per MsgBean and a single row height; every row is inflated
 * fresh from item_danmu_faker with a fixed background.
 */
package com.elderix.tutuyue.widget.danmu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.MsgBean;
import com.orzangleli.xdanmuku.XAdapter;
import com.vocie.yidui.R;

/**
 * Barrage line of the app-wide announcements: the sender's head, then who did what
 * (a gift message's userName) followed by the content.
 */
public class DanmuAdapter extends XAdapter<MsgBean> {
    private final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(MsgBean msgBean, View convertView) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_danmu_faker, null);
        v.findViewById(R.id.cl_bg).setBackgroundResource(R.drawable.shape_tran_99);
        if (msgBean != null) {
            TextView tv = v.findViewById(R.id.tv);
            String name = msgBean.getUserName();
            String content = msgBean.getContent() == null ? "" : msgBean.getContent();
            // A name "A" and content "sent a rose" give "A sent a rose". An empty name shows the
            // content alone, and a null content counts as empty.
            tv.setText(TextUtils.isEmpty(name) ? content : name + " " + content);
            // With no head url, the layout's own image stays.
            if (msgBean.getHeadUrl() != null) {
                ImageLoader.displayCircleImg(context, msgBean.getHeadUrl(), (ImageView) v.findViewById(R.id.iv),
                        R.drawable.ic_default_head, R.drawable.ic_default_head);
            }
        }
        return v;
    }

    @Override
    public int[] getViewTypeArray() {
        return new int[]{0};
    }

    @Override
    public int getSingleLineHeight() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_danmu_faker, null);
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the row layout's natural
        // height, which the barrage uses for each line.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }
}
