/*
 * Asks the user to confirm logging out, and only if they choose the positive button does it post
 * the stored user id to the logout endpoint through ServiceCall. The constructor opens the
 * confirmation dialog. Its positive callback runs serviceCall, whose ServiceCall listener passes
 * each outcome to the caller's OnServiceDoneListener. While the request runs, a progress dialog
 * kept in the progressDialog field is shown and later dismissed. A false response is handed to the
 * activity's setLogOut before the caller is told of the failure.
 */
package com.dalrarix.js_api_classes;

import android.app.ProgressDialog;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_dialogs.JsCommonDialog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class LogOutApiCall {

   private BaseActivity activity;
   private OnServiceDoneListener listener;
   private ProgressDialog progressDialog;

   public LogOutApiCall(BaseActivity activity, OnServiceDoneListener listener) {
      this.activity = activity;
      this.listener = listener;
      // No request is sent from here; if the user picks cancel, the caller's listener is never
      // called.
      showConfrimDialog();
   }

   private void serviceCall() {
      HashMap<String, String> map = new HashMap<>();
      // The user id is read from preferences when the logout button is pressed, not when this
      // object is built.
      map.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
      new ServiceCall(activity, Api.logout,
         map, new ServiceCall.IRestApiListener() {
         @Override
         public void onResponseTrue(JSONArray response) throws JSONException {
            listener.onSuccess(true, response);
         }

         @Override
         public void onResponseFalse(JSONArray response) throws JSONException {
            activity.setLogOut(activity,response);
            // The message comes from the first element of the response array; if it is missing,
            // getString throws JSONException, which this method is declared to pass up.
            listener.onServiceFail(false, response.getJSONObject(0).getString("message"));
         }

         @Override
         public void onError(JSONArray response) {
            try {
               // onError cannot throw, so a missing message is only printed and the caller gets no
               // callback at all.
               listener.onServiceFail(false, response.getJSONObject(0).getString("message"));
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
    * Show progress dialog while call is executing.
    *
    * @param action 1 to show the dialog, 0 to dismiss it.
    */
   private void showOrDissMissProgressDialog(int action) {
      // Values other than 0 and 1 do nothing. Dismiss only acts once a dialog has been created,
      // and each show replaces the stored reference, so showing twice without a dismiss leaves the
      // first dialog unreachable.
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

   private void showConfrimDialog(){
      new JsCommonDialog(activity, R.string.app_name, activity.getString(R.string.sure_want_to_logout), R.string.logout, R.string.cancel, new JsCommonDialog.OnButtonClickListener() {
         @Override
         public void onPositiveButtonClick() {
            serviceCall();
         }

         // Cancel only closes the dialog; nothing is sent and no listener is notified.
         @Override
         public void onNegatievButtonClick() {

         }
      }).show();
   }

   /**
    * On success, result is true and the raw response array is passed; on failure, result is false
    * and the server's message is passed.
    */
   public interface OnServiceDoneListener {
      void onSuccess(boolean result, JSONArray response);

      void onServiceFail(boolean result, String errorMessage);
   }
}
