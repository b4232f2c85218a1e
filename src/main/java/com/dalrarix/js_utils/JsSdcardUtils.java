package com.dalrarix.js_utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.dalrarix.classes.AppClass;

import java.io.File;

/**
 * Files of the profile picture flow: the camera's original, the picked image's path and the
 * cropped result.
 */
public class JsSdcardUtils {

    public static File MEDIA_FILE_ORIGINAL;
    public static Uri CAMERA_IMAGE_URI;
    public static String ORIGINAL_IMAGE_PATH;
    public static File CROPED_IMAGE_PATH;
    public static Bitmap CROPED_IMAGE_THUMB;

    /**
     * A new, not yet created .jpg file in the app's own external Pictures folder (made by
     * getExternalFilesDir when missing), which the FileProvider shares with the camera.
     */
    public static File returnImageFileName() {
        File dir = AppClass.appPreferance.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
