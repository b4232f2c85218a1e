/*
 * Marks an order as paid by posting the stored user id, the order id and fixed store, payment
 * status and payment type values to the payment-status endpoint. The request starts as soon as the
 * object is constructed. Every outcome is passed as the raw response array to a shared
 * JsOnServiceDoneListener, with true only for a true response. A progress dialog that the user
 * cannot cancel covers the call and is dismissed when the call finishes.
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

public class PayApiCall {

   private String order_id = "";
   private BaseActivity activity;
   private JsOnServiceDoneListener jsOnServiceDoneListener;
   private ProgressDialog progressDialog;

   public PayApiCall(BaseActivity activity, String order_id, JsOnServiceDoneListener jsOnServiceDoneListener) {
      this.activity = activity;
      this.order_id = order_id;
      this.jsOnServiceDoneListener = jsOnServiceDoneListener;
      serviceCallUpdatePaymentStatus();
   }

   private void serviceCallUpdatePaymentStatus() {
      HashMap<String, String> map = new HashMap<>();
      map.put("storeId", "1");
      map.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
      map.put("orderId", order_id);
      // Payment status and type are always sent as "1"; only the order id varies per call.
      map.put("paymentStatus", "1");
      map.put("paymentType", "1");
      new ServiceCall(activity, Api.update_payment_status, map, new ServiceCall.IRestApiListener() {
         @Override
         public void onResponseTrue(JSONArray response) throws JSONException {
            jsOnServiceDoneListener.onServiceDone(true, response);
         }

         @Override
         public void onResponseFalse(JSONArray response) throws JSONException {
            // setLogOut sees the failed response before the listener does.
            activity.setLogOut(activity,response);
            jsOnServiceDoneListener.onServiceDone(false, response);
         }

         @Override
         public void onError(JSONArray response) {
            // The error path dismisses the dialog itself as well, so it closes even before
            // onCallFinish runs.
            showOrDissMissProgressDialog(0);
            try {
               // onServiceDone may throw JSONException, which must be caught here because onError
               // does not declare it.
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
            // With both flags false, neither an outside touch nor the back key closes the dialog,
            // so it stays until it is dismissed in code.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            break;
      }
   }
}
