/*
 * Implements IImageLoader on top of Glide. Each overload loads into the given ImageView through
 * Glide.with(context), with optional placeholder and error images. The circle variants decode the
 * image to a Bitmap, center-crop it and show it as a circular RoundedBitmapDrawable through
 * circleTarget. getInstance returns one shared instance.
 */
package com.telbenex.jiayingedu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.telbenex.jiayingedu.Interface.IImageLoader;

/**
 * 图片加载（Glide）
 */
public class FreeImageLoader implements IImageLoader {
    /**
     * Created when the class loads; the class has no fields, so one instance serves every caller.
     */
    private static final FreeImageLoader instance = new FreeImageLoader();

    public static FreeImageLoader getInstance() {
        return instance;
    }

    @Override
    public void display(Context context, ImageView imageView, Uri imageUri) {
        // Glide.with ties the request to the context's lifecycle, so with an Activity context the
        // load stops when that activity is destroyed.
        Glide.with(context).load(imageUri).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, String imageUrl) {
        Glide.with(context).load(imageUrl).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, String imageUrl, int imageResId) {
        // One resource serves as both the loading image and the failure image.
        Glide.with(context).load(imageUrl).placeholder(imageResId).error(imageResId).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, String imageUrl, int loadingResId, int failedResId) {
        Glide.with(context).load(imageUrl).placeholder(loadingResId).error(failedResId).into(imageView);
    }

    @Override
    public void displayCircle(Context context, ImageView imageView, String imageUrl) {
        // asBitmap is needed so the target receives a Bitmap for RoundedBitmapDrawableFactory;
        // centerCrop fills the view's size before the image is rounded.
        Glide.with(context).load(imageUrl).asBitmap().centerCrop().into(circleTarget(context, imageView));
    }

    @Override
    public void displayCircle(Context context, ImageView imageView, String imageUrl, int loadingResId) {
        // The error image is also loadingResId, so the placeholder stays if loading fails.
        Glide.with(context).load(imageUrl).asBitmap().centerCrop().placeholder(loadingResId).error(loadingResId)
                .into(circleTarget(context, imageView));
    }

    /** tag 作为缓存签名交给 Glide，tag 不同时重新加载 */
    @Override
    public void display(Context context, ImageView imageView, String imageUrl, int loadingResId, int loadingFailed, Object tag) {
        // The tag is part of the cache key, so the same URL with a new tag value is fetched again;
        // a null tag becomes the string "null".
        Glide.with(context).load(imageUrl).placeholder(loadingResId).error(loadingFailed)
                .signature(new StringSignature(String.valueOf(tag))).into(imageView);
    }

    private static BitmapImageViewTarget circleTarget(final Context context, final ImageView imageView) {
        return new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // setCircular rounds the drawable with a radius of half its shorter side.
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
        };
    }
}
