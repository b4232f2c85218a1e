/*
 * Static device helpers. DeviceId returns the telephony device id, or ANDROID_ID when that is
 * null, and caches it in a static field. getDeviceName builds a readable name from
 * Build.MANUFACTURER and Build.MODEL. The remaining methods return fixed build values.
 */
package com.dalrarix.fcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    private static String AndroidDeviceId = "";

    /**
     * Lint checks for the phone-state permission and hardware ids are suppressed, so callers must
     * hold READ_PHONE_STATE before calling this.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String DeviceId(Context context) {

        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(tel.getDeviceId()!= null)
        {
            AndroidDeviceId = tel.getDeviceId();
        }
        else {
            AndroidDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        }

        return AndroidDeviceId;

    }

    /**
     * The manufacturer is dropped when the model already starts with it, using a case-sensitive
     * test. For example, "samsung" with "SM-G950F" gives "Samsung SM-G950F".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input gives ""; only the first character is uppercased, and strings that
     * already start uppercase are returned unchanged.
     */
    private static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

   /**
    * These return constants, whatever the real build type or version is.
    */
   public static String BuildType()
   {
       return "release";
   }

    public static String VersionName()
    {
        return "";
    }

    public static int VersionCode()
    {
        return -1;
    }

    public static boolean isAppInReleaseMode()
    {
        return true;
    }

}
