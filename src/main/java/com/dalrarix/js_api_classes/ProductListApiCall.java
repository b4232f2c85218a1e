/*
 * Requests the product list for a main category and category in store "1" for the stored user, as
 * soon as the object is constructed. The raw response array goes to a JsOnServiceDoneListener,
 * with true only for a true response. Unlike the other order calls, a missing network is also
 * reported through the listener. Showing and hiding progress is delegated to the caller's
 * ShowProgress.
 */
package com.dalrarix.js_api_classes;

import android.util.Log;

import com.dalrarix.BaseActivity;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductListApiCall {

   private String mainCategoryId = "";
   private String categoryId = "";

   private BaseActivity baseActivity;

   private ShowProgress showProgressListener;
   private JsOnServiceDoneListener jsOnServiceDoneListener;


   public ProductListApiCall(BaseActivity baseActivity, String mainCategoryId, String categoryId, JsOnServiceDoneListener jsOnServiceDoneListener,
                              ShowProgress showProgressListener) {
      this.baseActivity = baseActivity;
      this.mainCategoryId = mainCategoryId;
      this.categoryId = categoryId;
      this.jsOnServiceDoneListener = jsOnServiceDoneListener;
      this.showProgressListener = showProgressListener;
      servicCall();

   }

   private void servicCall() {
      HashMap<String, String> map = new HashMap<>();
      map.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
      map.put("mainCategoryId", mainCategoryId);
      map.put("categoryId", categoryId);
      // The store id is always "1"; only the two category ids vary.
      map.put("storeId", "1");
      Log.e("MAP ", map.toString());
      new ServiceCall(baseActivity, Api.product_details,
              map, new ServiceCall.IRestApiListener() {
         @Override
         public void onResponseTrue(JSONArray response) throws JSONException {
            // The response is passed unparsed, so parsing it is left to the listener.
            jsOnServiceDoneListener.onServiceDone(true, response);

         }

         @Override
         public void onResponseFalse(JSONArray response) throws JSONException {
            jsOnServiceDoneListener.onServiceDone(false, response);
         }

         @Override
         public void onError(JSONArray response) {
            try {
               jsOnServiceDoneListener.onServiceDone(false, response);
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onNoNetwork() {
            try {
               // With no network, the caller gets false and an empty array; calling
               // getJSONObject(0) on that array throws JSONException, so listeners must check its
               // length.
               jsOnServiceDoneListener.onServiceDone(false, new JSONArray());
            } catch (JSONException e) {
               e.printStackTrace();
            }
            // Hides progress in case it was shown, since this path does not run the network-on
            // callback from here.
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
    * The caller implements this to control its own loading indicator around the request.
    */
   public interface ShowProgress {
      void showProgress();

      void hideProgress();
   }
}
