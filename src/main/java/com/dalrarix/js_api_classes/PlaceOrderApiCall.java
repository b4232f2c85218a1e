/*
 * Places an order by posting the stored user id, the caller's order value and phone number, and
 * fixed store, business type and payment type values to the place-order endpoint. The request
 * starts as soon as the object is constructed. Each outcome, including errors, is passed as the
 * raw response to a JsOnServiceDoneListener, with true only for a true response. A progress dialog
 * that the user cannot cancel covers the request.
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

public class PlaceOrderApiCall {

   private String order = "";
   private String phone = "";
   private BaseActivity activity;
   private JsOnServiceDoneListener jsOnServiceDoneListener;
   private ProgressDialog progressDialog;

   public PlaceOrderApiCall(BaseActivity activity, String order,String phone, JsOnServiceDoneListener jsOnServiceDoneListener) {
      this.activity = activity;
      this.order = order;
      this.phone = phone;
      this.jsOnServiceDoneListener = jsOnServiceDoneListener;
      serviceCall();
   }

   private void serviceCall() {
      HashMap<String, String> map = new HashMap<>();
      map.put("storeId", "1");
      map.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
      // Business type and payment type are always sent as "1".
      map.put("businessTypeId", "1");
      map.put("paymentType", "1");
      // The order value is sent unchanged as a single form field; building it is up to the caller.
      map.put("order", order);
      map.put("phone_number", phone);
      new ServiceCall(activity, Api.place_order, map, new ServiceCall.IRestApiListener() {
         @Override
         public void onResponseTrue(JSONArray response) throws JSONException {
            jsOnServiceDoneListener.onServiceDone(true, response);
         }

         @Override
         public void onResponseFalse(JSONArray response) throws JSONException {
            // The false path closes the dialog before notifying, so the caller's own UI is not
            // left under the progress dialog.
            showOrDissMissProgressDialog(0);
            jsOnServiceDoneListener.onServiceDone(false, response);
         }

         @Override
         public void onError(JSONArray response) {
            try {
               // onServiceDone may throw JSONException, which onError must catch because it cannot
               // declare it.
               jsOnServiceDoneListener.onServiceDone(false, response);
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
            // The dialog cannot be closed by the back key or an outside touch; only dismissal in
            // code closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            break;
      }
   }
}
