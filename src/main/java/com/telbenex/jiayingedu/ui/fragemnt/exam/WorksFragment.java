/*
 * Shows one exam question from an ElectronicWorkBean.DataBean, records the student's answer on its
 * option beans and posts it to the server. Question type 1 is single choice, type 2 is multiple
 * choice and type 3 is fill-in. Arguments from newInstance are read in onCreate. initView then
 * picks one of four button panels by homeWorkType and question type. initData builds the option or
 * blank views in ll_input and wires the confirm button for the chosen panel. Picking a
 * single-choice option or confirming an answer runs checkSelectAnswer, which marks the options,
 * submits when the question is unanswered, and notifies the host through IOnClickListener.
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
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.ElectronicWorkBean;
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.TrackPracticeActivity;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.utils.URLImageParser;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorksFragment extends BaseFragment {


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
    /**
     * Only one of the four panels is shown, chosen in initView: type1 for homeWorkType 0 with
     * question type other than 1, type2 for homeWorkType 0 with type 1, type3 for homeWorkType 1
     * with type 1, and type4 for homeWorkType 1 otherwise.
     */
    @BindView(R.id.type1)
    LinearLayout type1;
    @BindView(R.id.type2)
    LinearLayout type2;
    @BindView(R.id.type3)
    LinearLayout type3;
    @BindView(R.id.type4)
    LinearLayout type4;
    /**
     * Confirm buttons for the type1 and type4 panels; initData binds their listeners, and
     * confirming greys them out and disables them.
     */
    @BindView(R.id.btn_common_submit_type1)
    CustomButton btn_common_submit_type1;
    @BindView(R.id.btn_common_submit_type4)
    CustomButton btn_common_submit_type4;
    /**
     * Each of the four panels has a teacher button, and all of them call showAnswer.
     */
    @BindView(R.id.btn_teacher_type1)
    CustomButton btn_teacher_type1;
    @BindView(R.id.btn_teacher_type2)
    CustomButton btn_teacher_type2;
    @BindView(R.id.btn_teacher_type3)
    CustomButton btn_teacher_type3;
    @BindView(R.id.btn_teacher_type4)
    CustomButton btn_teacher_type4;
    /**
     * Track buttons open TrackPracticeActivity for this homework and topic.
     */
    @BindView(R.id.btn_track_type1)
    CustomButton btn_track_type1;
    @BindView(R.id.btn_track_type2)
    CustomButton btn_track_type2;

    @BindView(R.id.rgr_home_work)
    RadioGroup rgr_home_work;

    private static final String ARG_PARAM1 = "param1";

    /**
     * Question being shown; its option beans are changed in place as the student answers, so the
     * host sees the same select and answer flags.
     */
    private ElectronicWorkBean.DataBean dataBean;
    /**
     * Same list as dataBean.getOptionList(), taken in initData; checkSelectAnswer walks it in the
     * same order as the ll_input children.
     */
    List<ElectronicWorkBean.DataBean.OptionListBean> mList;
    /**
     * Counts showAnswer toggles; odd values show the answer area and even values hide it.
     */
    int tip = 0;
    /**
     * Set once the answer is confirmed; while it is true, multiple-choice clicks no longer toggle
     * options, and showAnswer and affirmAnswer accept it in place of a selected option for types 2
     * and 3.
     */
    boolean isChecked = false;

    public static final String PARAMS_HOME_WORK_TYPE = "homeWorkType";
    public static final String PARAMS_HOME_WORK_ID = "homeWorkId";

    String homeWorkId;

    /**
     * Picks the panel set: 0 uses the type1/type2 panels and btn_common_submit_type1, anything
     * else uses type4's confirm button in initData.
     */
    int homeWorkType;

    /**
     * Host callback; it is called without a null check, so setOnClickListener must be called
     * before the student can answer.
     */
    protected IOnClickListener onClickListener;


    /**
     * Sets the same fields that newInstance puts in the arguments; when arguments are present,
     * onCreate reads them and replaces these values.
     */
    public void setData(ElectronicWorkBean.DataBean item, String homeWorkId, int homeWorkType) {
        dataBean = item;
        this.homeWorkId = homeWorkId;
        this.homeWorkType = homeWorkType;

    }

    /**
     * Packs the question as a Serializable together with the homework id and mode, so onCreate can
     * restore all three from the arguments.
     */
    public static WorksFragment newInstance(ElectronicWorkBean.DataBean param1, String homeWorkId, int homeWorkType) {
        WorksFragment fragment = new WorksFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(PARAMS_HOME_WORK_ID, homeWorkId);
        args.putInt(PARAMS_HOME_WORK_TYPE, homeWorkType);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate() {
        if (getArguments() != null) {
            // Missing keys fall back to an empty homework id and homeWorkType 0.
            dataBean = (ElectronicWorkBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
            homeWorkId = getArguments().getString(PARAMS_HOME_WORK_ID, "");
            homeWorkType = getArguments().getInt(PARAMS_HOME_WORK_TYPE, 0);

        }
    }

    /**
     * Requires dataBean to be set; if homeWorkType is neither 0 nor 1, no branch runs and the
     * panels keep their layout visibility.
     */
    @Override
    protected void initView(View view) {
        if (homeWorkType == 0) {
            if (dataBean.getType() == 1) {
                type1.setVisibility(View.GONE);
                type2.setVisibility(View.VISIBLE);
                type3.setVisibility(View.GONE);
                type4.setVisibility(View.GONE);
            } else {
                type1.setVisibility(View.VISIBLE);
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type4.setVisibility(View.GONE);
                // Only the confirm button of a non-single-choice question gets this label, since
                // single choice answers on the first click.
                btn_common_submit_type1.setText("确认答案");
            }
        } else if (homeWorkType == 1) {
            if (dataBean.getType() == 1) {
                type1.setVisibility(View.GONE);
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.VISIBLE);
                type4.setVisibility(View.GONE);


            } else {
                type1.setVisibility(View.GONE);
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type4.setVisibility(View.VISIBLE);
                btn_common_submit_type4.setText("确认答案");
            }
        }
    }

    /**
     * Builds one view per option for types 1 and 2, or rows of edit boxes for type 3. Each handler
     * writes the student's input back to the option bean and decides when the answer is checked
     * and submitted.
     */
    @Override
    protected void initData() {
        // Clearing first means a second call rebuilds the options instead of appending a second
        // set.
        ll_input.removeAllViews();
        tv_title.setText(Html.fromHtml(dataBean.getQuestion(), new URLImageParser(mContext, tv_title), null));
        mList = dataBean.getOptionList();
        // Snapshot taken before any view is built; for fill-in questions the confirm button is
        // wired only if nothing was already selected at this point.
        final Boolean isItemSelect = itemIsSelect();
        // Current fill-in row; it is null when the next blank must start a new row.
        LinearLayout line = null;

        for (final ElectronicWorkBean.DataBean.OptionListBean o : mList) {
            // Resets confirmation for every built option, so after a rebuild with at least one
            // option, multiple-choice toggling works again.
            isChecked = false;
            //单选多选
            if (dataBean.getType() == 1 || dataBean.getType() == 2) {
                View optionView = LayoutInflater.from(mContext).inflate(R.layout.view_exam_content, null);
                final CustomButton btn_option = ButterKnife.findById(optionView, R.id.btn_option);
                CustomTextView tv_name = ButterKnife.findById(optionView, R.id.tv_name);

                // Restores the look of an already answered option: a selected option shows the
                // correct or error icon, and an unselected one shows its mark.
                settingButtonItem(btn_option, optionView, o.isSelect(), o.isCorrect(), o.getMark());
                tv_name.setText(Html.fromHtml(o.getText(), new URLImageParser(mContext, tv_name, 1), null));
                // Every option rebinds the same confirm button, so only the listener from the last
                // option stays. For single and multiple choice it only locks the options, once one
                // is selected. It does not submit.
                if (homeWorkType == 0) {
                    btn_common_submit_type1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!itemIsSelect()) {
                                ToastUtil.show(mContext, "先做题,再确认");
                                return;
                            }
                            btn_common_submit_type1.setBackground(getResources().getDrawable(R.drawable.commnt_gray_button__shape));
                            btn_common_submit_type1.setEnabled(false);
                            btn_common_submit_type1.setText("已确认答案");
                            isChecked = true;
                            setEnabled();
                        }
                    });

                } else {
                    btn_common_submit_type4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!itemIsSelect()) {
                                ToastUtil.show(mContext, "先做题,再确认");
                                return;
                            }
                            btn_common_submit_type4.setBackground(getResources().getDrawable(R.drawable.commnt_gray_button__shape));
                            btn_common_submit_type4.setEnabled(false);
                            btn_common_submit_type4.setText("已确认答案");
                            isChecked = true;
                            setEnabled();
                        }
                    });

                }
                // The click behaviour depends on the question type: single choice answers at once,
                // and multiple choice toggles until the answer is confirmed.
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (dataBean.getType() == 1) {
                            // Only the first pick counts: once any option is selected,
                            // itemIsSelect is true and later clicks do nothing.
                            if (!itemIsSelect()) {
                                o.setSelect(true);
                                o.setAnswer(o.getMark());
                                settingButtonItem(btn_option, v, o.isSelect(), o.isCorrect(), o.getMark());
                                tv_answer_item.setText(Html.fromHtml(dataBean.getAnswerStr(), new URLImageParser(mContext, tv_answer_item), null));
                                tv_answer_brief.setText(dataBean.getParse());
                                // Marks every option and submits the single mark, because this
                                // option is now selected.
                                checkSelectAnswer();
                                // Pauses the thread for 600 ms before telling the host, leaving
                                // the marked result on screen briefly.
                                try {
                                    Thread.sleep(600);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                onClickListener.OnClickListener(v, dataBean, o, "");
                            }

                        } else if (dataBean.getType() == 2) {
                            // Toggling keeps the bean and the button in step: a selected option
                            // stores its mark as the answer and shows the correct icon, and
                            // deselecting clears both.
                            if (!isChecked) {
                                if (o.isSelect()) {
                                    o.setSelect(false);
                                    o.setAnswer("");
                                    btn_option.setText(o.getMark());
                                    btn_option.setBackgroundResource(R.drawable.exam_select_item_circle_bg);
                                } else {
                                    o.setSelect(true);
                                    o.setAnswer(o.getMark());
                                    btn_option.setText("");
                                    btn_option.setBackgroundResource(R.drawable.ic_exam_item_correct);
                                }
                                // Each toggle rebinds the confirm button, so the listener from the
                                // last clicked option is the one that runs, and its bean is the
                                // one passed to the host.
                                if (homeWorkType == 0) {
                                    btn_common_submit_type1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View vi) {
                                            if (!itemIsSelect()) {
                                                ToastUtil.show(mContext, "先做题,再确认");
                                                return;
                                            }
                                            btn_common_submit_type1.setBackground(getResources().getDrawable(R.drawable.commnt_gray_button__shape));
                                            btn_common_submit_type1.setEnabled(false);
                                            btn_common_submit_type1.setText("已确认答案");
                                            isChecked = true;
                                            setEnabled();
                                            // Runs after setEnabled, so the options are locked
                                            // before they are marked and the selected marks are
                                            // submitted.
                                            checkSelectAnswer();
                                            onClickListener.OnClickListener(vi, dataBean, o, "");
                                        }
                                    });

                                } else {
                                    btn_common_submit_type4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View vi) {
                                            if (!itemIsSelect()) {
                                                ToastUtil.show(mContext, "先做题,再确认");
                                                return;
                                            }
                                            btn_common_submit_type4.setBackground(getResources().getDrawable(R.drawable.commnt_gray_button__shape));
                                            btn_common_submit_type4.setEnabled(false);
                                            btn_common_submit_type4.setText("已确认答案");
                                            isChecked = true;
                                            setEnabled();
                                            checkSelectAnswer();
                                            onClickListener.OnClickListener(vi, dataBean, o, "");
                                        }
                                    });

                                }
                            }

                        }

                    }
                });
                // One child per option, in list order, which checkSelectAnswer and clearSelect
                // rely on when they index ll_input.
                ll_input.addView(optionView);
            } else if (dataBean.getType() == 3) {
                {
                    // Start a fresh horizontal row; the weight 1 given below splits the row evenly
                    // between its blanks.
                    if (line == null) {
                        line = new LinearLayout(getActivity());
                        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        line.setOrientation(LinearLayout.HORIZONTAL);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    View view_cloze = LayoutInflater.from(mContext).inflate(R.layout.view_exam_cloze_test, null);
                    CustomTextView tv_name = ButterKnife.findById(view_cloze, R.id.tv_name);
                    CustomEditText etvt_content = ButterKnife.findById(view_cloze, R.id.etvt_content);
                    tv_name.setText("<" + o.getMark() + ">");
                    // Typing selects the blank, even if the text is emptied, so confirmation and
                    // checkSelectAnswer treat the blank as answered.
                    etvt_content.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            o.setSelect(true);
                            // Trimming and removing every space stores "a b " as "ab", so spacing
                            // never affects the submitted text.
                            o.setAnswer(s.toString().trim().replace(" ", ""));
                        }
                    });
                    // Each blank rebinds the confirm button, so the last blank's bean is the one
                    // passed to affirmAnswer and on to the host.
                    if (!isItemSelect) {
                        if (homeWorkType == 0) {
                            btn_common_submit_type1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    affirmAnswer(btn_common_submit_type1, o);

                                }
                            });
                        } else {
                            btn_common_submit_type4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    affirmAnswer(btn_common_submit_type4, o);
                                }
                            });
                        }
                    }
                    line.addView(view_cloze, layoutParams);
                    int childCount = line.getChildCount();
                    // Two blanks per row: a full row starts a new one
                    if ((childCount % 2) == 0) {
                        line = null;
                        continue;
                    } else {
                        // A row is added to ll_input as soon as it holds its first blank; the
                        // second blank goes into the same already-added row. For example, three
                        // blanks give rows [1, 2] and [3].
                        ll_input.addView(line);

                    }
                }
            }
        }
    }

    /**
     * Confirm handler for fill-in questions. It accepts if any blank is selected, or if the answer
     * was already confirmed for type 2 or 3. It then locks the button and the edit boxes, checks
     * and submits the answer, and notifies the host with the given bean.
     */
    private void affirmAnswer(CustomButton btn_common_submit, ElectronicWorkBean.DataBean.OptionListBean o) {
        boolean isSelect = false;
        for (int i = 0; i < dataBean.getOptionList().size(); i++) {
            if (dataBean.getOptionList().get(i).isSelect()) {
                isSelect = true;
                break;
            }
        }
        // With no blank selected and no earlier confirmation, the student is told to answer first
        // and nothing is locked or sent.
        if (isSelect || ((dataBean.getType() == 2 || dataBean.getType() == 3) && isChecked)) {
            btn_common_submit.setBackground(getResources().getDrawable(R.drawable.commnt_gray_button__shape));
            btn_common_submit.setEnabled(false);
            btn_common_submit.setText("已确认答案");
            isChecked = true;
            // Uses the row-aware disabling, because ll_input holds rows of blanks here and not
            // option views.
            setEditTextEnabled();
            checkSelectAnswer();
            onClickListener.OnClickListener(btn_common_submit, dataBean, o, "");
        } else {
            ToastUtil.show(mContext, "先做题,再确认");
        }
    }

    /**
     * True when at least one option in the question is selected; an empty option list gives false.
     */
    private Boolean itemIsSelect() {
        boolean isSelect = false;
        for (int i = 0; i < dataBean.getOptionList().size(); i++) {
            if (dataBean.getOptionList().get(i).isSelect()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    /**
     * Locks choice options: each ll_input child must contain R.id.btn_option, and both the row and
     * its button stop taking clicks.
     */
    private void setEnabled() {
        for (int i = 0; i < ll_input.getChildCount(); i++) {
            View view = ll_input.getChildAt(i);
            CustomButton btn_option = (CustomButton) view.findViewById(R.id.btn_option);
            view.setEnabled(false);
            btn_option.setEnabled(false);

        }
    }

    /**
     * This is the fill-in counterpart of setEnabled. Each ll_input child is a row of one or two
     * blanks, and every blank in it contains R.id.etvt_content; all of them are disabled.
     */
    private void setEditTextEnabled() {
        for (int i = 0; i < ll_input.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) ll_input.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                CustomEditText etvt_content = (CustomEditText) view.findViewById(R.id.etvt_content);
                view.setEnabled(false);
                etvt_content.setEnabled(false);
                etvt_content.setFocusable(false);
                etvt_content.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * All teacher buttons share showAnswer, and both track buttons open the same practice screen,
     * so the panel chosen in initView does not change their behaviour.
     */
    @Override
    protected void initListener() {
        btn_teacher_type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswer();
            }
        });
        btn_teacher_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswer();
            }
        });
        btn_teacher_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswer();
            }
        });
        btn_teacher_type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswer();
            }
        });
        btn_track_type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this homework's id and the question's topic id to the practice screen.
                TrackPracticeActivity.startActivity(mContext, homeWorkId, dataBean.getTopicId());
            }
        });
        btn_track_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackPracticeActivity.startActivity(mContext, homeWorkId, dataBean.getTopicId());
            }
        });
    }

    /**
     * Toggles the answer and its explanation, but only after an option is selected, or after
     * confirmation for types 2 and 3. Otherwise it shows a toast.
     */
    private void showAnswer() {
        boolean isSelect = false;
        for (int i = 0; i < dataBean.getOptionList().size(); i++) {
            if (dataBean.getOptionList().get(i).isSelect()) {
                isSelect = true;
                break;
            }
        }
        if (isSelect || ((dataBean.getType() == 2 || dataBean.getType() == 3) && isChecked)) {
            tv_answer_item.setText(Html.fromHtml(dataBean.getAnswerStr(), new URLImageParser(mContext, tv_answer_item), null));
            tv_answer_brief.setText(Html.fromHtml(dataBean.getParse(), new URLImageParser(mContext, tv_answer_brief), null));

            // First tap: tip is 1, which is odd, so the answer is shown. The second tap makes it
            // 2, which is even, so the answer is hidden again.
            tip++;
            if (tip % 2 == 0) {
                ll_answer.setVisibility(View.GONE);
                tv_answer_brief.setVisibility(View.GONE);
            } else {
                ll_answer.setVisibility(View.VISIBLE);
                tv_answer_brief.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show(mContext, "先做题,再看解析");
        }


    }

    /**
     * Marks the result and submits it. For choice questions it needs a selection; fill-in
     * questions skip that check. It gathers the selected marks, or the typed answers for fill-in,
     * into a list and posts it as JSON.
     */
    private void checkSelectAnswer() {
        boolean isSelect = false;
        for (ElectronicWorkBean.DataBean.OptionListBean o : mList) {
            if (o.isSelect()) {
                isSelect = true;
                break;
            }
        }
        // Fill-in questions pass with no blanks filled; they then submit nothing, because the list
        // stays empty.
        if (!isSelect && dataBean.getType() != 3) {
            ToastUtil.show(mContext, "请选择答案");
            return;
        }
        int index = 0;
        List stringList = new ArrayList();
        // Child i of ll_input is option i, because initData adds one view per option in list
        // order. Every correct option gets the correct icon, and a selected wrong option is drawn
        // over with the error icon.
        if (dataBean.getType() == 1) {
            for (ElectronicWorkBean.DataBean.OptionListBean o : mList) {
                View view = ll_input.getChildAt(index);
                CustomButton btn_option = (CustomButton) view.findViewById(R.id.btn_option);
                if (o.isCorrect()) {
                    btn_option.setBackgroundResource(R.drawable.ic_exam_item_correct);
                    btn_option.setText("");
                }
                if (o.isSelect()) {
                    stringList.add(o.getMark());
                    if (o.isCorrect()) {
                        btn_option.setBackgroundResource(R.drawable.ic_exam_item_correct);
                        btn_option.setText("");
                    } else {
                        btn_option.setBackgroundResource(R.drawable.ic_exam_item_error);
                        btn_option.setText("");
                    }
                }
                index++;
            }

        }

        // Same marking as single choice, with every selected mark collected. For example, if A and
        // C are picked, the list is [A, C] and both are marked.
        if (dataBean.getType() == 2) {
            for (ElectronicWorkBean.DataBean.OptionListBean o : mList) {
                View view = ll_input.getChildAt(index);
                CustomButton btn_option = (CustomButton) view.findViewById(R.id.btn_option);
                if (o.isCorrect()) {
                    btn_option.setBackgroundResource(R.drawable.ic_exam_item_correct);
                    btn_option.setText("");
                }
                if (o.isSelect()) {
                    stringList.add(o.getMark());
                    if (o.isCorrect()) {
                        btn_option.setBackgroundResource(R.drawable.ic_exam_item_correct);
                        btn_option.setText("");
                    } else {
                        btn_option.setBackgroundResource(R.drawable.ic_exam_item_error);
                        btn_option.setText("");
                    }

                }
                index++;

            }
        } else if (dataBean.getType() == 3) {
            // Fill-in has no per-option marking; the reference answer is shown, and only blanks
            // that were typed into contribute their answers.
            tv_answer_item.setText(Html.fromHtml(dataBean.getAnswerStr(), new URLImageParser(mContext, tv_answer_item), null));
            tv_answer_brief.setText(dataBean.getParse());
            for (ElectronicWorkBean.DataBean.OptionListBean o : mList) {
                if (o.isSelect()) {
                    stringList.add(o.getAnswer());
                }
            }
        }
        // Submits only when the bean says the question is still unanswered and at least one answer
        // was gathered.
        if(dataBean.getAnswered() == 0  && stringList.size()>0){
            submitAnswer(JsonUtility.toJson(stringList));
        }


    }

    /**
     * Posts the answer for this user, homework and topic with request code "class1003". The
     * parameters are built through RequestParams.parmsJson using AppConfig.ENCRYPT_MODE_2.
     */
    private void submitAnswer(String answer) {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("homeWorkId", homeWorkId);
        requestParams.put("topicId", dataBean.getTopicId());
        requestParams.put("answer", answer);
        try {
            String params = RequestParams.parmsJson(mContext, "class1003", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "class1003", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String result) {
                    // The response is parsed into a BaseResultBean wrapping a MessageBean; nothing
                    // else here reads it.
                    BaseResultBean<MessageBean> resultBean = JsonUtility.fromJson(result, new TypeToken<BaseResultBean<MessageBean>>() {
                    });
                    MessageBean messageBean = resultBean.getBody();
                }

                @Override
                public void onFailure(String code, String message, String result) {

                }
            }, false);
        } catch (Exception e) {
            // An exception while building or posting the request is only printed, so the student
            // gets no message.
            e.printStackTrace();
        }
    }

    /**
     * Draws one option's button: a selected option shows the correct icon when it is also correct,
     * and the error icon otherwise; an unselected option shows its mark on the plain circle.
     */
    private void settingButtonItem(CustomButton btn_option, View itemView, Boolean isSelect, Boolean isCorrect, String mark) {
        if (isSelect) {
            if (isSelect == isCorrect) {
                btn_option.setBackgroundResource(R.drawable.ic_exam_item_correct);
            } else {
                btn_option.setBackgroundResource(R.drawable.ic_exam_item_error);
            }
            btn_option.setText("");
        } else {
            btn_option.setText(mark);
            btn_option.setBackgroundResource(R.drawable.exam_select_item_circle_bg);
        }
    }

    /**
     * Deselects every option, clears its answer and redraws its button with its mark. It assumes
     * child i of ll_input is option i, as in the choice layout.
     */
    private void clearSelect() {
        for (int i = 0; i < dataBean.getOptionList().size(); i++) {
            ElectronicWorkBean.DataBean.OptionListBean o = dataBean.getOptionList().get(i);
            o.setSelect(false);
            o.setAnswer("");
            View view = ll_input.getChildAt(i);
            CustomButton btn_option = (CustomButton) view.findViewById(R.id.btn_option);
            btn_option.setBackgroundResource(R.drawable.exam_select_item_circle_bg);
            btn_option.setText(o.getMark());
        }
    }


    @Override
    public void refresh() {

    }


    /**
     * Must be called before the student answers, because the answer handlers call the listener
     * directly.
     */
    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the clicked view, the question and the option whose handler fired; every call here
     * passes an empty string as the last argument.
     */
    public interface IOnClickListener {
        void OnClickListener(View view, ElectronicWorkBean.DataBean dataBean, ElectronicWorkBean.DataBean.OptionListBean optionListBean, Object object);
    }
}
