/*
 * Registers a new account from first name, last name, email and password, and hands the server's
 * JSON reply to a JsOnServiceDoneListener. The constructor fires the request. A ProgressDialog
 * covers the call from onNetowkisOn to onCallFinish. On a false response the array goes first to
 * the activity's setLogOut and only then to the listener, while errors reach the listener
 * directly.
 */
package com.dalrarix.js_api_classes;

import android.app.ProgressDialog;
import android.util.Log;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class SignUpApiCall {


    private BaseActivity activity;
    private JsOnServiceDoneListener listener;
    private ProgressDialog progressDialog;

    /**
     * These four fields are package-private, unlike the private ones above, and serviceCall reads
     * them to build the request.
     */
    String first_name = "";
    String last_name = "";
    String email = "";
    String password = "";

    public SignUpApiCall(BaseActivity activity, String first_name, String last_name, String email, String password, JsOnServiceDoneListener listener) {
        this.activity = activity;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.password = password;
        this.listener = listener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The keys here are snake_case (first_name, last_name), whereas SocialSignUpApiCall sends
        // firstName and lastName.
        hashMap.put("first_name", first_name);
        hashMap.put("last_name", last_name);
        hashMap.put("email", email);
        hashMap.put("password", password);

        // password is kept out of the log
        HashMap<String, String> logMap = new HashMap<>(hashMap);
        // Only the copy made just above is trimmed, so hashMap still carries the password to
        // ServiceCall.
        logMap.remove("password");
        Log.e("hashMap", logMap.toString());
        new ServiceCall(activity, Api.register, hashMap, new ServiceCall.IRestApiListener() {

            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                listener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onNoNetwork() {
                activity.showNoInternetMessage();
            }


            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // setLogOut runs before the listener here, the reverse of the order in
                // ProfileApiCall, so whatever it does to the activity happens before the caller
                // sees the failure.
                activity.setLogOut(activity, jsonArray);
                listener.onServiceDone(false, jsonArray);

            }


            @Override
            public void onError(JSONArray jsonArray) {
                try {
                    // A JSONException from the listener is caught and printed, because this
                    // callback does not declare it.
                    listener.onServiceDone(false, jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetowkisOn() {
                showOrDissMissProgressDialog(1);

            }

            @Override
            public void onCallFinish() {
                showOrDissMissProgressDialog(0);
            }

        });
    }

    /**
     * Type 1 replaces progressDialog with a new shown dialog, type 0 dismisses the stored one if
     * present, and other values do nothing.
     */
    private void showOrDissMissProgressDialog(int type) {

        switch (type) {
            case 1:
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                progressDialog.show();
                break;
            case 0:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }

}
