// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): a frame around swipe_target that
// calls its load-more listener once each time loading more starts; it draws no header or footer
// and offers no pull to refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadingMore;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        boolean starts = loadingMore && !this.loadingMore;
        this.loadingMore = loadingMore;
        if (starts && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    public void setRefreshEnabled(boolean enabled) {
    }

    public void setSwipeStyle(int swipeStyle) {
    }
}
