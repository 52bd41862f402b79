package com.elderix.cibao.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.bean.message.RecentConnectNews;
import com.elderix.cibao.bean.message.SysNewsBean;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.OnlineBossData;
import com.elderix.tutuyue.utils.TimeUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

//最近联系人对话适配器
public class MessagesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The base adapter turns a null list into an empty one; items are supplied later.
     */
    public MessagesAdapter() {
        super(null);
        //绑定 BaseMultiItemEntity ItemType 多种条目类型
        MultiTypeDelegate<MultiItemEntity> delegate = new MultiTypeDelegate<MultiItemEntity>() {
            @Override
            protected int getItemType(MultiItemEntity entity) {
                return entity.getItemType();
            }
        };
        // These numbers must match each item's getItemType. Type 1 has a layout but no case in
        // convert, so it shows as inflated.
        delegate.registerItemType(0, R.layout.layout_sys_news);
        delegate.registerItemType(1, R.layout.layout_call_news);
        delegate.registerItemType(2, R.layout.item_recent_msg);
        delegate.registerItemType(3, R.layout.layout_online_boss_news);
        setMultiTypeDelegate(delegate);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        //不管是哪种类型都要根据 layout_id 来获取item布局
        View view = getItemView(getMultiTypeDelegate().getLayoutId(viewType), parent);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts, so an item reporting type 0, 2 or 3 must be the matching class or a
        // ClassCastException follows.
        switch (item.getItemType()) {
            case 0:
                bindSystemNewsViewHolder(helper, (SysNewsBean) item);//系统消息
                break;
            case 2:
                bindRecentNewsViewHolder(helper, (RecentConnectNews) item);//最近会话
                break;
            case 3://在线老板
                bindOnlineBossNewsViewHolder(helper, (OnlineBossData) item);
                break;
            default:
                break;
        }
    }


    //系统消息
    private void bindSystemNewsViewHolder(BaseViewHolder helper, SysNewsBean item) {
        if (item.getUnReadCount() > 0) {
            // In this holder setGone(id, true) makes the view visible and false hides it. The
            // system badge shows the raw count, with no 99 cap.
            helper.setGone(R.id.tv_unred, true);
            helper.setText(R.id.tv_unred, "" + item.getUnReadCount());
        } else {
            helper.setGone(R.id.tv_unred, false);
        }


    }

    //最近会话
    private void bindRecentNewsViewHolder(BaseViewHolder helper, RecentConnectNews item) {
        helper.setText(R.id.tv_nickname, item.getUserName());
        // Only W1 shows its text. W9, W2 and W24 get fixed labels, and any other cmd, including
        // null, gets the generic one.
        if ("W1".equals(item.getCmd())) {
            helper.setText(R.id.tv_message, item.getLatestSendContent());
        } else if ("W9".equals(item.getCmd())) {
            helper.setText(R.id.tv_message, "礼物消息");
        } else if ("W2".equals(item.getCmd())) {
            helper.setText(R.id.tv_message, "[图片]");
        } else if ("W24".equals(item.getCmd())) {
            helper.setText(R.id.tv_message, "[红包消息]");
        } else {
            helper.setText(R.id.tv_message, "[新消息]");
        }
        if (item.getLatestSendTime() != null)
            helper.setText(R.id.tv_date_time, TimeUtil.getTimeShowString(Long.parseLong(item.getLatestSendTime()) * 1000, true));
        if (item.getUnReadCount() == 0) {
            helper.setGone(R.id.tv_unred, false);
        } else {
            //未读提示信息
            if (item.getUnReadCount() > 99) {
                helper.setText(R.id.tv_unred, "99+");
            } else {
                helper.setText(R.id.tv_unred, "" + item.getUnReadCount());
            }
            helper.setGone(R.id.tv_unred, true);
        }
        ImageLoader.displayImg(mContext, item.getHeadUrl(), (ImageView) helper.getView(R.id.img_head),
                R.drawable.ic_default_head, R.drawable.ic_default_head);
        //svg动画
        if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
            // The frame slot shows whenever a URL is set, even before the animation loads or if
            // loading fails.
            helper.setGone(R.id.img_head_frame, true);
            SVGAImageView svgaFrame = (SVGAImageView) helper.getView(R.id.img_head_frame);
            SVGAParser parser = new SVGAParser(mContext);
            try {
                SVGAAnimUtil.loadAnimation(parser, item.getHeadFrameUrl(), new SVGAAnimUtil.SVGAAnimListener() {
                    @Override
                    public void onSVGASuccess(SVGAVideoEntity entity) {
                        //播放头像框动画
                        svgaFrame.setVideoItem(entity);
                        svgaFrame.startAnimation();
                    }

                    @Override
                    public void onSVGAError() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            helper.setGone(R.id.img_head_frame, false);
        }

        // When OtherTip is empty, the four badge slots keep whatever visibility they had before.
        String ishow = item.getOtherTip();
        if (!TextUtils.isEmpty(ishow)) {
            List<String> ishowList = new ArrayList();
            ishowList.clear();
            // Only non-empty pieces starting with http are kept. For example, three pieces where
            // one is empty and one lacks http leave a single URL.
            String[] groupXXXAge = ishow.split(",");  //将groupXXXAge字符串以","分开
            for (int i = 0; i < groupXXXAge.length; i++) {
                if (!TextUtils.isEmpty(groupXXXAge[i]))
                    if (groupXXXAge[i].startsWith("http") || groupXXXAge[i].startsWith("https"))
                        ishowList.add(groupXXXAge[i]);
            }

            // The URL count picks the slots in a fixed order. 4 fills sex, user level, charm and
            // treasure; 3 skips user level; 2 fills sex and user level; 1 fills only sex. Any
            // other count hides all four.
            if (ishowList.size() == 4) {
                helper.setGone(R.id.iv_user_sex, true);
                helper.setGone(R.id.iv_user_lev, true);
                helper.setGone(R.id.iv_charm_lev, true);
                helper.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(mContext, ishowList.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                ImageLoader.displayImg(mContext, ishowList.get(1), (ImageView) helper.getView(R.id.iv_user_lev));
                ImageLoader.displayImg(mContext, ishowList.get(2), (ImageView) helper.getView(R.id.iv_charm_lev));
                ImageLoader.displayImg(mContext, ishowList.get(3), (ImageView) helper.getView(R.id.iv_treasure_lev));
            } else if (ishowList.size() == 3) {
                helper.setGone(R.id.iv_user_sex, true);
                helper.setGone(R.id.iv_user_lev, false);
                helper.setGone(R.id.iv_charm_lev, true);
                helper.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(mContext, ishowList.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                ImageLoader.displayImg(mContext, ishowList.get(1), (ImageView) helper.getView(R.id.iv_charm_lev));
                ImageLoader.displayImg(mContext, ishowList.get(2), (ImageView) helper.getView(R.id.iv_treasure_lev));
            } else if (ishowList.size() == 2) {
                helper.setGone(R.id.iv_user_sex, true);
                helper.setGone(R.id.iv_user_lev, true);
                helper.setGone(R.id.iv_charm_lev, false);
                helper.setGone(R.id.iv_treasure_lev, false);
                ImageLoader.displayImg(mContext, ishowList.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
                ImageLoader.displayImg(mContext, ishowList.get(1), (ImageView) helper.getView(R.id.iv_user_lev));
            } else if (ishowList.size() == 1) {
                helper.setGone(R.id.iv_user_sex, true);
                helper.setGone(R.id.iv_user_lev, false);
                helper.setGone(R.id.iv_charm_lev, false);
                helper.setGone(R.id.iv_treasure_lev, false);
                ImageLoader.displayImg(mContext, ishowList.get(0), (ImageView) helper.getView(R.id.iv_user_sex));
            } else {
                helper.setGone(R.id.iv_user_sex, false);
                helper.setGone(R.id.iv_user_lev, false);
                helper.setGone(R.id.iv_charm_lev, false);
                helper.setGone(R.id.iv_treasure_lev, false);
            }
        }
    }

    private void bindOnlineBossNewsViewHolder(BaseViewHolder helper, OnlineBossData item) {
    }

}
