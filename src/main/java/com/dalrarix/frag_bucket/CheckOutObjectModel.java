/*
 * Order body for place-order, filled through setters. Only orderTotal can be read back; the rest
 * is read when the object is turned into JSON.
 */
package com.dalrarix.frag_bucket;

import java.util.ArrayList;

/**
 * The order sent to place-order as JSON. Fields left null are left out of the JSON.
 */
public class CheckOutObjectModel {

    private ArrayList<CheckoutInventoriesModel> inventories;
    /**
     * Amounts are held as text, so callers format them before setting them, unlike the doubles of
     * the order-detail model.
     */
    private String orderTotal;
    private String subTotal;
    private String total_order_tax;
    private String total_order_crv;
    private String notes;

    /**
     * Stores the caller's list itself, so later changes to that list show in the order.
     */
    public void setInventories(ArrayList<CheckoutInventoriesModel> inventories) {
        this.inventories = inventories;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public void setTotal_order_tax(String total_order_tax) {
        this.total_order_tax = total_order_tax;
    }

    public void setTotal_order_crv(String total_order_crv) {
        this.total_order_crv = total_order_crv;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
