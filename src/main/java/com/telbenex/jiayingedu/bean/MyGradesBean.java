/*
 * Read-only holder for a page of the user's exam results. Each entry has an examId, name, time,
 * test number and score, all but examId as strings. Missing fields read as null or 0.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * The user's exam results page.
 */
public class MyGradesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int examId;
        private String examName;
        private String examTime;
        private String testNumber;
        /**
         * The score is a string; parse it before comparing.
         */
        private String score;

        public int getExamId() {
            return examId;
        }

        public String getExamName() {
            return examName;
        }

        public String getExamTime() {
            return examTime;
        }

        public String getTestNumber() {
            return testNumber;
        }

        public String getScore() {
            return score;
        }
    }
}
