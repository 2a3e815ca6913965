package com.telredor.radio.message;

/**
 * Description:
 * 支付页面popview
 */

public class PayFragPop{
}
