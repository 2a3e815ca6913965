/*
 * Describes one paid order as plain properties with getters and setters. The pay time and amount
 * are held as text, and the pay type is a bare int code.
 */
package com.ralnozo.core.bean.program;

/**
 * A paid order of the shop (/pay/order/getPayOrderList). payType 1 = WeChat, 2 = Alipay,
 * 4 = in-app purchase.
 */
public class PayOrder {

    private String orderNo;

    private String outer_trade_code;

    private String productName;

    private String payTime;

    /**
     * Holds whatever code was set. A value outside the documented ones passes through unchanged,
     * because nothing here maps or checks it.
     */
    private int payType;

    /**
     * Text, not a number, so no rounding or parsing happens here.
     */
    private String amount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOuter_trade_code() {
        return outer_trade_code;
    }

    public void setOuter_trade_code(String outer_trade_code) {
        this.outer_trade_code = outer_trade_code;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
