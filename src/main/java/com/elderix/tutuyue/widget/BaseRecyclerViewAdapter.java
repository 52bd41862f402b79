/*
 * Adapts a list to rows that all share one layout: onCreateViewHolder inflates that layout into a
 * RecyclerViewHolder, and onBindViewHolder passes the item at each position to the subclass's
 * onBindData.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter of one item layout over a list; subclasses fill each row in onBindData.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final Context context;
    private final List<T> datas;
    private final int layoutId;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        // The caller's list is kept as given; after changing it, call a notify method so the rows
        // rebind.
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        onBindData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return datas == null ? 0 : datas.size();
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T item, int position);
}
