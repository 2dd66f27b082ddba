/*
 * Builds a popup listing grades as tappable rows in the online layouts, with every row explicitly
 * unselected. The list constructor saves the grades, then bindEvent adds one inflated item per
 * grade into ll_layout within popupView, which getPopupView set. A tap forwards the view, the
 * grade, its zero-based position and an empty tag to the registered listener.
 */
package com.telbenex.jiayingedu.ui.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.GradeListIndexBean;
import com.telbenex.jiayingedu.ui.base.BasePopupWindow;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class OnlineGradePopupWindow extends BasePopupWindow {

    private LinearLayout ll_layout;

    private View popupView;

    protected IOnClickListener onClickListener;


    /**
     * Shared counter that gives each row its position; it starts at 0 and only grows.
     */
    int index = 0;

    List<GradeListIndexBean.GradeListBean> gradeListBean;

    int gradeId;

    /**
     * Skips bindEvent, so no rows are built and the grade list stays null.
     */
    public OnlineGradePopupWindow(Activity context) {
        super(context);
    }

    public OnlineGradePopupWindow(Activity activity, List<GradeListIndexBean.GradeListBean> gradeListBean, int gradeId) {
        super(activity);
        this.gradeListBean = gradeListBean;
        this.gradeId = gradeId;
        // Must follow the assignments above because bindEvent iterates gradeListBean.
        bindEvent();
    }

    @Override
    public View getPopupView() {
        // popupView is the container bindEvent searches for ll_layout, and bindEvent does nothing
        // until it is set here.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_online, null);
        return popupView;
    }

    private void bindEvent() {
        // With a null root nothing happens; with a root, a null list throws NullPointerException
        // in the loop and an empty list leaves ll_layout unchanged.
        if (popupView != null) {
            ll_layout = (LinearLayout) popupView.findViewById(R.id.ll_layout);
            for (GradeListIndexBean.GradeListBean grade : gradeListBean) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_item_online, null);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                tv_name.setText(grade.getGradeName());
                // Every row starts unselected, whatever its grade id.
                tv_name.setSelected(false);
                // position of this item in the list
                final int position = index;
                // The callback fires only if onClickListener is non-null when the row is tapped.
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.OnClickListener(v, grade, position, "");
                        }
                    }
                });
                ll_layout.addView(view);
                // Advances after each row, so for three grades the positions are 0, 1 and 2.
                index++;
            }
        }
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Delivers the tapped view, the grade bean, its list position and an always-empty tag.
     */
    public interface IOnClickListener {
        void OnClickListener(View v, GradeListIndexBean.GradeListBean gradeListBean, int position, Object tag);
    }


    /**
     * Returns null as the animated view.
     */
    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * Returns null as the click-to-dismiss view.
     */
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    /**
     * Returns null as the show animation.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }


}
