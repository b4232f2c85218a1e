/*
 * Registers the signed-in user's FCM token with the server as soon as an instance is constructed.
 * If the stored token is empty, it first asks FCMProcessClass to fetch and store one. It then
 * posts userId, deviceType and deviceToken to Api.set_token. A false response whose first entry
 * has screen_code "1001" logs the user out. AppClass.onCreate must have run, because preferences
 * and FcmClass are read statically.
 */
package com.dalrarix.fcm;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dalrarix.api.ServiceCall;
import com.dalrarix.classes.AppClass;
import com.dalrarix.config.Api;
import com.dalrarix.utils.LogOutUtils;
import com.dalrarix.utils.PermissionUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class RegisterFCMToken
{
    private Context context;
    /**
     * Passed to requestPermissions; the Activity's permission-result callback receives this code.
     */
    private static final int REQUEST_READ_PHONE_STATE = 2;
    private static String[] READ_PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    public RegisterFCMToken(Context context) {
        this.context = context;
        // The token fetch is synchronous, and it can still leave null or empty stored, which is
        // then sent as is.
        if (AppClass.preferences.getValueFromPreferance("FCM_DEVICE_TOKEN").equals("")) {
            AppClass.FcmClass.getFCMTokenFromServer();             //get token from FCM Server and store in Pref
        }
        // The request is sent on every construction, whether or not a token was already stored.
        callRegisterService();
    }

    private void callRegisterService() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        params.put("deviceType", "Android");
        params.put("deviceToken", AppClass.preferences.getValueFromPreferance("FCM_DEVICE_TOKEN"));

        Log.e("Register FCM Para : ", params.toString());

        // Only the false-response callback acts; network, finish, success and error callbacks do
        // nothing.
        new ServiceCall(context, Api.set_token, params, new ServiceCall.IRestApiListener() {
            @Override
            public void onNetowkisOn() {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onCallFinish() {

            }

            @Override
            public void onResponseTrue(JSONArray jsonArray) {

            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // Only the first array element is checked. An empty array makes getJSONObject(0)
                // throw the declared JSONException.
                if (jsonArray.getJSONObject(0).getString("screen_code").equals("1001"))
                {
                    LogOutUtils.LogoutUser(context);
                }
            }

            @Override
            public void onError(JSONArray jsonArray) {

            }
        }).setAllowDisAllowInternetMessage(false);
    }



    @TargetApi(Build.VERSION_CODES.M)
    private boolean isReadStatePermission() {
        if (PermissionUtils.hasSelfPermission((Activity) context, READ_PHONE_STATE)) {
            return true;
        }

        // Both outcomes issue the same permission request.
        if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE))
        {
            ((Activity) context).requestPermissions(READ_PHONE_STATE, REQUEST_READ_PHONE_STATE);
        } else {
            ((Activity) context).requestPermissions(READ_PHONE_STATE, REQUEST_READ_PHONE_STATE);
        }
        // Returns false whenever a request was issued, because the user's answer arrives later
        // through the Activity callback.
        return false;
    }
}
