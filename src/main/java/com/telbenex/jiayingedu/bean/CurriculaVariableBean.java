/*
 * Read-only holder for a page of course orders. Each order has an id, a number, a total and one
 * OrderDetailListBean, which names the school and lists OrderItemListBean items with a name, price
 * and class time. Unset fields read as null or 0.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Course (curricula) orders page.
 */
public class CurriculaVariableBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;
        private String orderNo;
        /**
         * The order total is a string; it is not computed from the item prices here.
         */
        private String totalMoney;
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
             * The per-course rows of the order; null when absent.
             */
            private List<OrderItemListBean> orderItemList;

            public String getSchoolName() {
                return schoolName;
            }

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            public static class OrderItemListBean {
                private String name;
                /**
                 * The price is a string; parse it before summing.
                 */
                private String price;
                /**
                 * Raw class time text, not parsed here.
                 */
                private String classTime;

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getClassTime() {
                    return classTime;
                }
            }
        }
    }
}
