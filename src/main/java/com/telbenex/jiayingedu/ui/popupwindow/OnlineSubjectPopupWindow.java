/*
 * Builds a popup listing subjects as tappable rows in the online layouts, without touching row
 * selection. The constructor taking a list stores the subjects and the id, then runs bindEvent.
 * bindEvent inflates one item per subject into ll_layout of popupView, which getPopupView created.
 * Taps are relayed with the subject bean, its position and an empty tag to the listener given to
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
import com.telbenex.jiayingedu.bean.SubjectIndexBean;
import com.telbenex.jiayingedu.ui.base.BasePopupWindow;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class OnlineSubjectPopupWindow extends BasePopupWindow {

    private LinearLayout ll_layout;

    private View popupView;

    protected IOnClickListener onClickListener;


    /**
     * Row counter read into each row's position, never reset after construction.
     */
    int index = 0;

    List<SubjectIndexBean.SubjectListBean> subjectListBeen;

    int subjectId;

    /**
     * Does not build rows: bindEvent is not called and the subject list is left null.
     */
    public OnlineSubjectPopupWindow(Activity context) {
        super(context);
    }

    public OnlineSubjectPopupWindow(Activity activity, List<SubjectIndexBean.SubjectListBean> subjectListBeen, int subjectId) {
        super(activity);
        this.subjectListBeen = subjectListBeen;
        this.subjectId = subjectId;
        // Placed after the field assignments since bindEvent needs subjectListBeen.
        bindEvent();
    }

    @Override
    public View getPopupView() {
        // bindEvent relies on this saved root to locate ll_layout and builds nothing if it is
        // still null.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_online, null);
        return popupView;
    }

    private void bindEvent() {
        // An empty list adds no rows; a null list with a non-null root throws NullPointerException
        // at the for-each.
        if (popupView != null) {
            ll_layout = (LinearLayout) popupView.findViewById(R.id.ll_layout);
            for (SubjectIndexBean.SubjectListBean subject : subjectListBeen) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_item_online, null);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                tv_name.setText(subject.getSubjectName());
                // position of this item in the list
                final int position = index;
                // A click is ignored unless a listener has been registered by the time it happens.
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.OnClickListener(v, subject, position, "");
                        }
                    }
                });
                ll_layout.addView(view);
                // Incremented after adding, so the first subject is position 0.
                index++;
            }
        }
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The tag passed by these rows is always an empty string; position is the zero-based list
     * index.
     */
    public interface IOnClickListener {
        void OnClickListener(View v, SubjectIndexBean.SubjectListBean subjectListBean, int position, Object tag);
    }


    /**
     * The base class gets no animated view.
     */
    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * The base class gets no click-to-dismiss view.
     */
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    /**
     * The base class gets no show animation.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }


}
