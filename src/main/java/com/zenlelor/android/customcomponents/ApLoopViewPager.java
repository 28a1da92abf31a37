/*
 * ViewPager that lets the user swipe through a set of pages endlessly by wrapping the given
 * adapter in LoopPagerAdapterWrapper. Callers work only in real adapter positions: setCurrentItem
 * maps them to inner positions, and getCurrentItem and getAdapter map back. An internal page
 * change listener jumps without animation from the first or last inner position to the matching
 * real page once scrolling settles, and forwards events in real positions to the listener set
 * through setOnPageChangeListener. Touch paging can be switched off with setSwipePagingEnabled.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.customviews.LoopPagerAdapterWrapper;

/**
 * Sonsuz swipe yapabilmek icin kullandigimiz custom component sinifidir.
 */
public class ApLoopViewPager extends ViewPager {

    private static final boolean DEFAULT_BOUNDARY_CASHING = false;
    ViewPager.OnPageChangeListener mOuterPageChangeListener;
    /**
     * Kept here so the flag can be applied to an adapter set later in setAdapter.
     */
    private boolean mBoundaryCaching = DEFAULT_BOUNDARY_CASHING;
    private LoopPagerAdapterWrapper mAdapter;
    private boolean swipeEnabled;

    public ApLoopViewPager(Context context) {
        super(context);
        swipeEnabled = true;
        init();
    }

    public ApLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Sınır önbellekleme ayarını saklar ve varsa adapter'a iletir.
     */
    public void setBoundaryCaching(boolean flag) {
        mBoundaryCaching = flag;
        if (mAdapter != null) {
            mAdapter.setBoundaryCaching(flag);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {

        // Each call wraps the new adapter afresh and applies the stored caching flag before
        // handing it to ViewPager, then moves to real position 0 without animation.
        mAdapter = new LoopPagerAdapterWrapper(adapter);
        mAdapter.setBoundaryCaching(mBoundaryCaching);
        super.setAdapter(mAdapter);
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the adapter the caller passed in, or null before any adapter is set.
        return mAdapter != null ? mAdapter.getRealAdapter() : mAdapter;
    }

    @Override
    public int getCurrentItem() {
        // Returns 0 when no adapter is set.
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Without an adapter the call is ignored.
        if (mAdapter != null) {
            int realItem = mAdapter.toInnerPosition(item);
            super.setCurrentItem(realItem, smoothScroll);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Skips the call when already on that real page; otherwise it scrolls there with
        // animation.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Stored rather than registered with ViewPager, and a new listener replaces the old one;
        // the internal listener calls it with real positions.
        mOuterPageChangeListener = listener;
    }


    private void init() {
        // Goes through super so this override does not capture the internal listener as the outer
        // one.
        super.setOnPageChangeListener(onPageChangeListener);

    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * init registers it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        private float mPreviousOffset = -1;
        // Starts at -1, so the first selection is always reported; a later selection that maps to
        // the same real page is dropped.
        private float mPreviousPosition = -1;

        @Override
        public void onPageSelected(int position) {
            int realPosition = mAdapter.toRealPosition(position);
            if (mPreviousPosition != realPosition) {
                mPreviousPosition = realPosition;
                if (mOuterPageChangeListener != null) {
                    mOuterPageChangeListener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int realPosition = position;
            if (mAdapter != null) {
                realPosition = mAdapter.toRealPosition(position);

                // Two zero offsets in a row on an edge inner position mean the pager has come to
                // rest there, so it jumps without animation to the same real page.
                if (positionOffset == 0
                        && mPreviousOffset == 0
                        && (position == 0 || position == mAdapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
            }

            mPreviousOffset = positionOffset;
            if (mOuterPageChangeListener != null) {
                // On the last real page the offset is not passed on: past halfway the outer
                // listener sees page 0 at offset 0, otherwise the last page at offset 0; e.g. with
                // 3 real pages, real position 2 at offset 0.7 reports (0, 0, 0).
                if (realPosition != mAdapter.getRealCount() - 1) {
                    mOuterPageChangeListener.onPageScrolled(realPosition,
                            positionOffset,
                            positionOffsetPixels);
                } else {
                    if (positionOffset > .5) {
                        mOuterPageChangeListener.onPageScrolled(0, 0, 0);
                    } else {
                        mOuterPageChangeListener.onPageScrolled(realPosition, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mAdapter != null) {
                int position = ApLoopViewPager.super.getCurrentItem();
                int realPosition = mAdapter.toRealPosition(position);
                // Once idle on an edge inner position, the pager jumps to the matching real page
                // without animation before the state reaches the outer listener.
                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == mAdapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
            }

            if (mOuterPageChangeListener != null) {
                mOuterPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, touches are neither intercepted nor consumed, so drags do not page.
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }

    public void setSwipePagingEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Maps an inner position to a real one shifted by one: with count 3, 0 gives 2, 1 gives 0, 3
     * gives 2 and 4 gives 0. count must be nonzero for the modulo.
     */
    public static int toRealPosition(int position, int count) {
        position = position - 1;
        if (position < 0) {
            position += count;
        } else {
            position = position % count;
        }
        return position;
    }
}
