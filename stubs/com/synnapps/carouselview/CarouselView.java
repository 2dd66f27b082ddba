/*
 * Pages the ViewListener's views in a ViewPager, and builds a fresh adapter whenever the page
 * count or the listener changes. Unlike CarouselView, it neither slides on its own nor draws a
 * page indicator.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for CarouselView (the library is not served here): a FrameLayout holding a ViewPager
 * whose pages come from the ViewListener, pageCount of them.
 */
public class CarouselView extends FrameLayout {

    private final ViewPager viewPager;
    private int pageCount;
    private int currentItem;
    private ViewListener viewListener;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        refresh();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        refresh();
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        viewPager.setCurrentItem(position);
    }

    private void refresh() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewListener == null ? 0 : pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = viewListener.setViewForPosition(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(currentItem, false);
    }
}
