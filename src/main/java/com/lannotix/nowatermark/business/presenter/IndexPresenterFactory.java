/*
 * Dagger factory that builds IndexPresenter. get() first calls the constructor with the model and
 * view from their providers. It then sets the error-handler field through
 * IndexPresenterMembersInjector, so the field is filled only after construction.
 */
package com.lannotix.nowatermark.business.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.mvp.VideoParseContract.VideoParseModel;
import app.mvp.VideoParseContract.VideoParseView;

public final class IndexPresenterFactory implements Factory<IndexPresenter> {
  private final Provider<VideoParseModel> modelProvider;

  private final Provider<VideoParseView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public IndexPresenterFactory(Provider<VideoParseModel> modelProvider,
      Provider<VideoParseView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static IndexPresenterFactory create(Provider<VideoParseModel> modelProvider,
      Provider<VideoParseView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    return new IndexPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }

  /**
   * Only calls the constructor. An instance made this way has no error handler until
   * injectErrorHandler is called.
   */
  public static IndexPresenter newInstance(VideoParseModel model, VideoParseView rootView) {
    return new IndexPresenter(model, rootView);
  }

  @Override
  public IndexPresenter get() {
    // Each get() call asks every provider again and returns a new presenter. Any sharing within
    // PresenterScope is handled by the component that uses this factory.
    IndexPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    IndexPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
