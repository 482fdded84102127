/*
 * Dagger binding module that supplies LoginModel wherever ReportModel is requested.
 */
package com.lannotix.nowatermark.business.model;

import app.mvp.ReportContract.ReportModel;
import di.Bind;
import di.BindingModule;

@BindingModule
public abstract class LoginModule {

    @Bind
    abstract ReportModel bindLoginModel(LoginModel model);

}
