/*
 * Declares the payment endpoints as form-encoded Retrofit POSTs whose fields come wholly from the
 * caller's map, so the caller must set every key the server needs; Retrofit refuses a null key or
 * value in a @FieldMap. Single results are wrapped in ApiResponse, lists in ListResponse.
 */
package com.ralnozo.core.net.apiservice;

import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.ListResponse;
import com.ralnozo.core.bean.program.AliPayOrderQueryResult;
import com.ralnozo.core.bean.program.CreateOrderBean;
import com.ralnozo.core.bean.program.CreateWXOrderBean;
import com.ralnozo.core.bean.program.PayOrder;
import com.ralnozo.core.bean.program.ProdectBean;
import com.ralnozo.core.bean.program.ToAliPayBean;
import com.ralnozo.core.bean.program.WxPayOrderQueryResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 会员商品与订单
 */
public interface OrderApiService {

    @FormUrlEncoded
    @POST("/pay/order/createOrder")
    Observable<ApiResponse<CreateOrderBean>> createPayOrder(@FieldMap Map<String, Object> map);

    /**
     * WeChat app payment; the answer is a CreateWXOrderBean, not the CreateOrderBean of
     * createPayOrder.
     */
    @FormUrlEncoded
    @POST("/pay/wx/app/buy")
    Observable<ApiResponse<CreateWXOrderBean>> createVXOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/pay/alipay/gotopay")
    Observable<ApiResponse<ToAliPayBean>> getSign(@FieldMap Map<String, Object> map);

    /**
     * Alipay and WeChat results are queried at separate paths with separate result types, so the
     * caller picks the query that matches how the order was paid.
     */
    @FormUrlEncoded
    @POST("/pay/alipay/getPayResult")
    Observable<ApiResponse<AliPayOrderQueryResult>> getAliOrderStatus(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/pay/wx/queryOrder")
    Observable<ApiResponse<WxPayOrderQueryResult>> getWXOrderStatus(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/pay/order/getPayOrderList")
    Observable<ListResponse<PayOrder>> selectAllOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/pay/goods/getGoodsList")
    Observable<ListResponse<ProdectBean>> selectAllProdect(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/pay/goods/getGoodsInfo")
    Observable<ApiResponse<ProdectBean>> selectProdectByid(@FieldMap Map<String, Object> map);
}
