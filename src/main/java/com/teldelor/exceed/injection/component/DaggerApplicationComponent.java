/*
 * Builds the application-wide object graph from an ApplicationModule. It holds a context provider,
 * DoubleCheck providers for PrefsHelper, ExceedApi, DataManager and the Otto Bus, and inject
 * methods that set fields on services and workers. initialize wires the providers once, in
 * dependency order, from the constructor, and every later provision or injection reads from them.
 * Because of DoubleCheck, each of those four types is created on first use and then reused for the
 * life of this component, so all injected targets share them. Context and Application are fetched
 * from the module on each call.
 */
package com.teldelor.exceed.injection.component;

import android.app.Application;
import android.content.Context;

import com.teldelor.exceed.data.DataManager;
import com.teldelor.exceed.data.DataManager_Factory;
import com.teldelor.exceed.data.local.PrefsHelper;
import com.teldelor.exceed.data.local.PrefsHelper_Factory;
import com.teldelor.exceed.data.offline.DownloadWorker;
import com.teldelor.exceed.data.offline.DownloadWorker_MembersInjector;
import com.teldelor.exceed.data.offline.SyncWorker;
import com.teldelor.exceed.data.offline.SyncWorker_MembersInjector;
import com.teldelor.exceed.data.remote.ExceedApi;
import com.teldelor.exceed.data.remote.service.AuthService;
import com.teldelor.exceed.data.remote.service.AuthService_MembersInjector;
import com.teldelor.exceed.data.remote.service.DomainInfoService;
import com.teldelor.exceed.data.remote.service.DomainInfoService_MembersInjector;
import com.teldelor.exceed.data.remote.service.StartupDataService;
import com.teldelor.exceed.data.remote.service.StartupDataService_MembersInjector;
import com.teldelor.exceed.fcm.FcmService;
import com.teldelor.exceed.fcm.FcmService_MembersInjector;
import com.teldelor.exceed.fcm.FcmTokenSenderService;
import com.teldelor.exceed.fcm.FcmTokenSenderService_MembersInjector;
import com.teldelor.exceed.injection.module.ApplicationModule;
import com.teldelor.exceed.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.teldelor.exceed.injection.module.ApplicationModule_ProvideContextFactory;
import com.teldelor.exceed.injection.module.ApplicationModule_ProvideEventBusFactory;
import com.teldelor.exceed.injection.module.ApplicationModule_ProvideExceedApiFactory;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if applicationModule was not supplied; the module is the
      // source of the context, API and bus.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider<Context> provideContextProvider;

    private Provider<PrefsHelper> prefsHelperProvider;

    private Provider<ExceedApi> provideExceedApiProvider;

    private Provider<DataManager> dataManagerProvider;

    private Provider<Bus> provideEventBusProvider;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    private final ApplicationModule applicationModule;

    private ApplicationComponentImpl(ApplicationModule applicationModule) {
      this.applicationModule = applicationModule;
      // The providers are assigned here, before the object leaves the constructor, so any inject
      // or provision call sees them non-null.
      initialize(applicationModule);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModule) {
      // Not wrapped in DoubleCheck, so each get asks the module again. Whether that returns the
      // same Context depends on ApplicationModule.
      this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModule);
      // Must come after the context provider is assigned, because PrefsHelper_Factory captures
      // that provider reference when it is created.
      this.prefsHelperProvider = DoubleCheck.provider(PrefsHelper_Factory.create(provideContextProvider));
      this.provideExceedApiProvider = DoubleCheck.provider(ApplicationModule_ProvideExceedApiFactory.create(applicationModule));
      // Assigned after its three inputs for the same reason. Under DoubleCheck, the first
      // dataManager() or injection builds one DataManager and later calls return it. Concurrent
      // first calls still build only one.
      this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(provideContextProvider, prefsHelperProvider, provideExceedApiProvider));
      this.provideEventBusProvider = DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(applicationModule));
    }

    @Override
    public void inject(DomainInfoService service) {
      injectDomainInfoService(service);
    }

    @Override
    public void inject(AuthService authService) {
      injectAuthService(authService);
    }

    /**
     * Empty body, so a DataManager passed here gets no fields set.
     */
    @Override
    public void inject(DataManager dataManager) {
    }

    @Override
    public void inject(StartupDataService startupDataService) {
      injectStartupDataService(startupDataService);
    }

    @Override
    public void inject(FcmTokenSenderService service) {
      injectFcmTokenSenderService(service);
    }

    @Override
    public void inject(FcmService service) {
      injectFcmService(service);
    }

    @Override
    public void inject(DownloadWorker worker) {
      injectDownloadWorker(worker);
    }

    @Override
    public void inject(SyncWorker worker) {
      injectSyncWorker(worker);
    }

    @Override
    public Context context() {
      // Calls the module method directly instead of going through provideContextProvider. Both
      // paths reach the same module method.
      return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
    }

    @Override
    public PrefsHelper prefsHelper() {
      return prefsHelperProvider.get();
    }

    @Override
    public DataManager dataManager() {
      return dataManagerProvider.get();
    }

    @Override
    public Application application() {
      return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
    }

    @Override
    public Bus eventBus() {
      return provideEventBusProvider.get();
    }

    private DomainInfoService injectDomainInfoService(DomainInfoService instance) {
      // Every service gets the same DataManager and Bus instances, since both providers are
      // wrapped in DoubleCheck.
      DomainInfoService_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      DomainInfoService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
      return instance;
    }

    private AuthService injectAuthService(AuthService instance) {
      AuthService_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      AuthService_MembersInjector.injectMBus(instance, provideEventBusProvider.get());
      return instance;
    }

    private StartupDataService injectStartupDataService(StartupDataService instance) {
      StartupDataService_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      StartupDataService_MembersInjector.injectMBus(instance, provideEventBusProvider.get());
      return instance;
    }

    private FcmTokenSenderService injectFcmTokenSenderService(FcmTokenSenderService instance) {
      FcmTokenSenderService_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    private FcmService injectFcmService(FcmService instance) {
      // Only the Bus field is set on FcmService.
      FcmService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
      return instance;
    }

    private DownloadWorker injectDownloadWorker(DownloadWorker instance) {
      // DownloadWorker receives the ExceedApi directly rather than the DataManager. It is the same
      // cached instance that DataManager's factory was given.
      DownloadWorker_MembersInjector.injectApiService(instance, provideExceedApiProvider.get());
      return instance;
    }

    private SyncWorker injectSyncWorker(SyncWorker instance) {
      // SyncWorker gets the shared DataManager instance.
      SyncWorker_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }
  }
}
