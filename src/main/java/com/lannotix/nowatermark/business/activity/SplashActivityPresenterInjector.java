package com.lannotix.nowatermark.business.activity;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;

import javax.inject.Provider;

import meta.marker.g_2;

/**
 * Injects the presenter into a SplashActivity. Each injection calls presenterProvider.get() once,
 * so instance sharing follows the provider.
 */
public final class SplashActivityPresenterInjector implements g_2<SplashActivity> {
  private final Provider<IndexPresenter> presenterProvider;

  public SplashActivityPresenterInjector(Provider<IndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<SplashActivity> create(
      Provider<IndexPresenter> presenterProvider) {
    return new SplashActivityPresenterInjector(presenterProvider);
  }

  @Override
  public void a(SplashActivity instance) {
    com.jess.arms.base.c_2.c(instance, presenterProvider.get());
  }
}
