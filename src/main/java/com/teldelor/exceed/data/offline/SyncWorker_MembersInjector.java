/*
 * Sets the dataManager field of an existing SyncWorker from a DataManager provider. injectMembers
 * asks the provider on every call and assigns the field directly, so the field must be
 * package-visible and injected before the worker runs.
 */
package com.teldelor.exceed.data.offline;

import com.teldelor.exceed.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncWorker_MembersInjector implements MembersInjector<SyncWorker> {
  private final Provider<DataManager> dataManagerProvider;

  public SyncWorker_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SyncWorker> create(Provider<DataManager> dataManagerProvider) {
    return new SyncWorker_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SyncWorker instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Usable without a provider. It replaces whatever DataManager the worker held before.
   */
  public static void injectDataManager(SyncWorker instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
