/*
 * Mutable enrollment record holding unsigned progress and time plus a completion flag.
 */
package com.teldelor.core

data class EnrollmentMetadata (
    var progress: UInt,
    var time: UInt,
    var isComplete: Boolean
)
