/*
 * Supplies the event Bus from ApplicationModule: get() delegates to the static provideEventBus, so
 * callers can reach the Bus with or without a factory instance.
 */
package com.teldelor.exceed.injection.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideEventBusFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideEventBus(module);
  }

  public static ApplicationModule_ProvideEventBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusFactory(module);
  }

  public static Bus provideEventBus(ApplicationModule instance) {
    // Throws instead of returning when the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
