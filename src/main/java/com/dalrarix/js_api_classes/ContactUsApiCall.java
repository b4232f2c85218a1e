/*
 * Sends a contact message with name, phone, email, text, device type and the stored user id. The
 * server's response array goes to a JsOnServiceDoneListener: true for success, false for a failure
 * response or an error. The constructor starts the request. ServiceCall's callbacks create a
 * progress dialog when the network is on and dismiss it when the call finishes. When there is no
 * network, the activity shows its no-internet message and the listener is not called.
 */
package com.dalrarix.js_api_classes;

import android.app.ProgressDialog;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactUsApiCall {

    private BaseActivity activity;
    /**
     * deviceType is never reassigned, so every request sends "Android".
     */
    private String name = "", phone = "", email = "", message = "", deviceType = "Android";
    /**
     * The user id is read from preferences during field initialisation, which runs before the
     * constructor body, so it is captured when the object is created.
     */
    private String userId = AppClass.preferences.getValueFromPreferance("USERID");
    private JsOnServiceDoneListener jsOnServiceDoneListener;

    private ProgressDialog progressDialog;

    /**
     * The request starts at the end of the constructor, once every field has been assigned;
     * calling serviceCall earlier would send the empty defaults.
     */
    public ContactUsApiCall(BaseActivity activity, String name, String phone, String email, String message, JsOnServiceDoneListener jsOnServiceDoneListener) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.message = message;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("name", name);
        hashMap.put("phone", phone);
        hashMap.put("email", email);
        hashMap.put("message", message);
        hashMap.put("deviceType", deviceType);
        // An empty or missing stored id is sent as whatever the preferences return; nothing here
        // checks it.
        hashMap.put("userId", userId);

        new ServiceCall(activity, Api.contact_us, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(false, jsonArray);
            }

            @Override
            public void onError(JSONArray jsonArray) {
                // The listener's checked JSONException cannot pass through onError, so it is
                // caught and printed.
                try {
                    jsOnServiceDoneListener.onServiceDone(false, jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNoNetwork() {
                activity.showNoInternetMessage();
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
     * Action 1 replaces the field with a new dialog each time. Action 0 dismisses the current
     * dialog and skips the call when none was made.
     */
    private void showOrDissMissProgressDialog(int action) {
        switch (action) {
            case 1:
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                progressDialog.show();
                break;

            case 0:
                if (progressDialog != null)
                    progressDialog.dismiss();
                break;
        }
    }
}
