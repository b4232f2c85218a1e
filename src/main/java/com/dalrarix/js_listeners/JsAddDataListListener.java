/*
 * Callback contract for delivering a list of any element type.
 */
package com.dalrarix.js_listeners;

import java.util.ArrayList;

public interface JsAddDataListListener {
    <T> void addData(ArrayList<T> arrayList);
}
