// Stand-in for MVPArms' AppComponent (com.jess.arms.di.component), written from this project's callers.
package com.jess.arms.di.component;

import androidx.annotation.NonNull;

import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The app-wide objects the screens' components depend on. The base Application
 * ({@link com.jess.arms.base.BaseApplication}) builds it once, in onCreate.
 */
public interface AppComponent {

    @NonNull
    IRepositoryManager repositoryManager();

    @NonNull
    RxErrorHandler rxErrorHandler();
}
