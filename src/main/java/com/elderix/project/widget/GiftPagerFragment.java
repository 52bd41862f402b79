/*
 * The gift list lives in a field so setData can be called before the view exists; onCreateView
 * then hands that same list to a new GiftListAdapter. A tap stores the position in the adapter,
 * redraws it and passes the gift to the parent fragment, but only when the parent is one of the
 * two gift-shop fragment types; any other parent gets nothing.
 */
package com.elderix.project.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.cibao.live.dialog.GiftShopDialog;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.mvpactivity.adapter.GiftListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a gift dialog: up to eight gifts in a 4-column grid. Tapping a gift marks it and
 * hands it to the dialog's gift fragment (the parent), which clears the marks of other pages.
 */
public class GiftPagerFragment extends Fragment {

    /**
     * The one list instance the adapter is given; setData refills it in place rather than
     * replacing it.
     */
    private final List<Gift.GiftValueBean> data = new ArrayList<>();
    private GiftListAdapter adapter;

    public static GiftPagerFragment newInstance() {
        return new GiftPagerFragment();
    }

    /**
     * A null list leaves the page empty; before onCreateView the adapter is null, so the data just
     * waits in the field.
     */
    public void setData(List<Gift.GiftValueBean> gifts) {
        data.clear();
        if (gifts != null) {
            data.addAll(gifts);
        }
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    /**
     * -1 stands for no selected item; does nothing while the view has not been created.
     */
    public void clearSelectedPosition() {
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Four columns, so a page of eight gifts fills two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        adapter = new GiftListAdapter(this);
        adapter.setNewData(data);
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // The gift is read back from the adapter by the tapped position, after the selection
            // is stored.
            Gift.GiftValueBean gift = adapter.getItem(position);
            Fragment parent = getParentFragment();
            if (parent instanceof GiftShopDialog.GiftShopFragment) {
                ((GiftShopDialog.GiftShopFragment) parent).setSelectedGift(gift);
            } else if (parent instanceof GiftRewardDialog.GiftShopFragment) {
                ((GiftRewardDialog.GiftShopFragment) parent).setSelectedGift(gift);
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
