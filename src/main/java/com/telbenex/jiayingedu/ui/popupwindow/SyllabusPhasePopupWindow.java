/*
 * Builds a popup listing phases as tappable rows in the online layouts, selecting the row whose
 * phase id equals the id passed in. The list constructor saves the phases and id, then bindEvent
 * inflates one item per phase into ll_layout of popupView, which getPopupView created. A tap
 * passes the phase, its list position and an empty tag to the listener set through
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
import com.telbenex.jiayingedu.bean.PhaseTtypeBean;
import com.telbenex.jiayingedu.ui.base.BasePopupWindow;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class SyllabusPhasePopupWindow extends BasePopupWindow {

    private LinearLayout ll_layout;

    private View popupView;

    protected IOnClickListener onClickListener;


    /**
     * Running counter that becomes each row's position; it starts at 0 and is never reset.
     */
    int index = 0;

    List<PhaseTtypeBean.PhaseBean> phaseBeans;

    int phaseId;

    /**
     * Leaves phaseBeans null and skips bindEvent, so this popup has no rows.
     */
    public SyllabusPhasePopupWindow(Activity context) {
        super(context);
    }

    public SyllabusPhasePopupWindow(Activity activity, List<PhaseTtypeBean.PhaseBean> phaseBeans, int phaseId) {
        super(activity);
        this.phaseBeans = phaseBeans;
        this.phaseId = phaseId;
        // Must run after phaseBeans and phaseId are assigned, since bindEvent uses both.
        bindEvent();
    }

    @Override
    public View getPopupView() {
        // bindEvent looks up ll_layout in this saved root and does nothing while it is null.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_online, null);
        return popupView;
    }

    private void bindEvent() {
        // A null list with a present root throws NullPointerException at the loop; an empty list
        // leaves the container empty.
        if (popupView != null) {
            ll_layout = (LinearLayout) popupView.findViewById(R.id.ll_layout);
            for (PhaseTtypeBean.PhaseBean phaseBean : phaseBeans) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_item_online, null);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                tv_name.setText(phaseBean.getPhaseName());
                // position of this item in the list
                final int position = index;
                // Clicks reach the callback only once a listener has been set.
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.OnClickListener(v, phaseBean, position, "");
                        }
                    }
                });
                // Exact id comparison: phaseId 2 with phase ids 1, 2 and 3 selects only the second
                // row; no match leaves every row unselected.
                if(phaseBean.getPhaseId() == phaseId){
                    tv_name.setSelected(true);
                }else {
                    tv_name.setSelected(false);
                }
                ll_layout.addView(view);
                // Incremented after each row is added, so the first phase reports position 0.
                index++;
            }
        }
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The callback gets the tapped view, the phase bean, its zero-based position and an
     * empty-string tag.
     */
    public interface IOnClickListener {
        void OnClickListener(View v, PhaseTtypeBean.PhaseBean phaseBean, int position, Object tag);
    }


    /**
     * Returns no animated view.
     */
    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * Returns no click-to-dismiss view.
     */
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    /**
     * Returns no show animation.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }


}
