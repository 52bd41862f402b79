package com.elderix.project.widget.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.elderix.tutuyue.widget.CircleImageView;

/**
 * A row of round avatars that overlap each other, one added per {@link #addData(String)}
 * (e.g. the people who signed up for a reward order).
 */
public class DiscussionAvatarView extends FrameLayout {

    private final int avatarSize;
    private final int step;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        avatarSize = (int) (24 * density);
        step = (int) (16 * density);
    }

    /** Adds the avatar at {@code url} to the right of the ones already shown. */
    public void addData(String url) {
        CircleImageView avatar = new CircleImageView(getContext());
        LayoutParams params = new LayoutParams(avatarSize, avatarSize);
        params.leftMargin = getChildCount() * step;
        addView(avatar, params);
        Glide.with(getContext()).load(url).into(avatar);
    }
}
