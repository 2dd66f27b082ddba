package com.telbenex.jiayingedu.ui.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.telbenex.jiayingedu.Interface.ViewCreate;

/**
 * Wraps a PopupWindow around the view from getPopupView(), which runs inside this constructor, so
 * subclasses can use their popupView right after super(). A tap outside, on the view from
 * getClickToDismissView() or the back key closes it; getShowAnimation() is played on
 * getAnimaView() each time it is shown.
 */
public abstract class BasePopupWindow implements ViewCreate {

    protected Activity mContext;

    protected PopupWindow mPopupWindow;

    protected View mPopupView;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = getPopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for outside taps and the back key to close the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * 在屏幕底部显示
     */
    public void showPopupWindow() {
        showPopupWindow(0);
    }

    /**
     * 在屏幕底部显示
     *
     * @param res 父布局id，0 为整个内容区
     */
    public void showPopupWindow(int res) {
        View parent = mContext.findViewById(res == 0 ? android.R.id.content : res);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        startAnimation();
    }

    /**
     * 显示在 anchor 下方
     */
    public void showPopupWindow(View anchor, int gravity) {
        mPopupWindow.showAsDropDown(anchor, 0, 0, gravity);
        startAnimation();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void startAnimation() {
        View animaView = getAnimaView();
        Animation animation = getShowAnimation();
        if (animaView != null && animation != null) {
            animaView.startAnimation(animation);
        }
    }

    /**
     * 点击关闭弹窗的View
     */
    protected abstract View getClickToDismissView();

    /**
     * 显示动画
     */
    protected abstract Animation getShowAnimation();
}
