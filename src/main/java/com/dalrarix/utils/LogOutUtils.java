package com.dalrarix.utils;

import android.content.Context;
import android.content.Intent;

import com.dalrarix.classes.AppClass;
import com.dalrarix.home.HomeScreenActivity;

/**
 * Forgets the logged-in user and opens the home screen afresh as a guest. The cart and the device token stay.
 */
public class LogOutUtils {

    private static final String[] USER_KEYS = {"USERID", "TOKEN", "FIRST_NAME", "LAST_NAME", "PHONE", "PROFILE_PIC",
            "FACEBOOK_ID", "IS_PPASWWORD_SET", "PUSHNOTIFICATIONALLOWED"};

    public static void LogoutUser(Context context) {
        for (String key : USER_KEYS)
            AppClass.preferences.storeDataIntoPreFerance(key, "");
        Intent intent = new Intent(context, HomeScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
