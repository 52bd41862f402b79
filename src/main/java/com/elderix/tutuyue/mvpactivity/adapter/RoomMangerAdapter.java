/*
 * Lists room managers with their circular avatar and nickname, and reports taps on each row's
 * delete button through OnDeleteClickLister with that row's position. The list and layout are
 * handed to the project's BaseRecyclerViewAdapter in the constructor, and onBindData fills each
 * row.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.widget.BaseRecyclerViewAdapter;
import com.elderix.tutuyue.widget.RecyclerViewHolder;
import com.vocie.yidui.R;

import java.util.List;

public class RoomMangerAdapter extends BaseRecyclerViewAdapter<RoomUser> {

    private Context context;
    List<RoomUser> datas;


    public RoomMangerAdapter(Context context, List<RoomUser> datas) {
        super(context, datas, R.layout.item_user_manger);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Replaces the list held in this class's datas field, then requests a full rebind with
     * notifyDataSetChanged.
     */
    public void setNewDatas(List<RoomUser> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, RoomUser item, final int position) {

        View deleteBtn = holder.getView(R.id.tv_delete);
        // The position is stored as the button's tag on every bind. The single listener installed
        // below therefore reports the row's current position even after the holder is reused for
        // another row.
        deleteBtn.setTag(position);
        ImageView imgHead = (ImageView) holder.getView(R.id.img_head);
        TextView nickName = (TextView) holder.getView(R.id.tv_nickname);
        ImageLoader.displayCircleImg(context, item.getHeadUrl(), imgHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
        nickName.setText(item.getNickName());

        // Only one listener is created per button view, and clicks are ignored while no delete
        // listener is set.
        if (!deleteBtn.hasOnClickListeners()) {
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                    }
                }
            });
        }

    }

    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister mDeleteClickListener) {
        this.mDeleteClickListener = mDeleteClickListener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

}
