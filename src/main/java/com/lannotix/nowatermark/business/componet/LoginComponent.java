/*
 * Declares a ScreenScope injection component over AppComponent and LoginModule that has no inject
 * methods. Its builder requires an AppComponent and binds a ReportView instance.
 */
package com.lannotix.nowatermark.business.componet;

import com.lannotix.nowatermark.business.model.LoginModule;
import com.jess.arms.di.component.AppComponent;

import app.mvp.ReportContract;

import dagger.BindsInstance;
import dagger.Component;

import scope.ScreenScope;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {

    @Component.Builder
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder reportView(ReportContract.ReportView reportView);

        LoginComponent build();
    }
}
