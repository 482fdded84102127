/*
 * Sets IndexPresenter's package-private mErrorHandler field. injectMembers takes a fresh value
 * from the provider on each call, and the static injectErrorHandler lets IndexPresenterFactory set
 * the field without creating an injector.
 */
package com.lannotix.nowatermark.business.presenter;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.FieldInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IndexPresenterMembersInjector implements FieldInjector<IndexPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  public IndexPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static FieldInjector<IndexPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new IndexPresenterMembersInjector(errorHandlerProvider);
  }

  @Override
  public void injectMembers(IndexPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Works because this class is in the presenter's package and the field has no private modifier.
   */
  @InjectedFieldSignature("com.lannotix.nowatermark.business.presenter.IndexPresenter.mErrorHandler")
  public static void injectErrorHandler(IndexPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
