/*
 * A fragment that fills its page with one centre-cropped image and, on tap, opens either a video
 * player or a full-screen image viewer. getInstance puts the type and both URLs into the arguments
 * bundle. onCreateView reads them back, builds the ImageView in code with no layout file, loads
 * picUrl into it and attaches a click that chooses the target screen by type.
 */
package com.elderix.cibao.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.cibao.common.ShowOneIamgeActivity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.module.common.VideoActivity;

/**
 * One page of a profile's header: a picture (type 1) that opens full screen, or a video's cover
 * (type 0) that plays the video.
 */
public class AutoPicFragment extends Fragment {

    /**
     * The values go in the arguments rather than in fields, so the framework can recreate the
     * fragment with the same values after a restore.
     */
    public static AutoPicFragment getInstance(int type, String picUrl, String videoUrl) {
        AutoPicFragment fragment = new AutoPicFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("picUrl", picUrl);
        args.putString("videoUrl", videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments, the empty bundle yields type 0 and null URLs, so a tap takes the
        // video branch.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final int type = args.getInt("type");
        final String picUrl = args.getString("picUrl");
        final String videoUrl = args.getString("videoUrl");
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.displayImg(inflater.getContext(), picUrl, imageView);
        imageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Only type 0 plays a video; every other type, not just 1, opens the image viewer with
            // picUrl under the key "imgUrl".
            if (type == 0) {
                bundle.putString("videoUrl", videoUrl);
                ActivityUtils.startActivity(bundle, VideoActivity.class);
            } else {
                bundle.putString("imgUrl", picUrl);
                ActivityUtils.startActivity(bundle, ShowOneIamgeActivity.class);
            }
        });
        return imageView;
    }
}
