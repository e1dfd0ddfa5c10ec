/*
 * Opens the image selector over the given Activity in single-select mode, coloured with the app's
 * action-bar colour and white text. The preselected path list starts empty, and photos taken
 * inside the selector are stored in the app's cache directory. The selector returns its result to
 * that Activity's onActivityResult, which MainActivity handles under
 * ImageSelector.IMAGE_REQUEST_CODE.
 */
package com.teldarex.makeface.Config.PickImg;

import android.app.Activity;
import android.content.Context;

import com.teldarex.makeface.R;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;

/**
 * 描述：选择图片的配置
 */
public class PickImgConfig {


    /**
     * The context must be an Activity, because it is cast to one before the selector opens and the
     * result is delivered back to it.
     */
    public void startPick(Context context,int mutiSelectMaxSize) {

        ArrayList<String> path = new ArrayList<>();
        ImageConfig imageConfig
                = new ImageConfig.Builder(
        new PickGlideLoader())

                // 状态栏的颜色
                .steepToolBarColor(context.getResources().getColor(R.color.actionBarColor))

                // 标题的背景颜色
                .titleBgColor(context.getResources().getColor(R.color.actionBarColor))

                // 提交按钮字体的颜色
                .titleSubmitTextColor(context.getResources().getColor(R.color.white))

                // 标题颜色
                .titleTextColor(context.getResources().getColor(R.color.white))

                // 开启单选
                .singleSelect()

                // 已选择的图片路径
                .pathList(path)

                // 拍照后存放的图片路径
                .filePath(context.getCacheDir().getAbsolutePath())

                .build();



        ImageSelector.open((Activity) context, imageConfig);
    }
}
