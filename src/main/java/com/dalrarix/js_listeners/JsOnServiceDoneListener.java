/*
 * Callback for a finished service call with a status flag and raw JSONArray; implementations may
 * throw JSONException.
 */
package com.dalrarix.js_listeners;

import org.json.JSONArray;
import org.json.JSONException;

public interface JsOnServiceDoneListener {
    void onServiceDone(boolean status, JSONArray jsonArray) throws JSONException;
}
