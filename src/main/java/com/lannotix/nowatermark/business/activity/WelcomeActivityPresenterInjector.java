package com.lannotix.nowatermark.business.activity;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;

import javax.inject.Provider;

import meta.marker.g_2;

/**
 * Injects the presenter into a WelcomeActivity. Each injection makes one presenterProvider.get()
 * call, so sharing follows the provider's scope.
 */
public final class WelcomeActivityPresenterInjector implements g_2<WelcomeActivity> {
  private final Provider<IndexPresenter> presenterProvider;

  public WelcomeActivityPresenterInjector(Provider<IndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<WelcomeActivity> create(
      Provider<IndexPresenter> presenterProvider) {
    return new WelcomeActivityPresenterInjector(presenterProvider);
  }

  @Override
  public void a(WelcomeActivity instance) {
    com.jess.arms.base.c_2.c(instance, presenterProvider.get());
  }
}
