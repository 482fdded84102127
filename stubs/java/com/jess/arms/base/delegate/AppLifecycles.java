// Stand-in for MVPArms' AppLifecycles (com.jess.arms.base.delegate), written from this project's callers.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Application lifecycle hooks that a ConfigModule hands to the base Application
 * ({@link com.jess.arms.base.BaseApplication}), which calls them from its own lifecycle methods.
 */
public interface AppLifecycles {

    /** Called from the Application's attachBaseContext, after the base context is attached. */
    void attachBaseContext(@NonNull Context base);

    /** Called from the Application's onCreate, after the app component is built. */
    void onCreate(@NonNull Application application);

    /** Called from the Application's onTerminate. */
    void onTerminate(@NonNull Application application);
}
