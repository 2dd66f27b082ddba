/*
 * Read-only holder for a page of activity orders: data lists the orders, and each DataBean carries
 * one OrderDetailListBean. Nothing here sets the fields, so any the reply lacks stay null, or 0
 * for ints.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Activity orders page.
 */
public class ActivityOrderBean {
    /**
     * Null, not empty, when the reply has no data list; check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;
        private String orderNo;
        /**
         * Money values are kept as strings, so callers must parse them before any arithmetic.
         */
        private String totalMoney;
        private String refundMoney;
        private String payStatus;
        /**
         * Refund flag held as an int; it reads 0 when absent.
         */
        private int isRefund;
        /**
         * A single detail object, not a list.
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

        public String getRefundMoney() {
            return refundMoney;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public OrderDetailListBean getOrderDetailList() {
            return orderDetailList;
        }

        public static class OrderDetailListBean {
            private String imagePath;
            private String name;
            private String remark;

            public String getImagePath() {
                return imagePath;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
