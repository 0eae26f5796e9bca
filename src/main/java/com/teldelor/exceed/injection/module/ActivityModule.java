/*
 * Binds the Activity given to its constructor, so anything built with this module can inject it as
 * Activity.
 */
package com.teldelor.exceed.injection.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }
}
