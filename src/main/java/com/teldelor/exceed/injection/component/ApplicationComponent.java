/*
 * The application-scoped Dagger component, built from ApplicationModule. Its inject methods fill
 * the @Inject members of services, workers and DataManager; its provision methods expose the
 * application Context, PrefsHelper, DataManager, Application and event Bus.
 */
package com.teldelor.exceed.injection.component;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.teldelor.exceed.data.DataManager;
import com.teldelor.exceed.data.local.PrefsHelper;
import com.teldelor.exceed.data.offline.DownloadWorker;
import com.teldelor.exceed.data.offline.SyncWorker;
import com.teldelor.exceed.data.remote.service.AuthService;
import com.teldelor.exceed.data.remote.service.DomainInfoService;
import com.teldelor.exceed.data.remote.service.StartupDataService;
import com.teldelor.exceed.fcm.FcmService;
import com.teldelor.exceed.fcm.FcmTokenSenderService;
import com.teldelor.exceed.injection.ApplicationContext;
import com.teldelor.exceed.injection.module.ApplicationModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide bindings; the accessors are what ActivityComponent can use.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(DomainInfoService service);
    void inject(AuthService authService);
    void inject(DataManager dataManager);
    void inject(StartupDataService startupDataService);
    void inject(FcmTokenSenderService service);
    void inject(FcmService service);
    void inject(DownloadWorker worker);
    void inject(SyncWorker worker);

    /**
     * The qualifier picks ApplicationModule's provideContext, which returns the Application
     * itself.
     */
    @ApplicationContext
    Context context();
    PrefsHelper prefsHelper();
    DataManager dataManager();
    Application application();
    /**
     * Every caller gets the same Bus, because provideEventBus is Singleton-scoped.
     */
    Bus eventBus();
}
