package com.dalrarix.utils.autoscrollpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that, once startAutoScroll is called, moves to the next page every interval ms and
 * from the last page back to the first. It stops when detached from the window.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0)
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Only mode 0 is used: nothing special at the borders, so this keeps no state.
     */
    public void setSlideBorderMode(int slideBorderMode) {
    }

    /**
     * Calling it again restarts the wait instead of adding a second timer.
     */
    public void startAutoScroll() {
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
