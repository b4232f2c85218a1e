/*
 * Declares an empty profile class that has no fields or methods.
 */
package com.dalrarix.profile;

public class ProfileModel {
}
