/*
 * Holds one configuration record read from JSON by Gson, with each field tied to a JSON key
 * through @SerializedName. Renaming a Java field therefore leaves parsing intact, while editing an
 * annotation string changes which key is read. Gson fills the fields directly by reflection, not
 * through the setters, so logic added to a setter would not run while parsing. Getters and setters
 * pass values through unchecked, and a key missing from the JSON leaves its String field null and
 * app_version at 0.
 */
package com.galrono.photovideomakerwithsongs.model;

import com.google.gson.annotations.SerializedName;

public class AdsDataModel {
    /**
     * Declared as a String, so a numeric JSON id is kept as its text and must be compared as a
     * string, not a number.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("package_name")
    private String package_name;

    /**
     * The only numeric field: a JSON value Gson cannot read as an int makes the whole parse fail,
     * and a missing key leaves 0.
     */
    @SerializedName("app_version")
    private int app_version;

    /**
     * Kept as raw text rather than a boolean, so callers must compare string values themselves; it
     * is null when the key is absent.
     */
    @SerializedName("add_status")
    private String add_status;

    @SerializedName("admob_appid")
    private String admob_appid;

    @SerializedName("admob_add_banner")
    private String admob_add_banner;

    @SerializedName("admob_full_screen")
    private String admob_full_screen;

    @SerializedName("admob_native")
    private String admob_native;

    @SerializedName("admob_reward")
    private String admob_reward;

    @SerializedName("fb_add_banner")
    private String fb_add_banner;

    @SerializedName("fb_full_screen")
    private String fb_full_screen;

    @SerializedName("fb_native")
    private String fb_native;

    /**
     * These link fields are stored exactly as received, with no format check, so callers opening
     * them must handle null or malformed text.
     */
    @SerializedName("samsung_developer_acc_link")
    private String samsung_developer_acc_link;

    @SerializedName("developer_acc_link")
    private String developer_acc_link;

    @SerializedName("privacy_policy_link")
    private String privacy_policy_link;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * Returns 0 both when the JSON had 0 and when the key was missing, and the two cases cannot be
     * told apart here.
     */
    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public String getAdd_status() {
        return add_status;
    }

    public void setAdd_status(String add_status) {
        this.add_status = add_status;
    }

    public String getAdmob_appid() {
        return admob_appid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public String getAdmob_add_banner() {
        return admob_add_banner;
    }

    public void setAdmob_add_banner(String admob_add_banner) {
        this.admob_add_banner = admob_add_banner;
    }

    public String getAdmob_full_screen() {
        return admob_full_screen;
    }

    public void setAdmob_full_screen(String admob_full_screen) {
        this.admob_full_screen = admob_full_screen;
    }

    public String getAdmob_native() {
        return admob_native;
    }

    public void setAdmob_native(String admob_native) {
        this.admob_native = admob_native;
    }

    public String getAdmob_reward() {
        return admob_reward;
    }

    public void setAdmob_reward(String admob_reward) {
        this.admob_reward = admob_reward;
    }

    public String getFb_add_banner() {
        return fb_add_banner;
    }

    public void setFb_add_banner(String fb_add_banner) {
        this.fb_add_banner = fb_add_banner;
    }

    public String getFb_full_screen() {
        return fb_full_screen;
    }

    public void setFb_full_screen(String fb_full_screen) {
        this.fb_full_screen = fb_full_screen;
    }

    public String getFb_native() {
        return fb_native;
    }

    public void setFb_native(String fb_native) {
        this.fb_native = fb_native;
    }

    public String getSamsung_developer_acc_link() {
        return samsung_developer_acc_link;
    }

    public void setSamsung_developer_acc_link(String samsung_developer_acc_link) {
        this.samsung_developer_acc_link = samsung_developer_acc_link;
    }

    public String getDeveloper_acc_link() {
        return developer_acc_link;
    }

    public void setDeveloper_acc_link(String developer_acc_link) {
        this.developer_acc_link = developer_acc_link;
    }

    public String getPrivacy_policy_link() {
        return privacy_policy_link;
    }

    public void setPrivacy_policy_link(String privacy_policy_link) {
        this.privacy_policy_link = privacy_policy_link;
    }


}
