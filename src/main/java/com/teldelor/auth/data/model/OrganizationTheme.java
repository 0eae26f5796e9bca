/*
 * Serializable set of color and icon-set strings for an organization theme, filled either by Gson
 * from the JSON keys in @SerializedName or by from(), which copies values out of a ThemeItem and a
 * HeaderItem. Colors are kept as raw strings and never parsed or checked here. The getter for the
 * icon highlight color derives its value from the header color when none is set, so that getter is
 * the one place where fields depend on each other.
 */
package com.teldelor.auth.data.model;

import com.google.gson.annotations.SerializedName;
import com.teldelor.auth.refactor.common.models.HeaderItem;
import com.teldelor.auth.refactor.common.models.ThemeItem;

import java.io.Serializable;

public class OrganizationTheme implements Serializable {

    @SerializedName("button_primary_color")
    private String buttomPrimaryColor;

    @SerializedName("button_secondary_color")
    private String buttonSecondaryColor;

    @SerializedName("catalog_flag_color")
    private String catalogFlagColor;

    @SerializedName("header_color")
    private String headerColor;

    @SerializedName("header_text_color")
    private String headerTextColor;

    @SerializedName("icon_highlight_color")
    private String iconHighlightColor;

    @SerializedName("custom_icon_set")
    private String iconSet;

    @SerializedName("link_color")
    private String linkColor;

    /**
     * Neither argument is null-checked, so passing null for either one throws
     * NullPointerException.
     */
    public static OrganizationTheme from(ThemeItem themeItem, HeaderItem headerItem) {
        OrganizationTheme organizationTheme = new OrganizationTheme();
        organizationTheme.setButtomPrimaryColor(themeItem.getPrimaryColor());
        organizationTheme.setButtonSecondaryColor(themeItem.getSecondaryColor());
        // The link color takes the theme's accent color rather than a separate link value.
        organizationTheme.setLinkColor(themeItem.getAccentColor());
        organizationTheme.setIconSet(themeItem.getIconSet());
        // from() never sets the catalog flag or icon highlight colors, so both stay null, and
        // getIconHighlightColor then returns the header background color copied here.
        organizationTheme.setHeaderColor(headerItem.getBackgroundColor());
        organizationTheme.setHeaderTextColor(headerItem.getTextColor());
        return organizationTheme;
    }

    public String getButtomPrimaryColor() {
        return this.buttomPrimaryColor;
    }

    public String getButtonSecondaryColor() {
        return this.buttonSecondaryColor;
    }

    public String getCatalogFlagColor() {
        return this.catalogFlagColor;
    }

    public String getHeaderColor() {
        return this.headerColor;
    }

    public String getHeaderTextColor() {
        return this.headerTextColor;
    }

    // Falls back to the header color when no highlight color is set.
    public String getIconHighlightColor() {
        // Only a null value triggers the fallback; any non-null string, whatever its content, is
        // returned unchanged.
        String iconHighlightColor = this.iconHighlightColor;
        return iconHighlightColor == null ? getHeaderColor() : iconHighlightColor;
    }

    public String getIconSet() {
        return this.iconSet;
    }

    public String getLinkColor() {
        return this.linkColor;
    }

    public void setButtomPrimaryColor(String buttomPrimaryColor) {
        this.buttomPrimaryColor = buttomPrimaryColor;
    }

    public void setButtonSecondaryColor(String buttonSecondaryColor) {
        this.buttonSecondaryColor = buttonSecondaryColor;
    }

    public void setCatalogFlagColor(String catalogFlagColor) {
        this.catalogFlagColor = catalogFlagColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public void setHeaderTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public void setIconHighlightColor(String iconHighlightColor) {
        this.iconHighlightColor = iconHighlightColor;
    }

    public void setIconSet(String iconSet) {
        this.iconSet = iconSet;
    }

    public void setLinkColor(String linkColor) {
        this.linkColor = linkColor;
    }
}
