package com.lannotix.nowatermark.business.activity;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;

import javax.inject.Provider;

import meta.marker.g_2;

/**
 * Injects the presenter into a MainActivity. presenterProvider.get() is called once per injection,
 * so sharing depends on the provider's scope.
 */
public final class MainActivityPresenterInjector implements g_2<MainActivity> {
  private final Provider<IndexPresenter> presenterProvider;

  public MainActivityPresenterInjector(Provider<IndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<MainActivity> create(Provider<IndexPresenter> presenterProvider) {
    return new MainActivityPresenterInjector(presenterProvider);
  }

  @Override
  public void a(MainActivity instance) {
    com.jess.arms.base.c_2.c(instance, presenterProvider.get());
  }
}
