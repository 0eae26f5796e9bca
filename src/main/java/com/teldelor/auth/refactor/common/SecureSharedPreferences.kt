package com.teldelor.auth.refactor.common

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * The preferences file [name], its keys and values encrypted under the app's master key in the
 * device keystore.
 */
@Throws(IOException::class, GeneralSecurityException::class)
fun Context.getSecureSharedPreferences(name: String): SharedPreferences =
    EncryptedSharedPreferences.create(
        this,
        name,
        MasterKey.Builder(this).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
