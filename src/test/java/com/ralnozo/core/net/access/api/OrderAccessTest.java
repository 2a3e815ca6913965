package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.program.CreateOrderBean;
import com.ralnozo.core.bean.program.PayOrder;
import com.ralnozo.core.bean.program.ProdectBean;
import com.ralnozo.core.net.BackendTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * A VIP order is made and stays unpaid (no billing here).
 */
public class OrderAccessTest extends BackendTestBase {

    @Test
    public void orderIsMadeListedAndStaysUnpaid() {
        signIn();
        Map<String, String> params = new HashMap<>();
        params.put("channel", "APP");
        ArrayList<ProdectBean> products = await(OrderAccess.selectAllProdect(params));
        assertEquals(3, products.size());

        params.put("product_id", products.get(0).getProductId());
        CreateOrderBean order = await(OrderAccess.createPayOrder(params));
        assertEquals(products.get(0).getProductId(), order.getProductIds()[0]);

        Map<String, String> query = new HashMap<>();
        query.put("outTradeNo", order.getOrderNo());
        assertEquals("NOTPAY", await(OrderAccess.getWXOrderStatus(query)).getTradeState());
        ArrayList<PayOrder> orders = await(OrderAccess.selectAllOrder(new HashMap<String, String>()));
        assertEquals(order.getOrderNo(), orders.get(0).getOrderNo());
    }
}
