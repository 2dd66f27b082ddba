/*
 * Read-only holder for a page of exam admission orders. Each order has an id, a number, a total
 * and one OrderDetailListBean with the school, exam time, exam number and room. Unset fields stay
 * null, or 0 for orderId.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Exam admission orders page.
 */
public class AdmissionOrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;
        private String orderNo;
        /**
         * The total is kept as a string; parse it before any arithmetic.
         */
        private String totalMoney;
        /**
         * One object, not a list.
         */
        private OrderDetailListBean orderDetailList;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public OrderDetailListBean getOrderDetailList() {
            return orderDetailList;
        }

        public static class OrderDetailListBean {
            private String schoolName;
            /**
             * The exam time is a raw string; no format is enforced here.
             */
            private String examTime;
            private String examNo;
            private String examRoomName;

            public String getSchoolName() {
                return schoolName;
            }

            public String getExamTime() {
                return examTime;
            }

            public String getExamNo() {
                return examNo;
            }

            public String getExamRoomName() {
                return examRoomName;
            }
        }
    }
}
