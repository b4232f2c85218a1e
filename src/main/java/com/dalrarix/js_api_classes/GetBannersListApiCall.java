/*
 * Fetches the banners of store "1" for the stored user and parses them with Gson into BannersModel
 * objects for a JsOnServiceDoneListenerForListParsing. The request starts from the constructor.
 * Loading display is left to the caller's ShowProgress, which is told to show when ServiceCall
 * reports the network on, and to hide when the call finishes or there is no network. Every failure
 * path calls onFail with false, with a server message only for a false response.
 */
package com.dalrarix.js_api_classes;

import com.dalrarix.BaseActivity;
import com.dalrarix.api.ServiceCall;
import com.dalrarix.config.Api;
import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_home.BannersModel;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForListParsing;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class GetBannersListApiCall {

    private BaseActivity baseActivity;
    private JsOnServiceDoneListenerForListParsing jsOnServiceDoneListenerForListParsing;
    private ShowProgress showProgressListener;

    public GetBannersListApiCall(BaseActivity baseActivity, JsOnServiceDoneListenerForListParsing jsOnServiceDoneListenerForListParsing, ShowProgress showProgressListener) {
        this.baseActivity = baseActivity;
        this.jsOnServiceDoneListenerForListParsing = jsOnServiceDoneListenerForListParsing;
        this.showProgressListener = showProgressListener;
        servicCall();
    }

    private void servicCall() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        // The store id is a fixed "1", not supplied by the caller.
        hashMap.put("storeId", "1");

        new ServiceCall(baseActivity, Api.get_banners, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {

                // Expects a "banners" entry in the first element of the response array. That entry
                // is read as a string, and Gson then parses it. If the key is absent,
                // JSONException propagates out of this callback.
                String banners = jsonArray.getJSONObject(0).getString("banners");
                // The anonymous TypeToken subclass preserves the ArrayList<BannersModel> type at
                // runtime, so Gson returns model objects.
                Type type = new TypeToken<ArrayList<BannersModel>>() {
                }.getType();
                ArrayList<BannersModel> arrayList = AppClass.getGson().fromJson(banners, type);
                jsOnServiceDoneListenerForListParsing.onSuccess(true, "", arrayList, "");

            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // The failure message is the "response_msg" of the first element.
                String message = jsonArray.getJSONObject(0).getString("response_msg");
                jsOnServiceDoneListenerForListParsing.onFail(false, message);
            }

            @Override
            public void onError(JSONArray jsonArray) {
                jsOnServiceDoneListenerForListParsing.onFail(false, "");
            }

            @Override
            public void onNoNetwork() {
                // No network gives an empty failure message and hides progress here as well as in
                // onCallFinish.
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
     * The caller's hook for loading UI; only the ServiceCall callbacks in this class invoke it.
     */
    public interface ShowProgress {
        void showProgress();

        void hideProgress();
    }

}
