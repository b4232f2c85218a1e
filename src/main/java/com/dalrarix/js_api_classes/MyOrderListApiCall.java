/*
 * Loads one page of the stored user's orders, using a limit of 20 and the given offset, as soon as
 * the object is constructed. On success, the "orders" value of the first response element is
 * parsed by Gson into a list of MyOrderListModel. That list is passed to the list-parsing listener
 * together with the offset for the next page. Failures go to onFail, and progress display is
 * delegated to the caller's ShowProgress.
 */
package com.dalrarix.js_api_classes;

import android.util.Log;

import com.dalrarix.BaseActivity;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_my_orders.MyOrderListModel;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForListParsing;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class MyOrderListApiCall {

   /**
    * Holds the page start as a decimal string; after a successful response it is advanced for the
    * next request.
    */
   private String offset = "0";

   private BaseActivity baseActivity;

   private ShowProgress showProgressListener;
   private JsOnServiceDoneListenerForListParsing doneListenerForListParsing;


   public MyOrderListApiCall(BaseActivity baseActivity, String offset , JsOnServiceDoneListenerForListParsing doneListenerForListParsing,
                             ShowProgress showProgressListener) {
      this.baseActivity = baseActivity;
      this.offset = offset;
      this.doneListenerForListParsing = doneListenerForListParsing;
      this.showProgressListener = showProgressListener;
      servicCall();

   }

   private void servicCall() {
      HashMap<String, String> map = new HashMap<>();
      map.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
      map.put("storeId", "1");
      map.put("offset",offset);
      // The limit of 20 must match the step added to the offset on success, or pages would overlap
      // or skip items.
      map.put("limit","20");
      Log.e("MAP ", map.toString());
      new ServiceCall(baseActivity, Api.my_orders,
              map, new ServiceCall.IRestApiListener() {
         @Override
         public void onResponseTrue(JSONArray response) throws JSONException {
            // getString returns the array's JSON text, which Gson then parses with the list type
            // below.
            String result = response.getJSONObject(0).getString("orders");
            Type type = new TypeToken<ArrayList<MyOrderListModel>>() {}.getType();
            // Example: offset "0" becomes "20", and "20" becomes "40". A non-numeric offset makes
            // parseInt throw NumberFormatException here, after the request was already sent.
            int inc = Integer.parseInt(offset) + 20;
            offset = String.valueOf(inc);
            ArrayList<MyOrderListModel> listModels = AppClass.getGson().fromJson(result, type);
            // The next offset is reported whatever the number of orders returned, so the caller
            // must check the list size to know when paging ends.
            doneListenerForListParsing.onSuccess(true, offset , listModels,  "" );


         }

         @Override
         public void onResponseFalse(JSONArray response) throws JSONException {
            doneListenerForListParsing.onFail(false, response.getJSONObject(0).getString("message"));
         }

         @Override
         public void onError(JSONArray response) {
            // Error responses give an empty message instead of a server text.
            doneListenerForListParsing.onFail(false, "");
         }

         @Override
         public void onNoNetwork() {
            // No-network only hides progress and calls neither onSuccess nor onFail.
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





   public interface ShowProgress {
      void showProgress();

      void hideProgress();
   }
}
