/*
 * Lets the image picker draw its pictures with Glide: each displayImage call loads the given path
 * into the given view.
 */
package com.teldarex.makeface.Config.PickImg;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/**
 * 描述：图片选择器用 Glide 显示图片
 */
public class PickGlideLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
