/*
 * Fills the dataManager field of an OrgSwitcherFragment. Each injectMembers call takes a fresh
 * get() from the provider given at construction or through create, then delegates the write to
 * injectDataManager.
 */
package com.teldelor.exceed.ui.main.more;

import com.teldelor.exceed.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgSwitcherFragment_MembersInjector implements MembersInjector<OrgSwitcherFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public OrgSwitcherFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OrgSwitcherFragment> create(Provider<DataManager> dataManagerProvider) {
    return new OrgSwitcherFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(OrgSwitcherFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field with no null check, so whatever value is passed, null included, replaces the
   * fragment's current reference.
   */
  public static void injectDataManager(OrgSwitcherFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
