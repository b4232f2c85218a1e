/*
 * Sends a social sign-up built from first name, last name, email and a facebookId to the
 * social_login endpoint, and forwards the JSON reply to a JsOnServiceDoneListener. The constructor
 * launches the request, and a ProgressDialog covers the call from onNetowkisOn to onCallFinish. A
 * false response goes to the activity's setLogOut before the listener sees it. Errors pass the raw
 * array to the listener, while a missing network only shows the activity's message.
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

public class SocialSignUpApiCall {


    private BaseActivity activity;
    private JsOnServiceDoneListener listener;
    private ProgressDialog progressDialog;

    /**
     * These package-private fields hold the constructor arguments until serviceCall copies them
     * into the request map.
     */
    String firstName = "";
    String lastName = "";
    String email = "";
    String facebookId = "";

    public SocialSignUpApiCall(BaseActivity activity, String firstName, String lastName, String email, String facebookId, JsOnServiceDoneListener listener) {
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.facebookId = facebookId;
        this.listener = listener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The keys are camelCase here, unlike SignUpApiCall's first_name and last_name, so the two
        // request maps are not interchangeable.
        hashMap.put("firstName", firstName);
        hashMap.put("lastName", lastName);
        hashMap.put("email", email);
        hashMap.put("facebookId", facebookId);

        // The whole request map, facebookId included, is written at error log level before
        // sending.
        Log.e("hashMap", hashMap.toString());
        new ServiceCall(activity, Api.social_login, hashMap, new ServiceCall.IRestApiListener() {

            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                listener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onNoNetwork() {
                // With no network the listener gets no callback, so a caller waiting on
                // onServiceDone hears nothing in this case.
                activity.showNoInternetMessage();
            }


            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                activity.setLogOut(activity, jsonArray);
                listener.onServiceDone(false, jsonArray);

            }


            @Override
            public void onError(JSONArray jsonArray) {
                try {
                    // Any JSONException the listener throws is caught and printed here.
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
     * Only the latest dialog is stored; type 0 dismisses it if it exists, and values other than 0
     * and 1 are ignored.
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
