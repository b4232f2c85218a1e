/*
 * Callback contract for an adapter item tap, passing the item and its position.
 */
package com.dalrarix.js_listeners;

public interface JsOnAdapterItemClickListener {

    <T> void onItemClick(T t,int position);

}
