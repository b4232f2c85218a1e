/*
 * Callback contract for a parent to push a list, clear it, or hand over one parsed response.
 */
package com.dalrarix.js_listeners;

import java.util.ArrayList;

public interface JsAddDataAndClearDataFromaParentToChildListener {

    <T> void addData(ArrayList<T> arrayList);

    void clearData();

    <T> void displayResponse(T tModelResponse);
}
