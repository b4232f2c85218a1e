package com.dalrarix.product;

import java.io.Serializable;

/**
 * One subcategory tab of a category. parentId and id are sent as mainCategoryId and categoryId.
 */
public class SubcategoryModel implements Serializable {

    private int id;
    private int parentId;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
