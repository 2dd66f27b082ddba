/*
 * Builds a popup listing grades as tappable text rows and marks the row whose id equals the grade
 * id passed in as selected. The list constructor stores the data and then calls bindEvent.
 * bindEvent adds one row per grade into ll_layout, inside the view that getPopupView inflated and
 * saved in popupView. A tap passes the grade, its list position and an empty tag to the listener
 * set through setOnClickListener.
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

public class GradePopupWindow extends BasePopupWindow {

    private LinearLayout ll_layout;

    private View popupView;

    protected IOnClickListener onClickListener;


    /**
     * Running row counter used by bindEvent and never reset, so a row's position equals its index
     * in the list only while bindEvent runs once.
     */
    int index = 0;

    List<GradeListIndexBean.GradeListBean> gradeListBean;

    int gradeId;

    /**
     * Leaves the list unset and does not call bindEvent, so a popup made this way gets no rows.
     */
    public GradePopupWindow(Activity context) {
        super(context);
    }

    public GradePopupWindow(Activity activity, List<GradeListIndexBean.GradeListBean> gradeListBean, int gradeId) {
        super(activity);
        this.gradeListBean = gradeListBean;
        this.gradeId = gradeId;
        // Runs after both field assignments because bindEvent reads the list and gradeId.
        bindEvent();
    }

    @Override
    public View getPopupView() {
        // The inflated root is kept in popupView because bindEvent looks up ll_layout in it;
        // bindEvent builds rows only if this has already run.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_select, null);
        return popupView;
    }

    private void bindEvent() {
        // Nothing is built while popupView is null. With a view present, an empty list adds no
        // rows and a null list makes the for-each throw NullPointerException.
        if (popupView != null) {
            ll_layout = (LinearLayout) popupView.findViewById(R.id.ll_layout);
            for (GradeListIndexBean.GradeListBean grade : gradeListBean) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_item, null);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                tv_name.setText(grade.getGradeName());
                // position of this item in the list
                final int position = index;
                // The listener field is read at click time, so one set after construction still
                // gets taps, and taps are dropped while it is null.
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.OnClickListener(v, grade, position, "");
                        }
                    }
                });
                // Exact id match: with gradeId 3 and items with ids 1, 3 and 5, only the second
                // row is selected; if no id matches, no row is.
                if (grade.getGradeId() == gradeId){
                    tv_name.setSelected(true);
                }else {
                    tv_name.setSelected(false);
                }
                ll_layout.addView(view);
                // Incremented after the row is added, so the first row reports position 0 and the
                // third reports 2.
                index++;
            }
        }
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Receives the tapped view, the grade bean, its position and a tag that these rows always pass
     * as an empty string.
     */
    public interface IOnClickListener {
        void OnClickListener(View v, GradeListIndexBean.GradeListBean gradeListBean, int position, Object tag);
    }


    /**
     * Supplies no animated view to the base class.
     */
    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * Supplies no click-to-dismiss view to the base class.
     */
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    /**
     * Supplies no show animation to the base class.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }


}
