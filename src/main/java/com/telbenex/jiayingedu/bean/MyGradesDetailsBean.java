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

    public static class ExamBean {
    }
}
