/*
 * Holds the fields of a newly created order as plain properties with getters and setters; it has
 * no logic of its own.
 */
package com.ralnozo.core.bean.program;

/**
 * An order just created (/pay/order/createOrder): its number, products and amount.
 */
public class CreateOrderBean {

    private String orderNo;

    private String[] productIds;

    private String[] productNames;

    /**
     * The amount is text, kept exactly as set; nothing here parses or rounds it.
     */
    private String orderAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns the array itself, not a copy, so writing into an element changes this bean.
     */
    public String[] getProductIds() {
        return productIds;
    }

    public void setProductIds(String[] productIds) {
        this.productIds = productIds;
    }

    public String[] getProductNames() {
        return productNames;
    }

    public void setProductNames(String[] productNames) {
        this.productNames = productNames;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}
