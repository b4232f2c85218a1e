package com.dalrarix.utils;

import android.content.Context;

/**
 * Keeps the application context for helpers that are called without one.
 */
public class AppPreferance {

    private Context context;

    public AppPreferance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
