/*
 * Posts a social media type and id, together with device type, token, id and name, to the
 * check_social_id endpoint. The response array goes to a JsOnServiceDoneListener, true only for a
 * success response. Unlike the calls that read the stored user id, this one sends only the values
 * it receives. The constructor starts the request. The callbacks then show a dialog with a
 * "checking your detail" string while the network is on, dismiss it when the call finishes, and
 * show the activity's no-internet message when there is no network.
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

public class CheckSocialIdApiCall {

    private BaseActivity activity;
    /**
     * The empty defaults are always replaced by the constructor, so a null argument reaches the
     * request map as a null value.
     */
    private String media_type = "", media_id = "", device_type = "", device_token = "", device_id = "", device_name = "";
    private JsOnServiceDoneListener jsOnServiceDoneListener;

    private ProgressDialog progressDialog;

    /**
     * Every argument is a plain string passed straight through; no value is checked or trimmed
     * before sending.
     */
    public CheckSocialIdApiCall(BaseActivity activity, String media_type, String media_id, String device_type, String device_token, String device_id, String device_name, JsOnServiceDoneListener jsOnServiceDoneListener) {
        this.activity = activity;
        this.media_type = media_type;
        this.media_id = media_id;
        this.device_type = device_type;
        this.device_token = device_token;
        this.device_id = device_id;
        this.device_name = device_name;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The keys here use underscores, unlike the camelCase keys of the other calls; they must
        // match what this endpoint reads.
        hashMap.put("media_type", media_type);
        hashMap.put("media_id", media_id);
        hashMap.put("device_type", device_type);
        hashMap.put("device_token", device_token);
        hashMap.put("device_id", device_id);
        hashMap.put("device_name", device_name);

        new ServiceCall(activity, Api.check_social_id, hashMap, new ServiceCall.IRestApiListener() {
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
                // A JSONException thrown by the listener is caught and printed, because onError
                // cannot throw.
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
     * Action 1 uses a different message string from the other calls. Action 0 tolerates a call
     * before any dialog exists, thanks to the null check.
     */
    private void showOrDissMissProgressDialog(int action) {
        switch (action) {
            case 1:
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.checkingyourdetail));
                progressDialog.show();
                break;

            case 0:
                if (progressDialog != null)
                    progressDialog.dismiss();
                break;
        }
    }
}
