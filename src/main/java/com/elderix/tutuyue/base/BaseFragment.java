package com.elderix.tutuyue.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.libbase.utils.ProgressLoadingDialog;
import com.elderix.tutuyue.widget.ScreenSwitch;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base of the tutuyue screens, twin of tutuyue BaseActivity. The view is
 * getContentView() or else the inflated getLayoutId(); ButterKnife binds it, initWidget(view)
 * sets it up, and lazyLoad() runs whenever the fragment becomes visible (isVisible), so pages of
 * a ViewPager load when first shown.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    /** True while the fragment is the visible page. */
    protected boolean isVisible;

    private Unbinder mUnbinder;
    private ProgressLoadingDialog mProgressDialog;

    protected abstract int getLayoutId();

    /** A ready-made root view, or null to inflate getLayoutId(). */
    protected abstract View getContentView();

    protected abstract void initWidget(View root);

    protected abstract void lazyLoad();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getContentView();
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget(view);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Before the view exists onViewCreated makes the first load.
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden && getView() != null) {
            lazyLoad();
        }
    }

    public FragmentActivity getBaseActivity() {
        return mActivity;
    }

    /** Opens the screen of the given activity class, as the tutuyue BaseActivity does. */
    public void goActivity(Class<?> clazz) {
        ScreenSwitch.switchActivity(mActivity, clazz, null, 0);
    }

    public void showLoading() {
        hideLoading();
        if (ActivityUtils.getTopActivity() != null) {
            mProgressDialog = new ProgressLoadingDialog(ActivityUtils.getTopActivity());
            mProgressDialog.show();
            mProgressDialog.setMessage("正在加载中...");
        }
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
