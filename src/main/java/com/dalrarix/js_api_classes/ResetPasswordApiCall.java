/*
 * Submits a password reset built from an email, a new password and a token, and forwards the
 * server's JSON reply to a JsOnServiceDoneListener. The request starts inside the constructor,
 * after all fields are assigned, so serviceCall always sees the caller's values. A ProgressDialog
 * is shown on onNetowkisOn and dismissed in onCallFinish. Success, false responses and errors all
 * report through onServiceDone with the raw array.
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

public class ResetPasswordApiCall {

    private BaseActivity activity;
    private JsOnServiceDoneListener jsOnServiceDoneListener;
    private ProgressDialog progressDialog;
    private String email = "";
    private String newPassword = "";
    private String token = "";

    public ResetPasswordApiCall(BaseActivity activity, String email, String newPassword, String token, JsOnServiceDoneListener jsOnServiceDoneListener) {
        this.activity = activity;
        this.email = email;
        this.newPassword = newPassword;
        this.token = token;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {
        // The three values are sent under the keys email, newPassword and token exactly as given;
        // nothing here checks them for being empty.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", email);
        hashMap.put("newPassword", newPassword);
        hashMap.put("token", token);
        new ServiceCall(activity, Api.reset_password, hashMap, new ServiceCall.IRestApiListener() {

            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                // Success and failure both deliver the unparsed array, so reading any field such
                // as a message is left to the listener.
                jsOnServiceDoneListener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onNetowkisOn() {
                showOrDissMissProgressDialog(1);
            }

            @Override
            public void onNoNetwork() {
                // The user sees the activity's no-internet message, but the listener gets no
                // callback in this case.
                activity.showNoInternetMessage();

            }

            @Override
            public void onError(JSONArray jsonArray) {
                try {
                    jsOnServiceDoneListener.onServiceDone(false, jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // Unlike the sign-up and profile calls, a false response here is not passed to
                // setLogOut.
                jsOnServiceDoneListener.onServiceDone(false, jsonArray);
            }

            @Override
            public void onCallFinish() {
                showOrDissMissProgressDialog(0);

            }
        });
    }

    /**
     * Only the most recently created dialog is kept: type 0 dismisses that one if it exists, and
     * type values other than 0 and 1 are ignored.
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
