/*
 * Callback through which the view model reports launcher state changes.
 */
package com.teldelor.core

interface LauncherViewObserver {
    
    fun `onStateChanged`(`state`: LauncherState)
    
    
}
