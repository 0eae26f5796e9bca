package com.teldelor.exceed.injection.module;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.teldelor.exceed.data.remote.ExceedApi;
import com.teldelor.exceed.injection.ApplicationContext;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application, its context, the API service and the event bus.
 */
@Module
public class ApplicationModule {
    protected final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    ExceedApi provideExceedApi() {
        return ExceedApi.Creator.INSTANCE.newExceedService();
    }

    /**
     * The services post their events from their worker threads, so any thread may post.
     */
    @Provides
    @Singleton
    Bus provideEventBus() {
        return new Bus(ThreadEnforcer.ANY);
    }
}
