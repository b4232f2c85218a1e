/*
 * Holds one banner's title and image address as plain strings.
 */
package com.dalrarix.frag_home;

public class BannersModel {

    /**
     * Both fields start empty rather than null, so the getters return "" until a setter is called.
     */
    private String banner_title = "";
    private String image = "";

    public String getBanner_title() {
        return banner_title;
    }

    public String getImage() {
        return image;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
