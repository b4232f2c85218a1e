/*
 * Holds an inventory id and a name as strings, both starting empty rather than null, and exposes
 * them through plain getters and setters.
 */
package com.dalrarix.frag_bucket;

public class CheckoutAttrinutesValue {
    String product_inventory_id ="";
    String name="";

    public String getProduct_inventory_id() {
        return product_inventory_id;
    }

    public void setProduct_inventory_id(String product_inventory_id) {
        this.product_inventory_id = product_inventory_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
