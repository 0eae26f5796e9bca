/*
 * Record of one video, with identifiers, text, picture URLs and enrollment metadata; every field
 * is mutable.
 */
package com.teldelor.core

data class Video (
    var `videoType`: String, 
    var `id`: UInt, 
    var `topicId`: UInt, 
    var `videoId`: UInt, 
    var `name`: String, 
    var `description`: String, 
    var `picture`: Urls, 
    var `enrollmentMetadata`: EnrollmentMetadata) {
}
