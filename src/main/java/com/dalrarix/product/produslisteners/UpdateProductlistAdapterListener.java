package com.dalrarix.product.produslisteners;

/**
 * The Interface UpdateProductlistAdapterListener.
 */
public interface UpdateProductlistAdapterListener {

    <T> void onUpdate(T object);
}
