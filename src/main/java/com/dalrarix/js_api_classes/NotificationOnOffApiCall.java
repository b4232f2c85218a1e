/*
 * Sends the stored user id and a notification setting value to the notification-settings endpoint
 * as soon as the object is constructed. On success, the caller receives the same value that was
 * sent, not anything from the response. On failure, it receives the server's message, and a false
 * response is first passed to the activity's setLogOut. The network-on and finish callbacks are
 * empty, so nothing is displayed while the request runs.
 */
package com.dalrarix.js_api_classes;

import android.app.ProgressDialog;
import android.util.Log;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationOnOffApiCall {

   private String notification = "";
   private BaseActivity activity;
   private OnServiceDoneListener listener;
   private ProgressDialog progressDialog;

   public NotificationOnOffApiCall(BaseActivity activity, String notification, OnServiceDoneListener listener) {
      this.activity = activity;
      this.notification = notification;
      this.listener = listener;
      serviceCall();
   }

   private void serviceCall() {
      HashMap map = new HashMap<>();
      map.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
      // The value goes out under the key "send-notification" exactly as the caller passed it.
      map.put("send-notification", notification);
      Log.e("hashMap", "" + map);
      new ServiceCall(activity, Api.notification_settings,
         map, new ServiceCall.IRestApiListener() {
         @Override
         public void onResponseTrue(JSONArray response) throws JSONException {
            // Echoing the sent value lets the caller update its toggle to the state it requested
            // once the server accepts it.
            listener.onSuccess(true, notification);
         }

         @Override
         public void onResponseFalse(JSONArray response) throws JSONException {
            activity.setLogOut(activity,response);
            listener.onServiceFail(false, response.getJSONObject(0).getString("message"));
         }

         @Override
         public void onError(JSONArray response) {
            try {
               // onError cannot throw, so an error body without "message" is only printed and the
               // listener is not called.
               listener.onServiceFail(false, response.getJSONObject(0).getString("message"));
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onNoNetwork() {
            activity.showNoInternetMessage();

         }

         // Both progress callbacks are empty, so the request runs with no progress display.
         @Override
         public void onNetowkisOn() {
         }

         @Override
         public void onCallFinish() {
         }
      });
   }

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

   /**
    * result is true with the echoed setting on success, and false with the server message on
    * failure.
    */
   public interface OnServiceDoneListener {
      void onSuccess(boolean result, String notification);

      void onServiceFail(boolean result, String errorMessage);
   }
}
