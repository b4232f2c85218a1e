/*
 * Shows a message as a short Android toast on the context given at construction; each call makes a
 * new toast.
 */
package com.dalrarix.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts; JsSystemHelper.showToast comes here.
 */
public class ToastView {

    private Context context;

    public ToastView(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
