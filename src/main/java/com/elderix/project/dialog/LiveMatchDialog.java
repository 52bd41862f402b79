/*
 * Builds its list in code with no layout file: onCreateView wraps LiveMacthAdapter in a two-column
 * RecyclerView, and onStart then pins the dialog window to the screen bottom at full width. The
 * category data lives only in a final field set by the constructor, not in the fragment arguments.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.model.data.RoomTypeData;
import com.elderix.project.module.home.adapter.LiveMacthAdapter;
import com.elderix.tutuyue.bean.RoomType;
import com.elderix.tutuyue.utils.SocketApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot tab's quick match: the room categories, two a row with their live counts. Picking one
 * closes the sheet and asks the main socket for a room of that category (S20); the answer enters
 * it through QuickEnterRoomUtils.
 */
public class LiveMatchDialog extends DialogFragment {
    /**
     * Null when the no-argument constructor is used; the framework also calls that constructor
     * when it recreates the fragment, so a recreated dialog shows an empty grid.
     */
    private final RoomTypeData roomTypeData;

    public LiveMatchDialog() {
        this(null);
    }

    public LiveMatchDialog(RoomTypeData roomTypeData) {
        this.roomTypeData = roomTypeData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null holder or a null list falls back to an empty list. The click handler indexes this
        // same list, so each position lines up with the item the adapter shows.
        List<RoomType> types = roomTypeData == null || roomTypeData.getRoomTypes() == null
                ? new ArrayList<>() : roomTypeData.getRoomTypes();
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        LiveMacthAdapter adapter = new LiveMacthAdapter(types);
        adapter.setOnItemClickListener((a, view, position) -> {
            SocketApi.sendS20(String.valueOf(types.get(position).getType_id()));
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
