/*
 * Loads the sub-categories of one category for the stored user and store "1", parses them into a
 * list of SubcategoryModel, and reports through a list-parsing listener with separate onSuccess
 * and onFail methods. The constructor starts the request. The caller's ShowProgress is shown on
 * onNetowkisOn and hidden on onCallFinish and on onNoNetwork. Only the success path parses
 * anything; each failure path supplies just a message, which is empty for errors and for no
 * network.
 */
package com.dalrarix.js_api_classes;

import com.dalrarix.BaseActivity;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForListParsing;
import com.dalrarix.product.SubcategoryModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class SubCategoriesListApiCall {


    private BaseActivity baseActivity;
    private JsOnServiceDoneListenerForListParsing jsOnServiceDoneListenerForListParsing;
    private ShowProgress showProgressListener;
    /**
     * categoryId has no default value, so if the caller passes null, null is what goes into the
     * request map.
     */
    private String categoryId;


    public SubCategoriesListApiCall(BaseActivity baseActivity, String categoryId, JsOnServiceDoneListenerForListParsing jsOnServiceDoneListenerForListParsing, ShowProgress showProgressListener) {
        this.baseActivity = baseActivity;
        this.categoryId = categoryId;
        this.jsOnServiceDoneListenerForListParsing = jsOnServiceDoneListenerForListParsing;
        this.showProgressListener = showProgressListener;
        servicCall();
    }

    private void servicCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        // Like the product search, this request always names store "1".
        hashMap.put("storeId", "1");
        hashMap.put("categoryId", categoryId);
        new ServiceCall(baseActivity, Api.store_sub_categories, hashMap, new ServiceCall.IRestApiListener() {

            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                // The sub_categories value is read as text and handed to Gson; a missing key
                // throws JSONException out of this callback before the listener is called.
                String subCategories = jsonArray.getJSONObject(0).getString("sub_categories");
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<SubcategoryModel> at runtime, which Gson needs in order to build typed
                // elements.
                Type listType = new TypeToken<ArrayList<SubcategoryModel>>() {
                }.getType();
                ArrayList<SubcategoryModel> subcategoryModelArrayList = AppClass.getGson().fromJson(subCategories, listType);
                // On success the second and fourth arguments are always empty strings.
                jsOnServiceDoneListenerForListParsing.onSuccess(true, "", subcategoryModelArrayList, "");

            }


            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // Failure text is read from response_msg here, whereas ProfileApiCall reads a key
                // named message.
                jsOnServiceDoneListenerForListParsing.onFail(false, jsonArray.getJSONObject(0).getString("response_msg"));
            }


            @Override
            public void onError(JSONArray jsonArray) {
                // The error array is ignored, and the listener receives an empty message.
                jsOnServiceDoneListenerForListParsing.onFail(false, "");

            }

            @Override
            public void onNoNetwork() {
                jsOnServiceDoneListenerForListParsing.onFail(false, "");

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
     * A separate copy of the show and hide pair in SearchProductListApiCall, so callers implement
     * this nested type specifically.
     */
    public interface ShowProgress {
        void showProgress();

        void hideProgress();
    }

}
