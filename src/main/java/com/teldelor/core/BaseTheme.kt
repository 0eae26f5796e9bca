/*
 * Mutable data class holding three colour strings; equality and copy cover all three.
 */
package com.teldelor.core

data class BaseTheme(
    var primaryColor: String,
    var secondaryColor: String,
    var accentColor: String
)
