/*
 * Fetches one user's profile from the userdetails endpoint and hands the parsed ProfileModel to a
 * model-parsing listener. The request starts inside the constructor, so creating an instance is
 * what sends it, and each instance sends exactly one. The ServiceCall callbacks drive a
 * caller-supplied ProgressBar, making it visible on onNetowkisOn and gone on onCallFinish. Success
 * and failure both arrive through the listener's onSuccess, with a boolean flag and either a model
 * or a message.
 */
package com.dalrarix.js_api_classes;

import android.view.View;
import android.widget.ProgressBar;

import com.dalrarix.BaseActivity;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForModelParsing;
import com.dalrarix.profile.ProfileModel;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileApiCall {

    private ProgressBar progressBar;
    private BaseActivity activity;
    private String profile_id="";
    private JsOnServiceDoneListenerForModelParsing jsOnServiceDoneListenerForModelParsing;
    /**
     * All fields are assigned before serviceCall runs, because its callbacks read progressBar,
     * activity and the listener.
     */
    public ProfileApiCall(ProgressBar progressBar, BaseActivity activity, String profile_id, JsOnServiceDoneListenerForModelParsing jsOnServiceDoneListenerForModelParsing) {

        this.progressBar = progressBar;
        this.activity = activity;
        this.profile_id = profile_id;
        this.jsOnServiceDoneListenerForModelParsing = jsOnServiceDoneListenerForModelParsing;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The caller's own id comes from stored preferences while profile_id names the profile to
        // fetch, so the two values can differ.
        hashMap.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("profile_id", profile_id);

        new ServiceCall(activity, Api.userdetails, hashMap, new ServiceCall.IRestApiListener() {

            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                // The success payload is read as an array whose first element holds a userdetails
                // object; if that key is missing, JSONException leaves this callback and the
                // listener is not called.
                JSONObject jsonObject = jsonArray.getJSONObject(0).getJSONObject("userdetails");
                ProfileModel profileModel = AppClass.getGson().fromJson(jsonObject.toString(), ProfileModel.class);
                jsOnServiceDoneListenerForModelParsing.onSuccess(true, profileModel, "");
            }

            @Override
            public void onNoNetwork() {
                activity.showNoInternetMessage();
            }


            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // The listener is told of the failure first, and only then is the same array
                // handed to setLogOut.
                jsOnServiceDoneListenerForModelParsing.onSuccess(false, null, jsonArray.getJSONObject(0).getString("message"));
                activity.setLogOut(activity, jsonArray);
            }


            @Override
            public void onError(JSONArray jsonArray) {
                // If the error array lacks element 0 or its message, the exception is printed and
                // the listener receives no callback at all.
                try {
                    jsOnServiceDoneListenerForModelParsing.onSuccess(false, null, jsonArray.getJSONObject(0).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetowkisOn() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCallFinish() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
