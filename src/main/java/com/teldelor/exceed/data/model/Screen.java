/*
 * Holds one navigation screen as Gson fills it from JSON: under Gson's default naming, id, url,
 * label, icon and optionsMenuItems map by field name, while isSearchable and badgeCount map
 * through SerializedName. After parsing, the url, label, badge count, default flag and options
 * menu can be changed through setters; id, icon and isSearchable cannot.
 */
package com.teldelor.exceed.data.model;

import com.google.gson.annotations.SerializedName;
import com.teldelor.core.MenuItem;

import java.util.List;

/**
 * One screen of the user's navigation, as who_am_i lists it. isDefault is worked out after
 * parsing and never read from JSON.
 */
public class Screen {

    private String id;

    private String url;

    private String label;

    private String icon;

    @SerializedName("is_searchable")
    private boolean isSearchable;

    @SerializedName("badge_count")
    private int badgeCount;

    /**
     * transient also makes Gson skip the field when writing, so it is false until setDefault is
     * called.
     */
    private transient boolean isDefault;

    private List<MenuItem> optionsMenuItems;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSearchable() {
        return isSearchable;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public List<MenuItem> getOptionsMenuItems() {
        return optionsMenuItems;
    }

    public void setOptionsMenuItems(List<MenuItem> optionsMenuItems) {
        this.optionsMenuItems = optionsMenuItems;
    }
}
