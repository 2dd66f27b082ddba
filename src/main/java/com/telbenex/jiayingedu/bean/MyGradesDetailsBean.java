package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * One exam's result: score, rank and per-item rows.
 */
public class MyGradesDetailsBean {
    private List<ExamBean> exam;
    private int score;
    private int topNo;

    public List<ExamBean> getExam() {
        return exam;
    }

    public int getScore() {
        return score;
    }

    public int getTopNo() {
        return topNo;
    }

    /** One question of the exam: the user's answer against the right one, and the points got of score. */
    public static class ExamBean {
        private String question;
        private String answer;
        private String rightAnswer;
        private int score;
        private int getScore;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public int getScore() {
            return score;
        }

        public int getGetScore() {
            return getScore;
        }
    }
}
