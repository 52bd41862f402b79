/*
 * Lets presenters reach a view's Lifecycle to observe it, and an Rx transformer that ends at
 * destroy.
 */
package com.elderix.libbase.mvp;

import androidx.lifecycle.Lifecycle;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * <p>描述：所有View的基接口</p>
 */
public interface IView {

    Lifecycle getLifecycle();

    /**
     * 绑定到销毁时结束的生命周期
     */
    <T> LifecycleTransformer<T> bindUntilDestroy();
}
