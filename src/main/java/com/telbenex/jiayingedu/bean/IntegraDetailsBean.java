/*
 * Read-only holder for point records: each row names a rule and the int points it gave, 0 when
 * absent.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Point records of one item.
 */
public class IntegraDetailsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ruleName;
        private int integral;

        public String getRuleName() {
            return ruleName;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
