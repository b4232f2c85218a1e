/*
 * Sends an email address to the forgot-password endpoint and forwards the response array to a
 * JsOnServiceDoneListener, true only for a success response. The constructor starts the request.
 * ServiceCall's callbacks open a progress dialog once the network is on, dismiss it when the call
 * finishes, and show the activity's no-internet message when there is no network. No user id is
 * sent, since the request carries only the email.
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

public class ForgotPasswordApiCall {

    private BaseActivity activity;
    private String email = "";
    private JsOnServiceDoneListener jsOnServiceDoneListener;

    private ProgressDialog progressDialog;

    /**
     * Creating the object sends the request immediately; the email is sent unchanged, including an
     * empty or null value.
     */
    public ForgotPasswordApiCall(BaseActivity activity, String email, JsOnServiceDoneListener jsOnServiceDoneListener) {
        this.activity = activity;
        this.email = email;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("email", email);

        new ServiceCall(activity, Api.forgot_password, hashMap, new ServiceCall.IRestApiListener() {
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
                // JSONException from the listener is caught and printed, because onError declares
                // no checked exceptions.
                try {
                    jsOnServiceDoneListener.onServiceDone(false, jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNoNetwork() {
                // Without network the listener receives nothing, so the caller must not wait on it
                // for this case.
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
     * Action 1 builds and shows a new dialog with default cancel behaviour. Action 0 dismisses it
     * if one exists. Other values are ignored.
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
