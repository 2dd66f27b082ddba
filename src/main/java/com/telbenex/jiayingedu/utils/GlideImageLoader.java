/*
 * Image loader for the banner: each banner item arrives as an Object, is cast to AdvertBean, and
 * Glide loads the item's URL into the page's view.
 */
package com.telbenex.jiayingedu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telbenex.jiayingedu.bean.AdvertAndRecommendBean;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图的图片加载，每页是一个广告
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An item of any other type makes this cast throw ClassCastException, so the banner must
        // be given AdvertBean objects.
        AdvertAndRecommendBean.AdvertBean advert = (AdvertAndRecommendBean.AdvertBean) path;
        Glide.with(context).load(advert.getUrl()).into(imageView);
    }
}
