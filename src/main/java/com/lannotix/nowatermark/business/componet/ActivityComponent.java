/*
 * Declares a ScreenScope injection component that takes its shared bindings from AppComponent and
 * IndexModule and fills the members of four activities and two fragments.
 */
package com.lannotix.nowatermark.business.componet;

import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SplashActivity;
import com.lannotix.nowatermark.business.activity.VideoDownloadSuccessActivity;
import com.lannotix.nowatermark.business.activity.WelcomeActivity;
import com.lannotix.nowatermark.business.fragment.DashboardFragment;
import com.lannotix.nowatermark.business.fragment.HomeFragment;
import com.lannotix.nowatermark.business.model.IndexModule;
import com.jess.arms.di.component.AppComponent;

import app.mvp.VideoParseContract;

import dagger.BindsInstance;
import dagger.Component;

import scope.ScreenScope;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = IndexModule.class)
public interface ActivityComponent {

    void inject(SplashActivity splashActivity);

    void inject(VideoDownloadSuccessActivity videoDownloadSuccessActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(MainActivity activity);

    void inject(DashboardFragment fragment);

    void inject(HomeFragment fragment);

    /**
     * Both appComponent() and view() must be called before build(). The view is bound as an
     * instance, so anything in the graph that asks for a VideoParseView gets this exact object.
     */
    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(VideoParseContract.VideoParseView view);

        ActivityComponent build();
    }
}
