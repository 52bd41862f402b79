/*
 * Row holder for a dialog list. inflate finds the text view in the layout given by getResId, and
 * refresh fills it from a Pair of label text and color resource ID.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.util.Pair;
import android.widget.TextView;

import com.vocie.yidui.R;

public class CustomDialogViewHolder extends TViewHolder {

    private TextView itemView;

    @Override
    protected void inflate() {
        itemView = (TextView) view.findViewById(R.id.custom_dialog_text_view);
    }

    @Override
    protected void refresh(Object item) {
        // Items that are not a Pair leave the row unchanged.
        if (item instanceof Pair) {
            Pair<String, Integer> action = (Pair<String, Integer>) item;
            itemView.setText(action.first);
            itemView.setTextColor(context.getResources().getColor(action.second));
        }
    }

    @Override
    protected int getResId() {
        return R.layout.nim_custom_dialog_list_item;
    }
}
