/*
 * Holds one activity's details as parsed by Gson. SerializedName maps snake_case JSON keys such as
 * level_xp or is_in_plan onto the fields, while the id, name and type fields match keys by their
 * own names. Every field is plain mutable state behind a getter and setter with no checks. A
 * missing key leaves the default: null for strings, false for booleans and 0 for levelExp.
 */
package com.teldelor.exceed.data.model;

import com.google.gson.annotations.SerializedName;

public class ActivityDetail {

    private String id;

    @SerializedName("level_xp")
    private int levelExp;

    /**
     * The JSON key says certification while the Java field says microdegree, so code must search
     * for the SerializedName value when matching server data.
     */
    @SerializedName("certification_icon_url")
    private String microdegreeIconUrl;
    @SerializedName("is_favorited")
    private boolean isFavorited;

    /**
     * Filled from allow_favorites. Both canFavorite() and isCanFavorite() return this same field.
     */
    @SerializedName("allow_favorites")
    private boolean canFavorite;

    @SerializedName("certificate_id")
    private String certificateId;

    /**
     * Read from is_certification_achieved. It is independent of certificateId, so a null id can
     * still come with true here.
     */
    @SerializedName("is_certification_achieved")
    private boolean isMicrodegreeAchieved;

    @SerializedName("award_url")
    private String microdegreeUrl;

    /**
     * Holds only the achieved flag. The experience amount is held separately in levelExp.
     */
    @SerializedName("level_xp_achieved")
    private boolean levelXpAchieved;

    /**
     * Filled from the social_sharing key.
     */
    @SerializedName("social_sharing")
    private boolean isSharable;

    private String name;

    private String type;

    @SerializedName("is_in_plan")
    private boolean isInPlan;

    /**
     * Both plan URLs are stored as received. Setting them does not change isInPlan, which only
     * changes through its own setter or the JSON.
     */
    @SerializedName("remove_from_plan_url")
    private String removeFromPlanUrl;

    @SerializedName("add_to_plan_url")
    private String addToPlanUrl;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMicrodegreeIconUrl() {return microdegreeIconUrl;}

    public void setMicrodegreeIconUrl(String microdegreeIconUrl) { this.microdegreeIconUrl = microdegreeIconUrl; }

    public boolean isFavorited() {
        return isFavorited;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }

    public boolean canFavorite() {
        return canFavorite;
    }

    public void setCanFavorite(boolean canFavorite) {
        this.canFavorite = canFavorite;
    }


    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public boolean isMicrodegreeAchieved() {
        return isMicrodegreeAchieved;
    }

    public void setMicrodegreeAchieved(boolean microdegreeAchieved) {
        isMicrodegreeAchieved = microdegreeAchieved;
    }

    public int getLevelExp() {
        return levelExp;
    }

    public void setLevelExp(int levelExp) {
        this.levelExp = levelExp;
    }

    /**
     * Package-private and not referenced by any field or method of this class.
     */
    enum CourseType {
        CourseEvolve
    }

    public String getMicrodegreeUrl() {
        return microdegreeUrl;
    }

    public void setMicrodegreeUrl(String microdegreeUrl) {
        this.microdegreeUrl = microdegreeUrl;
    }

    public boolean isLevelXpAchieved() {
        return levelXpAchieved;
    }

    public void setLevelXpAchieved(boolean levelXpAchieved) {
        this.levelXpAchieved = levelXpAchieved;
    }

    public boolean isSharable() {
        return isSharable;
    }

    public void setSharable(boolean sharable) {
        isSharable = sharable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isInPlan() {
        return isInPlan;
    }

    public void setInPlan(boolean inPlan) {
        isInPlan = inPlan;
    }

    public String getRemoveFromPlanUrl() {
        return removeFromPlanUrl;
    }

    public void setRemoveFromPlanUrl(String removeFromPlanUrl) {
        this.removeFromPlanUrl = removeFromPlanUrl;
    }

    public String getAddToPlanUrl() {
        return addToPlanUrl;
    }

    public void setAddToPlanUrl(String addToPlanUrl) {
        this.addToPlanUrl = addToPlanUrl;
    }

    /**
     * Returns the same value as canFavorite(), so callers can use either name.
     */
    public boolean isCanFavorite() {
        return canFavorite;
    }
}
