/*
 * Installs a touch listener on the given view that, while a touch lands on a view whose id equals
 * the stored id, asks the parent not to intercept the gesture, so a scrolling parent cannot take
 * it over. The request is released on ACTION_UP, and the listener returns false so the view still
 * handles the touch itself.
 */
package com.dalrarix.js_utils;

import android.view.MotionEvent;
import android.view.View;

public class JsDisableOthetViewOnTouchListener {
    private View view;
    private int id;

    public JsDisableOthetViewOnTouchListener(View view,int id) {
        this.view = view;
        this.id = id;
        setOnTouchView(view);
    }

    private void setOnTouchView(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == id) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK strips the pointer index, so ACTION_UP is
                    // recognised even when it carries pointer bits.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }
}
