package com.draremex.yijian.api;

import android.os.Handler;
import android.os.Looper;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.generalpart.overlay.OverlayActivity;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.SpUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the {@link YiJianApi} the app calls. createNewApiService3 talks to the "new interface"
 * host {@link UrlCommon#URL_HOST_NEW}, every other factory to {@link UrlCommon#URL_HOST}. Both
 * fields are read at each call, so setBaseUrlAcrodintCount (or a test) takes effect on the next
 * request. Every request carries the stored session key as the header {@code sk}.
 */
public class ApiService {

    /** Header that carries the session key (LoginResponse.data.sk) on every request. */
    public static final String HEADER_SESSION_KEY = "sk";

    /** s of an answer to a request whose session key the server no longer knows. */
    public static final int STATUS_SESSION_UNKNOWN = 401;

    /** The session key whose loss OverlayActivity was already started for. */
    private static String sDroppedSk;

    private static final Map<String, YiJianApi> API_BY_BASE_URL = new HashMap<>();

    private static OkHttpClient sClient;

    /** 新接口 (URL_HOST_NEW) */
    public static YiJianApi createNewApiService3() {
        return create(UrlCommon.URL_HOST_NEW);
    }

    public static YiJianApi createApiService3() {
        return create(UrlCommon.URL_HOST);
    }

    public static YiJianApi createApiService4() {
        return create(UrlCommon.URL_HOST);
    }

    public static YiJianApi getInstance() {
        return create(UrlCommon.URL_HOST);
    }

    public static YiJianApi getService() {
        return create(UrlCommon.URL_HOST);
    }

    public static YiJianApi getApi() {
        return create(UrlCommon.URL_HOST);
    }

    public static YiJianApi getLiveInstance() {
        return create(UrlCommon.URL_HOST);
    }

    public static YiJianApi getLiveService() {
        return create(UrlCommon.URL_HOST);
    }

    /**
     * Switches the environment as LoginActivity labels it: 0 "API 0", 1 "API 0-1", 2 "API 1",
     * 3 "API 2", 4 "API 正式". Any other index leaves the hosts as they are.
     */
    public static void setBaseUrlAcrodintCount(int count) {
        switch (count) {
            case 0:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST0;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW0;
                break;
            case 1:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST01;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW01;
                break;
            case 2:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST1;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW1;
                break;
            case 3:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST2;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW2;
                break;
            case 4:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST_OFFICIAL;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW_OFFICIAL;
                break;
            default:
                break;
        }
    }

    /** One Retrofit service per base URL, all sharing one OkHttp client. */
    private static synchronized YiJianApi create(String baseUrl) {
        YiJianApi api = API_BY_BASE_URL.get(baseUrl);
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(YiJianApi.class);
            API_BY_BASE_URL.put(baseUrl, api);
        }
        return api;
    }

    private static OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new SessionInterceptor())
                    .build();
        }
        return sClient;
    }

    /**
     * Adds the stored session key, when there is one, to each request. When the server answers
     * that it no longer knows that key, OverlayActivity shows the server's message, once per key.
     */
    private static class SessionInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String sk = SpUtil.getInstance().getSK();
            if (sk != null && sk.length() > 0) {
                request = request.newBuilder().header(HEADER_SESSION_KEY, sk).build();
            }
            Response response = chain.proceed(request);
            MediaType type = response.body() == null ? null : response.body().contentType();
            if (sk != null && sk.length() > 0 && !sk.equals(sDroppedSk) && type != null && "json".equals(type.subtype())) {
                try {
                    BaseInfo answer = new Gson().fromJson(response.peekBody(1 << 20).string(), BaseInfo.class);
                    if (answer != null && answer.s == STATUS_SESSION_UNKNOWN) {
                        sessionDropped(sk, answer.m);
                    }
                } catch (JsonParseException e) {
                    // JSON that is not the answer envelope: nothing to notice
                }
            }
            return response;
        }
    }

    private static synchronized void sessionDropped(String sk, final String message) {
        if (sk.equals(sDroppedSk)) {
            return;
        }
        sDroppedSk = sk;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OverlayActivity.startAction(YiJianApplication.getInstance(), message);
            }
        });
    }
}
