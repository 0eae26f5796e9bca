/*
 * Keeps a single Session as JSON under the key "SESSION" in the secure shared preferences named
 * "ACCOUNTS". Each operation first checks the app's identity against R.xml.app_identities and then
 * converts with the injected JsonConverter. Saving and removing share this preference file, so a
 * later save replaces the session and removal makes getSession fail.
 */
package com.teldelor.auth.refactor.sources

import android.content.Context
import androidx.security.app.authenticator.AppAuthenticator
import androidx.security.app.authenticator.AppAuthenticatorXmlException
import com.teldelor.auth.R
import com.teldelor.auth.refactor.common.getSecureSharedPreferences
import com.teldelor.auth.refactor.services.json.JsonConverter
import com.teldelor.core.AccountDataSource
import com.teldelor.core.NativeException
import com.teldelor.core.Session
import java.io.IOException
import java.security.GeneralSecurityException

class DefaultAccountDataSource(
    private val context: Context,
    private val jsonConverter: JsonConverter
): AccountDataSource {

    @Throws(AppAuthenticatorXmlException::class, IOException::class, GeneralSecurityException::class)
    override fun saveSession(session: Session): Boolean {
        // The identity check runs before any preference access, so a failed check stops the
        // operation before storage is touched.
        AppAuthenticator.createFromResource(context, R.xml.app_identities)
            .enforceAppIdentity(context.packageName)

        context.getSecureSharedPreferences(
            name = "ACCOUNTS"
        ).edit().apply {
            putString("SESSION", jsonConverter.toJson(session))
            // apply() commits asynchronously, so the true returned below does not confirm that the
            // write reached disk.
            apply()
        }

        return true
    }

    @Throws(
        AppAuthenticatorXmlException::class,
        NativeException.Runtime::class,
        IOException::class,
        GeneralSecurityException::class
    )
    override fun getSession(): Session {
        AppAuthenticator.createFromResource(context, R.xml.app_identities)
            .enforceAppIdentity(context.packageName)

        // When no session is stored, the null result falls through to the elvis operator and
        // raises NOT_AUTHENTICATED instead of returning null.
        return context.getSecureSharedPreferences(
            name = "ACCOUNTS"
        ).getString("SESSION", null)?.let {
            jsonConverter.fromJson(it, Session::class)
        } ?: throw NativeException.Runtime(
            "NOT_AUTHENTICATED",
            "You are not authenticated."
        )
    }

    override fun removeSession(): Boolean {
        AppAuthenticator.createFromResource(context, R.xml.app_identities)
            .enforceAppIdentity(context.packageName)

        context.getSecureSharedPreferences(
            name = "ACCOUNTS"
        ).edit().apply {
            // Removing a key that is absent is harmless, so this also returns true when no session
            // was stored.
            remove("SESSION")
            apply()
        }

        return true
    }
}
