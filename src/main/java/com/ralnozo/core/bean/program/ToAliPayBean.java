package com.ralnozo.core.bean.program;

/**
 * A signed Alipay order (/pay/alipay/gotopay): the order string for payV2 and its trade number.
 */
public class ToAliPayBean {

    private String body;

    private String outTradeNo;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
