/*
 * Sets the apiService field of an existing DownloadWorker from an ExceedApi provider.
 * injectMembers reads the provider on every call and assigns the field directly, so the field must
 * be visible in this package and injected before the worker uses it.
 */
package com.teldelor.exceed.data.offline;

import com.teldelor.exceed.data.remote.ExceedApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadWorker_MembersInjector implements MembersInjector<DownloadWorker> {
  private final Provider<ExceedApi> apiServiceProvider;

  public DownloadWorker_MembersInjector(Provider<ExceedApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DownloadWorker> create(Provider<ExceedApi> apiServiceProvider) {
    return new DownloadWorker_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(DownloadWorker instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Lets a caller pass an ExceedApi without a provider. It overwrites any value the field already
   * holds.
   */
  public static void injectApiService(DownloadWorker instance, ExceedApi apiService) {
    instance.apiService = apiService;
  }
}
