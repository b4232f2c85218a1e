/*
 * Loads an image URL into an ImageView with Glide, caching the transformed result on disk, with an
 * optional drawable resource shown both while loading and on failure. Both overloads share one
 * static RequestListener whose callbacks return false, so Glide keeps its default handling:
 * failures show the error drawable when one is set, and loaded images are set on the view.
 */
package com.dalrarix.js_utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class JsLoadImageUsingGlide {

    private static RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
        @SuppressLint("LongLogTag")
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

            return false;
        }
    };


    public static void setImageIntoView(Context activity, String url, ImageView imageView) {
        // Glide.with ties the request to the lifecycle of the given Context.
        Glide.with(activity)
                .load(url)
                .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * image must be a drawable resource id; it is loaded twice with no theme, once as placeholder
     * and once as error image.
     */
    public static void setImageIntoView(Context activity, String url, int image, ImageView imageView) {
        Glide.with(activity)
                .load(url)
                .placeholder(ResourcesCompat.getDrawable(activity.getResources(), image, null))
                .error(ResourcesCompat.getDrawable(activity.getResources(), image, null))
                .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }
}
