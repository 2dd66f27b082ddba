/*
 * Declares image-loading calls that put a picture from a Uri or URL string into an ImageView.
 * Overloads add placeholder resource ids, circular display or a tag, and implementations decide
 * how each id and the tag are used.
 */
package com.telbenex.jiayingedu.Interface;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片加载接口
 */

public interface IImageLoader {
    void display(Context context, ImageView imageView, Uri imageUri);
    /**
     * @param imageUrl 图片Url
     */
    void display(Context context, ImageView imageView, String imageUrl);
    void display(Context context, ImageView imageView, String imageUrl, int imageResId);
    void display(Context context, ImageView imageView, String imageUrl, int loadingResId, int failedResId);
    void displayCircle(Context context, ImageView imageView, String imageUrl);
    void displayCircle(Context context, ImageView imageView, String imageUrl, int loadingResId);
    void display(Context context, ImageView imageView, String imageUrl, int loadingResId, int loadingFailed, Object tag);
}
