/*
 * Dagger factory that builds LoginPresenter. get() builds the presenter from the model and view
 * providers, then injects the error handler through LoginPresenterMembersInjector. The order is
 * the same as in IndexPresenterFactory: constructor first, then field.
 */
package com.lannotix.nowatermark.business.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.mvp.ReportContract.ReportModel;
import app.mvp.ReportContract.ReportView;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<ReportModel> modelProvider;

  private final Provider<ReportView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public LoginPresenterFactory(Provider<ReportModel> modelProvider,
      Provider<ReportView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static LoginPresenterFactory create(Provider<ReportModel> modelProvider,
      Provider<ReportView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    return new LoginPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }

  public static LoginPresenter newInstance(ReportModel model, ReportView rootView) {
    return new LoginPresenter(model, rootView);
  }

  /**
   * Each call returns a new presenter with a freshly provided error handler.
   */
  @Override
  public LoginPresenter get() {
    LoginPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    LoginPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
