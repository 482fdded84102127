/*
 * Loads images into ImageView widgets with Glide, each call building one request from a context, a
 * source and options. Every variant caches the source data on disk through DiskCacheStrategy.DATA.
 * Some variants add a resized target, loading and failure images from the app's mipmaps, or no
 * fade-in. The Application overloads only delegate to the Context variants.
 */
package com.lannotix.nowatermark.utils;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lannotix.nowatermark.R;

public class ImageLoader {
        public static void loadImageCached(Context context,ImageView imageView,String url){
        Glide.with(context)
        .load(url).diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(imageView);
    }
    public static void loadImageResized(Context context,ImageView imageView,String url,int width,int height){
        // override asks Glide to decode at width by height pixels instead of the view's size.
        Glide.with(context)
                .load(url).diskCacheStrategy(DiskCacheStrategy.DATA).override(width,height)
                .into(imageView);
    }
    public static void loadImageUri(Context context,ImageView imageView,Uri uri){
        Glide.with(context)
                .load(uri).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }

    /**
     * The placeholder shows while the request runs, and the error image replaces it if loading
     * fails.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url){
        Glide.with(context)
        .load(url)
        .error(R.mipmap.x_module_common_ic_load_fail)
        .placeholder(R.mipmap.x_module_common_ic_load_ing)
        .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }
    /**
     * dontAnimate shows the result without Glide's transition; apart from the order of options,
     * this matches loadImageWithFallbacks.
     */
    public static void loadImageWithPlaceholderNoAnim(Context context, ImageView imageView, String url){
        Glide.with(context)
                .load(url)
                .error(R.mipmap.x_module_common_ic_load_fail)
                .placeholder(R.mipmap.x_module_common_ic_load_ing)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }
    public static void loadImageWithFallbacks(Context context,ImageView imageView, String url){
        Glide.with(context).load(url)
        .error(R.mipmap.x_module_common_ic_load_fail)
        .placeholder(R.mipmap.x_module_common_ic_load_ing)
        .diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().into(imageView);
    }
    /**
     * loadImageApp and loadImageAppPlain end in the same option set: placeholder, error image and
     * no animation. loadImageAppDefault uses none of these.
     */
    public static void loadImageApp(android.app.Application application,ImageView imageView,String url) {
        loadImageWithFallbacks(application,imageView,url);
    }

    public static void loadImageAppDefault(android.app.Application application,ImageView imageView,String url) {
        loadImageCached(application,imageView,url);
    }
    public static void loadImageAppPlain(android.app.Application application,ImageView imageView,String url) {
        loadImageWithPlaceholderNoAnim(application, imageView, url);
    }
}
