package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Subject list (assessment/syllabus).
 */
public class SubjectIndexBean2 {
    private List<SubjectListBean> subjectList;

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public static class SubjectListBean {
        private int subjectId;
        private String subjectName;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
