/*
 * Builds a popup listing class types as tappable text rows in the online layouts, without setting
 * any row's selected state. The list constructor stores the types and the id, then calls
 * bindEvent. bindEvent fills ll_layout, found in the view that getPopupView inflated into
 * popupView. Each tap hands the tapped bean, its position and an empty tag to the listener from
 * setOnClickListener.
 */
package com.telbenex.jiayingedu.ui.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.ClassTypeBean;
import com.telbenex.jiayingedu.ui.base.BasePopupWindow;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class OnlineClassPopupWindow extends BasePopupWindow {

    private LinearLayout ll_layout;

    private View popupView;

    protected IOnClickListener onClickListener;


    /**
     * Counts rows as they are added and is never reset; it becomes each row's position.
     */
    int index = 0;

    List<ClassTypeBean.ClassTypeListBean> classTypeListBeans;

    int subjectId;

    /**
     * Does not call bindEvent and leaves the list null, so this popup shows no rows.
     */
    public OnlineClassPopupWindow(Activity context) {
        super(context);
    }

    public OnlineClassPopupWindow(Activity activity, List<ClassTypeBean.ClassTypeListBean> classTypeListBeans, int subjectId) {
        super(activity);
        this.classTypeListBeans = classTypeListBeans;
        this.subjectId = subjectId;
        // Called last so that classTypeListBeans is already set when the rows are built.
        bindEvent();
    }

    @Override
    public View getPopupView() {
        // Saves the root so bindEvent can find ll_layout; if this has not run before bindEvent, no
        // rows are created.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_online, null);
        return popupView;
    }

    private void bindEvent() {
        // Guards against a missing root. The list must be non-null here, or the for-each throws
        // NullPointerException; an empty list simply adds nothing.
        if (popupView != null) {
            ll_layout = (LinearLayout) popupView.findViewById(R.id.ll_layout);
            for (ClassTypeBean.ClassTypeListBean classTypeListBean : classTypeListBeans) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_item_online, null);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                tv_name.setText(classTypeListBean.getClassTypeName());
                // position of this item in the list
                final int position = index;
                // Taps reach the callback only when a listener is set at the moment of the click.
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.OnClickListener(v, classTypeListBean, position, "");
                        }
                    }
                });
                // Rows are appended in list order, so on-screen order matches the positions passed
                // to the callback.
                ll_layout.addView(view);
                index++;
            }
        }
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The position is the zero-based index in the list, and the tag is always an empty string for
     * these rows.
     */
    public interface IOnClickListener {
        void OnClickListener(View v, ClassTypeBean.ClassTypeListBean classTypeListBean, int position, Object tag);
    }


    /**
     * No animated view is given to the base class.
     */
    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * No click-to-dismiss view is given to the base class.
     */
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    /**
     * No show animation is given to the base class.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }


}
