package com.dalrarix.js_utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class JsScalingUtilities {

    /**
     * CROP fills the whole target and cuts the source's overflow evenly from both sides; FIT
     * keeps the whole source and shrinks one side of the target to keep the aspect ratio.
     */
    public enum ScalingLogic {
        CROP, FIT
    }

    /**
     * Always returns a new bitmap, so the caller may recycle the source.
     */
    public static Bitmap createScaledBitmap(Bitmap source, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        float srcAspect = (float) source.getWidth() / source.getHeight();
        float dstAspect = (float) dstWidth / dstHeight;
        Rect srcRect = new Rect(0, 0, source.getWidth(), source.getHeight());
        if (scalingLogic == ScalingLogic.CROP) {
            if (srcAspect > dstAspect) {
                int width = (int) (source.getHeight() * dstAspect);
                srcRect.left = (source.getWidth() - width) / 2;
                srcRect.right = srcRect.left + width;
            } else {
                int height = (int) (source.getWidth() / dstAspect);
                srcRect.top = (source.getHeight() - height) / 2;
                srcRect.bottom = srcRect.top + height;
            }
        } else if (srcAspect > dstAspect) {
            dstHeight = Math.max(1, (int) (dstWidth / srcAspect));
        } else {
            dstWidth = Math.max(1, (int) (dstHeight * srcAspect));
        }
        Bitmap scaled = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(source, srcRect, new Rect(0, 0, dstWidth, dstHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }
}
