/*
 * Holds one page of video orders; each order has an id, number, total and one detail record with
 * the item's name, description, picture, price and valid date.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Video orders page.
 */
public class VideoOrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;
        private String orderNo;
        /**
         * All money values here, totalMoney and money, are strings and need parsing before any
         * sum.
         */
        private String totalMoney;
        /**
         * Despite its name, orderDetailList holds a single OrderDetailListBean, so the parsed data
         * must give an object here, not an array.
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
            private int id;
            private String name;
            private String desc;
            private String pictureUrl;
            private String money;
            private String validDate;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getMoney() {
                return money;
            }

            public String getValidDate() {
                return validDate;
            }
        }
    }
}
