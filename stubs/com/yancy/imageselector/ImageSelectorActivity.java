// Stand-in for ImageSelector (com.yancy.imageselector): lists the pictures of the device's
// pictures folder through the config's loader; tapping one returns it as the only path of
// "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ImageSelectorActivity extends Activity {
    static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageConfig config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        getWindow().setStatusBarColor(config.steepToolBarColor);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setPadding(24, 24, 24, 24);
        title.setBackgroundColor(config.titleBgColor);
        title.setTextColor(config.titleTextColor);
        list.addView(title);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        if (files == null) {
            files = new File[0];
        }
        // Sorted by path here, unlike ImageSelector, which reads images through MediaStore newest
        // first; pictures in subfolders of Pictures are not listed by this stub.
        Arrays.sort(files);
        for (File file : files) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            config.loader.displayImage(this, file.getAbsolutePath(), imageView);
            imageView.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT,
                        new ArrayList<>(Collections.singletonList(file.getAbsolutePath()))));
                finish();
            });
            list.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
