package com.dalrarix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrarix.classes.AppClass;
import com.dalrarix.product.ProductListModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's stored strings (user data, tokens) and the cart, which is kept as Gson JSON of its
 * ProductListModel list.
 */
public class Preferences {

    private SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key never stored.
     */
    public String getValueFromPreferance(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void storeDataIntoPreFerance(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns an empty list when nothing is stored, never null.
     */
    public ArrayList<ProductListModel> getListProductModel(String key) {
        ArrayList<ProductListModel> list = AppClass.getGson().fromJson(getValueFromPreferance(key),
                new TypeToken<ArrayList<ProductListModel>>() {
                }.getType());
        return list == null ? new ArrayList<ProductListModel>() : list;
    }

    public void setListProductModelList(String key, ArrayList<ProductListModel> list) {
        storeDataIntoPreFerance(key, AppClass.getGson().toJson(list));
    }
}
