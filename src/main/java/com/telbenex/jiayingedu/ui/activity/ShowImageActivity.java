/*
 * Shows a swipeable full-screen gallery of image URLs, starting at a given index. startActivity
 * puts the list and index into the intent and init reads them. initData sizes the carousel and
 * jumps to the index, and the view listener builds each page on demand by inflating a zoomable
 * PhotoView and loading that page's URL.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.carouselView)
    CarouselView carouselView;
    private static final String PARAMS_IMAGES = "imageList";
    private static final String PARAMS_POSITION = "position";
    ArrayList<String> imageUrls;
    int position;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void init() {
        // A missing list extra leaves imageUrls null, and initData then fails on size(); callers
        // must always pass a list.
        imageUrls = getIntent().getStringArrayListExtra(PARAMS_IMAGES);
        // A missing index defaults to 0, the first image.
        position = getIntent().getIntExtra(PARAMS_POSITION, 0);

    }

    public static void startActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putStringArrayListExtra(PARAMS_IMAGES, images);
        intent.putExtra(PARAMS_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        toolBar(true, "图片");
    }

    @Override
    protected void initData() {
        // One page per URL, so page indexes 0 to size-1 map straight to list positions.
        carouselView.setPageCount(imageUrls.size());
        carouselView.setCurrentItem(position);
    }

    @Override
    protected void initListener() {
        carouselView.setViewListener(viewListener);
    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    /**
     * The position parameter here is the page being built and shadows the start-index field; each
     * page loads the URL at its own index, e.g. page 2 shows the third URL.
     */
    ViewListener viewListener = new ViewListener() {

        @Override
        public View setViewForPosition(int position) {
            // Inflated with no parent, so each page gets its own fresh view tree.
            View view = getLayoutInflater().inflate(R.layout.item_showimage, null);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.iv_photo);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.parbar_dialog);
            // The page layout's progress bar is hidden at once and is not shown while the image
            // loads.
            progressBar.setVisibility(View.GONE);
            FreeImageLoader.getInstance().display(mContext, imageView, imageUrls.get(position));
            return view;
        }
    };

}
