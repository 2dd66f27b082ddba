/*
 * Read-only holder for the class type list, each entry an id and a name; the list is null when the
 * reply omits it.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Class types for the assessment/syllabus filters.
 */
public class ClassTypeBean {
    private List<ClassTypeListBean> classTypeList;

    public List<ClassTypeListBean> getClassTypeList() {
        return classTypeList;
    }

    public static class ClassTypeListBean {
        /**
         * An int id; it reads 0 when missing.
         */
        private int classTypeId;
        private String classTypeName;

        public int getClassTypeId() {
            return classTypeId;
        }

        public String getClassTypeName() {
            return classTypeName;
        }
    }
}
