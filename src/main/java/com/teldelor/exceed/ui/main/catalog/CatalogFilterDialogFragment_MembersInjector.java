/*
 * Writes a DataManager into the dataManager field of a CatalogFilterDialogFragment. injectMembers
 * takes a value from the provider on each call and hands it to the static injectDataManager. That
 * method can also be used on its own to assign a specific instance.
 */
package com.teldelor.exceed.ui.main.catalog;

import com.teldelor.exceed.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogFilterDialogFragment_MembersInjector
    implements MembersInjector<CatalogFilterDialogFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public CatalogFilterDialogFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CatalogFilterDialogFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new CatalogFilterDialogFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CatalogFilterDialogFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(
      CatalogFilterDialogFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
