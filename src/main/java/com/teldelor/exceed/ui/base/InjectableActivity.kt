/*
 * Gives subclasses dependency injection. On first access, onCreate builds a Dagger activity
 * component from this activity's module and the application component, caches it in
 * mActivityComponent and injects this activity before subclass code runs. Later reads of
 * activityComponent return the same instance.
 */
package com.teldelor.exceed.ui.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.injection.component.ActivityComponent
import com.teldelor.exceed.injection.component.DaggerActivityComponent
import com.teldelor.exceed.injection.module.ActivityModule

/**
 * A convenience base class for Activities that need dependency injection.
 */
abstract class InjectableActivity : AppCompatActivity() {
    var mActivityComponent: ActivityComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
    }

    val activityComponent: ActivityComponent
        get() {
            if (mActivityComponent == null) {
                mActivityComponent = DaggerActivityComponent.builder()
                        .activityModule(ActivityModule(this))
                        .applicationComponent(ExceedApp.get().component)
                        .build()
            }

            return mActivityComponent!!
        }
}
