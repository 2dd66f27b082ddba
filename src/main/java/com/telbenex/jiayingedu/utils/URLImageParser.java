/*
 * Html.ImageGetter that returns an empty placeholder at once for each <img> and loads the real
 * bitmap with Glide in the background. When the bitmap arrives, the callback sizes it and places
 * it inside the placeholder. It then sets the TextView text again so the layout is measured with
 * the image's real size.
 */
package com.telbenex.jiayingedu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html.fromHtml 中 <img> 的网络图片：先占位，Glide 加载完成后刷新 TextView。
 * type 为 1（选项文字）时按图片原尺寸显示，否则宽于 TextView 的图片缩放到 TextView 宽度。
 */
public class URLImageParser implements Html.ImageGetter {
    private final Context mContext;
    private final TextView mTextView;
    private final int mType;

    public URLImageParser(Context context, TextView textView) {
        this(context, textView, 0);
    }

    public URLImageParser(Context context, TextView textView, int type) {
        mContext = context;
        mTextView = textView;
        mType = type;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A new drawable has empty bounds, so the placeholder takes no space in the text until its
        // bounds are set in the callback.
        final URLDrawable urlDrawable = new URLDrawable();
        Glide.with(mContext).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), resource);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // This is the content width. It is 0 or negative before the TextView has been laid
                // out, and in that case no scaling happens.
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (mType != 1 && maxWidth > 0 && width > maxWidth) {
                    // Keeps the aspect ratio. For example, a 1000x500 image with maxWidth 400
                    // becomes height 500*400/1000 = 200 and width 400. Multiplying before dividing
                    // keeps integer precision.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                // The placeholder's bounds set the space the text layout reserves. The inner
                // drawable's bounds set where it paints within that space.
                urlDrawable.setBounds(0, 0, width, height);
                // 重新设置文字，让 TextView 按图片尺寸重新排版
                mTextView.setText(mTextView.getText());
            }
        });
        return urlDrawable;
    }

    private static class URLDrawable extends BitmapDrawable {
        /**
         * Stays null until Glide delivers the bitmap, and draw paints nothing until then.
         */
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
