/*
 * Runs a product search for the stored user against store "1" and passes the raw response to a
 * JsOnServiceDoneListener. The constructor starts the request. Showing progress is left to the
 * caller through the nested ShowProgress interface: showProgress runs on onNetowkisOn, and
 * hideProgress runs on onCallFinish and also on onNoNetwork. Unlike the dialog-based calls, a
 * missing network is reported to the listener as a failure with an empty array.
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

public class SearchProductListApiCall {


    private BaseActivity baseActivity;
    private JsOnServiceDoneListener jsOnServiceDoneListener;
    private ShowProgress showProgressListener;
    private String searchTerm = "";


    public SearchProductListApiCall(BaseActivity baseActivity, String searchTerm, JsOnServiceDoneListener jsOnServiceDoneListener, ShowProgress showProgressListener) {
        this.baseActivity = baseActivity;
        this.searchTerm = searchTerm;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        this.showProgressListener = showProgressListener;
        servicCall();
    }

    private void servicCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        // The store id is fixed at "1" for every search.
        hashMap.put("storeId", "1");
        hashMap.put("searchTerm", searchTerm);

        // The full request map, with the user id and search term, is written at error log level
        // before sending.
        Log.e("MAP ", hashMap.toString());
        new ServiceCall(baseActivity, Api.search_products, hashMap, new ServiceCall.IRestApiListener() {

            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {

                jsOnServiceDoneListener.onServiceDone(true, jsonArray);

            }


            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(false, jsonArray);
            }


            @Override
            public void onError(JSONArray jsonArray) {
                try {
                    jsOnServiceDoneListener.onServiceDone(false, jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNoNetwork() {
                try {
                    // An empty array is passed here, so a listener that reads element 0 for a
                    // message has to handle a zero-length array in this case.
                    jsOnServiceDoneListener.onServiceDone(false, new JSONArray());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // hideProgress is called here directly, without this class having called
                // showProgress first.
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
     * The caller implements this pair to show and hide its own loading indicator.
     * SubCategoriesListApiCall declares an identical but separate interface, so one implementation
     * does not satisfy both types.
     */
    public interface ShowProgress {
        void showProgress();

        void hideProgress();
    }

}
