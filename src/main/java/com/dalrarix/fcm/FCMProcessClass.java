/*
 * Fetches the current Firebase instance-id token and stores it in the shared preferences under
 * "FCM_DEVICE_TOKEN", the key RegisterFCMToken reads.
 */
package com.dalrarix.fcm;

import android.content.Context;

import com.dalrarix.classes.AppClass;
import com.google.firebase.iid.FirebaseInstanceId;

public class FCMProcessClass {

    private Context context;

    public FCMProcessClass(Context context) {
        this.context = context;
    }


    /**
     * getToken() can return null while no token has been generated yet, and that null is what gets
     * stored.
     */
    public void getFCMTokenFromServer()
    {
        String token = FirebaseInstanceId.getInstance().getToken();
        AppClass.preferences.storeDataIntoPreFerance("FCM_DEVICE_TOKEN",token);

    }



}
