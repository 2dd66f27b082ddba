/*
 * Holds the result of an online assessment. It has the level name and description, test content,
 * advice, two level score bounds, the exam date and a reExam flag. It also has an ExamResultBean
 * with title, total score, obtained score and test id, and a schoolList. All types implement
 * Serializable, so the result can be passed whole through Java serialization.
 */
package com.telbenex.jiayingedu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of an online assessment; schoolList is null when not passed.
 */
public class OnlineTestResultBean implements Serializable {
    private String level;
    private String levelDesc;
    private String testContent;
    private String learnAdvice;
    /**
     * Plain ints, 0 when absent; no range check is made here.
     */
    private int levelStartScore;
    private int levelEndScore;
    private String examDate;
    private boolean reExam;
    /**
     * Check for null before listing schools.
     */
    private List<SchoolListBean> schoolList;
    private ExamResultBean examResult;

    public String getLevel() {
        return level;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getTestContent() {
        return testContent;
    }

    public String getLearnAdvice() {
        return learnAdvice;
    }

    public int getLevelStartScore() {
        return levelStartScore;
    }

    public int getLevelEndScore() {
        return levelEndScore;
    }

    public String getExamDate() {
        return examDate;
    }

    public boolean isReExam() {
        return reExam;
    }

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public ExamResultBean getExamResult() {
        return examResult;
    }

    public static class ExamResultBean implements Serializable {
        private String title;
        /**
         * totalScore and examScore are read as given; no ratio or pass mark is computed here.
         */
        private int totalScore;
        private int examScore;
        private int testId;

        public String getTitle() {
            return title;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getExamScore() {
            return examScore;
        }

        public int getTestId() {
            return testId;
        }
    }

    public static class SchoolListBean implements Serializable {
        private int schoolId;
        private String name;

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the bare name, so any view that renders items by toString shows just the school
         * name; it returns null when name is unset.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
