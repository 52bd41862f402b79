/*
 * Shows a drop-down pop-up with a dimmed backdrop and a vertical list of reward keys, one button
 * per RewardOrderkeyData entry. The constructor inflates the layout, wires the RecyclerView to a
 * private adapter and configures the window. setDatas and setOnSelectedListener then pass data and
 * the selection receiver through to that adapter. Tapping an item closes the pop-up and reports
 * its position and group key, while tapping the backdrop only closes it.
 */
package com.elderix.project.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.elderix.project.model.data.RewardOrderkeyData;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-打赏
 */
public class PopWindowDiscoverReward extends PopupWindow {
    private View backView;
    private RecyclerView rv;
    private MyTextAdapter myTextAdapter;

    public PopWindowDiscoverReward(Context context) {
        super();
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_discover_reward, null);
        backView = contentView.findViewById(R.id.back_view);
        rv = contentView.findViewById(R.id.rv);

        // The backdrop is drawn at half opacity. With outside touches turned off in initPop, it is
        // what closes the pop-up when the user taps beside the list.
        backView.setAlpha(0.5f);

        initRv(context);
        initPop(contentView);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Full width and content height. Focusable lets the window take key input such as the back
     * key.
     */
    private void initPop(View contentView) {
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    private void initRv(Context context) {
        rv.setLayoutManager(new LinearLayoutManager(context));
        myTextAdapter = new MyTextAdapter(context);
        rv.setAdapter(myTextAdapter);
    }

    private class MyTextAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<RewardOrderkeyData> titles = new ArrayList<>();
        private PopWindowDiscoverReward.OnSelectedListener listener;

        public void setListener(PopWindowDiscoverReward.OnSelectedListener listener) {
            this.listener = listener;
        }

        public MyTextAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends rather than replaces, and ignores null or empty input. Two calls therefore show
         * both lists one after the other, duplicates included.
         */
        public void setDatas(List<RewardOrderkeyData> titles) {
            if (titles != null && titles.size() > 0) {
                this.titles.addAll(titles);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_popupwindow_discover_reward, parent, false);
            return new TextHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position is captured when the row is bound. A tap dismisses first, then reports
            // that position and the row's group key. A listener set after binding is still used,
            // since the field is read at tap time.
            if (holder != null && titles != null && titles.size() > 0) {
                TextHolder textHolder = (TextHolder) holder;
                String text = titles.get(position).getGroup_key();

                textHolder.tv.setText(text);
                // Checked entries get the highlight colour and others the default one. Both are
                // set on every bind because recycled rows keep their old colour.
                if (titles.get(position).isChecked()) {
                    textHolder.tv.setTextColor(ColorUtils.getColor(R.color.color_1D9AFF));
                } else {
                    textHolder.tv.setTextColor(ColorUtils.getColor(R.color.color_333333));
                }
                textHolder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowing()) {
                            dismiss();
                        }
                        if (listener != null) {
                            listener.onSelected(position, text);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        private class TextHolder extends RecyclerView.ViewHolder {
            public AppCompatButton tv;

            public TextHolder(View itemView) {
                super(itemView);
                // The item layout's root must be an AppCompatButton, otherwise this cast fails
                // when the first row is created.
                tv = (AppCompatButton) itemView;
            }
        }
    }

    /**
     * The adapter exists from the constructor on, so this null check always passes and the
     * listener can be set before or after setDatas.
     */
    public void setOnSelectedListener(PopWindowDiscoverReward.OnSelectedListener listener) {
        if (myTextAdapter != null) {
            myTextAdapter.setListener(listener);
        }
    }

    public interface OnSelectedListener {
        void onSelected(int position, String s);
    }

    public void setDatas(List<RewardOrderkeyData> datas) {
        if (myTextAdapter != null) {
            myTextAdapter.setDatas(datas);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
