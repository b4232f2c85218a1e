package com.dalrarix.refistration;

/**
 * The user data a Facebook login answers with: the LoginModel fields plus these.
 */
public class SocialLoginModule extends LoginModel {

    private String photo;
    private String facebookId;
    private int isPasswordSet;

    public String getPhoto() {
        return photo;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public int getIsPasswordSet() {
        return isPasswordSet;
    }
}
