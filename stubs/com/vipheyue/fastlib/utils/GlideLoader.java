// Stand-in for fastlib (com.vipheyue.fastlib), written here: shows a drawable through Glide.
package com.vipheyue.fastlib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoader {
    public void displayImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
