/*
 * Shows one practice question from a serialized work bean, building option rows for types 1 and 2
 * or paired fill-in blanks for type 3, and records choices directly in the option beans. Unlike
 * the exam screen it reports nothing to a host. The affirm button confirms the answer and locks
 * the inputs, and the teacher button toggles a panel with the correct answer and its parse. Both
 * buttons first check that some option is selected, and the isChecked flag set by affirm relaxes
 * those checks afterwards.
 */
package com.telbenex.jiayingedu.ui.fragemnt.exam;

import android.os.Bundle;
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
import com.telbenex.jiayingedu.bean.ElectronicWorkBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.utils.URLImageParser;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class TrackPracticeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.tv_answer_item)
    CustomTextView tv_answer_item;
    @BindView(R.id.tv_answer_brief)
    CustomTextView tv_answer_brief;
    @BindView(R.id.btn_teacher)
    CustomButton btn_teacher;
    @BindView(R.id.btn_affirm)
    CustomButton btn_affirm;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Question bean from the arguments; its options' select flags and answers are the only record
     * of what the user chose.
     */
    private ElectronicWorkBean.DataBean dataBean;
    /**
     * Counts teacher-button presses that pass the check: an odd count shows the answer panel and
     * an even count hides it.
     */
    private int tip = 0;
    List<ElectronicWorkBean.DataBean.OptionListBean> mList;
    String homeWorkId;
    /**
     * Set once affirm succeeds; after that the teacher button skips its has-answered check, and
     * for types 2 and 3 affirm accepts the answer without a selection.
     */
    boolean isChecked = false;

    public TrackPracticeFragment() {
        // Required empty public constructor
    }

    /**
     * Same argument pattern as the exam fragment: the bean travels in the bundle under ARG_PARAM1.
     */
    public static TrackPracticeFragment newInstance(ElectronicWorkBean.DataBean dataBean) {
        TrackPracticeFragment fragment = new TrackPracticeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate() {
        if (getArguments() != null) {
            dataBean = (ElectronicWorkBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_track_practice;

    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // Cleared before rebuilding so a repeated call does not stack duplicate rows.
        ll_input.removeAllViews();
        tv_title.setText(Html.fromHtml(dataBean.getQuestion(), new URLImageParser(mContext, tv_title), null));
        mList = dataBean.getOptionList();
        LinearLayout rowLayout = null;
        // An already-selected option means the question was answered, so option rows get no tap
        // listeners; type 3 blanks stay editable until affirm locks them.
        Boolean hasSelected = itemIsSelect();
        for (ElectronicWorkBean.DataBean.OptionListBean optionListBean : mList) {
            if (dataBean.getType() == 1 || dataBean.getType() == 2) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_exam_content, null);
                CustomButton btnOption = ButterKnife.findById(view, R.id.btn_option);
                CustomTextView tv_name = ButterKnife.findById(view, R.id.tv_name);
                settingButtonItem(btnOption, view, optionListBean.isSelect(), optionListBean.getMark());
                tv_name.setText(Html.fromHtml(optionListBean.getText(), new URLImageParser(mContext, tv_name), null));
                if (!hasSelected) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Single choice: clearSelect resets all options and buttons by index,
                            // then the tapped option is marked, which swaps its letter for the
                            // tick drawable.
                            if (dataBean.getType() == 1) {
                                clearSelect();
                                optionListBean.setSelect(true);
                                optionListBean.setAnswer(optionListBean.getMark());
                                settingButtonItem(btnOption, view, optionListBean.isSelect(), optionListBean.getMark());
                                // After a 600 ms pause the answer and parse are written into the
                                // panel as plain text; the panel's visibility is left to the
                                // teacher button.
                                try {
                                    Thread.sleep(600);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                tv_answer_item.setText(dataBean.getAnswerStr());
                                tv_answer_brief.setText(dataBean.getParse());

                            } else if (dataBean.getType() == 2) {
                                // Multiple choice toggles the tapped option and redraws only its
                                // button.
                                if (optionListBean.isSelect()) {
                                    optionListBean.setSelect(false);
                                    optionListBean.setAnswer("");
                                } else {
                                    optionListBean.setSelect(true);
                                    optionListBean.setAnswer(optionListBean.getMark());
                                }
                                settingButtonItem(btnOption, view, optionListBean.isSelect(), optionListBean.getMark());
                            }
                        }
                    });
                }
                ll_input.addView(view);
            } else if (dataBean.getType() == 3) {
                // Blanks go two per row with equal weight, and a row is attached after its first
                // blank; with five blanks the rows hold 2, 2 and 1.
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
                tv_name.setText("<" + optionListBean.getMark() + ">");
                etvt_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Any edit, even one that empties the field, marks the blank as answered;
                        // spaces are stripped, so " x y " is stored as "xy".
                        optionListBean.setSelect(true);
                        optionListBean.setAnswer(editable.toString().trim().replace(" ",""));
                    }
                });
                rowLayout.addView(view, params);
                if (rowLayout.getChildCount() % 2 == 0) {
                    rowLayout = null;
                    continue;
                }
                ll_input.addView(rowLayout);
            }
        }


    }

    @Override
    protected void initListener() {
        btn_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean selected = false;
                // Before confirmation the answer can be viewed only once some option is selected;
                // after affirm this check is skipped.
                if (!isChecked) {
                    for (int j = 0; j < dataBean.getOptionList().size(); j++) {
                        if (dataBean.getOptionList().get(j).isSelect()) {
                            selected = true;
                            break;
                        }
                    }
                    if (!selected) {
                        ToastUtil.show(mContext, "先做题，再看解析");
                        return;
                    }
                }
                // The panel is filled on every press, with the parse rendered as HTML with images.
                // Visibility then follows the parity of tip: the first press makes it 1 and shows
                // the panel, and the second makes it 2 and hides it.
                tv_answer_item.setText(dataBean.getAnswerStr());
                tv_answer_brief.setText(Html.fromHtml(dataBean.getParse(), new URLImageParser(mContext, tv_answer_brief), null));
                tip++;
                if (tip % 2 == 0) {
                    ll_answer.setVisibility(View.GONE);
                    tv_answer_brief.setVisibility(View.GONE);
                } else {
                    ll_answer.setVisibility(View.VISIBLE);
                    tv_answer_brief.setVisibility(View.VISIBLE);
                    tv_answer_item.setVisibility(View.VISIBLE);
                }

            }
        });

        btn_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean selected = false;
                for (int j = 0; j < dataBean.getOptionList().size(); j++) {
                    if (dataBean.getOptionList().get(j).isSelect()) {
                        selected = true;
                        break;
                    }
                }
                // Accepts when any option is selected, or for types 2 and 3 once already
                // confirmed; success greys and disables the button and sets isChecked.
                if (selected || ((dataBean.getType() == 2 || dataBean.getType() == 3) && isChecked)) {
                    btn_affirm.setBackground(getResources().getDrawable(R.drawable.commnt_gray_button__shape));
                    btn_affirm.setEnabled(false);
                    btn_affirm.setText("已确认答案");
                    isChecked = true;
                } else {
                    ToastUtil.show(mContext, "先做题,再确认");
                    return;
                }
                // Locking matches the layout built in initData: option rows for types 1 and 2,
                // rows of blanks for type 3.
                if (dataBean.getType() == 1 || dataBean.getType() == 2) {
                    setEnabled();
                } else if (dataBean.getType() == 3) {
                    setEditTextEnabled();
                }
            }
        });

    }


    private void setEnabled() {
        // Expects each ll_input child to be an option row containing btn_option.
        for (int x = 0; x < ll_input.getChildCount(); x++) {
            View view = ll_input.getChildAt(x);
            CustomButton btn_option = view.findViewById(R.id.btn_option);
            view.setEnabled(false);
            btn_option.setEnabled(false);
        }
    }

    //设置填空编辑内容是否可编辑
    private void setEditTextEnabled() {
        // Each ll_input child is a row of one or two blanks; removing focusability as well as
        // disabling the field keeps the keyboard from opening on them.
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


    private void settingButtonItem(CustomButton btnOption, View v, Boolean isSelect, String text) {
        // Selected options show the tick drawable with no text, and unselected ones show the mark
        // on the plain circle.
        if (isSelect) {
            btnOption.setBackgroundResource(R.drawable.ic_exam_item_correct);
            btnOption.setText("");
        } else {
            btnOption.setText(text);
            btnOption.setBackgroundResource(R.drawable.exam_select_item_circle_bg);
        }

    }

    private Boolean itemIsSelect() {
        Boolean isSelect = false;
        // Returns true at the first selected option; an empty option list returns false.
        for (int j = 0; j < dataBean.getOptionList().size(); j++) {
            if (dataBean.getOptionList().get(j).isSelect()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    private void clearSelect() {
        // Relies on option i being child i of ll_input, which holds for the type 1 and 2 layout
        // built in initData.
        int len = dataBean.getOptionList().size();
        for (int i = 0; i < len; i++) {
            ElectronicWorkBean.DataBean.OptionListBean itemBean = dataBean.getOptionList().get(i);
            itemBean.setSelect(false);
            itemBean.setAnswer("");
            View view = ll_input.getChildAt(i);
            CustomButton btnOption = view.findViewById(R.id.btn_option);
            btnOption.setBackgroundResource(R.drawable.exam_select_item_circle_bg);
            btnOption.setText(itemBean.getMark());

        }
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
