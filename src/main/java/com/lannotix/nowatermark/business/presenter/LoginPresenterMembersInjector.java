/*
 * Sets LoginPresenter's package-private mErrorHandler field. injectMembers reads the provider on
 * each call. The static injectErrorHandler is also what LoginPresenterFactory.get uses right after
 * construction.
 */
package com.lannotix.nowatermark.business.presenter;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.FieldInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterMembersInjector implements FieldInjector<LoginPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  public LoginPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static FieldInjector<LoginPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new LoginPresenterMembersInjector(errorHandlerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Direct field assignment, which works only from the presenter's package because the field has
   * no private modifier.
   */
  @InjectedFieldSignature("com.lannotix.nowatermark.business.presenter.LoginPresenter.mErrorHandler")
  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
