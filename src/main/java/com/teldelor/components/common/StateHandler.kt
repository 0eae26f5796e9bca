/*
 * Remembers a Parcelable value in a MutableState that survives recomposition and saved-state
 * restore, using a saver that stores the whole state object under one map key.
 */
package com.teldelor.components.common

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable

private const val KEY_STATE = "KEY_STATE"

/**
 * Save wraps the state in a single-entry map; restore casts that entry back unchecked.
 */
private fun <T> stateSaver(): Saver<T, Any> {
    return mapSaver(
        save = { mapOf(KEY_STATE to it) },
        restore = { it[KEY_STATE] as T },
    )
}

@Composable
fun <T : Parcelable> rememberState(inputs: Array<out Any?>, key: String? = null, init: () -> T): MutableState<T> {
    val saver = stateSaver<MutableState<T>>()
    return rememberSaveable(*inputs, saver = saver, key = key) { mutableStateOf(init()) }
}
