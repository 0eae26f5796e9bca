package com.teldelor.core

/**
 * Actions sent through call. Load carries no data, so it is a single object.
 */
sealed class VideosBrowseAction {
    
    object Load: VideosBrowseAction() {
        // no additional data
    }
    



}
