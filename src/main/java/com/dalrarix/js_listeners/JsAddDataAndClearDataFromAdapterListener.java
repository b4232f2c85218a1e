/*
 * Callback contract for filling an adapter with a list of any element type and emptying it.
 */
package com.dalrarix.js_listeners;

import java.util.ArrayList;

public interface JsAddDataAndClearDataFromAdapterListener {
    <T> void addData(ArrayList<T> arrayList);

    void clearData();
}
