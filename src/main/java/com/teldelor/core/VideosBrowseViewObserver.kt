/*
 * Callback interface that receives a VideosBrowseState through onStateChanged.
 */
package com.teldelor.core

public interface VideosBrowseViewObserver {
    fun `onStateChanged`(`state`: VideosBrowseState)
    
}
