/*
 * One page of videos together with its Pagination data.
 */
package com.teldelor.core

data class VideosBrowse (
    var `data`: List<Video>, 
    var `pagination`: Pagination) {
}
