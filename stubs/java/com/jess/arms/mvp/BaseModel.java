// Stand-in for MVPArms' BaseModel (com.jess.arms.mvp), written from this project's callers.
package com.jess.arms.mvp;

import androidx.lifecycle.LifecycleObserver;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Base model. {@link BasePresenter} adds it as an observer of the view's lifecycle, so subclasses
 * may declare OnLifecycleEvent methods.
 */
public class BaseModel implements IModel, LifecycleObserver {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }
}
