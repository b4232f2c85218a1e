/*
 * Callback for service calls whose result is only a status flag and message.
 */
package com.dalrarix.js_listeners;

public interface JsOnServiceDoneListenerForSimpleParsing {

    <T> void onSuccess(boolean status, String message);
    <T> void onFail(boolean status, String message);


}
