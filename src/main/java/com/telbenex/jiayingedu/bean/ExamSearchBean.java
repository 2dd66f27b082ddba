/*
 * Read-only holder for exam search results. Each entry has an examId, a name, a score and a date,
 * with score and date kept as strings. Missing fields read as null or 0.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Exam search results.
 */
public class ExamSearchBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int examId;
        private String examName;
        /**
         * A string score; parse it before comparing.
         */
        private String score;
        private String examDate;

        public int getExamId() {
            return examId;
        }

        public String getExamName() {
            return examName;
        }

        public String getScore() {
            return score;
        }

        public String getExamDate() {
            return examDate;
        }
    }
}
