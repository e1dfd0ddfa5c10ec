// Stand-in for the flexible divider library (com.yqritc.recyclerviewflexibledivider): draws the
// builder's paint as a line under each row, under the last one only when asked.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Builder builder;

    private HorizontalDividerItemDecoration(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, (int) Math.ceil(builder.paint.getStrokeWidth()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!builder.showLastDivider && parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            float y = child.getBottom() + builder.paint.getStrokeWidth() / 2;
            c.drawLine(builder.leftMargin, y, parent.getWidth() - builder.rightMargin, y, builder.paint);
        }
    }

    public static class Builder {
        private Paint paint = new Paint();
        private boolean showLastDivider;
        private int leftMargin;
        private int rightMargin;

        /**
         * The Context is ignored in this stub, while the library's builder keeps it to resolve
         * resource-based settings, so here only the explicitly set paint and margins matter.
         */
        public Builder(Context context) {
        }

        public Builder paint(Paint paint) {
            this.paint = paint;
            return this;
        }

        public Builder showLastDivider() {
            showLastDivider = true;
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
