package com.dalrarix.frag_home;

/**
 * One store category as the store-categories call returns it.
 */
public class CategoriesModel {

    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
