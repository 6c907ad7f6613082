/*
 * Runs the purchase flow against the remote API and keeps a cached province and city list in
 * SpUtil under the key "SigAdds". Order creation is a chain of requests: createOrder, then
 * payAccount4Order with the new order's id and number, then payParams for alipay or payWxInfo for
 * any other way. Only the last step calls onCreateOrder, passing the way name and a
 * CreateOrderResponse that holds that way's payment parameters. Any step can end the chain with
 * onCreateOrderFailed. Each request runs on an io thread and its result is handled on the Android
 * main thread, where the next request is started.
 */
package com.draremex.yijian.study.goods.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.YiJianApi;
import com.draremex.yijian.other.bean.AccountForOrderVo;
import com.draremex.yijian.other.bean.AliPayVo;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.other.bean.ThirdPayVo;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseDataSource;
import com.draremex.yijian.utils.SpUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PurchaseRemoteDataSource implements PurchaseDataSource {
    private static PurchaseRemoteDataSource mInstance;

    private PurchaseRemoteDataSource(Context context) {
    }

    public static PurchaseRemoteDataSource getInstance(Context context){
        if (mInstance == null){
            mInstance = new PurchaseRemoteDataSource(context);
        }
        return mInstance;
    }

    @Override
    public String getSpProvincesAndCities(Context applicationContext) {
        // Reads the cached text that getProvincesAndCities last stored, without any network
        // request.
        return SpUtil.getInstance(applicationContext).getString("SigAdds");
    }

    @Override
    public void getProvincesAndCities(final Context context) {
        // The whole response object is saved as its toString text, overwriting the previous cache;
        // a failed request is ignored and the old cache stays.
        ApiService.createApiService3().getSigAdds("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object getProvincesAndCitiesResponse) {
                SpUtil.getInstance(context).putString("SigAdds", getProvincesAndCitiesResponse.toString());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void createOrder(final String payType, int goodsId, String channel, String ratePrice, final CreateOrderCallback callback) {
        // The wayCode argument is named payType here and is carried through the chain to choose
        // between the alipay and weixin steps.
        ApiService.createNewApiService3().createOrder(payType, goodsId, channel, ratePrice, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CreateOrderResponse>() {
                    @Override
                    public void call(CreateOrderResponse createOrderResponse) {
                        // On s == 1 the flow continues with the new order's id and number instead
                        // of calling back; otherwise the server message ends it.
                        if (createOrderResponse.s == 1) {
                            payAccount4Order(createOrderResponse.data.orderId, createOrderResponse.data.orderNo, payType, callback);
                        } else {
                            callback.onCreateOrderFailed(createOrderResponse.m);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in the request reports this same fixed message, not the
                        // throwable's text, as do the later steps.
                        callback.onCreateOrderFailed("支付失败");
                    }
                });
    }

    /**
     * Second step: sends the order id, the stored uid as text and the order number; on s == 1 it
     * moves on to the payment-parameter step for the way.
     */
    public void payAccount4Order(final int orderId, final String orderNum, final String payType, final CreateOrderCallback callback) {
        ApiService.createNewApiService3().payAccount4Order(orderId, String.valueOf(SpUtil.getInstance().getUid()), orderNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AccountForOrderVo>() {
                    @Override
                    public void call(AccountForOrderVo accountForOrderVo) {
                        if (accountForOrderVo.s == 1) {
                            // Only the exact string "alipay" takes the alipay branch; every other
                            // way, including null, goes to the weixin step.
                            if ("alipay".equals(payType)) {
                                payParams(orderId, orderNum, callback);
                            } else {
                                payWxInfo(orderId, callback);
                            }
                        } else {
                            CreateOrderResponse createOrderResponse = new CreateOrderResponse();
                            createOrderResponse.m = accountForOrderVo.m;

                            callback.onCreateOrderFailed(createOrderResponse.m);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onCreateOrderFailed("支付失败");
                    }
                });
    }

    /**
     * 获取微信的相关参数
     */
    public void payWxInfo(final int orderID, final CreateOrderCallback callback) {
        // Third step for weixin: fetches the order's parameters and copies them into the response
        // handed to the callback.
        ApiService.createNewApiService3().payWxParams(orderID, "weixin")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ThirdPayVo>() {
                    @Override
                    public void call(ThirdPayVo thirdPayVo) {
                        if (thirdPayVo.s == 1) {
                            // Relies on a new CreateOrderResponse already holding a non-null data
                            // object, since the fields are written into it directly.
                            CreateOrderResponse createOrderResponse = new CreateOrderResponse();
                            createOrderResponse.data.appId = thirdPayVo.getData().getAppId();
                            createOrderResponse.data.mchId = thirdPayVo.getData().getMchId();
                            createOrderResponse.data.nonceStr = thirdPayVo.getData().getNonceStr();
                            createOrderResponse.data.orderNo = thirdPayVo.getData().getOrderNo();
                            createOrderResponse.data.packages = thirdPayVo.getData().getPackages();
                            createOrderResponse.data.partnerId = thirdPayVo.getData().getPartnerId();
                            createOrderResponse.data.payStatus = thirdPayVo.getData().getPayStatus();
                            createOrderResponse.data.prepayId = thirdPayVo.getData().getPrepayId();
                            createOrderResponse.data.sign = thirdPayVo.getData().getSign();
                            createOrderResponse.data.timestamp = thirdPayVo.getData().getTimestamp();
                            // orderId comes from the chain rather than the weixin response, so the
                            // caller gets the id created in the first step.
                            createOrderResponse.data.orderId = orderID;

                            // The way name passed back is always "weixin" here, whatever way
                            // string started the chain.
                            callback.onCreateOrder("weixin", createOrderResponse);
                        } else {
                            CreateOrderResponse createOrderResponse = new CreateOrderResponse();
                            createOrderResponse.m = thirdPayVo.m;

                            callback.onCreateOrderFailed(createOrderResponse.m);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onCreateOrderFailed("支付失败");
                    }
                });
    }

    /**
     * 获取支付宝的相关参数
     */
    public void payParams(final int orderID, final String orderNumber, final CreateOrderCallback callback) {
        // Third step for alipay: posts a JSON body with fixed payment flags plus the order id and
        // number.
        YiJianApi mYijianService = ApiService.createNewApiService3();

        JSONObject jsonObject = new JSONObject();
        try {
            // The flags are sent as strings, for example "false" and "0", while orderId is put as
            // a number.
            jsonObject.put("isAliCreditPay", "false");
            jsonObject.put("isSellerPayFee", "false");
            jsonObject.put("instalmentNum", "0");
            jsonObject.put("allPayFlag", "1");
            jsonObject.put("paySourceType", "PAY_APP");
            jsonObject.put("periods", "");
            jsonObject.put("orderId", orderID);
            jsonObject.put("orderNo", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

        mYijianService.payParams(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliPayVo>() {
                    @Override
                    public void call(AliPayVo aliPayVo) {
                        if (aliPayVo.s == 1) {
                            CreateOrderResponse createOrderResponse = new CreateOrderResponse();
                            // The alipay parameter string is passed through as is, alongside the
                            // order id and number from the chain.
                            createOrderResponse.data.alipayParamStr = aliPayVo.getData();
                            createOrderResponse.data.orderId = orderID;
                            createOrderResponse.data.orderNo = orderNumber;

                            // Unlike the weixin step, the payment parameters here are one string
                            // rather than separate fields.
                            callback.onCreateOrder("alipay", createOrderResponse);
                        } else {
                            CreateOrderResponse createOrderResponse = new CreateOrderResponse();
                            createOrderResponse.m = aliPayVo.m;

                            callback.onCreateOrderFailed(createOrderResponse.m);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onCreateOrderFailed("支付失败");
                    }
                });
    }
}
