/*
 * Mutable value type with unsigned page and perPage plus an isLastPage flag.
 */
package com.teldelor.core

data class Pagination (
    var page: UInt,
    var perPage: UInt, 
    var isLastPage: Boolean
)
