package com.dalrarix.product.produslisteners;

/**
 * The Interface UpdateOtherFragmentProductListener.
 */
public interface UpdateOtherFragmentProductListener {

    /**
     * Product updated.
     *
     * @param object the updated object
     */
    <T> void onUpdateProduct(T object);
}
