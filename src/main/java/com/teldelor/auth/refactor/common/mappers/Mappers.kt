/*
 * Converts the core's sessions and organisations into the UI's items and back, field by field: the
 * core Theme's base colours and customIconSet become a ThemeItem, and its header becomes a
 * HeaderItem.
 */
package com.teldelor.auth.refactor.common.mappers

import com.teldelor.auth.refactor.common.models.HeaderItem
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.auth.refactor.common.models.ThemeItem
import com.teldelor.core.BaseTheme
import com.teldelor.core.HeaderTheme
import com.teldelor.core.Organization
import com.teldelor.core.Session
import com.teldelor.core.Theme

// Between the core's records and the UI's parcelable items; each pair maps back and forth unchanged.

fun toSessionItem(session: Session): SessionItem =
    SessionItem(session.name, session.domain, session.token, session.organization.toOrganizationItem())

/**
 * Session's first argument is appName, which toSessionItem filled from Session.name.
 */
fun SessionItem.toSession(): Session =
    Session(appName, domain, token, organization.toOrganization())

fun Organization.toOrganizationItem(): OrganizationItem =
    OrganizationItem(
        domain,
        name,
        authentication,
        ThemeItem(theme.base.primaryColor, theme.base.secondaryColor, theme.base.accentColor, theme.customIconSet),
        HeaderItem(theme.header.color, theme.header.textColor, theme.header.text)
    )

/**
 * Without JvmName, this function and the extension above would compile to the same static method
 * toOrganizationItem(Organization) and clash; this one only delegates.
 */
@JvmName("organizationToOrganizationItem")
fun toOrganizationItem(organization: Organization): OrganizationItem = organization.toOrganizationItem()

/**
 * HeaderItem.backgroundColor goes back to the core header's color, and ThemeItem.iconSet goes back
 * to the Theme's customIconSet.
 */
fun OrganizationItem.toOrganization(): Organization =
    Organization(
        domain,
        name,
        authentication,
        Theme(
            BaseTheme(theme.primaryColor, theme.secondaryColor, theme.accentColor),
            HeaderTheme(header.backgroundColor, header.textColor, header.text),
            theme.iconSet
        )
    )
