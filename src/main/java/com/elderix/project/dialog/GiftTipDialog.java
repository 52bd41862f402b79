/*
 * Shows a full-screen image guide as a DialogFragment, gated by static per-type flags. The type
 * travels in the arguments, and onCreate copies it into a field. onStart sets the hasShow flag for
 * that field's value and draws the matching image. show() attaches the fragment only while the
 * flag for the field's current value is false. Tapping the image steps a type-0 guide through
 * images 1 and 2, steps a type-1 guide through image 2, and closes every other type on the first
 * tap.
 */
package com.elderix.project.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vocie.yidui.R;

/**
 * 礼物引导弹窗
 */
public class GiftTipDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView, so onStart and onClick depend on the view having been created
     * first.
     */
    private ImageView iv;

    //引导类型
    private int type;

    /**
     * Static, so every instance shares them, and they live only in memory for the life of the
     * process. Each flag is set in onStart, when its guide is actually drawn.
     */
    public static boolean hasShow0;
    public static boolean hasShow1;
    public static boolean hasShow2;
    public static boolean hasShow3;
    public static boolean hasShow4;
    public static boolean hasShow5;
    public static boolean hasShow6;
    public static boolean hasShow7;
    public static boolean hasShow8;
    public static boolean hasShow9;

    public GiftTipDialog() {
    }

    /**
     * The type chooses the starting image and which flag gates it; values outside 0–9 have no flag
     * and no image. It is kept in the arguments, so a dialog made again after the screen turns
     * shows the same guide.
     */
    public GiftTipDialog(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again on every creation, so a recreated fragment starts from the original type even
        // if taps had advanced the field.
        type = getArguments().getInt("type");
        setStyle(STYLE_NO_FRAME, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_gift_tip_whole, container, false);
        new Dialog(getContext());
        iv = view.findViewById(R.id.iv);
        iv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. Because onClick may already have advanced the field, a later start
        // marks the flag for the advanced step and redraws that step's image.
        switch (type) {
            case 0:
                hasShow0 = true;
                iv.setImageResource(R.drawable.gift_tip_whole0);
                break;
            case 1:
                hasShow1 = true;
                iv.setImageResource(R.drawable.gift_tip_whole1);
                break;
            case 2:
                hasShow2 = true;
                iv.setImageResource(R.drawable.gift_tip_whole2);
                break;
            case 3:
                hasShow3 = true;
                iv.setImageResource(R.drawable.gift_tip_whole3);
                break;
            case 4:
                hasShow4 = true;
                iv.setImageResource(R.drawable.gift_tip_whole4);
                break;
            case 5:
                hasShow5 = true;
                iv.setImageResource(R.drawable.gift_tip_whole5);
                break;
            case 6:
                hasShow6 = true;
                iv.setImageResource(R.drawable.gift_tip_whole6);
                break;
            case 7:
                hasShow7 = true;
                iv.setImageResource(R.drawable.gift_tip_whole7);
                break;
            case 8:
                hasShow8 = true;
                iv.setImageResource(R.drawable.gift_tip_whole8);
                break;
            case 9:
                hasShow9 = true;
                iv.setImageResource(R.drawable.gift_tip_whole9);
                break;
        }
        // The window setup below is skipped when there is no dialog or window, but the image above
        // has already been set.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window dialogWindow = getDialog().getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both dimensions are MATCH_PARENT, so the guide image covers the whole screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        dialogWindow.setAttributes(lp);
    }

    /**
     * Only the type field changes here; the arguments keep the starting type, and stepping forward
     * sets no hasShow flag.
     */
    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                type = 1;
                iv.setImageResource(R.drawable.gift_tip_whole1);
                break;
            case 1:
                type = 2;
                iv.setImageResource(R.drawable.gift_tip_whole2);
                break;
            default:
                dismiss();
                break;
        }
    }

    /**
     * Each case calls super.show only while its flag is false; otherwise the call returns without
     * adding the fragment, so callers can call it every time the trigger happens.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        switch (type) {
            case 0:
                if (!hasShow0) {
                    super.show(manager, tag);
                }
                break;
            case 1:
                if (!hasShow1) {
                    super.show(manager, tag);
                }
                break;
            case 2:
                if (!hasShow2) {
                    super.show(manager, tag);
                }
                break;
            case 3:
                if (!hasShow3) {
                    super.show(manager, tag);
                }
                break;
            case 4:
                if (!hasShow4) {
                    super.show(manager, tag);
                }
                break;
            case 5:
                if (!hasShow5) {
                    super.show(manager, tag);
                }
                break;
            case 6:
                if (!hasShow6) {
                    super.show(manager, tag);
                }
                break;
            case 7:
                if (!hasShow7) {
                    super.show(manager, tag);
                }
                break;
            case 8:
                if (!hasShow8) {
                    super.show(manager, tag);
                }
                break;
            case 9:
                if (!hasShow9) {
                    super.show(manager, tag);
                }
                break;

        }
    }
}
