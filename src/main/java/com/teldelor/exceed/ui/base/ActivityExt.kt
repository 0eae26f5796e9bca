/*
 * Creates a Dagger ActivityComponent for any Activity by combining an ActivityModule with the
 * application component from ExceedApp.
 */
@file:JvmName("ActivityExtKt")

package com.teldelor.exceed.ui.base

import android.app.Activity

import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.injection.component.ActivityComponent
import com.teldelor.exceed.injection.component.DaggerActivityComponent
import com.teldelor.exceed.injection.module.ActivityModule

/**
 * Every call runs build() again, so repeated calls yield separate component instances.
 */
fun Activity.activityComponent(): ActivityComponent {
    return DaggerActivityComponent.builder()
        .activityModule(ActivityModule(this))
        .applicationComponent(ExceedApp.get().component)
        .build()
}
