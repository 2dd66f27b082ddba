/*
 * Holder for a school's exam times: each entry has an examinationId and an examTime, both with
 * setters.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Exam times of a school.
 */
public class SchoolExamTimeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int examinationId;
        private String examTime;

        public int getExaminationId() {
            return examinationId;
        }

        public void setExaminationId(int examinationId) {
            this.examinationId = examinationId;
        }

        public String getExamTime() {
            return examTime;
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }

        /**
         * Returns the raw time text, so a view that shows items by toString lists just the time;
         * it returns null if unset.
         */
        @Override
        public String toString() {
            return examTime;
        }
    }
}
