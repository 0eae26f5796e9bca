/*
 * Builds DataManager objects for Dagger from providers of a Context, a PrefsHelper and an
 * ExceedApi. Each get call asks all three providers for a value and passes the results to
 * newInstance, which calls the DataManager constructor. Whether instances are shared depends on
 * how the providers are scoped, not on this class.
 */
package com.teldelor.exceed.data;

import android.content.Context;

import com.teldelor.exceed.data.local.PrefsHelper;
import com.teldelor.exceed.data.remote.ExceedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PrefsHelper> prefsStoreProvider;

  private final Provider<ExceedApi> apiServiceProvider;

  public DataManager_Factory(
      Provider<Context> contextProvider,
      Provider<PrefsHelper> prefsStoreProvider,
      Provider<ExceedApi> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.prefsStoreProvider = prefsStoreProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DataManager get() {
    // Providers are read in argument order, so a provider that throws stops construction before
    // the DataManager constructor runs.
    return newInstance(contextProvider.get(), prefsStoreProvider.get(), apiServiceProvider.get());
  }

  public static DataManager_Factory create(
      Provider<Context> contextProvider,
      Provider<PrefsHelper> prefsStoreProvider,
      Provider<ExceedApi> apiServiceProvider) {
    return new DataManager_Factory(contextProvider, prefsStoreProvider, apiServiceProvider);
  }

  public static DataManager newInstance(
      Context context, PrefsHelper prefsStore, ExceedApi apiService) {
    return new DataManager(context, prefsStore, apiService);
  }
}
