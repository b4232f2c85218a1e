/*
 * Holds the fields that a login reply carries for one user, and exposes them through getters only.
 * There are no setters and no constructor taking values, so the private fields can only be filled
 * reflectively, for example by a JSON parser.
 */
package com.dalrarix.refistration;

/**
 * The user data a login answers with.
 */
public class LoginModel {

    private int userId;
    private String accessToken;
    private String firstName;
    private String lastName;
    private String phone;
    private int pushNotificationAllowed;

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public int getPushNotificationAllowed() {
        return pushNotificationAllowed;
    }
}
