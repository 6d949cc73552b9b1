/*
 * Carries what to share as plain fields, with one getter and one setter each and no checks. logo
 * is a string link, while REImageRocs is an int. A reader can choose between the two by whether
 * logo is empty.
 */
package com.dorronor.waimai.model;

/** What ShareDialog shares: a logo (a link, or else a picture of the app), title, description and link. */
public class ShareItem {
    private String logo;
    /**
     * Defaults to 0 when never set, so a reader can't tell an unset value from a set 0.
     */
    private int REImageRocs;
    private String title;
    private String description;
    private String url;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getREImageRocs() {
        return REImageRocs;
    }

    public void setREImageRocs(int REImageRocs) {
        this.REImageRocs = REImageRocs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
