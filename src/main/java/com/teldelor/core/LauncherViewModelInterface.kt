/*
 * Contract for the launcher view model: dispatch actions and register a state observer.
 */
package com.teldelor.core

interface LauncherViewModelInterface {
    
    fun `call`(`action`: LauncherAction)
    
    fun `observe`(`observer`: LauncherViewObserver)
    
    
}
