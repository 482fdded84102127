/*
 * Injects an IndexPresenter into VideoDownloadSuccessActivity. Either the constructor or the
 * static create factory keeps a provider. Each injectMembers call then asks that provider for a
 * presenter and passes the result to the base activity's presenter injector.
 */
package com.lannotix.nowatermark.business.activity;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoDownloadSuccessActivityPresenterInjector implements MembersInjector<VideoDownloadSuccessActivity> {
  private final Provider<IndexPresenter> presenterProvider;

  public VideoDownloadSuccessActivityPresenterInjector(
      Provider<IndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoDownloadSuccessActivity> create(
      Provider<IndexPresenter> presenterProvider) {
    return new VideoDownloadSuccessActivityPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoDownloadSuccessActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
