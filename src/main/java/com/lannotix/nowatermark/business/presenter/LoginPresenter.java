/*
 * Presenter that links the report model and view. Apart from construction, its only logic is
 * clearing the injected error handler when it is destroyed.
 */
package com.lannotix.nowatermark.business.presenter;

import com.jess.arms.mvp.BasePresenter;

import scope.PresenterScope;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.mvp.ReportContract.ReportModel;
import app.mvp.ReportContract.ReportView;

/**
 * Built by LoginPresenterFactory. mErrorHandler is set after the constructor, through
 * LoginPresenterMembersInjector.
 */
@PresenterScope
public class LoginPresenter extends BasePresenter<ReportModel, ReportView> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public LoginPresenter(ReportModel model, ReportView rootView) {
        super(model, rootView);
    }


    /**
     * The base cleanup runs first, and then the handler reference is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
    }
}
