// Stand-in for MVPArms' ConfigModule (com.jess.arms.integration), written from this project's callers.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

/**
 * App-wide configuration. The base Application ({@link com.jess.arms.base.BaseApplication}) creates every
 * class named in the manifest by a meta-data entry whose value is "ConfigModule".
 */
public interface ConfigModule {

    /** Sets the options the app component is built from. */
    void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder);

    /** Adds hooks that follow the Application's own lifecycle. */
    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles);

    /** Adds callbacks registered for every activity. */
    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /** Adds callbacks registered on every FragmentActivity's support fragment manager. */
    void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
