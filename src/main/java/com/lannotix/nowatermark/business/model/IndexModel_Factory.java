/*
 * Dagger factory that builds an IndexModel from the provided IRepositoryManager.
 */
package com.lannotix.nowatermark.business.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexModel_Factory implements Factory<IndexModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public IndexModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Fetches a repository manager from the provider on every call and builds a new IndexModel; any
   * caching of the instance happens outside this factory.
   */
  @Override
  public IndexModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static IndexModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new IndexModel_Factory(repositoryManagerProvider);
  }

  /**
   * Constructs the model directly, without going through a provider.
   */
  public static IndexModel newInstance(IRepositoryManager repositoryManager) {
    return new IndexModel(repositoryManager);
  }
}
