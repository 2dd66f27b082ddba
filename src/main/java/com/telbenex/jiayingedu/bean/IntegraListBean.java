/*
 * Read-only holder for point totals and the items they come from; each DataBean's itemId and
 * subjectName name one item. The three totals are separate ints read as given, and none is
 * computed here.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Point totals and the items they come from.
 */
public class IntegraListBean {
    private List<DataBean> data;
    private int totalIntegral;
    private int validIntegral;
    private int otherIntegral;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public int getValidIntegral() {
        return validIntegral;
    }

    public int getOtherIntegral() {
        return otherIntegral;
    }

    public static class DataBean {
        private int itemId;
        private String subjectName;

        public int getItemId() {
            return itemId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
