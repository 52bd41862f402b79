/*
 * Provides a base for fragments. onCreate reads a FragmentConfig and may register with EventBus;
 * onCreateView inflates the subclass layout, optionally wraps it in a StateView, binds ButterKnife
 * and calls initPresenter; onActivityCreated then calls initView and lazyLoad. ViewPager
 * visibility hints set isVisible and call onVisible or onInvisible, and onVisible calls lazyLoad
 * again. Rx work can be tied to the fragment either through transformers from a lifecycle provider
 * or by adding disposables to an observer on the fragment's lifecycle.
 */
package com.elderix.libbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.libbase.lifecycle.AndroidLifecycle;
import com.elderix.libbase.mvp.IView;
import com.elderix.libbase.rx.RxLifecycleCompositor;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment基类，处理MVP P层以及ButterKnife
 */
public abstract class BaseFragment extends SupportFragment implements IView {

    private LifecycleProvider<Lifecycle.Event> provider;
    private StateView mStateView;
    private Unbinder mUnbind;
    private FragmentConfig mConfig;
    protected boolean isVisible;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the activity, the config hook runs after super.onCreate.
        mConfig = new FragmentConfig();
        updateConfig(mConfig);

        if (mConfig.isOpenEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new provider is made on each view creation; bindUntilDestroy and bindUntilEvent create
        // one themselves if they are called earlier.
        provider = AndroidLifecycle.createLifecycleProvider(BaseFragment.this);
        int layout = getLayout();
        // A subclass that returns 0 from getLayout fails here, at view creation.
        if (layout == 0) {
            throw new RuntimeException("layout can not be 0...");
        }
        View view = inflater.inflate(layout, container, false);
        if (mConfig.isStateView()) {
            // The state view is injected into the inflated root itself, so the loading, empty and
            // retry screens cover the whole fragment layout.
            mStateView = StateView.inject(view);
            mStateView.setOnRetryClickListener(this::onRetry);
        }
        mUnbind = ButterKnife.bind(this, view);
        // This runs before initView in onActivityCreated, so initView can already use the
        // presenter.
        initPresenter();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        lazyLoad();
    }

    /**
     * viewpage滑动回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad can run more than once: once from onActivityCreated and again each time a hint
        // marks the fragment visible, so overrides should tolerate repeat calls.
        if (getUserVisibleHint()){
            isVisible = true;
            onVisible();
        }else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 懒加载
     */
    protected void lazyLoad(){}


    /**
     * 不可见
     */
    protected void onInvisible() {

    }

    /**
     * 可见
     */
    protected void onVisible() {
        lazyLoad();
    }


    public void showLoading() {
        if (mStateView != null) {
            mStateView.showLoading();
        }
    }

    public void showContent() {
        if (mStateView != null) {
            mStateView.showContent();
        }
    }

    public void showEmpty() {
        if (mStateView != null) {
            mStateView.showEmpty();
        }

    }

    public void showRetry() {
        if (mStateView != null) {
            mStateView.showRetry();
        }
    }

    protected void onRetry() {
    }

    protected void initPresenter() {
    }  //使用Presenter需要重写此方法

    protected abstract void initView();

    protected abstract int getLayout();

    protected void updateConfig(FragmentConfig config) {}

    public final void bindDisposable(Disposable disposable) {
        // The observer is looked up from the fragment's own Lifecycle, so the disposable is
        // tracked with that lifecycle rather than through a transformer.
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle()).addDisposable(disposable);
    }

    public final void removeDisposable(Disposable disposable) {
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle()).removeDisposable(disposable);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        if (provider == null) {
            provider = AndroidLifecycle.createLifecycleProvider(BaseFragment.this);
        }
        return provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        if (provider == null) {
            provider = AndroidLifecycle.createLifecycleProvider(BaseFragment.this);
        }
        return provider.bindUntilEvent(event);
    }

    @Override
    public void onDestroy() {
        if (mConfig.isOpenEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDestroy();
        if (mUnbind != null) {
            // Views are unbound here in onDestroy, after super, not in onDestroyView.
            mUnbind.unbind();
        }
    }

}
