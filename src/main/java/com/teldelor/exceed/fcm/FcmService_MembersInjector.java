/*
 * Sets FcmService's bus field from a Provider<Bus>. injectMembers takes one Bus per call, while
 * the static injectBus lets a component assign a Bus it already holds without creating this
 * injector.
 */
package com.teldelor.exceed.fcm;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  private final Provider<Bus> busProvider;

  public FcmService_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<FcmService> create(Provider<Bus> busProvider) {
    return new FcmService_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(FcmService instance, Bus bus) {
    instance.bus = bus;
  }
}
