/*
 * Decodes an image file into a Bitmap of at most about 2.8 million pixels and turns it upright,
 * plus helpers for rotation and human-readable byte sizes. getBitmap opens the file twice: a
 * bounds-only pass picks a sample size, a second pass decodes, JsScalingUtilities resizes the
 * result to the pixel budget, and rotate applies the EXIF orientation. readableFileSize only
 * formats the final bitmap's byte count for the log.
 */
package com.dalrarix.js_utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class JsImageUtils {

    public static String TAG = "ImageResize";

    /**
     * Decodes the file to about 2.8 megapixels at most, rotated according to its EXIF orientation.
     * Returns null on IOException or when the file does not decode as an image.
     */
    public static Bitmap getBitmap(String pathOfInputImage) {

        InputStream in = null;
        try {
            final int IMAGE_MAX_SIZE = 2800000; // 2.8MP
            in = new FileInputStream(pathOfInputImage);

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();

            /*1. Change bitmnap configuration to  RGB_565 to reduce the ram upadge.
             *2. inJustDecodeBounds = true to save some more memory, thus in such case BitmapFactory.decodeStream returns null.*/
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            // The first stream is used up by this bounds pass, so it is closed here and a new
            // FileInputStream is opened for the real decode.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            in.close();

            int scale = 1;
            // The division is done in double, so the loop stops at the first scale whose pixel
            // count fits; for 4000x3000 (12,000,000 px) scale 2 still gives 3,000,000 and the loop
            // ends at 3.
            while ((o.outWidth * o.outHeight) * (1 / Math.pow(scale, 2)) >
                    IMAGE_MAX_SIZE) {
                scale++;

            }

            Bitmap b = null;
            in = new FileInputStream(pathOfInputImage);

            if (scale > 1) {
                // Stepping back one keeps the sampled image above the budget, for example scale 3
                // becomes 2 and 4000x3000 decodes to about 2000x1500, which is then shrunk exactly
                // to size.
                scale--;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                o = new BitmapFactory.Options();
                o.inPreferredConfig = Bitmap.Config.RGB_565;
                o.inSampleSize = scale;
                b = BitmapFactory.decodeStream(in, null, o);
                // A null decode means the file is not an image, so the method returns null instead
                // of resizing.
                if (b == null) return null;

                // resize to desired dimensions
                int height = b.getHeight();
                int width = b.getWidth();

                Log.e(TAG, "1th scale operation dimenions - width: " + width + ",height: " + height);

                // Solves width times height equal to IMAGE_MAX_SIZE at the same aspect ratio: for
                // 2000x1500, y is sqrt(2,800,000 / 1.333), about 1449, and x is about 1932, giving
                // 1932x1449 or about 2,799,468 px.
                double y = Math.sqrt(IMAGE_MAX_SIZE
                        / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = JsScalingUtilities.createScaledBitmap(b, (int) x, (int) y, JsScalingUtilities.ScalingLogic.FIT);
                // The intermediate sampled bitmap is recycled and replaced by the scaled result,
                // so only one large bitmap stays referenced.
                b.recycle();
                b = scaledBitmap;

                System.gc();
            } else {
                // This path is taken only when the image already fits the budget, and it decodes
                // without options, so the default config is used rather than RGB_565.
                b = BitmapFactory.decodeStream(in);
                if (b == null) return null;
            }
            in.close();

            // For rotate image perfectly and to reduce ram usage.
            ExifInterface ei = null;
            // An EXIF read failure is only logged, and the bitmap is then returned without
            // rotation.
            try {
                ei = new ExifInterface(pathOfInputImage);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (ei != null && ei.getAttribute(ExifInterface.TAG_ORIENTATION) != null) {
                Log.d("EXIF value", ei.getAttribute(ExifInterface.TAG_ORIENTATION));
                System.out.println("======EXIFvalue========" + ei.getAttribute(ExifInterface.TAG_ORIENTATION));

                // Orientation "6" rotates by 90 degrees, "8" by 270 and "3" by 180; any other
                // value leaves the bitmap as decoded.
                if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                    b = rotate(b, 90);
                } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                    b = rotate(b, 270);
                } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                    b = rotate(b, 180);
                }
            }

            Log.e(TAG, "bitmap size - width: " + b.getWidth() + ", height: " +
                    b.getHeight());
            // Row bytes times height is the pixel buffer size in bytes, so this is the bitmap's
            // memory in kilobytes.
            int kb = b.getRowBytes() * b.getHeight() / 1024;
            Log.e(TAG, kb + "kb");
            long size = b.getRowBytes() * b.getHeight();
            Log.e(TAG, "SIZE: " + readableFileSize(size));
            return b;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Returns a new bitmap rotated about the origin by the given degrees with filtering on; the
     * input bitmap is not recycled here.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix mtx = new Matrix();
        mtx.postRotate(degree);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }


    public static String readableFileSize(long size) {
        // Zero or negative sizes return "0" before the logarithm, which would otherwise be
        // undefined.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // digitGroups is the whole number of 1024 steps in size, for example 3,145,728 bytes gives
        // 2 and is printed as "3 MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


}
