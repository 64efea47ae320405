/*
 * Plain holder of one order's price, product name, description and order id, filled by the game
 * and read by a pay plug-in through IPay.pay.
 */
package com.solnevio.rhsdk.bean;

/**
 * 支付参数，price 以元为单位
 */
public class PayParams {

    /**
     * The tests expect a price of 6 to reach vivo as amount 600.
     */
    private int price;
    private String productName;
    private String productDesc;
    private String orderID;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
