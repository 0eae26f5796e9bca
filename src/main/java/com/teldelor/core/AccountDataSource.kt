package com.teldelor.core

import androidx.security.app.authenticator.AppAuthenticatorXmlException
import java.io.IOException
import java.security.GeneralSecurityException

interface AccountDataSource {
    @Throws(AppAuthenticatorXmlException::class, IOException::class, GeneralSecurityException::class)
    fun saveSession(session: Session): Boolean

    /**
     * Reading may also fail with NativeException.Runtime, which saveSession does not declare:
     * with no session stored it throws NativeException.Runtime("NOT_AUTHENTICATED", ...).
     */
    @Throws(
        AppAuthenticatorXmlException::class,
        NativeException.Runtime::class,
        IOException::class,
        GeneralSecurityException::class
    )
    fun getSession(): Session

    fun removeSession(): Boolean
}
