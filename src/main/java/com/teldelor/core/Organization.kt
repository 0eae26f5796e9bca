/*
 * Mutable value type grouping a domain, name, authentication strings and Theme.
 */
package com.teldelor.core

data class Organization (
    var domain: String, 
    var name: String, 
    var authentication: List<String>, 
    var theme: Theme
)
