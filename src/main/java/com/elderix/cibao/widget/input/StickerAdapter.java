/*
 * Feeds one page of a sticker grid: it shows at most 10 entries of a TalkFaceBean's gift_value
 * list, starting at startIndex, and reuses row views through a holder. Entries whose path ends in
 * ".svga" are played as animations, and the rest are loaded as images. A tag on each SVGA view
 * lets a late async load notice that the row has been recycled and drop the result.
 */
package com.elderix.cibao.widget.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.vocie.yidui.R;

/**
 * 贴图表情的Grid Adapter
 */
public class StickerAdapter extends BaseAdapter {

    private Context context;

    private TalkFaceBean category;

    /**
     * The absolute list index of this page's first cell; positions handed to the adapter are
     * offsets from it.
     */
    private int startIndex;

    public StickerAdapter(Context context, TalkFaceBean stickerCategory, int startIndex) {
        this.context = context;
        this.category = stickerCategory;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        if (category != null) {
            // For example, with 23 stickers and startIndex 20, this gives min(3, 10), which is 3
            // cells.
            return Math.min(category.getGift_value().size() - startIndex, 10);
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return category.getGift_value().get(startIndex + position);
    }

    @Override
    public long getItemId(int position) {
        // The absolute list index serves as the id, so ids stay unique across pages.
        return startIndex + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.nim_sticker_picker_view, null);
            holder = new StickerViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.sticker_thumb_image);
            holder.descLabel = (TextView) convertView.findViewById(R.id.sticker_desc_label);
            holder.svgaImageView = (SVGAImageView) convertView.findViewById(R.id.sticker_thumb_svga);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }

        int realPosition = startIndex + position;
        // A position past the end of the list returns the recycled or empty view unchanged.
        if (realPosition >= category.getGift_value().size()) {
            return convertView;
        }

        TalkFaceBean.GiftValueBean item = category.getGift_value().get(realPosition);
        if (item == null) {
            return convertView;
        }

        if (item.getGroup_values().endsWith(".svga")) {
            holder.imageView.setVisibility(View.GONE);
            holder.svgaImageView.setVisibility(View.VISIBLE);
            final String svgaUrl = item.getGroup_values();
            // The URL tag records which sticker this view was last given.
            holder.svgaImageView.setTag(svgaUrl);
            SVGAParser parser = new SVGAParser(context);

            try {
                SVGAAnimUtil.loadAnimation(parser, item.getGroup_values(), new SVGAAnimUtil.SVGAAnimListener() {
                    @Override
                    public void onSVGASuccess(SVGAVideoEntity svgaVideoEntity) {
                        // The callback is skipped if the view has since been rebound to another
                        // sticker or to a plain image, whose branch sets the tag to null.
                        if (!svgaUrl.equals(holder.svgaImageView.getTag())) {
                            return;
                        }
                        holder.svgaImageView.setVideoItem(svgaVideoEntity);
                        holder.svgaImageView.startAnimation();
                    }

                    @Override
                    public void onSVGAError() {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.svgaImageView.setVisibility(View.GONE);
            // Clearing the tag makes any SVGA load still pending for this recycled view discard
            // its result.
            holder.svgaImageView.setTag(null);

            ImageLoader.displayImg(context, item.getGroup_values(), holder.imageView, R.drawable.nim_default_img_failed, R.drawable.nim_default_img_failed);
        }

        // desc
        holder.descLabel.setVisibility(View.GONE);

        return convertView;
    }

    class StickerViewHolder {
        public ImageView imageView;
        public TextView descLabel;
        public SVGAImageView svgaImageView;
    }
}
