/*
 * Android application class that starts Firebase crash reporting and logging, then opens the Room
 * database. It keeps a static reference to itself that other code uses through get(), and
 * database() reads the stored database through that reference. Both return null before onCreate
 * has run. The dependency graph is built on the first call to getComponent() and reused after
 * that.
 */
package com.teldelor.exceed;

import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.teldelor.exceed.data.local.ExceedRoomDatabase;
import com.teldelor.exceed.injection.component.ApplicationComponent;
import com.teldelor.exceed.injection.component.DaggerApplicationComponent;
import com.teldelor.exceed.injection.module.ApplicationModule;
import com.teldelor.exceed.utils.CrashlyticsTree;

import timber.log.Timber;

public class ExceedApp extends MultiDexApplication {

    private static ExceedApp instance;
    private ApplicationComponent mApplicationComponent;
    ExceedRoomDatabase database = null;

    public static ExceedRoomDatabase database() {
        return instance.database;
    }

    public static ExceedApp get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manifest's FirebaseInitProvider has done this already where content providers start
        // before the application (on a device); a host that starts none relies on this call.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        Timber.plant(new CrashlyticsTree());
        // Firebase and Timber are set up before this line, so get() still returns null while they
        // start.
        instance = this;

        //Room
        database = Room.databaseBuilder(this, ExceedRoomDatabase.class, "exceedlms")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    public ApplicationComponent getComponent() {
        // Built on the first call and then returned on every later call.
        if (mApplicationComponent == null)
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        return mApplicationComponent;
    }

}
