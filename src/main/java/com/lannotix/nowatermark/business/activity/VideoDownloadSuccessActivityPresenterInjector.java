package com.lannotix.nowatermark.business.activity;

import com.lannotix.nowatermark.business.presenter.IndexPresenter;

import javax.inject.Provider;

import meta.marker.g_2;

/**
 * Injects the presenter into a VideoDownloadSuccessActivity. presenterProvider.get() runs once per
 * injection, so whether instances are shared depends on the provider.
 */
public final class VideoDownloadSuccessActivityPresenterInjector implements g_2<VideoDownloadSuccessActivity> {
  private final Provider<IndexPresenter> presenterProvider;

  public VideoDownloadSuccessActivityPresenterInjector(
      Provider<IndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<VideoDownloadSuccessActivity> create(
      Provider<IndexPresenter> presenterProvider) {
    return new VideoDownloadSuccessActivityPresenterInjector(presenterProvider);
  }

  @Override
  public void a(VideoDownloadSuccessActivity instance) {
    com.jess.arms.base.c_2.c(instance, presenterProvider.get());
  }
}
