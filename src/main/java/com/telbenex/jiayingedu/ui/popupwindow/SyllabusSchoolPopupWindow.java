/*
 * Builds a popup listing schools as tappable rows in the online layouts, selecting the row whose
 * school id equals the one passed in. Its list constructor keeps the schools and id, then
 * bindEvent adds one inflated item per school into ll_layout of popupView, which getPopupView set.
 * A tap gives the listener from setOnClickListener the school bean, its position and an empty tag.
 */
package com.telbenex.jiayingedu.ui.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.SchoolListBean;
import com.telbenex.jiayingedu.ui.base.BasePopupWindow;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class SyllabusSchoolPopupWindow extends BasePopupWindow {

    private LinearLayout ll_layout;

    private View popupView;

    protected IOnClickListener onClickListener;


    /**
     * Counts rows as they are added; each row captures the current value as its position.
     */
    int index = 0;

    List<SchoolListBean.DataBean> dataBeans;

    int schoolId;

    /**
     * bindEvent is not called here, so no rows are built and dataBeans stays null.
     */
    public SyllabusSchoolPopupWindow(Activity context) {
        super(context);
    }

    public SyllabusSchoolPopupWindow(Activity activity, List<SchoolListBean.DataBean> dataBeans, int schoolId) {
        super(activity);
        this.dataBeans = dataBeans;
        this.schoolId = schoolId;
        // Follows the assignments because bindEvent iterates dataBeans and compares against
        // schoolId.
        bindEvent();
    }

    @Override
    public View getPopupView() {
        // Stored so bindEvent can find ll_layout; without it, bindEvent adds nothing.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_online, null);
        return popupView;
    }

    private void bindEvent() {
        // Nothing is built while the root is null; with a root, a null list throws
        // NullPointerException and an empty list adds no rows.
        if (popupView != null) {
            ll_layout = (LinearLayout) popupView.findViewById(R.id.ll_layout);
            for (SchoolListBean.DataBean dataBean : dataBeans) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_item_online, null);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                tv_name.setText(dataBean.getSchoolName());
                // position of this item in the list
                final int position = index;
                // The listener is checked at tap time, so taps before setOnClickListener is called
                // are dropped.
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.OnClickListener(v, dataBean, position, "");
                        }
                    }
                });
                // Selects on exact equality: schoolId 10 with school ids 5, 10 and 15 selects only
                // the second row; duplicate matching ids would all be selected.
                if (dataBean.getSchoolId() == schoolId){
                    tv_name.setSelected(true);
                }else {
                    tv_name.setSelected(false);
                }
                ll_layout.addView(view);
                // Advances after each append, giving positions that match list order starting at
                // 0.
                index++;
            }
        }
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Delivers the tapped view, school bean, zero-based position and an always-empty tag.
     */
    public interface IOnClickListener {
        void OnClickListener(View v, SchoolListBean.DataBean dataBean, int position, Object tag);
    }


    /**
     * Gives no animated view.
     */
    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * Gives no click-to-dismiss view.
     */
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    /**
     * Gives no show animation.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }


}
