/*
 * Application lifecycle hook, registered by GlobalConfiguration, whose three callbacks have empty
 * bodies, so adding it to the list has no effect on start-up or termination.
 */
package com.lannotix.nowatermark.business.manager;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;

public class EmptyAppLifecycle implements AppLifecycles {


    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
