/*
 * Mutable value type mapping string keys to Image values under versions.
 */
package com.teldelor.core

data class Meta (
    var versions: Map<String, Image>
)
