/*
 * The contract for the view model: send an action, or register an observer.
 */
package com.teldelor.core

public interface VideosBrowseViewModelInterface {
    fun `call`(`action`: VideosBrowseAction)
    fun `observe`(`observer`: VideosBrowseViewObserver)
    
}
