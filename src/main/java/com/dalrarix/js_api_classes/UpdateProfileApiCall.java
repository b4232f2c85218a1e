/*
 * Sends the stored user's edited first name, last name, phone and photo type, plus an optional
 * photo file, to the edit_profile endpoint as a POST that carries a separate file map. The JSON
 * reply is forwarded to a JsOnServiceDoneListener. The constructor starts the request, and a
 * ProgressDialog covers the call from onNetowkisOn to onCallFinish. A false response passes
 * through the activity's setLogOut before the listener sees it, while errors go straight to the
 * listener.
 */
package com.dalrarix.js_api_classes;

import android.app.ProgressDialog;
import android.util.Log;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class UpdateProfileApiCall {

    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    /**
     * The constructor always assigns this from its argument, so the "3" default is replaced even
     * when the caller passes null.
     */
    private String photoType = "3";
    /**
     * A null photo means no file part is attached.
     */
    private File photo = null;
    private ProgressDialog progressDialog;
    private BaseActivity baseActivity;
    private JsOnServiceDoneListener jsOnServiceDoneListener;

    public UpdateProfileApiCall(BaseActivity baseActivity, String firstName, String lastName, String phone, String photoType, File photo, JsOnServiceDoneListener jsOnServiceDoneListener) {
        this.baseActivity = baseActivity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.photoType = photoType;
        this.photo = photo;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Files travel in their own map, separate from the text fields, and ServiceCall receives
        // both maps.
        HashMap<String, File> fileMap = new HashMap<>();

        hashMap.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("firstName", firstName);
        hashMap.put("lastName", lastName);
        hashMap.put("phone", phone);
        hashMap.put("photoType", photoType);
        // When photo is null the file map stays empty instead of holding a null entry, and the
        // empty map is still passed on.
        if (photo != null) {
            fileMap.put("photo", photo);
        }

        // Both maps are logged at error level; the file map prints each File in its path form.
        Log.e("hashMap", hashMap + "");
        Log.e("fileparts", fileMap + "");

        // This is the only call among these that names a request method and passes a file map, and
        // it chooses POST explicitly.
        new ServiceCall(baseActivity, Api.edit_profile, hashMap, fileMap,
                ServiceCall.RequestMethod.POST, new ServiceCall.IRestApiListener() {

            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(true, jsonArray);

            }

            @Override
            public void onNoNetwork() {
                baseActivity.showNoInternetMessage();
            }


            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // setLogOut receives the array before the listener, the same order as in
                // SignUpApiCall.
                baseActivity.setLogOut(baseActivity, jsonArray);
                jsOnServiceDoneListener.onServiceDone(false, jsonArray);
            }


            @Override
            public void onError(JSONArray jsonArray) {
                try {
                    // onServiceDone may throw JSONException, which this callback catches and
                    // prints because it cannot rethrow it.
                    jsOnServiceDoneListener.onServiceDone(false, jsonArray);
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
     * Type 1 creates, stores and shows a new dialog; type 0 dismisses the stored dialog if there
     * is one; other values are ignored.
     */
    private void showOrDissMissProgressDialog(int type) {

        switch (type) {
            case 1:
                progressDialog = new ProgressDialog(baseActivity);
                progressDialog.setTitle(baseActivity.getString(R.string.app_name));
                progressDialog.setMessage(baseActivity.getString(R.string.please_wait));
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
