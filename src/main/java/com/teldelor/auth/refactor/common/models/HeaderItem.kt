package com.teldelor.auth.refactor.common.models

/**
 * The organisation's header colours and text; OrganizationItem parcels its fields.
 */
data class HeaderItem(
    val backgroundColor: String,
    val textColor: String,
    val text: String
)
