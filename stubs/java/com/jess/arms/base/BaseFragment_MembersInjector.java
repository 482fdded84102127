// Stand-in for MVPArms' BaseFragment_MembersInjector (com.jess.arms.base), written from this project's callers.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Sets the presenter of a {@link BaseFragment}.
 */
public final class BaseFragment_MembersInjector {

    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
