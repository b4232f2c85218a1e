/*
 * Callback through which product screens report a product added to or removed from the cart.
 */
package com.dalrarix.product.cartbutton;

import com.dalrarix.product.ProductListModel;

public interface CartButtonUpdateListener {
    public void onUpdate(ProductListModel selectd_model, boolean add);
}
