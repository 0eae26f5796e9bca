/*
 * Holds colour values and an icon-set name as strings, parsed by Gson from the snake_case keys
 * given in SerializedName. Values are kept exactly as received, with no parsing or checking of
 * colour formats. The only logic is the header-colour fallback in getIconHighlightColor.
 */
package com.teldelor.exceed.data.model;

import com.google.gson.annotations.SerializedName;

public class Theme {

    @SerializedName("header_color")
    private String headerColor;
    @SerializedName("header_text_color")
    private String headerTextColor;
    @SerializedName("link_color")
    private String linkColor;
    /**
     * Read from button_primary_color. The field and its accessors are spelled "buttom", so callers
     * must use getButtomPrimaryColor and setButtomPrimaryColor.
     */
    @SerializedName("button_primary_color")
    private String buttomPrimaryColor;
    @SerializedName("icon_highlight_color")
    private String iconHighlightColor;
    @SerializedName("catalog_flag_color")
    private String catalogFlagColor;
    @SerializedName("button_secondary_color")
    private String buttonSecondaryColor;
    /**
     * Filled from the custom_icon_set key.
     */
    @SerializedName("custom_icon_set")
    private String iconSet;

    public String getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(String linkColor) {
        this.linkColor = linkColor;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public void setHeaderTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public String getCatalogFlagColor() {
        return catalogFlagColor;
    }

    public void setCatalogFlagColor(String catalogFlagColor) {
        this.catalogFlagColor = catalogFlagColor;
    }

    public String getButtomPrimaryColor() {
        return buttomPrimaryColor;
    }

    public void setButtomPrimaryColor(String buttomPrimaryColor) {
        this.buttomPrimaryColor = buttomPrimaryColor;
    }

    public String getIconHighlightColor() {
            // Falls back to the header colour when no highlight is set. For example, headerColor
            // "#123456" with a null highlight returns "#123456". If both are null the result is
            // null. Setting the highlight to null brings the fallback back.
            return iconHighlightColor == null ? getHeaderColor() : iconHighlightColor;
    }

    public void setIconHighlightColor(String iconHighlightColor) {
        this.iconHighlightColor = iconHighlightColor;
    }

    public String getButtonSecondaryColor() {
        return buttonSecondaryColor;
    }

    public void setButtonSecondaryColor(String buttonSecondaryColor) {
        this.buttonSecondaryColor = buttonSecondaryColor;
    }

    public String getIconSet() {
        return iconSet;
    }

    public void setIconSet(String iconSet) {
        this.iconSet = iconSet;
    }
}
