/*
 * Read-only holder for the grade list, each entry an int id and a name; the list is null when the
 * reply omits it.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Grade list.
 */
public class GradeListIndexBean {
    private List<GradeListBean> gradeList;

    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public static class GradeListBean {
        private int gradeId;
        private String gradeName;

        public int getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }
    }
}
