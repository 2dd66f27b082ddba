/*
 * Renders one exam question from a serialized topic bean: the HTML stem goes into the title, and
 * initData builds the options. Types 1 and 2 get tappable option rows, and type 3 gets pairs of
 * fill-in blanks. Taps and text edits write the choice straight into the option beans (select flag
 * and answer), so the bean itself carries the student's answer. Type 1 reports on the tap itself,
 * while types 2 and 3 report through the bottom submit button, which initView shows only for them.
 * The host must register an IOnClickListener before any of these fire, and each report locks the
 * inputs so the answer cannot change afterwards.
 */
package com.telbenex.jiayingedu.ui.fragemnt.exam;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.OnlineExamBean;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.URLImageParser;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnlineExamFragement extends BaseFragment {
    /**
     * Receives every answer report and is called without a null check, so it must be set through
     * setOnClickListener before the user taps an option or the submit button.
     */
    protected IOnClickListener onClickListener;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;

    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    /**
     * The question being shown; it is read in onCreate from the arguments or replaced through
     * setData, and mutated in place as the user answers.
     */
    OnlineExamBean.TopicListBean topicListBean;

    @BindView(R.id.view_bottom)
    View view_bottom;

    /**
     * Bundle key under which newInstance stores the bean and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    public OnlineExamFragement() {
        // Required empty public constructor
    }

    /**
     * The bean travels in the arguments bundle so the framework can recreate the fragment through
     * the empty constructor; putSerializable requires the bean to be Serializable.
     */
    public static OnlineExamFragement newInstance(OnlineExamBean.TopicListBean topicListBean) {
        OnlineExamFragement fragment = new OnlineExamFragement();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, topicListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate() {
        // Arguments are present only when the fragment is created through newInstance; initView
        // and initData need topicListBean to be set by then, either here or through setData.
        if (getArguments() != null) {
            topicListBean = (OnlineExamBean.TopicListBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_online_exam;

    }

    @Override
    protected void initView(View view) {
        // Types 2 and 3 need an explicit confirm step, so the bottom bar with the submit button is
        // shown; type 1 answers on tap, and INVISIBLE keeps the bar's space in the layout.
        if (topicListBean.getType() == 2 || topicListBean.getType() == 3) {
            view_bottom.setVisibility(View.VISIBLE);
            btn_common_submit.setText("确认答案");
        } else {
            view_bottom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // Question HTML may contain images, which URLImageParser loads into tv_title.
        tv_title.setText(Html.fromHtml(topicListBean.getQuestion(), new URLImageParser(mContext, tv_title), null));
        // Clearing first lets initData rebuild the list without stacking duplicate rows when it
        // runs again.
        ll_input.removeAllViews();
        // If any option already has its select flag set, the question counts as answered and no
        // click or submit listeners are attached, leaving the rebuilt rows read-only.
        Boolean hasSelected = itemIsSelect();
        LinearLayout rowLayout = null;
        int len = topicListBean.getOptionList().size();
        for (int i = 0; i < len; i++) {
            OnlineExamBean.TopicListBean.OptionListBean itemBean = topicListBean.getOptionList().get(i);
            // Types 1 and 2 inflate one row per option, holding a letter button and the option
            // text.
            if (topicListBean.getType() == 1 || topicListBean.getType() == 2) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_exam_content, null);
                CustomButton btnOption = ButterKnife.findById(view, R.id.btn_option);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                // Restores saved state: a selected option shows the blue circle with white text.
                settingButtonItem(btnOption, view, itemBean.isSelect(), itemBean.getMark());
                tv_name.setText(Html.fromHtml(itemBean.getText(), new URLImageParser(mContext, tv_name), null));
                if (!hasSelected) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Single choice locks every row first, then marks the tapped option
                            // and reports it at once with an empty tag.
                            if (topicListBean.getType() == 1) {
                                setEnabled();
                                itemBean.setSelect(true);
                                itemBean.setAnswer(itemBean.getMark());
                                settingButtonItem(btnOption, view, itemBean.isSelect(), itemBean.getMark());
                                onClickListener.OnClickListener(view, topicListBean, itemBean, "");
                                btnOption.setBackgroundResource(R.drawable.exam_select_item_circle__blue_bg);
                                btnOption.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            } else if (topicListBean.getType() == 2) {
                                if (itemBean.isSelect()) {
                                    itemBean.setSelect(false);
                                    itemBean.setAnswer("");
                                } else {
                                    itemBean.setSelect(true);
                                    itemBean.setAnswer(itemBean.getMark());
                                }
                                settingButtonItem(btnOption, view, itemBean.isSelect(), itemBean.getMark());
                            }
                        }
                    });
                    // This listener is registered again on every loop pass, so the one left in
                    // place comes from the last option and passes that option as data; the host
                    // reads the other choices from topicListBean.
                    btn_common_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Greys and disables the submit button and locks all rows, so the
                            // answer is final once reported.
                            btn_common_submit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_font_color_desc));
                            btn_common_submit.setEnabled(false);
                            setEnabled();
                            onClickListener.OnClickListener(view, topicListBean, itemBean, "");
                        }
                    });
                }
                ll_input.addView(view);
                continue;
            }
            // Type 3 places blanks two per horizontal row, each showing its mark in angle brackets
            // beside an edit text.
            if (topicListBean.getType() == 3) {
                if (rowLayout == null) {
                    rowLayout = new LinearLayout(mContext);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
//新建一个线性布局容器
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_exam_cloze_test, null);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                CustomEditText etvt_content = ButterKnife.findById(view, R.id.etvt_content);
                tv_name.setText("<" + itemBean.getMark() + ">");
                etvt_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each edit marks the blank as answered and stores the text trimmed with
                        // all spaces removed, so " a b " is stored as "ab".
                        itemBean.setSelect(true);
                        itemBean.setAnswer(editable.toString().trim().replace(" ", ""));
                    }
                });
                // As with types 1 and 2, only the last blank's submit listener remains; it locks
                // every blank's edit text before reporting.
                if (!hasSelected) {
                    btn_common_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            btn_common_submit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_font_color_desc));
                            btn_common_submit.setEnabled(false);
                            setEditTextEnabled();
                            onClickListener.OnClickListener(view, topicListBean, itemBean, "");
                        }
                    });
                }
                // The weight of 1 splits a row evenly between its two blanks.
                rowLayout.addView(view, params);
                // A row is attached to ll_input right after its first blank, when the count is
                // odd; the second blank lands in that already-attached row, and then rowLayout is
                // reset. With three blanks, blank 1 creates and attaches row A, blank 2 fills A,
                // and blank 3 starts row B alone.
                if (rowLayout.getChildCount() % 2 == 0) {
                    rowLayout = null;
                    continue;
                }
                ll_input.addView(rowLayout);
            }
        }
    }

    //刷新数据
    public void setData(OnlineExamBean.TopicListBean topicListBean) {
        // Only swaps the bean; views already built are not rebuilt here, so initData has to run
        // again before the new question appears.
        this.topicListBean = topicListBean;
    }

    /***
     * @param btnOption
     * @param v
     * @param isSelect(是否选中)
     * @param text
     */
    private void settingButtonItem(CustomButton btnOption, View v, Boolean isSelect, String text) {
        // The button always shows the mark text; only its circle drawable and text colour depend
        // on isSelect.
        if (isSelect) {
            btnOption.setBackgroundResource(R.drawable.exam_select_item_circle__blue_bg);
            btnOption.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            btnOption.setBackgroundResource(R.drawable.exam_select_item_circle_bg);
            btnOption.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_color_default));
        }
        btnOption.setText(text);
    }

    //是否选中 默认false
    private Boolean itemIsSelect() {
        // Stops at the first selected option; an empty option list returns false.
        Boolean isSelect = false;
        int len = topicListBean.getOptionList().size();
        for (int j = 0; j < len; j++) {
            OnlineExamBean.TopicListBean.OptionListBean itemBean = topicListBean.getOptionList().get(j);
            if (itemBean.isSelect()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    //设置选项是否可用
    private void setEnabled() {
        // Each child of ll_input must contain btn_option, which holds for the type 1 and 2 rows;
        // disabling both the row and its button stops further taps.
        for (int x = 0; x < ll_input.getChildCount(); x++) {
            View view = ll_input.getChildAt(x);
            CustomButton btn_option = view.findViewById(R.id.btn_option);
            view.setEnabled(false);
            btn_option.setEnabled(false);
        }
    }

    //设置填空内容是否可用
    private void setEditTextEnabled() {
        // Disables the edit text of every blank in every row (one or two blanks each) and removes
        // its focusability so the keyboard cannot reopen. Each blank must contain etvt_content.
        for (int x = 0; x < ll_input.getChildCount(); x++) {
            ViewGroup row = (ViewGroup) ll_input.getChildAt(x);
            for (int y = 0; y < row.getChildCount(); y++) {
                View view = row.getChildAt(y);
                CustomEditText etvt_content = (CustomEditText) view.findViewById(R.id.etvt_content);
                view.setEnabled(false);
                etvt_content.setEnabled(false);
                etvt_content.setFocusable(false);
                etvt_content.setFocusableInTouchMode(false);
            }
        }
    }

    //清除选中的答案
    private void clearSelect() {
        // Resets every option's flag, answer and button, relying on option i being child i of
        // ll_input, as in the type 1 and 2 layout.
        int len = topicListBean.getOptionList().size();
        for (int i = 0; i < len; i++) {
            OnlineExamBean.TopicListBean.OptionListBean itemBean = topicListBean.getOptionList().get(i);
            itemBean.setSelect(false);
            itemBean.setAnswer("");
            View view = ll_input.getChildAt(i);
            CustomButton btnOption = view.findViewById(R.id.btn_option);
            btnOption.setBackgroundResource(R.drawable.exam_select_item_circle_bg);
            btnOption.setText(itemBean.getMark());

        }
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void refresh() {

    }

    /**
     * Callback for answer reports: view is the tapped row or the submit button, and data is an
     * option bean; every call here passes an empty string as tag.
     */
    public interface IOnClickListener {
        void OnClickListener(View view, OnlineExamBean.TopicListBean topicListBean,
                OnlineExamBean.TopicListBean.OptionListBean data, Object tag);
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
