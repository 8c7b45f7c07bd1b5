/*
 * Lets the banner library load its slides through ImageLoader. Each path must be a String, or the
 * cast throws ClassCastException.
 */
package com.example.vehicleapp.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载器
 */
public class ImageLoader2Banner extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.showImageView((String) path, imageView);
    }
}
