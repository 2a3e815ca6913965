package com.ralnozo.core.bean.program;

/**
 * The state of an Alipay order (/pay/alipay/getPayResult): TRADE_SUCCESS or TRADE_FINISHED when
 * paid.
 */
public class AliPayOrderQueryResult {

    private String outTradeNo;

    private String tradeStatus;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
