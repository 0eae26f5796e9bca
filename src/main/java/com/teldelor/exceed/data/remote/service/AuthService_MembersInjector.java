/*
 * Fills the two injected fields of an AuthService, DataManager and Bus, from Providers held since
 * construction. injectMembers calls each provider's get once per injection and hands the values to
 * the static setters. The setters assign a given value directly, so callers can set one field
 * without a Provider. They write package-private fields, so they must sit in the service's
 * package.
 */
package com.teldelor.exceed.data.remote.service;

import com.teldelor.exceed.data.DataManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthService_MembersInjector implements MembersInjector<AuthService> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Bus> mBusProvider;

  public AuthService_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Bus> mBusProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<AuthService> create(
      Provider<DataManager> dataManagerProvider, Provider<Bus> mBusProvider) {
    return new AuthService_MembersInjector(dataManagerProvider, mBusProvider);
  }

  @Override
  public void injectMembers(AuthService instance) {
    // DataManager is set before Bus; each call asks the providers again rather than caching
    // values.
    injectDataManager(instance, dataManagerProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectDataManager(AuthService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMBus(AuthService instance, Bus mBus) {
    instance.mBus = mBus;
  }
}
