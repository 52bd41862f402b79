/*
 * Runs a bottom-sheet topic picker that reports the choice through
 * onClickListener.onItemClick(content, theme). In mode 1 the caller fills the grid with sub-topics
 * through setRoomSubData, and tv_sure reports the tapped one with an empty theme. In mode 2 the
 * caller loads categories through setRoomTypeData. Tapping a category swaps the grid to that
 * category's sub-topics from the local database, the back icon swaps back, and tv_sure2 reports
 * either the typed text or the tapped sub-topic together with the category id. Every screen reuses
 * one datas list, which is cleared, refilled and handed to the adapter again on each swap.
 */
package com.elderix.project.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.project.common.help.ItemCourseDecoration;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.data.RoomSubTypeData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;
import com.vocie.yidui.R;
import com.bralaren.gen.RoomSubTypeDataDao;

import java.util.ArrayList;
import java.util.List;

public class RoomTypeSubDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.edit_content)
    EditText etContent;

    /**
     * subTitle holds the tapped sub-topic's Group_values, and themeId holds the tapped category's
     * id as a string; both stay unset until a tap, apart from the mode-1 reset in initView.
     */
    private String mTitle;
    private String subTitle;
    private String themeId;
    /**
     * Holds only RoomSubTypeData or only RoomTypeBean at any one time; onItemClick relies on this
     * when it casts every item to the clicked item's class.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();

    private onClickListener onClickListener;
    private ItemListAdapter mAdapter;

    //1：直接选择子话题；2：先选房间分类再选子话题
    private int type = 1;

    public RoomTypeSubDialog() {
    }

    /**
     * Any value other than 1 takes the category-first branch in initView.
     */
    public RoomTypeSubDialog(int type) {
        this.type = type;
    }

    /**
     * content is the topic text; theme is the category id in mode 2 and an empty string in mode 1.
     */
    public interface onClickListener {
        void onItemClick(String content, String theme);
    }

    public void setOnClickListener(RoomTypeSubDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_room_sub, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Whatever the data setters put into datas before this point is what the grid shows when
        // it opens.
        initView();
    }

    private void initView() {

        if (type == 1) {
            tvSure.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            // Reset on each initView, so tv_sure refuses to confirm until a sub-topic is tapped.
            subTitle = "";
            tvTitle.setText(mTitle);
            ivBack.setVisibility(View.INVISIBLE);
            llEdit.setVisibility(View.GONE);
        } else {
            // In mode 2 the title and back icon stay hidden until a category is tapped; tv_sure
            // stays hidden throughout, and tv_sure2 confirms instead.
            tvSure.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            ivBack.setVisibility(View.INVISIBLE);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(ActivityUtils.getTopActivity(), 2));
        mAdapter = new ItemListAdapter();
        mRecyclerView.addItemDecoration(new ItemCourseDecoration());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter receives the datas list itself; later swaps refill that list and call
        // setNewData again.
        mAdapter.setNewData(datas);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//宽高可设置具体大小
        // Anchored to the bottom at full width, with the height wrapping the content.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomInOutAnimation);
    }

    /**
     * A null or empty list leaves the previous items in place; only the title is replaced.
     */
    public void setRoomSubData(List<RoomSubTypeData> mList, String title) {
        this.mTitle = title;
        if (ObjectUtils.isNotEmpty(mList)) {
            datas.clear();
            datas.addAll(mList);
        }
    }

    public void setRoomTypeData() {
        // Clears every category's checked state, so none looks selected when the grid opens.
        List<RoomTypeBean> mList = DbHelper.getInstance().getDaoSession().getRoomTypeBeanDao().loadAll();
        if (ObjectUtils.isNotEmpty(mList)) {
            datas.clear();
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setChecked(false);
            }
            datas.addAll(mList);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.tv_sure2})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            //点击返回按钮
            case R.id.iv_back:
                // Returns from the sub-topic grid to the category grid and re-marks the category
                // whose id equals themeId. For example, with themeId "5" only row 5 shows as
                // checked. subTitle is left as it was.
                tvTitle.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                llEdit.setVisibility(View.GONE);
                List<RoomTypeBean> mList = DbHelper.getInstance().getDaoSession().getRoomTypeBeanDao().loadAll();
                for (int i = 0; i < mList.size(); i++) {
                    if (String.valueOf(mList.get(i).getId()).equals(themeId)) {
                        mList.get(i).setChecked(true);
                    } else {
                        mList.get(i).setChecked(false);
                    }
                }
                datas.clear();
                datas.addAll(mList);
                mAdapter.setNewData(datas);
                break;
            //点击确定按钮
            case R.id.tv_sure:
                // A valid pick only reports and dismisses when a listener is set; with no listener
                // the tap does nothing.
                if (ObjectUtils.isNotEmpty(subTitle)) {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(subTitle, "");
                        dismiss();
                    }
                } else {
                    ToastUtils.showShort("请选择话题");
                }
                break;

            //点击确定按钮（带分类）
            case R.id.tv_sure2:
                // Typed text wins over a tapped sub-topic. With neither, the tap does nothing and
                // shows no toast. For example, with themeId "5" and text " #music ", the result is
                // onItemClick("music", "5").
                if (ObjectUtils.isNotEmpty(themeId)) {
                    if (onClickListener != null) {
                        if (ObjectUtils.isNotEmpty(getEtContent())) {
                            onClickListener.onItemClick(getEtContent(), themeId);
                            dismiss();
                        } else {
                            if (ObjectUtils.isNotEmpty(subTitle)) {
                                onClickListener.onItemClick(subTitle, themeId);
                                dismiss();
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort("请选择话题");
                }
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //选择小圈子分类
        if (datas.get(position) instanceof RoomSubTypeData) {
            RoomSubTypeData data = (RoomSubTypeData) datas.get(position);
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    data.setChecked(true);
                } else {
                    ((RoomSubTypeData) datas.get(i)).setChecked(false);
                }
            }
            subTitle = data.getGroup_values();
            mAdapter.setNewData(datas);

            if (type == 2) {
                // In mode 2, tapping a sub-topic clears the edit box so tv_sure2 reports the tap
                // rather than earlier typed text.
                etContent.setText("");
            }
        } else if (datas.get(position) instanceof RoomTypeBean) {
            RoomTypeBean data = (RoomTypeBean) datas.get(position);
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    data.setChecked(true);
                } else {
                    ((RoomTypeBean) datas.get(i)).setChecked(false);
                }
            }
            // The category id becomes themeId and filters sub-topics by Group_key below. A sub-topic
            // of another category no longer counts.
            if (!String.valueOf(data.getId()).equals(themeId)) {
                subTitle = "";
            }
            themeId = String.valueOf(data.getId());

            ivBack.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
            tvTitle.setText(data.getGroup_key());

            // Fetches the sub-topics whose Group_key equals the category id. If none match, the
            // grid keeps showing categories even though the title, back icon and edit row are
            // already visible.
            List<RoomSubTypeData> list = DbHelper.getInstance().getDaoSession().getRoomSubTypeDataDao().queryBuilder()
                    .where(RoomSubTypeDataDao.Properties.Group_key.eq(themeId))
                    .list();
            if (ObjectUtils.isNotEmpty(list)) {
                datas.clear();
                datas.addAll(list);
                mAdapter.setNewData(datas);
            }
        }
    }

    private String getEtContent() {
        // trim runs before every '#' is removed, so " #fun# " gives "fun", while " # a # " gives "
        // a " with its spaces kept.
        return etContent.getText().toString().trim().replace("#", "");
    }
}
