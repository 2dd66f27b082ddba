/*
 * Holds a list of chat messages, each with an id, its sender's id, the text and two photo URLs; no
 * field can be changed after parsing.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Chat messages between the user and a teacher.
 */
public class UserMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int senderId;
        private String text;
        /**
         * Both photos travel with every message, so either avatar can be drawn from the message
         * alone.
         */
        private String senderPhoto;
        private String receiverPhoto;

        public int getId() {
            return id;
        }

        public int getSenderId() {
            return senderId;
        }

        public String getText() {
            return text;
        }

        public String getSenderPhoto() {
            return senderPhoto;
        }

        public String getReceiverPhoto() {
            return receiverPhoto;
        }
    }
}
