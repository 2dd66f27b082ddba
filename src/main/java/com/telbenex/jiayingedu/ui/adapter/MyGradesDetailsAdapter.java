/*
 * Shows exam question results in a RecyclerView through BaseCloudAdapter. createView inflates a
 * row with a single text view, and showViewHolder writes one combined text for the question at
 * that position into it. Rows get no click handling, so the listeners stored by the base class are
 * never called here.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MyGradesDetailsBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

/**
 * One row per question of the exam, numbered from 1: the question, the user's and the right answer, the points.
 */
public class MyGradesDetailsAdapter extends BaseCloudAdapter<MyGradesDetailsBean.ExamBean> {

    public MyGradesDetailsAdapter(Context context, List<MyGradesDetailsBean.ExamBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The check guards the cast; createView here only ever returns this ViewHolder, so every
        // bound holder passes it.
        if (holder instanceof ViewHolder) {
            // Position 0 is shown as question 1. The text holds the question, then on a second
            // line the user's answer, the right answer and the score as points got over full
            // points, e.g. 3/5.
            MyGradesDetailsBean.ExamBean e = mDatas.get(position);
            ((ViewHolder) holder).tv_name.setText("第" + (position + 1) + "题　" + e.getQuestion() + "\n你的答案：" + e.getAnswer()
                    + "　正确答案：" + e.getRightAnswer() + "　得分：" + e.getGetScore() + "/" + e.getScore());
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row layout's root view are not
        // applied.
        View view = mInflater.inflate(R.layout.item_grades_details, null);
        return new ViewHolder(view);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder {
        CustomTextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
        }
    }
}
