/*
 * Injects an IndexPresenter into MainActivity. The constructor or the static create factory keeps
 * a provider, and each injectMembers call asks it for a presenter and passes that to the base
 * activity's presenter injector.
 */
package com.lannotix.nowatermark.business.activity;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivityPresenterInjector implements MembersInjector<MainActivity> {
  private final Provider<IndexPresenter> presenterProvider;

  public MainActivityPresenterInjector(Provider<IndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IndexPresenter> presenterProvider) {
    return new MainActivityPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
