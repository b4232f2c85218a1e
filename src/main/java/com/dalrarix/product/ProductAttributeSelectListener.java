/*
 * Callback taking a selected attribute value, the replace flag "1" or "0", the row price and the
 * new selected state.
 */
package com.dalrarix.product;

public interface ProductAttributeSelectListener {
    void OnAttribSelected(ProductAttributeModel.Values values, String is_replaceble, double price, boolean is_selected);
}
