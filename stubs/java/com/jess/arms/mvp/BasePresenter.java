// Stand-in for MVPArms' BasePresenter (com.jess.arms.mvp), written from this project's callers.
package com.jess.arms.mvp;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.integration.EventBusRegistration;

/**
 * Base presenter. It registers on EventBus when its class has a Subscribe method, and adds the
 * model as an observer of the view's lifecycle when the view has one.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        if (rootView instanceof LifecycleOwner && model instanceof LifecycleObserver) {
            ((LifecycleOwner) rootView).getLifecycle().addObserver((LifecycleObserver) model);
        }
        EventBusRegistration.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusRegistration.unregister(this);
        mModel = null;
        mRootView = null;
    }
}
