/*
 * Bottom sheet built in code around a RecyclerView. setDatas replaces the adapter's list. A tap
 * looks up the clicked row, dismisses the dialog, then passes the row's title and id to the
 * listener set through setOnGetSwtichItem. A null row or a missing listener still closes the
 * dialog, without any callback.
 */
package com.elderix.cibao.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.model.data.BottomData;
import com.elderix.tutuyue.mvpactivity.mine.adapter.BottomAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of options at the bottom of the screen; tapping one hands its title and id to the
 * listener and closes the sheet.
 */
public class BottomDialog extends Dialog {

    public interface OnGetSwitchItem {
        void getSwitchItem(String title, String id);
    }

    private final BottomAdapter adapter = new BottomAdapter(new ArrayList<>());
    private OnGetSwitchItem onGetSwitchItem;

    public BottomDialog(Activity activity) {
        super(activity);
        // Must be requested before setContentView, which runs later in this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            BottomData item = adapter.getItem(position);
            dismiss();
            if (onGetSwitchItem != null && item != null) {
                onGetSwitchItem.getSwitchItem(item.getTitle(), item.getId());
            }
        });
        setContentView(recyclerView);
        // Window settings come after setContentView; they pin the sheet to the bottom edge at full
        // width and only as tall as its rows.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDatas(List<BottomData> datas) {
        adapter.setNewData(datas);
    }

    public void setOnGetSwtichItem(OnGetSwitchItem onGetSwitchItem) {
        this.onGetSwitchItem = onGetSwitchItem;
    }
}
