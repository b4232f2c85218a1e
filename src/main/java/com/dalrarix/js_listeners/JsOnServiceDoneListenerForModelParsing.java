/*
 * Callback for service calls parsed into one model object, or a failure message.
 */
package com.dalrarix.js_listeners;

public interface JsOnServiceDoneListenerForModelParsing {
    <T> void onSuccess(boolean status, T tModelResponse, String message);
    <T> void onFail(boolean status, String message);

}
