/*
 * Bottom-anchored dialog that shows a list of LablesTextData items in a four-column grid, lets the
 * user mark one item as checked, and on confirm passes the whole list and the chosen item to the
 * SelectTimbreCallBack. The list and callback come in through the two-argument constructor.
 * onCreateView wires the adapter and the tap handling, and onActivityCreated sizes and places the
 * window. The ButterKnife binder created in onCreateView is released in onDestroyView.
 */
package com.elderix.cibao.voice.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.voice.adapter.SelectTimbreAdapter;
import com.elderix.cibao.voice.callback.SelectTimbreCallBack;
import com.elderix.project.model.data.LablesTextData;
import com.vocie.yidui.R;

import java.util.List;

public class SelectTimbreDialog extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    SelectTimbreAdapter mAdapter;
    SelectTimbreCallBack cb;
    List<LablesTextData> lablesTextDatas;
    /**
     * Item the user tapped last. It stays null until the first tap, which is what makes the OK
     * button refuse to proceed.
     */
    LablesTextData checkData;

    public SelectTimbreDialog() {
    }

    public SelectTimbreDialog(List<LablesTextData> lablesTextDatas, SelectTimbreCallBack cb) {
        this.cb = cb;
        this.lablesTextDatas = lablesTextDatas;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_timbre, container, false);
        // Binding has to happen before rv is used on the next line, because the binder is what
        // fills rv in.
        unbinder = ButterKnife.bind(this, view);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new SelectTimbreAdapter(lablesTextDatas);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so that only one item is checked at a time. For
                // example, tapping position 2 after position 0 leaves only index 2 checked.
                for (LablesTextData l : lablesTextDatas) {
                    l.setChecked(false);
                }
                checkData = lablesTextDatas.get(position);
                lablesTextDatas.get(position).setChecked(true);
                // The same list is set again so the grid redraws with the new checked states.
                mAdapter.setNewData(lablesTextDatas);
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is built, so that it takes effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialogStyle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point. It is stretched to full width, pinned to the
        // bottom with content height, and given the slide animation, and both back and outside
        // taps can close it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.BottomInOutAnimation);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only assigned in onCreateView, so this relies on the view having been
        // created.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // Confirming without a tap shows a short toast and keeps the dialog open, so the
                // callback only runs with a selection.
                if (null == checkData) {
                    ToastUtils.showShort("请先选择您的音色~");
                    return;
                }
                cb.clickOk(lablesTextDatas, checkData);
                dismiss();
                break;
        }
    }
}
