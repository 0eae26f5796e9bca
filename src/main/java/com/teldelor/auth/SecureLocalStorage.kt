/*
 * Implements LocalStorage on the preferences that getSecureSharedPreferences returns for the
 * AUTHENTICATION file, opening them again on every get and save.
 */
package com.teldelor.auth

import android.content.Context
import com.teldelor.auth.refactor.common.getSecureSharedPreferences
import com.teldelor.core.LocalStorage
import java.io.IOException
import java.security.GeneralSecurityException

class SecureLocalStorage(private val context: Context) : LocalStorage {
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun get(key: String): String {
        val preferences = context.getSecureSharedPreferences("AUTHENTICATION")
        // A missing key returns the empty default rather than null.
        return preferences.getString(key, "").toString()
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    override fun save(key: String, content: String): Boolean {
        context.getSecureSharedPreferences("AUTHENTICATION").edit().putString(key, content).apply()
        // apply writes asynchronously, so true is returned before the write is known to have
        // reached disk.
        return true
    }
}
