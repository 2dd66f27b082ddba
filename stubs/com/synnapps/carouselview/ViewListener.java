package com.synnapps.carouselview;

import android.view.View;

/**
 * Stand-in for CarouselView's ViewListener (the library is not served here): builds the page view
 * at a position.
 */
public interface ViewListener {

    View setViewForPosition(int position);
}
