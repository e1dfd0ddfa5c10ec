// Stand-in for ImageSelector (com.yancy.imageselector): how the selector shows a picture; it
// travels with the config, so it is Serializable.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
