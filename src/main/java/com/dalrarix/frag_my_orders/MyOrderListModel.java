package com.dalrarix.frag_my_orders;

/**
 * One row of the my-orders list. products holds the product names separated by commas.
 */
public class MyOrderListModel {

    private int id;
    private String products;
    private double totalAmount;
    private CurrentStatus currentStatus;

    public int getId() {
        return id;
    }

    public String getProducts() {
        return products;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public CurrentStatus getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(CurrentStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * An order status. startDateTime comes as "yyyy-MM-dd HH:mm:ss".
     */
    public static class CurrentStatus {

        private int statusId;
        private String name;
        private String startDateTime;

        public int getStatusId() {
            return statusId;
        }

        public String getName() {
            return name;
        }

        public String getStartDateTime() {
            return startDateTime;
        }
    }
}
