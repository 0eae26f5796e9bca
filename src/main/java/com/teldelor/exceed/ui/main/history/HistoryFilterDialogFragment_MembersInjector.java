/*
 * Assigns the dataManager field of a HistoryFilterDialogFragment from a DataManager provider. Each
 * injectMembers call takes one value from the provider and passes it to the static
 * injectDataManager. That method may also be called directly to set the field to a given instance.
 */
package com.teldelor.exceed.ui.main.history;

import com.teldelor.exceed.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFilterDialogFragment_MembersInjector
    implements MembersInjector<HistoryFilterDialogFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public HistoryFilterDialogFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HistoryFilterDialogFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new HistoryFilterDialogFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HistoryFilterDialogFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(
      HistoryFilterDialogFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
