/*
 * Sends the email and password to the login endpoint as soon as the object is constructed, then
 * reports the outcome to the caller's OnServiceDoneListener. On success, Gson maps the first
 * element of the response array into a LoginModel. On a false response or an error, the status
 * code and message are read from that same element and passed on. A ProgressDialog kept in a field
 * is shown through the network-on callback and dismissed through the finish callback.
 */
package com.dalrarix.js_api_classes;

import android.app.ProgressDialog;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.refistration.LoginModel;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginApiCall {

   /**
    * These empty defaults are always replaced by the constructor before the request is built.
    */
   private String email = "";
   private String password = "";
   private BaseActivity activity;
   private OnServiceDoneListener listener;
   private ProgressDialog progressDialog;

   public LoginApiCall(BaseActivity activity, String email, String password, OnServiceDoneListener listener) {
      this.activity = activity;
      this.email = email;
      this.password = password;
      this.listener = listener;
      // The request starts during construction, so the listener must be ready before this object
      // is created.
      serviceCall();
   }

   private void serviceCall() {
      HashMap<String, String> map = new HashMap<>();
      map.put("email", email);
      map.put("password", password);
      new ServiceCall(activity, Api.login,
         map, new ServiceCall.IRestApiListener() {
         @Override
         public void onResponseTrue(JSONArray response) throws JSONException {
            // Only index 0 of the response is parsed; any further elements are ignored.
            LoginModel models = new Gson().fromJson(response.getJSONObject(0).toString(), LoginModel.class);
            listener.onSuccess(true, models);
         }

         @Override
         public void onResponseFalse(JSONArray response) throws JSONException {
            activity.setLogOut(activity,response);
            // status is read with getInt, so a missing or non-numeric status throws JSONException
            // and the failure callback is not reached.
            listener.onServiceFail(false, response.getJSONObject(0).getInt("status"),response.getJSONObject(0).getString("message"));
         }

         @Override
         public void onError(JSONArray response) {
            try {
               // Here the same parse failure is only printed, so the caller hears nothing when the
               // error body lacks status or message.
               listener.onServiceFail(false, response.getJSONObject(0).getInt("status"),response.getJSONObject(0).getString("message"));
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

         @Override
         public void onNoNetwork() {
            activity.showNoInternetMessage();
         }
      });
   }

   /**
    * 0 dismisses any dialog already created and 1 creates and shows a new one; other values are
    * ignored.
    */
   private void showOrDissMissProgressDialog(int action) {
      switch (action) {
         case 0:
            if (progressDialog != null)
               progressDialog.dismiss();
            break;
         case 1:
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(activity.getString(R.string.app_name));
            progressDialog.setMessage(activity.getString(R.string.please_wait));
            progressDialog.show();
            break;
      }
   }

   public interface OnServiceDoneListener {
      void onSuccess(boolean result, LoginModel models);

      /**
       * status carries the server's numeric code so callers can tell failure kinds apart beyond
       * the message text.
       */
      void onServiceFail(boolean result, int status, String errorMessage);
   }
}
