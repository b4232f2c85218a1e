package com.dalrarix.utils;

import com.dalrarix.js_utils.JsSystemHelper;

public class DateUtils {

    /**
     * Rewrites date from inFormat to outFormat, e.g. "14:30:00" from "HH:mm:ss" to "hh:mm a"
     * gives "02:30 PM". Returns "" when date does not match inFormat.
     */
    public static String changeDateFormat(String inFormat, String outFormat, String date) {
        return JsSystemHelper.getDateInRequiredFormateForAll(outFormat, inFormat, date);
    }
}
