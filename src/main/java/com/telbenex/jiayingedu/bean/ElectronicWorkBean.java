/*
 * Holds a page of homework topics plus a total count. Each topic has a type, question, parse,
 * answerStr, answered flag, topicId and a list of options. Options are partly mutable: answer and
 * select have setters, so a screen can record a choice on the bean itself, while correct is only
 * read. Every level implements Serializable, so the whole page can pass through Java
 * serialization.
 */
package com.telbenex.jiayingedu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Homework topics page.
 */
public class ElectronicWorkBean implements Serializable {
    private List<DataBean> data;
    /**
     * The total count from the reply, separate from the size of data.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean implements Serializable {
        private int type;
        private String question;
        private String parse;
        private String answerStr;
        /**
         * An int flag; it reads 0 when absent.
         */
        private int answered;
        private int topicId;
        private List<OptionListBean> optionList;

        public int getType() {
            return type;
        }

        public String getQuestion() {
            return question;
        }

        public String getParse() {
            return parse;
        }

        public String getAnswerStr() {
            return answerStr;
        }

        public int getAnswered() {
            return answered;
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
             * select and answer are the only fields with setters; callers write the user's choice
             * here.
             */
            private boolean select;
            /**
             * Read-only; false when absent.
             */
            private boolean correct;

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

            public boolean isCorrect() {
                return correct;
            }
        }
    }
}
