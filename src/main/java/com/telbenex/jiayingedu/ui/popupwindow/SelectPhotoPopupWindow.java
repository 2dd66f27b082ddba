/*
 * Shows a popup with three buttons, for picking from the album, taking a photo and cancelling, and
 * reports which one was tapped. The constructor calls bindEvent, which wires the buttons found in
 * popupView; getPopupView inflates and stores that view. Each button passes a numeric type and a
 * text tag to the listener set through setOnClickListener.
 */
package com.telbenex.jiayingedu.ui.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BasePopupWindow;
import com.telbenex.jiayingedu.widget.CustomButton;

public class SelectPhotoPopupWindow extends BasePopupWindow {

    private View popupView;

    /**
     * Read at click time by all three buttons; while it is null, taps do nothing.
     */
    protected SelectPhotoPopupWindow.IOnClickListener onClickListener;

    public SelectPhotoPopupWindow(Activity context) {
        super(context);
        // Wires the buttons; this has effect only if popupView was already set by getPopupView.
        bindEvent();
    }

    @Override
    public View getPopupView() {
        // Keeps the root so bindEvent can look up the three buttons inside it.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_photo_item, null);
        return popupView;
    }

    private void bindEvent() {
        // Without a root no button is wired; the layout must contain all three ids, or the
        // setOnClickListener calls below fail on a null button.
        if (popupView != null) {
            CustomButton btn_photo = ButterKnife.findById(popupView, R.id.btn_photo);
            CustomButton btn_camera = ButterKnife.findById(popupView, R.id.btn_camera);
            CustomButton btn_cancel = ButterKnife.findById(popupView, R.id.btn_cancel);
            btn_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Album button sends type 1 with its label as the tag.
                        onClickListener.OnClickListener(v, 1, "相册选择");
                    }
                }
            });
            btn_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Camera button sends type 2 with its label as the tag.
                        onClickListener.OnClickListener(v, 2, "拍照");
                    }
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Cancel sends type 0 and does not dismiss the popup itself; the listener
                        // decides what to do.
                        onClickListener.OnClickListener(v, 0, "取消");
                    }
                }
            });
        }
    }

    /**
     * 设置按钮点击监听
     *
     * @param onClickListener
     */
    public void setOnClickListener(SelectPhotoPopupWindow.IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * type is 1 for the album button, 2 for the camera button and 0 for cancel; tag carries the
     * button's label text.
     */
    public interface IOnClickListener {
        void OnClickListener(View v, int type, Object tag);
    }


    /**
     * No animated view is returned.
     */
    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * No click-to-dismiss view is returned.
     */
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    /**
     * No show animation is returned.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }


}
