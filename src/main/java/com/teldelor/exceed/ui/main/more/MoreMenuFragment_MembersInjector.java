/*
 * Supplies a MoreMenuFragment with its DataManager. injectMembers asks the stored provider for a
 * value on each call and passes it to the static injectDataManager, which writes the fragment's
 * field directly.
 */
package com.teldelor.exceed.ui.main.more;

import com.teldelor.exceed.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreMenuFragment_MembersInjector implements MembersInjector<MoreMenuFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public MoreMenuFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MoreMenuFragment> create(Provider<DataManager> dataManagerProvider) {
    return new MoreMenuFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MoreMenuFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * This is static, so a caller that already holds a DataManager can set the field without a
   * provider; the assignment needs dataManager to be visible from this package.
   */
  public static void injectDataManager(MoreMenuFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
