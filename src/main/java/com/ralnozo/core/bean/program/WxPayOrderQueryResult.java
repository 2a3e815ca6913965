package com.ralnozo.core.bean.program;

/**
 * The state of a WeChat Pay order (/pay/wx/queryOrder): NOTPAY, USERPAYING, SUCCESS or a failure.
 */
public class WxPayOrderQueryResult {

    private String orderNo;

    private String tradeState;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }
}
