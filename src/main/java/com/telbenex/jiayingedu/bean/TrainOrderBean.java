/*
 * Read-only order data with two ids, a type and a total; totalMoney is a float here, whereas
 * VideoOrderBean keeps its amounts as strings.
 */
package com.telbenex.jiayingedu.bean;

/**
 * A newly placed order, handed to the pay screen.
 */
public class TrainOrderBean {
    private String orderId;
    private String orderNo;
    private String orderType;
    private float totalMoney;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public float getTotalMoney() {
        return totalMoney;
    }
}
