/*
 * Fetches the details of one order for the stored user and parses them into a MyOrderDetailModel.
 * The constructor starts the request straight away. The ServiceCall callbacks pass either the
 * parsed model or failure text to a JsOnServiceDoneListenerForModelParsing. Progress display is
 * left to the caller through the ShowProgress interface rather than a dialog owned by this class.
 */
package com.dalrarix.js_api_classes;

import android.util.Log;

import com.dalrarix.BaseActivity;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_my_orders.MyOrderDetailModel;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForModelParsing;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class MyOrderDetailApiCall {

   private String orderId = "";

   private BaseActivity baseActivity;

   private ShowProgress showProgressListener;
   private JsOnServiceDoneListenerForModelParsing doneListenerForModelParsing;


   public MyOrderDetailApiCall(BaseActivity baseActivity, String orderId , JsOnServiceDoneListenerForModelParsing doneListenerForModelParsing,
                              ShowProgress showProgressListener) {
      this.baseActivity = baseActivity;
      this.orderId = orderId;
      this.doneListenerForModelParsing = doneListenerForModelParsing;
      this.showProgressListener = showProgressListener;
      servicCall();

   }

   private void servicCall() {
      HashMap<String, String> map = new HashMap<>();
      map.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
      map.put("orderId",orderId);
      // The logged map includes the user id and order id.
      Log.e("MAP ", map.toString());
      new ServiceCall(baseActivity, Api.order_details,
              map, new ServiceCall.IRestApiListener() {
         @Override
         public void onResponseTrue(JSONArray response) throws JSONException {
            MyOrderDetailModel detailModel = AppClass.getGson().fromJson(response.getJSONObject(0).toString(),MyOrderDetailModel.class);
            // Only the first element of the response is mapped; the third argument is always an
            // empty string.
            doneListenerForModelParsing.onSuccess(true, detailModel, "");


         }

         @Override
         public void onResponseFalse(JSONArray response) throws JSONException {
            doneListenerForModelParsing.onFail(false, response.getJSONObject(0).getString("message"));
         }

         @Override
         public void onError(JSONArray response) {
            // The error path passes an empty message rather than reading one from the response.
            doneListenerForModelParsing.onFail(false, "");
         }

         @Override
         public void onNoNetwork() {
            // With no network, only the progress is hidden; neither onSuccess nor onFail is
            // called, so the caller must not wait on the done listener in that case.
            showProgressListener.hideProgress();
         }

         @Override
         public void onNetowkisOn() {
            showProgressListener.showProgress();
         }

         @Override
         public void onCallFinish() {
            showProgressListener.hideProgress();
         }
      });
   }





   /**
    * The caller implements this to show and hide its own loading indicator around the request.
    */
   public interface ShowProgress {
      void showProgress();

      void hideProgress();
   }
}
