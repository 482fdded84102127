/*
 * Injects an IndexPresenter into HomeFragment by handing it to
 * BaseFragment_MembersInjector.injectMPresenter. AdEventListener reports every ad event through
 * the fragment's mPresenter.
 */
package com.lannotix.nowatermark.business.fragment;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<IndexPresenter> provider;

  public HomeFragment_MembersInjector(Provider<IndexPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<HomeFragment> create(Provider<IndexPresenter> provider) {
    return new HomeFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Makes a new provider.get() call for each injected fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, provider.get());
  }
}
