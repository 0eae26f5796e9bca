/*
 * Data holder combining base and header themes with a custom icon set.
 */
package com.teldelor.core

data class Theme(
    var base: BaseTheme,
    var header: HeaderTheme,
    var customIconSet: String
)
