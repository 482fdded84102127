// Stand-in for MVPArms' IPresenter (com.jess.arms.mvp), written from this project's callers.
package com.jess.arms.mvp;

/**
 * A screen's presenter.
 */
public interface IPresenter {

    /** Called by the base activity or fragment when it is destroyed. */
    void onDestroy();
}
