/*
 * Key-value string storage in which both operations may throw I/O or security exceptions.
 */
package com.teldelor.core

import java.io.IOException
import java.security.GeneralSecurityException

interface LocalStorage {
    
    /**
     * A missing key gives the empty string.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun `get`(`key`: String): String
    
    /**
     * Returns a Boolean reporting the outcome of storing content under the key.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun `save`(`key`: String, `content`: String): kotlin.Boolean
    
    
}
