/*
 * Callback for list-parsing service calls: onSuccess adds the parsed list and an error-status
 * string; onFail only gives status and message.
 */
package com.dalrarix.js_listeners;

import java.util.ArrayList;

public interface JsOnServiceDoneListenerForListParsing {
    <T> void onSuccess(boolean status, String message, ArrayList<T> dataArrayList, String errorStatus);
    <T> void onFail(boolean status, String message);
}
