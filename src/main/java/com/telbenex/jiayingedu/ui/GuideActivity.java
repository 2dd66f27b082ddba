/*
 * Shows a swipeable guide through the bound CarouselView, one page per drawable in sampleImages.
 * Each page is built by viewListener from a custom layout, and only the last page shows a button.
 * Tapping it opens the login screen when CloudApplication has no session id, or the main screen
 * otherwise, then closes the guide. initData sets the page count from the image array, so adding a
 * drawable to the array adds a page.
 */
package com.telbenex.jiayingedu.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.telbenex.jiayingedu.CloudApplication;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.widget.CustomImageButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;
import com.synnapps.carouselview.ViewListener;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.carouselView)
    CarouselView carouselView;
    /**
     * Page order follows this array. Its length is also the page count, and its last index decides
     * which page carries the button.
     */
    int[] sampleImages = {R.drawable.img_guide_one, R.drawable.img_guide_two};
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setImageResource(sampleImages[position]);
        }
    };
    //加载自定义layout
    ViewListener viewListener = new ViewListener() {
        @Override
        public View setViewForPosition(int position) {
            // Each call inflates a new page view. With a null root, the layout parameters of the
            // inflated root are not applied.
            View customView = getLayoutInflater().inflate(R.layout.view_guide_custom, null);
            CustomImageView imageView = (CustomImageView) customView.findViewById(R.id.iv_photo);
            CustomImageButton btn_submit = (CustomImageButton) customView.findViewById(R.id.ibtn_submit);
            imageView.setImageResource(sampleImages[position]);
            // With two images, only position 1 passes this test. Every other page sets the button
            // GONE, so it takes no space.
            if (position == sampleImages.length - 1) {
                btn_submit.setVisibility(View.VISIBLE);
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty is true for both null and an empty session id, and
                        // either case sends the user to login instead of the main screen.
                        if (TextUtils.isEmpty(CloudApplication.getSid())) {
                            mIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(mIntent);
                        } else {
                            mIntent = new Intent(mContext, MainActivity.class);
                            startActivity(mIntent);
                        }
                        // Finishing the guide keeps Back from returning to it after the next
                        // screen opens.
                        finish();
                    }
                });
            } else {
                btn_submit.setVisibility(View.GONE);
            }
            return customView;
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        // The count must match sampleImages, because setViewForPosition indexes that array
        // directly by position.
        carouselView.setPageCount(sampleImages.length);
    }

    @Override
    protected void initListener() {

        //设置自定义监听
        carouselView.setViewListener(viewListener);
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {

    }
}
