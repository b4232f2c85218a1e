/*
 * Verifies an account by sending an email and an otp to the verify_account endpoint, and forwards
 * the raw JSON reply to a JsOnServiceDoneListener with a true or false flag. The constructor
 * starts the request immediately. A ProgressDialog shown on onNetowkisOn and dismissed on
 * onCallFinish covers the call. A missing network only shows the activity's message and calls no
 * listener method.
 */
package com.dalrarix.js_api_classes;

import android.app.ProgressDialog;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class VeriFyApiCall {

    private BaseActivity activity;
    private JsOnServiceDoneListener listener;
    private ProgressDialog progressDialog;
    private String email = "";
    private String otp = "";

    public VeriFyApiCall(BaseActivity activity, String email, String otp, JsOnServiceDoneListener listener) {
        this.activity = activity;
        this.email = email;
        this.otp = otp;
        this.listener = listener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Both values are sent exactly as given, so an empty otp is still submitted.
        hashMap.put("email", email);
        hashMap.put("otp", otp);
        new ServiceCall(activity, Api.verify_account, hashMap, new ServiceCall.IRestApiListener() {

            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                listener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onNoNetwork() {
                // The listener is not called here, so the caller receives no result when there is
                // no network.
                activity.showNoInternetMessage();
            }

            @Override
            public void onError(JSONArray jsonArray) {
                // The caught JSONException can only come from the listener, since this callback
                // declares none.
                try {
                    listener.onServiceDone(false, jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // A false reply goes straight to the listener without setLogOut.
                listener.onServiceDone(false, jsonArray);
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
     * Type 1 replaces the stored dialog with a new one and shows it, while type 0 dismisses the
     * stored dialog and is a no-op while the field is still null.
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
