/*
 * A plain holder for a list of ProdectBean orders. The no-arg constructor leaves the list null
 * until setOrders is called, and both setters store the reference they are given.
 */
package com.telredor.radio.message;

import com.ralnozo.core.bean.program.ProdectBean;

import java.util.List;

public class PayMsg {

    private List<ProdectBean> orders;

    public PayMsg() {
    }

    public PayMsg(List<ProdectBean> orders) {
        this.orders = orders;
    }

    public List<ProdectBean> getOrders() {
        return orders;
    }

    public void setOrders(List<ProdectBean> orders) {
        this.orders = orders;
    }
}
