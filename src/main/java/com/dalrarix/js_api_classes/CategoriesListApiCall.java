/*
 * Fetches the categories of store "1" for the stored user and parses them with Gson into
 * CategoriesModel objects for a JsOnServiceDoneListenerForListParsing. The request starts from the
 * constructor. The caller's ShowProgress decides how loading is shown: it is told to show when
 * ServiceCall reports the network on, and to hide when the call finishes or there is no network.
 * Each failure path calls onFail with false, and only a false server response carries a message.
 */
package com.dalrarix.js_api_classes;

import android.widget.ProgressBar;

import com.dalrarix.BaseActivity;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_home.CategoriesModel;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForListParsing;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoriesListApiCall {

    private BaseActivity baseActivity;
    private JsOnServiceDoneListenerForListParsing jsOnServiceDoneListenerForListParsing;
    private ShowProgress showProgressListener;
    private ProgressBar progressBar;

    public CategoriesListApiCall(BaseActivity baseActivity, ProgressBar progressBar, JsOnServiceDoneListenerForListParsing jsOnServiceDoneListenerForListParsing, ShowProgress showProgressListener) {
        this.baseActivity = baseActivity;
        this.progressBar = progressBar;
        this.jsOnServiceDoneListenerForListParsing = jsOnServiceDoneListenerForListParsing;
        this.showProgressListener = showProgressListener;
        servicCall();
    }

    private void servicCall() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        // The store id is fixed at "1" rather than taken from the caller.
        hashMap.put("storeId", "1");

        new ServiceCall(baseActivity, Api.store_categories, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {

                // Expects the first element of the response array to hold a "categories" entry.
                // That entry is read as a string, and Gson then parses it. A missing key throws
                // JSONException out of this callback.
                String categories = jsonArray.getJSONObject(0).getString("categories");
                // The anonymous TypeToken subclass keeps the generic ArrayList<CategoriesModel>
                // type at runtime, so Gson builds model objects rather than generic maps.
                Type type = new TypeToken<ArrayList<CategoriesModel>>() {
                }.getType();
                ArrayList<CategoriesModel> arrayList = AppClass.getGson().fromJson(categories, type);
                // Success carries the parsed list, with empty strings in both message slots.
                jsOnServiceDoneListenerForListParsing.onSuccess(true, "", arrayList, "");

            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // The failure text shown to the caller comes from "response_msg" in the first
                // element.
                String message = jsonArray.getJSONObject(0).getString("response_msg");
                jsOnServiceDoneListenerForListParsing.onFail(false, message);
            }

            @Override
            public void onError(JSONArray jsonArray) {
                jsOnServiceDoneListenerForListParsing.onFail(false, "");
            }

            @Override
            public void onNoNetwork() {
                // No network reports an empty failure message and also hides progress here, in
                // addition to the hide in onCallFinish.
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
     * Lets the caller choose how loading is displayed; its two methods are driven only by the
     * ServiceCall callbacks above.
     */
    public interface ShowProgress {
        void showProgress();

        void hideProgress();
    }

}
