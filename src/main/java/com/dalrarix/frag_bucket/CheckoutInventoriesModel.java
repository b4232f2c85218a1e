/*
 * One line of the place-order body, built up through setters and never read back here. Every
 * value, quantities and weights included, is held as text.
 */
package com.dalrarix.frag_bucket;

import java.util.ArrayList;

/**
 * One cart line of the order sent to place-order. Fields never set stay null and are left out of
 * the JSON.
 */
public class CheckoutInventoriesModel {

    private String productId;
    private String price;
    private String qty;
    private String weight;
    private String tax;
    private String crv;
    private String product_description;
    private String inventoryId;
    /**
     * Held as text set by the caller; nothing here checks it against qty or weight.
     */
    private String unitType;
    /**
     * The line's chosen attribute values. The list object is kept as given, so later changes by
     * the caller show in the order.
     */
    private ArrayList<CheckoutAttrinutesValue> attribute_values;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setCrv(String crv) {
        this.crv = crv;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setAttribute_values(ArrayList<CheckoutAttrinutesValue> attribute_values) {
        this.attribute_values = attribute_values;
    }
}
