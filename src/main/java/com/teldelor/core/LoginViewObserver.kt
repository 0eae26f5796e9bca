/*
 * Callback interface that receives LoginState values through onStateChanged.
 */
package com.teldelor.core

interface LoginViewObserver {
    
    fun `onStateChanged`(`state`: LoginState)
    
}
