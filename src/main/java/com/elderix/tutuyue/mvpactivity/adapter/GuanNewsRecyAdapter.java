/*
 * Binds notice entries into rows showing the body, title, creation time and an optional title
 * picture. The picture is loaded with the Context given to the constructor.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.GGNews;
import com.vocie.yidui.R;

import java.util.List;

public class GuanNewsRecyAdapter extends BaseQuickAdapter<GGNews, BaseViewHolder> {
    private Context context;
    public GuanNewsRecyAdapter( List<GGNews> data,Context mContext) {
        super(R.layout.item_guanfang_news, data);

        this.context=mContext;
    }



    @Override
    protected void convert(BaseViewHolder helper, GGNews item) {
        helper.setText(R.id.tv_content,item.getBody());
        // createtime is in seconds and is multiplied by 1000 as a long, so millis2String receives
        // milliseconds; 90 becomes 90000. The text uses that method's default pattern.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreatetime()*1000l));
        helper.setText(R.id.tv_title,item.getTitle());
        ImageView imgTitle=helper.getView(R.id.img_title);
        // The picture view is shown or hidden on every bind, so a reused row never keeps the
        // previous entry's picture visibility.
        if (!TextUtils.isEmpty(item.getTitle_pic())){
            imgTitle.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(context,item.getTitle_pic(),imgTitle);

        }else {
            imgTitle.setVisibility(View.GONE);

        }

    }
}
