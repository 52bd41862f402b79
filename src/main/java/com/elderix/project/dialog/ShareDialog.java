/*
 * The share content goes through the fragment arguments: the factory writes it and onCreate reads
 * it back. ButterKnife binds five buttons to one click handler, which picks a platform and passes
 * the content to UMengUtils.share. onDestroyView then releases the binding, and onStart anchors
 * the window to the bottom at full width.
 */
package com.elderix.project.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elderix.project.model.data.ShareInfoData;
import com.elderix.project.utils.UMengUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vocie.yidui.R;

/**
 * Bottom sheet of share targets; a tap shares the given content to that platform and closes.
 */
public class ShareDialog extends DialogFragment {

    /**
     * Stays null when there are no arguments or no "shareInfo" entry, and then a tap only closes
     * the sheet.
     */
    private ShareInfoData shareInfoData;
    private Unbinder unbinder;

    /**
     * Use this factory rather than the constructor. The content is stored under "shareInfo", the
     * same key onCreate reads, so it survives the framework recreating the fragment. ShareInfoData
     * must be Serializable for putSerializable to accept it.
     */
    public static ShareDialog getInstance(ShareInfoData shareInfoData) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("shareInfo", shareInfoData);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shareInfoData = (ShareInfoData) getArguments().getSerializable("shareInfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // Binding here wires onClickViewed to the five buttons. The unbinder is kept so that
        // onDestroyView can drop the view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5})
    public void onClickViewed(View view) {
        SHARE_MEDIA platform;
        // rb1 to rb4 each get their own case; rb5, and any other id, falls to the default SINA.
        switch (view.getId()) {
            case R.id.rb1:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.rb2:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.rb3:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.rb4:
                platform = SHARE_MEDIA.QZONE;
                break;
            default:
                platform = SHARE_MEDIA.SINA;
                break;
        }
        // The platform is written onto the content object itself before sharing. If the content is
        // missing or the fragment is detached, sharing is skipped, but the sheet still closes.
        if (shareInfoData != null && getActivity() != null) {
            shareInfoData.setPlatform(platform);
            UMengUtils.share(getActivity(), shareInfoData);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView never ran, so the guard avoids unbinding nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
