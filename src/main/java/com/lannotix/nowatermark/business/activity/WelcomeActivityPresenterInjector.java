/*
 * Injects an IndexPresenter into WelcomeActivity. The constructor or the static create factory
 * keeps a provider, and each injectMembers call asks that provider for a presenter and passes it
 * to the base activity's presenter injector.
 */
package com.lannotix.nowatermark.business.activity;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WelcomeActivityPresenterInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<IndexPresenter> presenterProvider;

  public WelcomeActivityPresenterInjector(Provider<IndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<IndexPresenter> presenterProvider) {
    return new WelcomeActivityPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
