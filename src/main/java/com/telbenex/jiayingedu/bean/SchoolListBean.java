/*
 * Holds a list of schools as id and name pairs; the outer class has no setter, so its list is set
 * only by deserialization.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * School list.
 */
public class SchoolListBean {
    private List<DataBean> schoolList;

    public List<DataBean> getSchoolList() {
        return schoolList;
    }

    public static class DataBean {
        private int schoolId;
        private String schoolName;

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        @Override
        public String toString() {
            // Returns only the name, so any view that renders the object by toString shows the
            // school name.
            return schoolName;
        }
    }
}
