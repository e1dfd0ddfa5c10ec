// Stand-in for ImageSelector (com.yancy.imageselector): the selector's settings. The stand-in
// always selects one picture and has no camera or preselection, so it keeps only the loader and
// the colours.
package com.yancy.imageselector;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageConfig implements Serializable {
    final ImageLoader loader;
    final int steepToolBarColor;
    final int titleBgColor;
    final int titleTextColor;

    private ImageConfig(Builder builder) {
        loader = builder.loader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleTextColor = builder.titleTextColor;
    }

    public static class Builder {
        private final ImageLoader loader;
        private int steepToolBarColor;
        private int titleBgColor;
        private int titleTextColor;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        /**
         * The submit colour is dropped, unlike ImageSelector, which paints its submit button with
         * it; this stub returns a picture on one tap and has no submit button.
         */
        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder singleSelect() {
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
