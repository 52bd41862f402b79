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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.data.RoomTypeData;
import com.elderix.project.module.home.adapter.LiveMacthAdapter;
import com.elderix.tutuyue.bean.RoomType;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The room categories of the hot tab, two a row with their live counts. Picking one closes the
 * sheet and turns the party page's pager to that category's tab (the pager lists every stored
 * type but 84, in stored order).
 */
public class LiveMatchDialog extends DialogFragment {
    private final RoomTypeData roomTypeData;

    public LiveMatchDialog(RoomTypeData roomTypeData) {
        this.roomTypeData = roomTypeData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<RoomType> types = roomTypeData == null || roomTypeData.getRoomTypes() == null
                ? new ArrayList<>() : roomTypeData.getRoomTypes();
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        LiveMacthAdapter adapter = new LiveMacthAdapter(types);
        adapter.setOnItemClickListener((a, view, position) -> {
            showTab(types.get(position).getType_id());
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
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

    private void showTab(int typeId) {
        Fragment hot = getParentFragment();
        Fragment party = hot == null ? null : hot.getParentFragment();
        View root = party == null ? null : party.getView();
        ViewPager pager = root == null ? null : root.findViewById(R.id.viewpager);
        if (pager == null) return;
        int index = 0;
        for (RoomType type : DbHelper.getInstance().getDaoSession().getRoomTypeDao().loadAll()) {
            if (type.getType_id() == 84) continue;
            if (type.getType_id() == typeId) {
                pager.setCurrentItem(index);
                return;
            }
            index++;
        }
    }
}
