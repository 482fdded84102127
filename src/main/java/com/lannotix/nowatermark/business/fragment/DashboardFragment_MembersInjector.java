/*
 * Injects an IndexPresenter into DashboardFragment by handing it to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.lannotix.nowatermark.business.fragment;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<IndexPresenter> provider;

  public DashboardFragment_MembersInjector(Provider<IndexPresenter> provider) {
    this.provider = provider;
  }

  /**
   * Static factory that wraps the given provider.
   */
  public static MembersInjector<DashboardFragment> create(Provider<IndexPresenter> provider) {
    return new DashboardFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Calls provider.get() on every injection, so whether fragments share one presenter depends on
    // the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, provider.get());
  }
}
