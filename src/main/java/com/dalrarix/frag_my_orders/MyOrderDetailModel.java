/*
 * Read-only view of one order's details: there are getters only, so the values are filled when the
 * answer is parsed. The top level holds the summary and the status history, Order holds the
 * totals, the notes and the lines, and Inventories holds each line.
 */
package com.dalrarix.frag_my_orders;

import java.util.ArrayList;

/**
 * One order as the order-details call returns it. statuses has the same shape as the list's
 * current status.
 */
public class MyOrderDetailModel {

    private String products;
    /**
     * Amounts are doubles here, while the checkout models send them as text.
     */
    private double totalAmount;
    /**
     * Reuses MyOrderListModel.CurrentStatus, so each entry has a statusId, a name and a
     * startDateTime.
     */
    private ArrayList<MyOrderListModel.CurrentStatus> statuses;
    private Order order;

    public String getProducts() {
        return products;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public ArrayList<MyOrderListModel.CurrentStatus> getStatuses() {
        return statuses;
    }

    public Order getOrder() {
        return order;
    }

    public static class Order {

        private ArrayList<Inventories> inventories;
        private double subTotal;
        private double orderTotal;
        private String notes;

        public ArrayList<Inventories> getInventories() {
            return inventories;
        }

        public double getSubTotal() {
            return subTotal;
        }

        public double getOrderTotal() {
            return orderTotal;
        }

        public String getNotes() {
            return notes;
        }
    }

    /**
     * One ordered line. price is the unit price; tax and crv are for the whole line.
     */
    public static class Inventories {

        private String productName;
        private double price;
        /**
         * A whole number of units, unlike the text qty sent at checkout.
         */
        private int qty;
        /**
         * One text for the line's chosen attribute values, not a list as at checkout.
         */
        private String attrValueNames;
        private double tax;
        private double crv;

        public String getProductName() {
            return productName;
        }

        public double getPrice() {
            return price;
        }

        public int getQty() {
            return qty;
        }

        public String getAttrValueNames() {
            return attrValueNames;
        }

        public double getTax() {
            return tax;
        }

        public double getCrv() {
            return crv;
        }
    }
}
