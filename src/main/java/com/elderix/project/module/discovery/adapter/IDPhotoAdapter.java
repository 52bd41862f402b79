/*
 * Shows a list of photo items, each with its picture, the poster's avatar, a like count and a
 * liked/unliked icon. Items live in one internal list that setData replaces and addData extends;
 * both redraw every row. Taps on the back, avatar and like views all go to one registered
 * listener. That listener gets the holder, the bound position and the tapped view.
 */
package com.elderix.project.module.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.IDPhotosData;
import com.elderix.tutuyue.widget.CircleImageView;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class IDPhotoAdapter extends RecyclerView.Adapter<IDPhotoAdapter.IDPhotoHolder> {

    private Context mContext;

    private List<IDPhotosData> datas;

    /**
     * The list starts empty, so getItemCount reports zero until setData or addData supplies items.
     */
    public IDPhotoAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
    }

    @NonNull
    @Override
    public IDPhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_id_photo_viewpage2, parent, false);
        return new IDPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IDPhotoHolder holder, int position) {
        // Fresh listeners are attached on every bind, so a recycled holder reports the position it
        // was last bound to rather than an older one.
        setOnclick(holder, position, R.id.iv_back);
        setOnclick(holder, position, R.id.img_head);
        setOnclick(holder, position, R.id.iv_like);

        if (datas != null && datas.size() > 0) {
            IDPhotosData data = datas.get(position);
            ImageLoader.displayImg(mContext, data.Photos, holder.pv);
            ImageLoader.displayImg(mContext, data.UserHeadPic, holder.civVia);

            holder.tvLikeNum.setText(String.valueOf(data.LoveNumber));
            // An IsLove of 0 shows the unliked icon; any other value, such as 1, shows the liked
            // one.
            if (data.IsLove == 0) {
                holder.ivLike.setImageResource(R.drawable.like_no);
            } else {
                holder.ivLike.setImageResource(R.drawable.like_yes);
            }

        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private OnItemChildClickListener onItemChildClickListener;


    /**
     * The child is looked up by id on each call. The listener field is read only when the tap
     * happens, so a listener registered after binding still receives clicks.
     */
    private void setOnclick(IDPhotoHolder holder, int position, int id) {
        View view = holder.itemView.findViewById(id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemChildClickListener) {
                    onItemChildClickListener.onItemChildClick(holder, position, view);
                }
            }
        });

    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(IDPhotoHolder holder, int position, View view);
    }

    /**
     * Replaces the contents: the old items are cleared, then all of data is appended, so 10 old
     * items and 4 new ones leave 4. A null argument makes addAll throw NullPointerException.
     */
    public void setData(List<IDPhotosData> data) {
        if (datas != null && datas.size() > 0)
            datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so 10 items plus 5 gives 15, and then redraws every row rather
     * than only the added range.
     */
    public void addData(List<IDPhotosData> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the child views once per inflated row so that binding does not search the layout
     * again for them.
     */
    public class IDPhotoHolder extends RecyclerView.ViewHolder {

        public PhotoView pv;

        public CircleImageView civVia;

        public AppCompatImageView ivLike;
        public AppCompatImageView ivBack;

        public AppCompatTextView tvLikeNum;


        public IDPhotoHolder(View view) {
            super(view);
            pv = view.findViewById(R.id.photoView);
            civVia = view.findViewById(R.id.img_head);
            ivLike = view.findViewById(R.id.iv_like);
            ivBack = view.findViewById(R.id.iv_back);
            tvLikeNum = view.findViewById(R.id.tv_like_num);

        }

    }
}
