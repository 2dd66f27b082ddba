package com.synnapps.carouselview;

import android.widget.ImageView;

/**
 * Stand-in for CarouselView's ImageListener (the library is not served here): fills the image of
 * the page at a position.
 */
public interface ImageListener {

    void setImageForPosition(int position, ImageView imageView);
}
