package com.teldarex.makeface.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * @desc 调整图片的色相、饱和度与亮度
 */
public class ImageBitmapHelper {

    /**
     * Returns a new bitmap drawn through a colour matrix: hue rotated by hue degrees about each
     * colour axis, then the saturation set (0 gives grey), then every colour channel scaled by lum.
     */
    public static Bitmap handleImageEffect(Bitmap bm, float hue, float saturation, float lum) {
        Bitmap bmp = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ColorMatrix imageMatrix = new ColorMatrix();
        for (int axis = 0; axis < 3; axis++) {
            ColorMatrix hueMatrix = new ColorMatrix();
            hueMatrix.setRotate(axis, hue);
            imageMatrix.postConcat(hueMatrix);
        }

        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);
        imageMatrix.postConcat(saturationMatrix);

        ColorMatrix lumMatrix = new ColorMatrix();
        lumMatrix.setScale(lum, lum, lum, 1);
        imageMatrix.postConcat(lumMatrix);

        paint.setColorFilter(new ColorMatrixColorFilter(imageMatrix));
        canvas.drawBitmap(bm, 0, 0, paint);
        return bmp;
    }
}
