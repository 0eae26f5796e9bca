/*
 * Injects the DataManager and Bus fields of a DomainInfoService from two Providers stored at
 * construction. injectMembers pulls one value from each provider on every call and passes it to
 * the matching static setter. The setters also work on their own with a ready value. Both target
 * package-private fields, so the setters only compile from the service's package.
 */
package com.teldelor.exceed.data.remote.service;

import com.teldelor.exceed.data.DataManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomainInfoService_MembersInjector implements MembersInjector<DomainInfoService> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Bus> busProvider;

  public DomainInfoService_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Bus> busProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<DomainInfoService> create(
      Provider<DataManager> dataManagerProvider, Provider<Bus> busProvider) {
    return new DomainInfoService_MembersInjector(dataManagerProvider, busProvider);
  }

  @Override
  public void injectMembers(DomainInfoService instance) {
    // Order is DataManager first, then Bus; nothing is cached between injections.
    injectDataManager(instance, dataManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectDataManager(DomainInfoService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectBus(DomainInfoService instance, Bus bus) {
    instance.bus = bus;
  }
}
