/*
 * Asks the server for the status of store "1" as soon as it is constructed and passes the response
 * array to a JsOnServiceDoneListener. A false response is first handed to the activity's
 * setLogOut, then to the listener. The error, no-network, network-on and finish callbacks are
 * empty, so this call shows no progress and does not call the listener on errors.
 */
package com.dalrarix.js_api_classes;

import com.dalrarix.BaseActivity;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class CheckStoreStatusApiCall {

    private BaseActivity activity;
    private JsOnServiceDoneListener jsOnServiceDoneListener;

    public CheckStoreStatusApiCall(BaseActivity activity, JsOnServiceDoneListener jsOnServiceDoneListener) {
        this.activity = activity;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {

        HashMap<String, String> hashMap = new HashMap<>();
        // Only the fixed store id is sent; no user id goes with this request.
        hashMap.put("storeId", "1");

        new ServiceCall(activity, Api.store_status, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // setLogOut receives the array before the listener, so whatever it does happens
                // before the caller reacts to the false result.
                activity.setLogOut(activity, jsonArray);
                jsOnServiceDoneListener.onServiceDone(false, jsonArray);
            }

            @Override
            public void onError(JSONArray jsonArray) {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onNetowkisOn() {

            }

            @Override
            public void onCallFinish() {

            }
        }).setAllowDisAllowInternetMessage(true);
    }

}
