/*
 * Dagger binding module that supplies IndexModel wherever VideoParseModel is requested.
 */
package com.lannotix.nowatermark.business.model;

import app.mvp.VideoParseContract.VideoParseModel;
import di.Bind;
import di.BindingModule;

@BindingModule
public abstract class IndexModule {

    @Bind
    abstract VideoParseModel bindIndexModel(IndexModel model);

}
