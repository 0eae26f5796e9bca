/*
 * Supplies the injected DataManager and Bus fields of a StartupDataService from two Providers kept
 * since construction. Each injectMembers call takes a fresh value from each provider and routes it
 * through the matching static setter. The setters accept a value directly, so a single field can
 * be set without a Provider. Because the fields are package-private, these setters must live in
 * the service's package.
 */
package com.teldelor.exceed.data.remote.service;

import com.teldelor.exceed.data.DataManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupDataService_MembersInjector implements MembersInjector<StartupDataService> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Bus> mBusProvider;

  public StartupDataService_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Bus> mBusProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<StartupDataService> create(
      Provider<DataManager> dataManagerProvider, Provider<Bus> mBusProvider) {
    return new StartupDataService_MembersInjector(dataManagerProvider, mBusProvider);
  }

  @Override
  public void injectMembers(StartupDataService instance) {
    // DataManager is assigned before Bus; providers are asked again on every call.
    injectDataManager(instance, dataManagerProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectDataManager(StartupDataService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMBus(StartupDataService instance, Bus mBus) {
    instance.mBus = mBus;
  }
}
