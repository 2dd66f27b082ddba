/*
 * Holds an online assessment: one ExamPaperBean with an id, title, examStr and duration, and a
 * list of TopicListBean items, each with a type, question, topicId and options. Options have
 * setters for answer and select, so the user's choices can be stored on the bean. Every level
 * implements Serializable so the whole paper can pass through Java serialization; any new nested
 * field type must implement it too, or serialization fails.
 */
package com.telbenex.jiayingedu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Online assessment paper and its topics.
 */
public class OnlineExamBean implements Serializable {
    private ExamPaperBean examPaper;
    private List<TopicListBean> topicList;

    public ExamPaperBean getExamPaper() {
        return examPaper;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public static class ExamPaperBean implements Serializable {
        private int examPaperId;
        private String examPaperTitle;
        private String examStr;
        /**
         * A bare int; its unit is not fixed by this class.
         */
        private int examPaperDuration;

        public int getExamPaperId() {
            return examPaperId;
        }

        public String getExamPaperTitle() {
            return examPaperTitle;
        }

        public String getExamStr() {
            return examStr;
        }

        public int getExamPaperDuration() {
            return examPaperDuration;
        }
    }

    public static class TopicListBean implements Serializable {
        private int type;
        private String question;
        /**
         * topicId is an int here, while OnlineAnswersBean takes it as a string, so callers convert
         * it when sending answers.
         */
        private int topicId;
        private List<OptionListBean> optionList;

        public int getType() {
            return type;
        }

        public String getQuestion() {
            return question;
        }

        public int getTopicId() {
            return topicId;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public static class OptionListBean implements Serializable {
            private String text;
            private String mark;
            private String answer;
            /**
             * False until a caller sets it; nothing here keeps only one option selected.
             */
            private boolean select;

            public String getText() {
                return text;
            }

            public String getMark() {
                return mark;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
