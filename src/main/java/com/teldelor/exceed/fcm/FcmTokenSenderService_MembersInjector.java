/*
 * Sets FcmTokenSenderService's dataManager field. injectMembers takes a value from the Provider on
 * each call, so whether services share one DataManager depends on that provider.
 * DaggerApplicationComponent calls the static injectDataManager directly with its own cached
 * instance.
 */
package com.teldelor.exceed.fcm;

import com.teldelor.exceed.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmTokenSenderService_MembersInjector implements MembersInjector<FcmTokenSenderService> {
  private final Provider<DataManager> dataManagerProvider;

  public FcmTokenSenderService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FcmTokenSenderService> create(
      Provider<DataManager> dataManagerProvider) {
    return new FcmTokenSenderService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FcmTokenSenderService instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(FcmTokenSenderService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
