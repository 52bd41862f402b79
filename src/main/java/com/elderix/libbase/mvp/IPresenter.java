package com.elderix.libbase.mvp;

import androidx.lifecycle.LifecycleObserver;

/**
 * <p>描述：所有Presenter的基接口</p>
 * 通过{@link LifecycleObserver}来实现与UI同生命周期<br>
 * 注意：如果要想实现与UI同生命周期, 那么实现该接口的对象必须放在{@link IView#getLifecycle()}中<br>
 */
public interface IPresenter extends LifecycleObserver {

}
