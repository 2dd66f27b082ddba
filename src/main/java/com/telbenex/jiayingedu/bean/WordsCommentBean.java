/*
 * Holds one page of comments on a work plus a total; each comment has an id, commenter name,
 * content, avatar URL and time string.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Comments of a work.
 */
public class WordsCommentBean {
    private List<DataBean> data;
    /**
     * total is parsed separately from data and is never derived from data.size().
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private int commentId;
        private String commenterName;
        private String content;
        private String iconImageUrl;
        private String time;

        public int getCommentId() {
            return commentId;
        }

        public String getCommenterName() {
            return commenterName;
        }

        public String getContent() {
            return content;
        }

        public String getIconImageUrl() {
            return iconImageUrl;
        }

        public String getTime() {
            return time;
        }
    }
}
