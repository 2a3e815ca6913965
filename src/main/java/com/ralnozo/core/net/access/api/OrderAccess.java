/*
 * Membership products, payment orders and payment-status checks. Each method hands its Map to
 * ApiFactory's order service unchanged, so the caller must supply the keys the server expects.
 * Each call is composed with RetrofitCompose: the request runs on io, the result arrives on the
 * main thread, and an ok other than 1 arrives as ApiException. Single results go through baseApi
 * without caching, and lists go through newListApiV2.
 */
package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.program.AliPayOrderQueryResult;
import com.ralnozo.core.bean.program.CreateOrderBean;
import com.ralnozo.core.bean.program.CreateWXOrderBean;
import com.ralnozo.core.bean.program.PayOrder;
import com.ralnozo.core.bean.program.ProdectBean;
import com.ralnozo.core.bean.program.ToAliPayBean;
import com.ralnozo.core.bean.program.WxPayOrderQueryResult;
import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.factory.ApiFactory;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * 会员商品、订单与支付；参数原样作为表单提交
 */
public class OrderAccess {

    /**
     * 创建订单（product_id, mid...）
     */
    public static Observable<CreateOrderBean> createPayOrder(Map map) {
        // This call takes a product_id, while createVXOrder and getSign below take an orderNo in
        // their maps.
        return ApiFactory.getInstance().getOrderApiService().createPayOrder(map)
                .compose(RetrofitCompose.baseApi(CreateOrderBean.class));
    }

    /**
     * 微信支付下单（orderNo...）
     */
    public static Observable<CreateWXOrderBean> createVXOrder(Map map) {
        return ApiFactory.getInstance().getOrderApiService().createVXOrder(map)
                .compose(RetrofitCompose.baseApi(CreateWXOrderBean.class));
    }

    /**
     * 支付宝下单签名（orderNo...）
     */
    public static Observable<ToAliPayBean> getSign(Map map) {
        return ApiFactory.getInstance().getOrderApiService().getSign(map)
                .compose(RetrofitCompose.baseApi(ToAliPayBean.class));
    }

    /**
     * 支付宝支付结果（outTradeNo）
     */
    public static Observable<AliPayOrderQueryResult> getAliOrderStatus(Map map) {
        // Status checks key on outTradeNo rather than orderNo; an answer whose ok is not 1 arrives
        // as onError, not as a result bean.
        return ApiFactory.getInstance().getOrderApiService().getAliOrderStatus(map)
                .compose(RetrofitCompose.baseApi(AliPayOrderQueryResult.class));
    }

    /**
     * 微信支付结果（outTradeNo）
     */
    public static Observable<WxPayOrderQueryResult> getWXOrderStatus(Map map) {
        return ApiFactory.getInstance().getOrderApiService().getWXOrderStatus(map)
                .compose(RetrofitCompose.baseApi(WxPayOrderQueryResult.class));
    }

    /**
     * 全部订单
     */
    public static Observable<ArrayList<PayOrder>> selectAllOrder(Map map) {
        // Goes through newListApiV2, so an ok other than 1 is an error here, not an empty list.
        return ApiFactory.getInstance().getOrderApiService().selectAllOrder(map)
                .compose(RetrofitCompose.newListApiV2(PayOrder.class));
    }

    /**
     * 全部商品
     */
    public static Observable<ArrayList<ProdectBean>> selectAllProdect(Map map) {
        return ApiFactory.getInstance().getOrderApiService().selectAllProdect(map)
                .compose(RetrofitCompose.newListApiV2(ProdectBean.class));
    }

    /**
     * 单个商品（productId）
     */
    public static Observable<ProdectBean> selectProdectByid(Map map) {
        // Uses the same bean as selectAllProdect, but baseApi yields one object for the given
        // productId.
        return ApiFactory.getInstance().getOrderApiService().selectProdectByid(map)
                .compose(RetrofitCompose.baseApi(ProdectBean.class));
    }
}
