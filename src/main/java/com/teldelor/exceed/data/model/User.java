package com.teldelor.exceed.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The who_am_i user with the screens of its bottom tabs and of its More tab, and its features.
 */
public class User extends com.teldelor.auth.data.model.User {

    private List<Screen> screens = new ArrayList<>();

    @SerializedName("more_tab_screens")
    private List<Screen> moreTabScreens = new ArrayList<>();

    private List<String> features;

    public List<Screen> getScreens() {
        return screens;
    }

    public List<Screen> getMoreTabScreens() {
        return moreTabScreens;
    }

    public List<String> getFeatures() {
        return features;
    }
}
