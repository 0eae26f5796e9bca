/*
 * Supplies the ExceedApi from ApplicationModule by two routes, the instance get() and the static
 * provideExceedApi, and both end in the module's own provideExceedApi call.
 */
package com.teldelor.exceed.injection.module;

import com.teldelor.exceed.data.remote.ExceedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideExceedApiFactory implements Factory<ExceedApi> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideExceedApiFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ExceedApi get() {
    return provideExceedApi(module);
  }

  public static ApplicationModule_ProvideExceedApiFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideExceedApiFactory(module);
  }

  public static ExceedApi provideExceedApi(ApplicationModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so no null ExceedApi reaches a
    // dependent.
    return Preconditions.checkNotNullFromProvides(instance.provideExceedApi());
  }
}
